/*
 * Serializable profile picture: its sequence number and its URL.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import java.io.Serializable;

/** A profile picture, as listed in {@link ProfileInfo}. */
public class PictureInfo implements Serializable {

    private static final long serialVersionUID = 4102388650243861573L;

    /**
     * Boxed, so an unset sequence is null; getPictureSeq turns that into 0 and so never throws on
     * unboxing.
     */
    private Integer pictureSeq;
    private String pictureURL;

    public PictureInfo() {
    }

    public int getPictureSeq() {
        return pictureSeq == null ? 0 : pictureSeq;
    }

    public void setPictureSeq(int pictureSeq) {
        this.pictureSeq = pictureSeq;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

}
