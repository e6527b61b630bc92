/*
 * Base for a task that needs a bound service interface, with subclasses implementing work(I).
 * work() starts a thread with its own Looper and wraps this item in a Work. It finds the interface
 * class through reflection, gets the matching ServiceBinder from the SimpleSDK singleton and hands
 * the Work to doSafeWork. A Context is required, and SimpleSDK must already have bound that
 * interface.
 */
package com.zalmevik.hitv.sdk;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 工作项
 * 
 */
public abstract class WorkItem<I extends IInterface> {
	/**
	 * 缺省的超时时间（10s）
	 */
	public static final long DEFAULT_TIME_OUT = 10000;
	Thread thread;
	Context ctx;
	long timeoutMilliseconds;
	boolean useUIThread = false;
	WorkHandler workHandler=null;
	
	public WorkItem(Context ctx, boolean useUIThread, long timeoutMilliseconds) {
		// Records the constructing thread. Here it is read only by toString.
		this.thread = Thread.currentThread();
		this.ctx = ctx;
		this.timeoutMilliseconds = timeoutMilliseconds;
		this.useUIThread = useUIThread;
		if(useUIThread){
			// new Handler() binds to the constructing thread's Looper, so with useUIThread the
			// work runs on that thread. Constructing on a thread without a Looper makes this
			// throw.
			this.workHandler = new WorkHandler();
		}
	}
	
	/**
	 * 构造function, 使用默认参数
	 */
	public WorkItem() {
		// Leaves the context null, so work() throws until work(Context) or work(Context, long)
		// supplies one.
		this(null, false, DEFAULT_TIME_OUT);
	}

	public WorkItem(long timeoutMilliseconds) {
		this(null, false, timeoutMilliseconds);
	}

	public WorkItem(Context ctx) {
		this(ctx, false, DEFAULT_TIME_OUT);
	}

	public WorkItem(boolean useUIThread) {
		this(null, useUIThread, DEFAULT_TIME_OUT);
	}

	public WorkItem(Context ctx, long timeoutMilliseconds) {
		this(ctx, false, timeoutMilliseconds);
	}

	public WorkItem(boolean useUIThread, long timeoutMilliseconds) {
		this(null, useUIThread, timeoutMilliseconds);
	}

	public WorkItem(Context ctx, boolean useUIThread) {
		this(ctx, useUIThread, DEFAULT_TIME_OUT);
	}

	public abstract void work(I service);

	@SuppressWarnings("unchecked")
	private Class<I> getServiceClass(){
		// 从work方法的参数类型中找出服务接口
		Method methods[] = getClass().getMethods();
		Class<I> retClazz = null;
		for(Method m:methods){
			if("work".equals(m.getName())){
				Class<?> clazzes[] = m.getParameterTypes();
				for(Class<?> clazz:clazzes){
					if(clazz.isInterface() && !clazz.equals(IInterface.class)){
						retClazz = (Class<I>) clazz;
						break;
					}
				}
			}
		}
		return retClazz;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("WorkItem@")
				.append(hashCode())
				.append("[useUI: ")
				.append(useUIThread)
				.append("; thread: ")
				.append(thread.getId())
				.append("; handler: ")
				.append(workHandler);
		Method methods[] = getClass().getDeclaredMethods();
		for(Method m:methods){
			if("work".equals(m.getName())){
				Class<?> clazzes[] = m.getParameterTypes();
				for(Class<?> clazz:clazzes){
					sb.append("; work("+clazz.getSimpleName()+" service)");
				}
			}
		}
		sb.append("]");
		return new String(sb);
	}

	public void work(Context ctx) {
		// Long.MAX_VALUE stands for no timeout.
		this.work(ctx, Long.MAX_VALUE);
	}
	
	/**
	 * 启动子线程工作
	 * @param ctx
	 * @param timeoutMilliseconds
	 */
	public void work(Context ctx, long timeoutMilliseconds) {
		this.ctx = ctx;
		this.timeoutMilliseconds = timeoutMilliseconds;
		this.work();
	}
	
	public void work() {
		if(null == this.ctx){
			throw new NullPointerException("调用WorkItem不能缺失Context参数！");
		}
		Thread t = new Thread() {
			@Override
			public void run() {
				super.run();
				// Prepares the thread's Looper before the Work is built, so its WorkHandler binds
				// to this thread.
				Looper.prepare();
				try {
					Work<I> work = new Work<I>(WorkItem.this, Looper.myLooper());
					SimpleSDK sdk = SimpleSDK.getInstance();
					Class<I> clazz = getServiceClass();
					if(null != clazz){
						// binder is null when bindService was never called for clazz, and sdk is
						// null before getInstance(Context). Either case throws, and the catch
						// below quits the looper.
						ServiceBinder<I> binder = sdk.getInterface(clazz);
						binder.doSafeWork(work);
					} else {
						Log.i("-SDKServiceSafeWork-", "由于没有找到相应的接口，因此功能没有调用！");
						// Quitting before Looper.loop makes the loop return at once, so the thread
						// ends.
						Looper.myLooper().quit();
					}
				} catch (Exception e) {//异常也拦
					e.printStackTrace();
					Looper.myLooper().quit();
				}
				// Blocks here until Work.work quits this looper.
				Looper.loop();
			}
		};
		t.start();
	}
}
