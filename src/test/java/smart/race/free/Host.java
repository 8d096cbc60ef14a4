package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import smart.race.free.object.GestGara;
import smart.race.free.object.GestoreAchievement;
import smart.race.free.view.RiproduciGaraPanel;

/** The host's part in the tests: starting what an intent names, and letting time pass. */
class Host {

	/** Frames come only as time passes, as on a device: the menus animate forever. */
	static void framesFollowTime() {
		ShadowChoreographer.setPaused(true);
	}

	/** Lets this much time pass on the main thread, frame by frame. */
	static void passTime(long ms) {
		for (long t = 0; t < ms; t += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** The activities that the host started, to pause, resume and end as the system does. */
	static final Map<Activity, ActivityController<?>> started = new HashMap<>();

	/**
	 * Ends the given activity if it finished, then starts the activity that it started next,
	 * checking that it is the expected one.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		if (from.isFinishing() && started.containsKey(from))
			started.remove(from).pause().stop().destroy();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
		started.put(controller.get(), controller);
		return controller.get();
	}

	/** A lap of the Basic Circuit on an 800x480 screen: it crosses the finish line twice. */
	static final int[][] LAP = { { 300, 120 }, { 450, 120 }, { 700, 120 }, { 700, 400 }, { 400, 400 },
			{ 100, 400 }, { 100, 120 }, { 300, 120 }, { 450, 120 }, { 500, 120 } };

	/** A fresh start of the app's process: no achievement manager from an earlier test. */
	static void newProcess() throws Exception {
		framesFollowTime();
		started.clear();
		Field istance = GestoreAchievement.class.getDeclaredField("_istance");
		istance.setAccessible(true);
		istance.set(null, null);
	}

	/** From the main menu: Vs, the players' and laps' buttons and the first track. */
	static MenuSceltaAutoActivity toCarChoice(int playersButton, int lapsButton) {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		menu.findViewById(R.id.btnVs).performClick();
		MenuNGiocatoriActivity players = next(menu, MenuNGiocatoriActivity.class);
		players.findViewById(playersButton).performClick();
		MenuNGiriActivity laps = next(players, MenuNGiriActivity.class);
		laps.findViewById(lapsButton).performClick();
		MenuPistaActivity tracks = next(laps, MenuPistaActivity.class);
		row(tracks).getChildAt(0).performClick();
		return next(tracks, MenuSceltaAutoActivity.class);
	}

	/** Race setup to the end: each player's car, the first one unless given. */
	static GaraLetturaActivity setupRace(int playersButton, int lapsButton, int... cars) {
		MenuSceltaAutoActivity carChoice = toCarChoice(playersButton, lapsButton);
		for (int player = 0; player < GestGara.Instance().getNPlayer(); player++)
			pickCar(carChoice, player < cars.length ? cars[player] : 0);
		return next(carChoice, GaraLetturaActivity.class);
	}

	static LinearLayout row(Activity screen) {
		return screen.findViewById(R.id.generic_horizontal_scroll_linear_layout);
	}

	static void pickCar(MenuSceltaAutoActivity carChoice, int car) {
		((ViewGroup) row(carChoice).getChildAt(car)).getChildAt(0).performClick();
	}

	/** Draws a lap with a finger, 10 ms between points. */
	static void draw(View track, int[][] points) throws InterruptedException {
		track.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, points[0]));
		for (int i = 1; i < points.length; i++) {
			Thread.sleep(10);
			track.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, points[i]));
		}
		track.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, points[points.length - 1]));
	}

	static MotionEvent touch(int action, int[] point) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, point[0], point[1], 0);
	}

	/**
	 * One player draws one lap; the race is replayed to its end dialog, the latest dialog shown.
	 * The host creates the replay's surface.
	 */
	static GaraRiproduciActivity raceToTheEnd() throws InterruptedException {
		GaraLetturaActivity lettura = setupRace(R.id.btn1Player, R.id.btn1Lap);
		View track = lettura.findViewById(R.id.leggiGara_view);
		draw(track, LAP);
		track.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, LAP[0]));
		GaraRiproduciActivity replay = next(lettura, GaraRiproduciActivity.class);
		SplashScreen splash = next(replay, SplashScreen.class);
		waitFor(splash::isFinishing);
		RiproduciGaraPanel panel = (RiproduciGaraPanel) replayLayout(replay).getChildAt(0);
		panel.surfaceCreated(panel.getHolder());
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		return replay;
	}

	/** The replay's panel and pause button. */
	static ViewGroup replayLayout(GaraRiproduciActivity replay) {
		return (ViewGroup) ((ViewGroup) replay.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main thread until the condition holds, while other threads do their part. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertTrue(condition.getAsBoolean());
	}
}
