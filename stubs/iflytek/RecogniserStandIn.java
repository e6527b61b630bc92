package iflytek;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.asr.IRecognitionListener;
import com.iflytek.asr.IRecognitionService;
import com.iflytek.asr.RecognitionServiceUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the iFlytek speech recogniser service (com.iflytek.asr.SERVICE). The speech engine
 * is not rebuilt: it keeps each app's lexicons, grammars, voice tags and parameters for real, and
 * recognises a recording by matching its PCM against the voice tags of the named grammar.
 */
public class RecogniserStandIn extends IRecognitionService.Stub {
	/** Unknown lexicon, lexicon item or grammar. */
	public static final int ERROR_NOT_FOUND = 1;
	/** A lexicon item that is not a JSON object, or grammar data without "!grammar name;". */
	public static final int ERROR_INVALID = 2;
	/** The recording matches no voice tag of the grammar. */
	public static final int ERROR_NO_MATCH = 3;

	private static final String TAG = "RecogniserStandIn";
	private static final Pattern GRAMMAR_NAME = Pattern.compile("!grammar\\s+(\\w+)\\s*;");

	/** The recogniser installed by the last {@link #install}. */
	public static RecogniserStandIn recogniser;

	/** A lexicon: its items (key to value) and whether it is loaded (updated, not unloaded). */
	public static class Lexicon {
		public final Map<String, String> items = new LinkedHashMap<String, String>();
		public boolean loaded;
	}

	/** What the recogniser keeps for one app. */
	public static class App {
		public final Map<String, Lexicon> lexicons = new HashMap<String, Lexicon>();
		/** grammar name to its voice tags (tag to PCM) */
		public final Map<String, Map<String, byte[]>> grammars = new HashMap<String, Map<String, byte[]>>();
		public final Map<Integer, Integer> params = new HashMap<Integer, Integer>();
		Runnable listening;
	}

	public final Map<String, App> apps = new HashMap<String, App>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Installs a fresh recogniser: resolveService finds ACTION_ASR_SERIVCE and bindService connects
	 * it. The package manager is reached through the device's system context, as the application
	 * must not be created before the host has registered every binder.
	 */
	public static void install(ShadowApplication device) {
		recogniser = new RecogniserStandIn();
		ComponentName component = new ComponentName("com.iflytek.asr", "com.iflytek.asr.RecognitionService");
		ShadowPackageManager packages = shadowOf(
				((Context) ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext()).getPackageManager());
		packages.addServiceIfNotPresent(component);
		packages.addIntentFilterForService(component, new IntentFilter(RecognitionServiceUtil.ACTION_ASR_SERIVCE));
		device.setComponentNameAndServiceForBindServiceForIntent(
				new Intent(RecognitionServiceUtil.ACTION_ASR_SERIVCE), component, recogniser);
	}

	/** As in its own process: the client gets a Proxy and every call goes through parcels. */
	@Override
	public IInterface queryLocalInterface(String descriptor) {
		// A Binder stub normally returns itself for its own descriptor; this one never does.
		return null;
	}

	private App app(String name) {
		return apps.computeIfAbsent(name, n -> new App());
	}

	public int lexiconCreate(String app, String lmod) {
		app(app).lexicons.putIfAbsent(lmod, new Lexicon());
		return 0;
	}

	public int lexiconInsertItem(String app, String lmod, String json, int format) {
		Lexicon lexicon = app(app).lexicons.get(lmod);
		if (lexicon == null) {
			return ERROR_NOT_FOUND;
		}
		try {
			JSONObject item = new JSONObject(json);
			for (Iterator<String> keys = item.keys(); keys.hasNext();) {
				String key = keys.next();
				lexicon.items.put(key, item.getString(key));
			}
			return 0;
		} catch (JSONException e) {
			return ERROR_INVALID;
		}
	}

	public int lexiconDeleteItem(String app, String lmod, String key) {
		Lexicon lexicon = app(app).lexicons.get(lmod);
		return lexicon != null && lexicon.items.remove(key) != null ? 0 : ERROR_NOT_FOUND;
	}

	public int lexiconUpdate(String app, String lmod) {
		return setLoaded(app, lmod, true);
	}

	public int lexiconUnload(String app, String lmod) {
		return setLoaded(app, lmod, false);
	}

	private int setLoaded(String app, String lmod, boolean loaded) {
		Lexicon lexicon = app(app).lexicons.get(lmod);
		if (lexicon == null) {
			return ERROR_NOT_FOUND;
		}
		lexicon.loaded = loaded;
		return 0;
	}

	public int lexiconDestory(String app, String lmod) {
		return app(app).lexicons.remove(lmod) != null ? 0 : ERROR_NOT_FOUND;
	}

	public int buildGrammar(String app, byte[] data, int len) {
		Matcher name = GRAMMAR_NAME.matcher(new String(data, 0, Math.min(len, data.length), StandardCharsets.UTF_8));
		if (!name.find()) {
			return ERROR_INVALID;
		}
		app(app).grammars.put(name.group(1), new LinkedHashMap<String, byte[]>());
		return 0;
	}

	public int makeVoiceTag(String app, String gram, String tag, byte[] pcm, int len) {
		Map<String, byte[]> voiceTags = app(app).grammars.get(gram);
		if (voiceTags == null) {
			return ERROR_NOT_FOUND;
		}
		voiceTags.put(tag, Arrays.copyOf(pcm, Math.min(len, pcm.length)));
		return 0;
	}

	public int setParam(String app, int index, int value) {
		app(app).params.put(index, value);
		return 0;
	}

	/** Recognises on the main thread, as the engine answers after the recording; cancel stops it. */
	public void startListening(String app, String grammar, Intent intent, final IRecognitionListener listener) {
		cancel(app);
		final String tag = match(app(app).grammars.get(grammar),
				intent == null ? null : intent.getByteArrayExtra(RecognitionServiceUtil.EXTRA_PCM_DATA));
		final App state = app(app);
		state.listening = new Runnable() {
			public void run() {
				state.listening = null;
				try {
					if (tag != null) {
						listener.onResult(tag);
					} else {
						listener.onError(ERROR_NO_MATCH);
					}
				} catch (RemoteException e) {
					Log.w(TAG, "listener gone", e);
				}
			}
		};
		handler.post(state.listening);
	}

	private static String match(Map<String, byte[]> voiceTags, byte[] pcm) {
		if (voiceTags != null && pcm != null) {
			for (Map.Entry<String, byte[]> voiceTag : voiceTags.entrySet()) {
				if (Arrays.equals(voiceTag.getValue(), pcm)) {
					return voiceTag.getKey();
				}
			}
		}
		return null;
	}

	public void cancel(String app) {
		Runnable listening = app(app).listening;
		if (listening != null) {
			handler.removeCallbacks(listening);
			app(app).listening = null;
		}
	}
}
