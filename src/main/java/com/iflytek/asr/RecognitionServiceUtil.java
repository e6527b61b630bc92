/*
 * Wraps a remote speech-recognition service, reached through the ACTION_ASR_SERIVCE intent action,
 * in synchronous calls that return int codes. The constructor checks that some service resolves
 * the action and then binds to it. The ServiceConnection sets mIAsr and mStarted under mStartLock
 * and then fires the init listener. Each public call checks its arguments and the install flag,
 * then, under the same lock, checks mStarted and forwards to the binder with the caller's package
 * name first. If the remote call throws RemoteException, NullPointerException or
 * IllegalStateException, the call clears mStarted and rebinds through initAsr. Callers should wait
 * for onAsrInit, since any call made before it returns ERROR_NO_START (-3).
 */
package com.iflytek.asr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * 
 *语音识别调用类，简化调用过程
 */
public class RecognitionServiceUtil {
	private static final String TAG = "RecognitionServiceUtil";
	/***
	 * The service intent
	 */
	public static final String ACTION_ASR_SERIVCE="com.iflytek.asr.SERVICE";
	/**
	 * 是否关闭Voice Activity Detecion (VAD) 端点检测，数据类型为boolean
	 */
	public static final String KEY_DISABLE_VAD = "com.iflytek.asr.disable_vad";

	/**
	 * 音频数据丢弃的起始长度（毫秒），数据类型为int，默认值为0
	 */
	public static final String KEY_AUDIO_DISCARD = "com.iflytek.asr.audio_discard";
	
	/**
	 * 是否开启噪声过滤等语音增强功能，默认值为{@link #DEF_ENHANCE_VAD_ON 开启}
	 */
	public static final String KEY_ENHANCE_VAD = "com.iflytek.asr.enhance_vad";
	
	/**
	 * 设置Voice Activity Detection (VAD)端点检测的灵敏度，默认值为{@link #DEF_SENSITIVITY_LEVEL 4}
	 * 值越大灵敏度越高.要求数据类型为 int,取值范围为0-9
	 */
	public static final String KEY_SENSITIVITY_LEVEL = "com.iflytek.asr.sensitivity_level";
	/**
	 * 设置Voice Activity Detection (VAD)端点后点的时长（毫秒）
	 */
	public static final String KEY_RESPONSE_TIMEOUT = "com.iflytek.asr.response_timeout";
	/**
	 * 语音超时时长（毫秒）（最长录音时间限制），含前端点时长
	 */
	public static final String KEY_SPEECH_TIMEOUT = "com.iflytek.asr.speech_timeout";
	/**
	 * 默认值启用动态端点增强
	 */
	public static final boolean DEF_ENHANCE_VAD_ON = true;
	/**
	 * 保留的音频长度（毫秒）
	 */
	public static final int DEF_AUDIO_DISCARD = 0;
	/**
	 *开启VAD
	 */
	public static final boolean DEF_VAD_ON = true;
	/**
	 * 默认灵敏度等级
	 */
	public static final int DEF_SENSITIVITY_LEVEL = 4;
	
	/**
	 * None of the DEF_ values is read by this class; they are only published for callers to put
	 * into their intents.
	 */
	public static final int DEF_RESPONSE_TIMEOUT = 3000;
	
	public static final int DEF_SPEECH_TIMEOUT = 5000;
	
	public static final String EXTRA_PCM_DATA  = "pcm_data";
	
	/**
	 * Read from the recognizer intent in startListening and also passed to the service as a
	 * separate argument.
	 */
	public static final String EXTRA_GRAMMAR_NAME = "grammar_name";
	
	public static final String EXTRA_SAMPLE_RATE = "sample_rate";
	
	/**
	 * 未知错误
	 */
	private static final int ERROR_UNKNOWN = -1;
	/**
	 * 没有Service服务
	 */
	private static final int ERROR_NO_SERVICE = -2;
	/**
	 * 服务未启动
	 */
	private static final int ERROR_NO_START = -3;
	/**
	 * 参数错误
	 */
	private static final int ERROR_ILLEGAL_ARG = -4;
	
