package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.Session;

import smart.race.free.facebook.SharePostFacebookActivity;
import smart.race.free.object.GestGara;
import smart.race.free.object.GestorePrefrences;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static final int FB_2012 = 4;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/** Picks FB 2012 while it is locked: the dialog's OK opens the share screen. */
	private static SharePostFacebookActivity shareScreen(MenuSceltaAutoActivity carChoice) {
		Host.pickCar(carChoice, FB_2012);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(carChoice.getString(R.string.share_condividi_per_sbloccare),
				shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.passTime(16);
		return Host.next(carChoice, SharePostFacebookActivity.class);
	}

	private static boolean shared() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(GestorePrefrences.PREFERENCE_SMART_RACE, Context.MODE_PRIVATE);
		return prefs.getBoolean(GestorePrefrences.PREFERENCE_CONDIVISA_FB_2012, false);
	}

	@Test
	public void postUnlocksTheCar() {
		Session.signInForTest("Ann", "publish_actions");
		MenuSceltaAutoActivity carChoice = Host.toCarChoice(R.id.btn1Player, R.id.btn1Lap);
		SharePostFacebookActivity share = shareScreen(carChoice);
		share.findViewById(R.id.login_button).performClick();
		Host.passTime(50);
		assertEquals("Hello Ann!", ((TextView) share.findViewById(R.id.greeting)).getText().toString());
		share.findViewById(R.id.postStatusUpdateButton).performClick();
		Host.passTime(50);
		assertEquals(share.getString(R.string.share_successfully_posted_post_thanks), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
		assertTrue(shared());
		assertEquals(share.getString(R.string.share_mex_description),
				Session.getActiveSession().getFeed().get(0).getString("description"));

		Host.pickCar(carChoice, FB_2012);
		Host.next(carChoice, GaraLetturaActivity.class);
		assertEquals(R.drawable.car_fb_2012_1, GestGara.Instance().GetCarId()[0]);
	}

	@Test
	public void carStaysLockedWithoutAPost() {
		Session.signInForTest(null);
		MenuSceltaAutoActivity carChoice = Host.toCarChoice(R.id.btn1Player, R.id.btn1Lap);
		SharePostFacebookActivity share = shareScreen(carChoice);
		share.findViewById(R.id.login_button).performClick();
		assertEquals(share.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
		assertFalse(share.findViewById(R.id.postStatusUpdateButton).isEnabled());

		// signed in, but without the permission to post
		Session.signInForTest("Ann");
		share.findViewById(R.id.login_button).performClick();
		Host.passTime(50);
		share.findViewById(R.id.postStatusUpdateButton).performClick();
		assertEquals(share.getString(R.string.share_permission_not_granted), ShadowToast.getTextOfLatestToast());
		assertFalse(shared());

		Host.pickCar(carChoice, FB_2012);
		assertNull(shadowOf(carChoice).getNextStartedActivity());
	}
}
