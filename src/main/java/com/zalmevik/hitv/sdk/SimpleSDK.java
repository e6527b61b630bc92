/*
 * Keeps a process-wide singleton that maps AIDL interface classes to ServiceBinder objects and
 * runs one background polling thread. bindService builds an anonymous ServiceBinder that turns an
 * IBinder into the interface by calling the nested Stub.asInterface through reflection, and that
 * runs selfTest the same way. It stores the binder under its class, where WorkItem later finds it
 * through getInterface. Once a second, the WorkExecutor thread calls executeWorks on each binder
 * whose service is non-null, until close sets workExecutor to null. getInstance(Context) must run
 * once before getInstance() returns anything but null.
 */
package com.zalmevik.hitv.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用SimpleSDK类
 * 
 */
public class SimpleSDK {
	Context context;
	Map<Class<? extends IInterface>, ServiceBinder<? extends IInterface>> map;
	private static SimpleSDK instance = null;
	/**
	 * Volatile, so the worker loop sees close() setting it to null.
	 */
	private volatile Thread workExecutor = null;

	private SimpleSDK(Context context) {
		map = new ConcurrentHashMap<Class<? extends IInterface>, ServiceBinder<? extends IInterface>>();
		// The application context is kept, so the singleton holds no Activity.
		this.context = context.getApplicationContext();
		startWorkExecutor();
	}

	public static SimpleSDK getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance. Contexts passed to later
	 * calls are ignored.
	 */
	public static synchronized SimpleSDK getInstance(Context ctx) {
		if (null == instance) {
			instance = new SimpleSDK(ctx);
		}
		return instance;
	}

	/**
	 * 绑定服务
	 * 
	 * @param <I>
	 * @param clazz
	 * @param starter
	 * @return
	 */
	public <I extends IInterface> ServiceBinder<I> bindService(
			final Class<I> clazz, String starter) {
		return bindService(clazz, starter, false);
	}
	
	/**
	 * 解绑服务
	 * 
	 * @param <I>
	 * @param clazz
	 */
	public <I extends IInterface> void unBindService(final Class<I> clazz) {
		ServiceBinder<I> sb = this.getInterface(clazz);
		if(sb!=null){
			// The binder is removed before it is unbound, so the worker's next pass no longer sees
			// it.
			map.remove(clazz);
			sb.unBindService();
		}
	}
	
	@SuppressWarnings("unchecked")
	public <I extends IInterface> ServiceBinder<I> bindService(
			final Class<I> clazz, String starter, boolean lazy) {
		ServiceBinder<I> serviceBinder = new ServiceBinder<I>(context, starter,
				lazy) {
			/**
			 * 转换IBinder成IInterface
			 */
			public I convertIBinderToIInterface(IBinder binder) {
				I interfaze = null;
				// Looks for a nested class named Stub. asInterface is static, so it is invoked
				// with a null receiver.
				Class<?> classes[] = clazz.getDeclaredClasses();
				for (Class<?> cls : classes) {
					if ("Stub".equals(cls.getSimpleName())) {
						Method method;
						try {
							method = cls.getDeclaredMethod("asInterface",
									IBinder.class);
							interfaze = (I) method.invoke(null, binder);
							return interfaze;
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
						Log.e("----bindService", "----asInterface returns nothing!!! no asInterface!");
						// Returns null when Stub exists but reflection fails. Without Stub, the
						// loop ends and null is returned below.
						return interfaze;
					}
				}
				Log.e("----bindService", "----asInterface returns nothing!!! no Stub!");
				return interfaze;
			}

			/**
			 * 自检测
			 */
			public boolean selfTest(I interfaze) throws RemoteException {
				Method method;
				try {
					Class<? extends IInterface> cls = interfaze.getClass();
					// getDeclaredMethod looks only at the proxy's own class, not its superclasses.
					// Comparing toString with "true" accepts either a Boolean true or the string
					// "true".
					method = cls.getDeclaredMethod("selfTest");
					Object res = method.invoke(interfaze);
					if (null != res && "true".equals(res.toString())) {
						return true;
					}
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				Log.e("----bindService", "----selfTest returns false!!! no selfTest!");
				return false;
			}
		};
		// A second bind for the same class replaces the earlier binder in the map without
		// unbinding it.
		map.put(clazz, serviceBinder);
		return serviceBinder;
	}
	/**
	 * 关闭SDK（解绑所有服务解绑、清理、释放）
	 */
	public void close(){
		// Setting this to null ends the worker loop after its current sleep. The thread is not
		// interrupted.
		workExecutor = null;
		// Iterates over a copy of the keys, because unBindService removes entries from the map.
		for(Class<? extends IInterface> key:new ArrayList<Class<? extends IInterface>>(map.keySet())){
			unBindService(key);
		}
	}
	/**
	 * 启动工作处理器
	 */
	private void startWorkExecutor() {
		if (workExecutor == null || !workExecutor.isAlive()) {
			workExecutor = new Thread("WorkExecutor") {

				@SuppressWarnings("unchecked")
				public void run() {
					// The map monitor is held for the whole life of the loop, sleeps included, so
					// other code that synchronizes on map waits until close stops it.
					synchronized (map) {
						while (workExecutor != null) {
							for (ServiceBinder<? extends IInterface> binder : map
									.values()) {
								// Binders that are not connected yet are skipped and retried on
								// the next pass.
								if (null != binder.service) {
									binder.executeWorks();
								}
							}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			workExecutor.start();
		}
	}

	@SuppressWarnings("unchecked")
	public <I extends IInterface> ServiceBinder<I> getInterface(Class<I> key) {
		Log.i("SimpleSDK", "map=" + map.keySet());
		return (ServiceBinder<I>) map.get(key);
	}
	/**
	 * 使用崩溃报告器
	 */
	public void useCrashReporter() {
		CrashReporter.getInstance().init(context.getApplicationContext());
	}
}
