/*
 * Serializable holder of a failed request's error code and error name, both null until set.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import java.io.Serializable;

/** The error of a failed request, as held in {@link ProfilePictureList}. */
public class ErrorInfo implements Serializable {

    /**
     * Pins the serial version, so the serialized form stays readable while the fields stay the
     * same.
     */
    private static final long serialVersionUID = -6533020463171305893L;

    private String errorCode;
    private String errorName;

    public ErrorInfo() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

}
