package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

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

	/** Starts the activity that the given one started last, checking that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
