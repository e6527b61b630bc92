package com.zalmevik.hitv.sdk;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 超时服务代理：等待超时的工作在它上面运行，每个调用都返回其返回类型的缺省值
 * (works that waited past their timeout run against it: each call answers its return type's default)
 */
public final class IInterfaceProxy implements InvocationHandler {

	private static final String TAG = "IInterfaceProxy";

	public static final IInterfaceProxy instance = new IInterfaceProxy();

	private IInterfaceProxy() {
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Class<?> type = method.getReturnType();
		Log.w(TAG, "service timed out, " + method.getDeclaringClass().getSimpleName() + "." + method.getName()
				+ " answers the default of " + type);
		// A one-element array of a primitive type holds that type's zero, for example 0, false or
		// '\0'. void and object return types get null.
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
