/*
 * Robolectric tests that drive RecognitionServiceUtil against the recogniser that Host.install
 * provides. The client binds when it is constructed, and the connection is delivered only when the
 * main looper runs. Before that, and again after shutdown, every call returns -3. With no
 * recogniser installed, every call returns -2. An empty lexicon name gives -4. The voice-tag tests
 * record what a listener hears after grammar building and tagging.
 */
package com.iflytek.asr;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.Host;
import iflytek.RecogniserStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecognitionServiceUtilTest {
	/**
	 * The ShadowApplication that Host.install returns; shutdownUnbinds counts its unbound
	 * connections.
	 */
	private ShadowApplication device;
	/**
	 * Set only by the init callback that create passes to the constructor, so it shows that the
	 * connection arrived.
	 */
	private boolean initialised;

	/** The recogniser's answer to a call about a lexicon it does not hold. */
	private static final int UNKNOWN = RecogniserStandIn.ERROR_NOT_FOUND;

	/** Installs the host and creates the client; the connection arrives once the main looper runs. */
	private RecognitionServiceUtil create() {
		device = Host.install();
		return new RecognitionServiceUtil(RuntimeEnvironment.getApplication(), () -> initialised = true);
	}

	/**
	 * Runs the looper after creating, so the returned client already holds its connection.
	 */
	private RecognitionServiceUtil connect() {
		RecognitionServiceUtil asr = create();
		idle();
		return asr;
	}

	/**
	 * Service connections and listener callbacks are posted to the main looper, so nothing reaches
	 * the test until this runs.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void constructingBindsTheRecogniserAndCallsOnAsrInit() {
		connect();
		assertTrue(initialised);
	}

	@Test
	@Config(application = Application.class)
	public void withNoRecogniserItShowsItsToastAndEveryCallReturnsNoService() {
		// Host.install is not called and a plain Application is used, so the bind finds nothing.
		// The toast comes from the constructor itself.
		RecognitionServiceUtil asr = new RecognitionServiceUtil(RuntimeEnvironment.getApplication(), null);
		assertEquals("Asr service not installed !", ShadowToast.getTextOfLatestToast());
		byte[] data = {1};
		assertArrayEquals(new int[] {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2}, new int[] {
				asr.lexiconCreate("a"), asr.lexiconInsertItem("a", "{}", 0), asr.lexiconDeleteItem("a", "k"),
				asr.lexiconUpdate("a"), asr.lexiconUnload("a"), asr.lexiconDestory("a"), asr.buildGrammar(data, 1),
				asr.makeVoiceTag("g", "t", data, 1), asr.setParam(1, 1), asr.cancel() });
	}

	@Test
	public void lexiconCallsReturnTheRecognisersResult() {
		RecognitionServiceUtil asr = create();
		// The looper has not run yet, so the connection is absent and the call answers -3 without
		// reaching the recogniser.
		assertEquals(-3, asr.lexiconCreate("contacts"));
		idle();
		assertEquals(0, asr.lexiconCreate("contacts"));
		assertEquals(0, asr.lexiconInsertItem("contacts", "{\"zhangsan\":\"张三\"}", 0));
		assertEquals(0, asr.lexiconDeleteItem("contacts", "zhangsan"));
		assertEquals(0, asr.lexiconUpdate("contacts"));
		assertEquals(0, asr.lexiconUnload("contacts"));
		assertEquals(0, asr.lexiconDestory("contacts"));
		// After lexiconDestory, every call on "contacts" except create answers UNKNOWN.
		assertArrayEquals(new int[] {UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN}, new int[] {
				asr.lexiconInsertItem("contacts", "{}", 0), asr.lexiconDeleteItem("contacts", "zhangsan"),
				asr.lexiconUpdate("contacts"), asr.lexiconUnload("contacts"), asr.lexiconDestory("contacts") });
		// An empty name gives -4 for all six lexicon calls, create included.
		assertArrayEquals(new int[] {-4, -4, -4, -4, -4, -4}, new int[] {
				asr.lexiconCreate(""), asr.lexiconInsertItem("", "{}", 0), asr.lexiconDeleteItem("", "k"),
				asr.lexiconUpdate(""), asr.lexiconUnload(""), asr.lexiconDestory("") });
	}

	@Test
	public void theListenerGetsTheVoiceTagOfTheMatchingRecording() {
		RecognitionServiceUtil asr = connect();
		// A grammar named "call" with one rule. makeVoiceTag then stores the zhangsan bytes as tag
		// "zhangsan" under that grammar.
		byte[] grammar = "#BNF+IAT 1.0;\n!grammar call;\n!start <name>;\n<name>:张三;\n".getBytes(StandardCharsets.UTF_8);
		byte[] zhangsan = {12, -7, 30, 4};
		assertEquals(0, asr.buildGrammar(grammar, grammar.length));
		assertEquals(0, asr.makeVoiceTag("call", "zhangsan", zhangsan, zhangsan.length));

		final List<String> heard = new ArrayList<String>();
		IRecognitionListener listener = new IRecognitionListener.Stub() {
			public void onResult(String result) {
				heard.add(result);
			}

			public void onError(int errorCode) {
				heard.add("error " + errorCode);
			}
		};
		// There are three recordings. The exact bytes give onResult("zhangsan"). A last byte of 5
		// instead of 4 gives onError with NO_MATCH. The third is cancelled before the looper runs,
		// so it adds nothing, and heard ends with exactly two entries.
		asr.startListening(recording(zhangsan), listener);
		idle();
		asr.startListening(recording(new byte[] {12, -7, 30, 5}), listener);
		idle();
		asr.startListening(recording(zhangsan), listener);
		assertEquals(0, asr.cancel());
		idle();
		assertEquals(List.of("zhangsan", "error " + RecogniserStandIn.ERROR_NO_MATCH), heard);
	}

	/**
	 * The grammar name and the PCM bytes travel as Intent extras under the client's keys.
	 */
	private static Intent recording(byte[] pcm) {
		return new Intent().putExtra(RecognitionServiceUtil.EXTRA_GRAMMAR_NAME, "call")
				.putExtra(RecognitionServiceUtil.EXTRA_PCM_DATA, pcm);
	}

	@Test
	public void setParamReturnsTheRecognisersResult() {
		RecognitionServiceUtil asr = connect();
		assertEquals(0, asr.setParam(3, 2000));
		// The recogniser keeps parameters per calling package; parameter 3 of this app must now
		// hold 2000.
		assertEquals(Integer.valueOf(2000),
				RecogniserStandIn.recogniser.apps.get(RuntimeEnvironment.getApplication().getPackageName()).params.get(3));
	}

	@Test
	public void shutdownUnbinds() {
		RecognitionServiceUtil asr = connect();
		// Counting before shutdown makes the check depend only on this client's one unbind.
		int unbound = device.getUnboundServiceConnections().size();
		asr.shutdown();
		assertEquals(unbound + 1, device.getUnboundServiceConnections().size());
		// Once unbound, calls fall back to -3 as they did before connecting.
		assertEquals(-3, asr.lexiconCreate("contacts"));
	}
}
