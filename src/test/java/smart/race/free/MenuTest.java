/*
 * Drives the menus with Robolectric. The launcher must reach the main menu after a timed start
 * screen. Each main-menu button must start its own screen, and the key sound must be played. The
 * Info button's tutorial must show six images in order. Before each test, frames are paused so
 * they advance only as a test passes time.
 */
package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.race.free.media.AudioEffect;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		// The menus animate without end, so frames are made to follow time passed by the test.
		Host.framesFollowTime();
	}

	/** The start job; the README's start command runs it and reads what it prints. */
	@Test
	public void launcherReachesMainMenu() throws Exception {
		// The launcher is taken from the package manager, so the test follows whichever activity
		// the manifest marks as the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("smart.race.free");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
		// 2500 ms pass in 16 ms steps, 157 in all, and the start screen must be finishing by then.
		Host.passTime(2500);
		assertTrue(start.isFinishing());
		// Checks that the start screen's next intent names MenuMainActivity, then starts it.
		MenuMainActivity menu = Host.next(start, MenuMainActivity.class);
		System.out.println("Smart Race started: " + launcher.getSimpleName() + " -> "
				+ menu.getClass().getSimpleName());
	}

	/** The main menu: each button opens its screen, and Vs plays the key sound. */
	@Test
	public void mainMenuButtonsOpenTheirScreens() throws Exception {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		// The two arrays are read in pairs: the button at index i must open the screen at index i.
		int[] buttons = { R.id.btnVs, R.id.btnChallanges, R.id.btnAccelerometro, R.id.btnInfo };
		Class<?>[] screens = { MenuNGiocatoriActivity.class, MenuAchievementActivity.class,
				MenuPistaRecordActivity.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// The menu is not finishing, so it stays alive and the next button is clicked on the
			// same menu.
			Host.next(menu, screens[i].asSubclass(Activity.class));
		}
		// The SoundPool is private and static, and shared by every AudioEffect, so reflection
		// reads the one pool that recorded all playback.
		Field pool = AudioEffect.class.getDeclaredField("_soundPool");
		pool.setAccessible(true);
		// Passes if the key sound was played on any of the four clicks.
		assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.key_ignition_insert_1));
	}

	/** The tutorial: the Info button shows the six tutorial images in a row. */
	@Test
	public void tutorialShowsSixImages() {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		menu.findViewById(R.id.btnInfo).performClick();
		HelpActivity help = Host.next(menu, HelpActivity.class);
		LinearLayout row = help.findViewById(R.id.generic_horizontal_scroll_linear_layout);
		int[] images = { R.drawable.help_n_player, R.drawable.help_n_giri, R.drawable.help_circuito,
				R.drawable.help_auto, R.drawable.help_disegna, R.drawable.help_gara };
		// The count is checked first, so the loop below covers every child exactly once.
		assertEquals(images.length, row.getChildCount());
		// Background drawables are compared by the resource id they were created from.
		for (int i = 0; i < images.length; i++)
			assertEquals(images[i], shadowOf(row.getChildAt(i).getBackground()).getCreatedFromResId());
	}
}
