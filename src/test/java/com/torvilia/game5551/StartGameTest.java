/*
 * Robolectric tests of the StartGame activity after Host.install and a full setup. They cover
 * dealing cards by the random button, by the fight button and one by one; calc, whose expression
 * is checked with a small evaluator; sounds played through SoundManager's SoundPool and
 * MediaPlayers; the back-key exit dialog; and the static sound switch. The switch is static, so
 * @After turns it back on to keep a test that silences sounds from affecting the next one.
 */
package com.torvilia.game5551;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.Host;
import host.Play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartGameTest {
	/**
	 * Kept so that a test can destroy the activity and then inspect the released sound pool.
	 */
	private ActivityController<StartGame> controller;
	private StartGame game;

	@Before
	public void start() {
		Host.install();
		controller = Robolectric.buildActivity(StartGame.class).setup();
		game = controller.get();
	}

	@After
	public void soundsBackOn() {
		SoundManager.setSoundsEnabled(true);
	}

	/**
	 * Reads the four shown slots, with "_" for an empty one.
	 */
	private List<String> cards() {
		return Play.Run.cards(game);
	}

	private String okNot() {
		return ((TextView) game.findViewById(R.id.okNot)).getText().toString();
	}

	private void press(int button) {
		game.findViewById(button).performClick();
	}

	/**
	 * Reads the private mSoundPool field of game.sounds by reflection; its shadow records which
	 * resources were played.
	 */
	private SoundPool pool() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(game.sounds);
	}

	private ShadowSoundPool sounds() throws Exception {
		return shadowOf(pool());
	}

	/**
	 * Each card goes into the next free slot, as when the player enters numbers one by one.
	 */
	private void deal(int... hand) {
		for (int card : hand) {
			game.updateEnteredNumber(card);
		}
	}

	@Test
	public void startShowsFourEmptySlots() {
		assertEquals(Arrays.asList("_", "_", "_", "_"), cards());
		assertEquals("", okNot());
	}

	@Test
	public void randomDealsAndHoldsFourCards() throws Exception {
		press(R.id.ImageViewSuiji);
		// The held cards are doubles, so each shown integer must equal its slot value exactly.
		Field held = StartGame.class.getDeclaredField("enteredNumber");
		held.setAccessible(true);
		double[] numbers = (double[]) held.get(game);
		for (int i = 0; i < 4; i++) {
			int card = Integer.parseInt(cards().get(i));
			assertTrue(card >= 1 && card <= 10);
			assertEquals(card, numbers[i], 0);
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.buttonnumberclick));
	}

	@Test
	public void soundsFollowTheMediaVolumeAndTheirPlayersAreReleased() throws Exception {
		AudioManager audio = game.getSystemService(AudioManager.class);
		// With the ring stream at 0 and music at its maximum, a click at volume 1 shows that
		// playback follows the music stream.
		audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		press(R.id.ImageViewSuiji);
		assertEquals(1f, sounds().getResourcePlaybacks(R.raw.buttonnumberclick).get(0).leftVolume, 0);

		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every media source reports a 100 ms duration with no preparation delay. Idling one
		// second then lets all four players finish, and END shows that each was released.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		game.sounds.playPerfectSound(game);
		game.sounds.playOhdearSound(game);
		game.sounds.playStartSound(game);
		game.sounds.playStupidSound(game);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(4, players.size());
		// Players are created in call order, so the third one is the start sound.
		assertEquals(R.raw.sound_start, players.get(2).getSourceResId());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void fightShowsAPresetHand() {
		press(R.id.ImageViewFight);
		List<String> hands = Arrays.asList("5,5,5,1", "10,10,4,4", "1,2,7,7", "1,3,7,8", "1,3,4,6", "2,5,7,8",
				"2,2,3,10", "1,2,2,9", "2,4,10,10", "3,3,8,8");
		assertTrue(cards().toString(), hands.contains(String.join(",", cards())));
	}

	@Test
	public void calcShowsAnExpressionThatMakes24() throws Exception {
		// One solution is 8/(3-8/3), which is 8/(1/3) = 24. That is why the evaluator compares
		// with a 1e-9 tolerance.
		deal(3, 3, 8, 8);
		press(R.id.ImageViewEnter);
		String text = okNot();
		assertTrue(text, text.endsWith(" = 24 \n\n你是否算出?"));
		String expression = text.substring(0, text.indexOf(" = "));
		assertEquals(24, new Evaluator(expression).evaluate(), 1e-9);
		// Splitting on runs of non-digits leaves the numbers; 8/(3-8/3) gives 8,3,8,3, sorted to
		// 3,3,8,8. Each card must be used exactly once.
		int[] used = Arrays.stream(expression.split("[^0-9]+")).filter(n -> !n.isEmpty())
				.mapToInt(Integer::parseInt).sorted().toArray();
		assertArrayEquals(new int[] { 3, 3, 8, 8 }, used);
		assertTrue(sounds().wasResourcePlayed(R.raw.sound_right));
	}

	@Test
	public void calcOnAnUnsolvableHandSaysSoAndCalcBeforeADealDoesNothing() throws Exception {
		// With all slots empty, calc changes no text and plays no sound.
		press(R.id.ImageViewEnter);
		assertEquals("", okNot());
		assertFalse(sounds().wasResourcePlayed(R.raw.sound_wrong));
		// Four ones reach at most (1+1)*(1+1) = 4, so no expression makes 24.
		deal(1, 1, 1, 1);
		press(R.id.ImageViewEnter);
		assertEquals("对不起 , 无法算出结果.", okNot());
		assertTrue(sounds().wasResourcePlayed(R.raw.sound_wrong));
		assertFalse(sounds().wasResourcePlayed(R.raw.sound_right));
	}

	@Test
	public void cardsAreEnteredOneByOneAndRandomFillsTheRest() {
		game.updateEnteredNumber(7);
		game.updateEnteredNumber(2);
		assertEquals(Arrays.asList("7", "2", "_", "_"), cards());
		// randomNumber fills only the empty slots, so 7 and 2 stay where they were.
		game.randomNumber(4);
		List<String> cards = cards();
		assertEquals(Arrays.asList("7", "2"), cards.subList(0, 2));
		for (String card : cards.subList(2, 4)) {
			assertTrue(card, Integer.parseInt(card) >= 1 && Integer.parseInt(card) <= 10);
		}
		// All four slots are full, so a further entry changes nothing.
		game.updateEnteredNumber(5);
		assertEquals(cards, cards());
	}

	@Test
	public void backOpensTheExitDialogWhoseButtonsCancelOrFinish() throws Exception {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
		// mState is declared on SoundPool's superclass. The pool is read before destroy, and the
		// check is that destroy leaves the state at 0.
		Field state = SoundPool.class.getSuperclass().getDeclaredField("mState");
		state.setAccessible(true);
		SoundPool pool = pool();
		controller.destroy();
		assertEquals("the sound pool is released", 0, state.getInt(pool));
	}

	@Test
	public void soundsCanBeSilencedAndBroughtBack() throws Exception {
		SoundManager.setSoundsEnabled(false);
		press(R.id.ImageViewSuiji);
		assertFalse(sounds().wasResourcePlayed(R.raw.buttonnumberclick));
		SoundManager.setSoundsEnabled(true);
		press(R.id.ImageViewSuiji);
		assertTrue(sounds().wasResourcePlayed(R.raw.buttonnumberclick));
	}

	/** Evaluates + - * / with parentheses, as the game writes its expressions. */
	private static class Evaluator {
		/**
		 * The expression being parsed. It holds only digits, operators and parentheses; a space
		 * stops parsing and fails a check.
		 */
		private final String text;
		/**
		 * Index of the next unread character, shared by the recursive methods below.
		 */
		private int at;

		Evaluator(String text) {
			this.text = text;
		}

		/**
		 * The assertion fails when characters remain after the top-level sum, for example an
		 * unmatched ")".
		 */
		double evaluate() {
			double value = sum();
			assertEquals("trailing text in " + text, text.length(), at);
			return value;
		}

		/**
		 * Lowest precedence, folded left to right, so "8-3-1" is (8-3)-1 = 4.
		 */
		private double sum() {
			double value = product();
			while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
				value = text.charAt(at++) == '+' ? value + product() : value - product();
			}
			return value;
		}

		/**
		 * Binds tighter than sum, so "2+3*4" reads 3*4 first and gives 14.
		 */
		private double product() {
			double value = factor();
			while (at < text.length() && (text.charAt(at) == '*' || text.charAt(at) == '/')) {
				value = text.charAt(at++) == '*' ? value * factor() : value / factor();
			}
			return value;
		}

		/**
		 * Either a parenthesised sum or an unsigned integer. There is no unary minus, and an empty
		 * digit run fails in parseDouble.
		 */
		private double factor() {
			if (text.charAt(at) == '(') {
				at++;
				double value = sum();
				assertEquals(')', text.charAt(at++));
				return value;
			}
			int start = at;
			while (at < text.length() && Character.isDigit(text.charAt(at))) {
				at++;
			}
			return Double.parseDouble(text.substring(start, at));
		}
	}
}
