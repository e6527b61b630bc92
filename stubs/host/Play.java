package host;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvilia.game5551.R;
import com.torvilia.game5551.StartGame;

import appstore.AppStoreStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part (Robolectric stands for the Android TV device) and no more. It
 * installs the stand-ins, lets Robolectric create the application and StartGame, presses the
 * buttons named on the command line (随机/random, 挑战/fight, 计算/calc, back, 确定/ok, 取消/cancel) and
 * prints after each press the four cards shown and the okNot text, and at the end the reports
 * that the appstore stand-in got.
 */
public class Play {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("play.presses", String.join(" ", args));
		Result result = new JUnitCore().run(Run.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@LazyApplication(LazyApplication.LazyLoad.ON)
	public static class Run {
		@Test
		public void play() {
			Host.install();
			ActivityController<StartGame> controller = Robolectric.buildActivity(StartGame.class).setup();
			StartGame game = controller.get();
			show(game, "start");
			for (String press : System.getProperty("play.presses").split("\\s+")) {
				if (press.isEmpty()) {
					continue;
				}
				press(game, press);
				ShadowLooper.idleMainLooper();
				show(game, press);
			}
			System.out.println("appstore log: " + AppStoreStandIn.psLog.reports);
		}

		private static void press(StartGame game, String press) {
			switch (press) {
			case "随机": case "random":
				game.findViewById(R.id.ImageViewSuiji).performClick();
				break;
			case "挑战": case "fight":
				game.findViewById(R.id.ImageViewFight).performClick();
				break;
			case "计算": case "calc":
				game.findViewById(R.id.ImageViewEnter).performClick();
				break;
			case "back":
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;
			case "确定": case "ok":
				dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				break;
			case "取消": case "cancel":
				dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
				break;
			default:
				throw new IllegalArgumentException("no such button: " + press);
			}
		}

		private static AlertDialog dialog() {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog == null || !dialog.isShowing()) {
				throw new IllegalStateException("the exit dialog is not open");
			}
			return dialog;
		}

		private static void show(StartGame game, String press) {
			System.out.println(press + ": cards " + cards(game) + "  okNot \""
					+ ((TextView) game.findViewById(R.id.okNot)).getText().toString().replace("\n", "\\n") + "\""
					+ (game.isFinishing() ? "  (finished)" : "")
					+ (ShadowAlertDialog.getLatestAlertDialog() != null
							&& ShadowAlertDialog.getLatestAlertDialog().isShowing() ? "  (exit dialog open)" : ""));
		}

		/** The cards shown, from the drawable each card slot shows; "_" for an empty slot. */
		public static List<String> cards(StartGame game) {
			int[] slots = { R.id.ImageViewNumberOne, R.id.ImageViewNumberTwo, R.id.ImageViewNumberThree,
					R.id.ImageViewNumberFour };
			List<String> cards = new ArrayList<String>();
			for (int slot : slots) {
				ImageView view = (ImageView) game.findViewById(slot);
				String name = game.getResources()
						.getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
				cards.add(name.startsWith("numberguessbutton") ? name.substring(17) : "_");
			}
			return cards;
		}
	}
}