	/**
	 * 接口
	 */
	private IRecognitionService mIAsr = null;
	/**
	 * 服务连接
	 */
	private ServiceConnection mServiceConnection;
	/**
	 *是否已启动服务
	 */
	private boolean mStarted = false;
	/**
	 * Set only when the service is installed, so it stays null otherwise; every path that uses it
	 * first checks asrServiceInstalled.
	 */
	private Context mContext = null;
	/**
	 * 接口实例化成功回调
	 */
	private static OnAsrInitListener mInitListener=null;
	/**
	 * Sent as the first argument of every remote call. It stays empty when the service is not
	 * installed, but no remote call is reached in that case.
	 */
	private String mAppName="";
	/**
	 * 对象锁
	 */
	private final Object mStartLock = new Object();
	/**
	 * Static, so it is shared by all instances, and each constructor overwrites the value set by
	 * the one before.
	 */
	static boolean asrServiceInstalled=false;

	/**
	 * 构造方法，绑定ASR Service
	 * 
	 * @param context 传入Service绑定Context
	 */
	public RecognitionServiceUtil(Context context,OnAsrInitListener initListener) {
		// When nothing resolves the action, no binding is made, so the methods here return
		// ERROR_NO_SERVICE (-2) or, in startListening, only log.
		asrServiceInstalled = isInstalled(context);
		// The listener is static, so a new instance replaces the listener of any earlier instance.
		mInitListener=initListener;
		if (asrServiceInstalled) {
			mContext = context;
			mAppName = context.getPackageName();
			initAsr();
		} else {
			Toast.makeText(context, "Asr service not installed !",
					Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 初始化Asr功能
	 */
	private void initAsr(){
		// Each call builds a new connection and stores it here. After a rebind, shutdown unbinds
		// only the newest connection.
		mServiceConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				synchronized (mStartLock) {
					mIAsr = IRecognitionService.Stub.asInterface(service);
					// This is the only place where mStarted becomes true. Every public call is
					// gated on it.
					mStarted = true;
					if(mInitListener!=null){
						Log.d(TAG, "RecognitionServiceUtil created");
						// The listener runs while mStartLock is held. Java monitors are reentrant,
						// so the listener may call this class's methods directly.
						mInitListener.onAsrInit();
					}
				}
			}

			public void onServiceDisconnected(ComponentName name) {
				synchronized (mStartLock) {
					mIAsr = null;
					// The listener is cleared here, so a later reconnect after a rebind does not
					// fire onAsrInit again.
					mInitListener = null;
					mStarted = false;
				}
			}
		};
		// 启动服务
		Intent intent = new Intent(ACTION_ASR_SERIVCE);
		// BIND_AUTO_CREATE starts the service if it is not running. The boolean that bindService
		// returns is ignored, so a failed bind simply leaves mStarted false.
		mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 判断asr service是否已安装
	 * 
	 * @param ctx 上下文
	 * @return 安装标志位
	 */
	private static boolean isInstalled(Context ctx){
		final PackageManager pm = ctx.getPackageManager();
		Intent intent = new Intent(ACTION_ASR_SERIVCE);
		// With flags 0, a null result means no installed service handles the action.
		ResolveInfo resolveInfo = pm.resolveService(intent, 0);
		if(resolveInfo==null){
			return false;
		}
		return true;
	}

	/**
	 * 绑定接口回调
	 * 
	 */
	public interface OnAsrInitListener	{
		public void onAsrInit();
	}
	/**
	 *解绑asr service服务
	 * 
	 */
	public void shutdown() {
		if (asrServiceInstalled) {
			Log.d(TAG, "RecognitionServiceUtil shut down");
			try{
			// Clearing these before unbinding makes later calls return ERROR_NO_START instead of
			// touching a stale proxy.
			mStarted = false;
			mIAsr = null;
			// unbindService throws IllegalArgumentException for a connection that is not
			// registered, for example on a second shutdown. That exception is caught and ignored.
			mContext.unbindService(mServiceConnection);
			}catch(IllegalArgumentException	e){
			}
		}
	}

	/**
	 * 创建词条
	 * 
	 * @param lmod_name 词条文件名
	 * @param json json格式内容
	 * @param format json格式
	 * @return 0 正常  -1 异常
	 */
	public int lexiconInsertItem(String lmod_name,String json,int format){
		// Stays ERROR_UNKNOWN (-1) when the remote call throws, because the assignment never
		// completes.
		int iResult = ERROR_UNKNOWN;
        // Argument checks come before the install check, so a null or empty name or json returns
        // -4 even when no service is installed.
        if (TextUtils.isEmpty(lmod_name) || TextUtils.isEmpty(json)){
        	return ERROR_ILLEGAL_ARG;
        }
      if (!asrServiceInstalled){
        	return ERROR_NO_SERVICE;
        }
        	// The lock keeps onServiceConnected and onServiceDisconnected from changing mIAsr and
        	// mStarted while the remote call runs.
        	synchronized (mStartLock) {
        		if (!mStarted) {
        			iResult= ERROR_NO_START;
        		}else{
        			try {
        				iResult = mIAsr.lexiconInsertItem(mAppName,lmod_name,json,format);
					} catch (RemoteException e) {
						e.printStackTrace();
						// After the rebind, calls return -3 until onServiceConnected runs again.
						mStarted = false;
						initAsr();//重新绑定asr服务
					}catch (NullPointerException e){
						e.printStackTrace();
						mStarted = false;
						initAsr();
					}catch (IllegalStateException e){
						e.printStackTrace();
						mStarted = false;
						initAsr();
					}finally{
						// Returning from finally makes every path in this branch return iResult.
						// That includes the caught cases (-1) and any other exception the call
						// throws, which is discarded.
						return iResult;
					}
        		}
        	}
        	// Reached only when mStarted was false, so the result is ERROR_NO_START (-3).
        	return iResult;
	}
	
	/**
	 * 创建词典
	 * 
	 * @param lmod_name 词典名
	 * @return 0正常 -1异常
	 */
	public int lexiconCreate(String lmod_name){
		int iResult = ERROR_UNKNOWN;
		// Only the dictionary name is checked. The rest follows the same lock, started check,
		// rebind on failure and finally return as lexiconInsertItem.
		if (TextUtils.isEmpty(lmod_name)) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.lexiconCreate(mAppName, lmod_name);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	
	/**
	 * 删除词条
	 * 
	 * @param lmod_name 词典名
	 * @param key 需要删除的词条内容
	 * @return 0正常 -1异常
	 */
	public int lexiconDeleteItem(String lmod_name,String key){
		int iResult = ERROR_UNKNOWN;
		// Both the dictionary name and the key to delete must be non-empty, or -4 is returned.
		if (TextUtils.isEmpty(lmod_name) || TextUtils.isEmpty(key)) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.lexiconDeleteItem(mAppName, lmod_name, key);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 卸载词典
	 * 
	 * @param lmod_name 词典名
	 * @return 0正常 -1异常
	 */
	public int lexiconUnload(String lmod_name){
		int iResult = ERROR_UNKNOWN;
		if (TextUtils.isEmpty(lmod_name)) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.lexiconUnload(mAppName, lmod_name);	
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 更新词典
	 * 
	 * @param lmod_name 词典名
	 * @return 0正常 -1异常
	 */
	public int lexiconUpdate(String lmod_name){
		int iResult = ERROR_UNKNOWN;
		if (TextUtils.isEmpty(lmod_name)) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.lexiconUpdate(mAppName, lmod_name);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 删除词典
	 * 
	 * @param lmod_name 词典名
	 * @return 0正常 -1异常
	 */
	public int lexiconDestory(String lmod_name){
		int iResult = ERROR_UNKNOWN;
		if (TextUtils.isEmpty(lmod_name)) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.lexiconDestory(mAppName, lmod_name);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 创建语法
	 * 
	 * @param grm_data 语法数据
	 * @param grm_len 语法长度
	 * @return 0正常 -1异常
	 */
	public int buildGrammar(byte[] grm_data, int grm_len){
		int iResult = ERROR_UNKNOWN;
		// Both the array and grm_len must be positive, but grm_len is forwarded as given and not
		// compared with grm_data.length.
		if (grm_len <=0 || grm_data==null || grm_data.length<=0) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{	
				try {
					iResult = mIAsr.buildGrammar(mAppName, grm_data, grm_len);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 取消本次识别
	 * 
	 * @return 0正常 -1异常
	 */
	public int cancel(){
		int iResult = ERROR_UNKNOWN;
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{
				try {
					mIAsr.cancel(mAppName);
					// The remote cancel returns nothing, so 0 means only that no exception was
					// thrown. A failure leaves -1.
					iResult= 0;
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}
		}
		return iResult;
	}
	
	/**
	 * 上传一段声音
	 * 
	 * 由当前语音内容生成声音tag，加入到指定语法/词典中
	 * 
	 * @param gramname 词典名
	 * @param tag  词条
	 * @param pcm  录音数据
	 * @param len  长度
	 * @return  0 正常  -1 异常
	 */
	public int makeVoiceTag(String gramname, String tag, byte[] pcm, int len){
		int iResult = ERROR_UNKNOWN;
		// Any of the four checks failing returns -4. As in buildGrammar, len is not compared with
		// pcm.length.
		if (len <=0 || TextUtils.isEmpty(gramname) 
				|| TextUtils.isEmpty(tag) || pcm==null || pcm.length<=0) {
			return ERROR_ILLEGAL_ARG;
		}
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{
				try {
					iResult =  mIAsr.makeVoiceTag(mAppName, gramname, tag, pcm, len);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 设置参数
	 * 
	 * @param index 参数编号
	 * @param value 参数值
	 * @return 
	 */
	public int setParam(int index, int value){
		// No argument checks are made; index and value go to the service unchanged, and its return
		// value is passed back.
		int iResult = ERROR_UNKNOWN;
		// 判断是否已安装asr service
		if (!asrServiceInstalled) {
			return ERROR_NO_SERVICE;
		}
		synchronized (mStartLock) {
			if (!mStarted) {
    			iResult= ERROR_NO_START;
    		}else{
				try {
					iResult = mIAsr.setParam(mAppName, index, value);
				}catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					return iResult;
				}
    		}			
		}
		return iResult;
	}
	
	/**
	 * 开始识别
	 * 
	 * @param recognizerIntent 配置信息
	 * @param listener 监听
	 */
	public void startListening(final Intent recognizerIntent,IRecognitionListener listener) {
		// Reports nothing to the caller. Results reach only the listener, and every failure is
		// logged or leads to a rebind.
		String strGrammarName="";
		if(!asrServiceInstalled){
			Log.d(TAG, " Service not installed! ");
			return;
		}
		if(recognizerIntent!=null){
			// getStringExtra returns null when the extra is absent, so the grammar name sent to
			// the service may be null.
			strGrammarName = recognizerIntent.getStringExtra(EXTRA_GRAMMAR_NAME);
		}
		synchronized (mStartLock) {
			if (!mStarted) {
				Log.d(TAG, " Service not start! ");
				// Returning inside the synchronized block releases mStartLock.
				return;
			}else{
				try {
					mIAsr.startListening(mAppName,strGrammarName, recognizerIntent, listener);
				} catch (RemoteException e) {
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}catch (NullPointerException e){
						e.printStackTrace();
						mStarted = false;
						initAsr();
				}catch (IllegalStateException e){
					e.printStackTrace();
					mStarted = false;
					initAsr();
				}finally{
					// As in the other calls, returning from finally discards any exception that
					// the catch clauses above do not handle.
					return;
				}
			}
		}
	}
}
