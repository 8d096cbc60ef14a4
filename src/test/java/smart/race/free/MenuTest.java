package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		Host.framesFollowTime();
	}

	/** The start job; the README's start command runs it and reads what it prints. */
	@Test
	public void launcherReachesMainMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("smart.race.free");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
		Host.passTime(2500);
		assertTrue(start.isFinishing());
		MenuMainActivity menu = Host.next(start, MenuMainActivity.class);
		System.out.println("Smart Race started: " + launcher.getSimpleName() + " -> "
				+ menu.getClass().getSimpleName());
	}
}
