package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smart.race.free.object.GestGara;
import smart.race.free.object.GestoreAchievement;
import smart.race.free.object.mappe.Pista;
import smart.race.free.view.Car;

@RunWith(RobolectricTestRunner.class)
public class GaraTest {

	private static final int[][] NO_FINISH = { { 100, 300 }, { 200, 300 }, { 300, 300 }, { 350, 350 } };

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/** Race setup: players, laps, track and each player's car reach the race. */
	@Test
	public void raceSetupStoresTheChoices() {
		GaraLetturaActivity lettura = Host.setupRace(R.id.btn2Player, R.id.btn3Lap, 3, 1);
		GestGara gara = GestGara.Instance();
		assertEquals(2, gara.getNPlayer());
		assertEquals(3, gara.getNGiri());
		assertEquals(Pista.piste[0], gara.GetGestorePista().getPista());
		assertEquals(R.drawable.car_bianca_1, gara.GetCarId()[0]);
		assertEquals(R.drawable.car_nera_2, gara.GetCarId()[1]);
		assertFalse(lettura.isFinishing());
	}

	/** A track that needs more trophies than won shows the unknown image and the count. */
	@Test
	public void lockedTrackShowsTheTrophiesNeeded() {
		MenuPistaActivity tracks = Robolectric.buildActivity(MenuPistaActivity.class).setup().get();
		View desert = Host.row(tracks).getChildAt(1);
		assertEquals(R.drawable.pista_unknow, shadowOf(desert.getBackground()).getCreatedFromResId());
		desert.performClick();
		assertEquals("TROPHIES NEEDED: 2", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tracks).getNextStartedActivity());
	}

	/** Drawing: an invalid lap is drawn again by the same player, then a touch opens the replay. */
	@Test
	public void eachPlayerDrawsALap() throws Exception {
		GaraLetturaActivity lettura = Host.setupRace(R.id.btn2Player, R.id.btn1Lap);
		ViewGroup track = lettura.findViewById(R.id.leggiGara_view);
		// the screen turns off and on: the player's car is still there
		Host.started.get(lettura).pause().resume();
		assertTrue(track.getChildAt(0) instanceof Car);
		Host.draw(track, NO_FINISH);
		assertEquals("PLAYER 1: " + lettura.getString(R.string.traguardo_non_superato),
				ShadowToast.getTextOfLatestToast());
		Host.draw(track, Host.LAP);
		assertEquals("PLAYER 2: " + lettura.getString(R.string.disegna_traiettoria),
				ShadowToast.getTextOfLatestToast());
		Host.draw(track, Host.LAP);
		assertEquals(lettura.getString(R.string.tocca), ShadowToast.getTextOfLatestToast());
		assertFalse(GestGara.Instance().GetGiroGiocatore(1).GetPuntiCorretti().isEmpty());
		// a tap is a down, a move and an up: the replay starts once
		track.dispatchTouchEvent(Host.touch(MotionEvent.ACTION_DOWN, Host.LAP[0]));
		track.dispatchTouchEvent(Host.touch(MotionEvent.ACTION_MOVE, Host.LAP[0]));
		track.dispatchTouchEvent(Host.touch(MotionEvent.ACTION_UP, Host.LAP[0]));
		Host.next(Host.next(lettura, GaraRiproduciActivity.class), SplashScreen.class);
		assertNull(shadowOf(lettura).getNextStartedActivity());
	}

	/** Replay: the splash shows the loading, the cars race, and the end dialog gives the result. */
	@Test
	public void replayEndsWithTheResult() throws Exception {
		GaraRiproduciActivity replay = Host.raceToTheEnd();
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(end).getTitle().toString().startsWith("FINISH: 00:0"));
		// Be a Pilot, First Record and Perfect Circle
		assertEquals("Trophies: 3/14", ((TextView) end.findViewById(R.id.txtAchievementCompletati)).getText());

		Host.replayLayout(replay).getChildAt(1).performClick();
		Dialog pause = ShadowDialog.getLatestDialog();
		assertEquals("PAUSE", shadowOf(pause).getTitle());
		pause.findViewById(R.id.txtAchievementCompletati).performClick();
		assertFalse(pause.isShowing());

		end.findViewById(R.id.finish_dialog_image).performClick();
		assertEquals(MenuMainActivity.class.getName(),
				shadowOf(replay).getNextStartedActivity().getComponent().getClassName());
	}

	/** Achievements: the list of 14; a race won marks them done and unlocks Desert Race. */
	@Test
	public void achievementsWonShowDoneAndUnlockTracks() {
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		menu.findViewById(R.id.btnChallanges).performClick();
		ListView list = Host.next(menu, MenuAchievementActivity.class).findViewById(R.id.achievementListView);
		assertEquals(14, list.getAdapter().getCount());
		assertEquals(R.drawable.achievement_undone, ((Map<?, ?>) list.getAdapter().getItem(0)).get("image"));

		// as the replay of a 1-player, 1-lap race on Basic Circuit in 5 s, once off the track, does
		GestoreAchievement.Istance().checkAchievements(R.drawable.pista_basic, 1, 1, 5000, 1);
		menu.findViewById(R.id.btnChallanges).performClick();
		list = Host.next(menu, MenuAchievementActivity.class).findViewById(R.id.achievementListView);
		assertEquals("Be a Pilot", ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
		assertEquals(R.drawable.achievement_done, ((Map<?, ?>) list.getAdapter().getItem(0)).get("image"));

		MenuPistaActivity tracks = Robolectric.buildActivity(MenuPistaActivity.class).setup().get();
		assertEquals(R.drawable.pista_deserto_icon,
				shadowOf(Host.row(tracks).getChildAt(1).getBackground()).getCreatedFromResId());
	}
}
