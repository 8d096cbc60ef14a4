/*
 * Tests the race rules on a plain gray 800x480 schema bitmap. The schema is installed in the
 * GestGara singleton together with a one-lap setting before every test, since some tests change
 * the lap count. The tests cover lap verdicts and off-track time penalties, with areas painted in
 * track colors. They also check finish-line crossing indices and screen-to-schema scaling. Finally
 * they check achievement criteria, the seeding and keeping of achievements, and the time format.
 */
package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.race.free.object.Achievement;
import smart.race.free.object.GestGara;
import smart.race.free.object.GestoreAchievement;
import smart.race.free.object.GestoreDB;
import smart.race.free.object.GestorePista;
import smart.race.free.object.Giro;
import smart.race.free.object.GiroPoint;
import smart.race.free.object.Utils;
import smart.race.free.object.mappe.Pista;

/** The rules that the race jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegoleTest {

	private Bitmap schema;
	private GestorePista pista;

	@Before
	public void setUp() {
		// The schema is the same size as the screen, so points map one to one. Every pixel is
		// gray, so only painted areas change a point's surface.
		schema = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		schema.eraseColor(Color.GRAY);
		pista = new GestorePista(Pista.piste[0], schema, 800, 480);
		// Giro reads the track and the lap count from this singleton, so both must be set before
		// any Giro is built.
		GestGara.Instance().SetGestorePista(pista);
		GestGara.Instance().setNGiri(1);
	}

	/** Points 10 ms apart, the first at 0. */
	private static ArrayList<GiroPoint> punti(int[][] xy) {
		// Each point's value is the time to reach it from the previous point: 0 for the first, 10
		// ms for every other.
		ArrayList<GiroPoint> punti = new ArrayList<GiroPoint>();
		for (int i = 0; i < xy.length; i++)
			punti.add(new GiroPoint(xy[i][0], xy[i][1], i == 0 ? 0 : 10));
		return punti;
	}

	/**
	 * Fills x from x0 up to x1 and y from y0 up to y1, with the end values left out.
	 */
	private void paint(int x0, int y0, int x1, int y1, int color) {
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				schema.setPixel(x, y, color);
	}

	@Test
	public void lapVerdicts() {
		// Stays at y 300, below where LAP crosses the finish line, so no crossing is found.
		Giro senzaTraguardo = new Giro(punti(new int[][] { { 100, 300 }, { 300, 300 }, { 500, 300 } }));
		assertEquals(Giro.TRAGUARDO_NON_SUPERATO, senzaTraguardo.getCausaGiroNonValido());
		assertTrue(senzaTraguardo.GetPuntiCorretti().isEmpty());

		// Crosses left to right from 300 to 450, then steps back right to left. That wrong-way
		// move voids the race.
		Giro controMano = new Giro(punti(new int[][] { { 300, 120 }, { 450, 120 }, { 390, 120 }, { 380, 120 }, { 370, 120 } }));
		assertEquals(Giro.GARA_NON_VALIDA, controMano.getCausaGiroNonValido());
		assertTrue(controMano.GetPuntiCorretti().isEmpty());

		// from the first crossing to the point after the second one
		Giro valido = new Giro(punti(Host.LAP));
		assertTrue(valido.getGiroValido());
		// LAP's first crossing leaves point 1 as the start and point 9 as the end, so points 1 to
		// 9 are kept: 9 points of 10 ms each, 90 ms in all.
		assertEquals(9, valido.GetPuntiCorretti().size());
		assertEquals(Host.LAP[1][0], valido.GetPuntiCorretti().get(0).x);
		assertEquals(90, valido.GetMsGara());
		assertEquals(0, valido.getFuoriPistaCount());

		GestGara.Instance().setNGiri(3);
		// The same drawing makes one lap, but three are asked for.
		assertEquals(Giro.GARA_NON_COMPLETATA, new Giro(punti(Host.LAP)).getCausaGiroNonValido());

		// a free ride keeps the whole drawing, finish line or not
		GestGara.Instance().setNGiri(0);
		assertEquals(3, new Giro(punti(new int[][] { { 100, 300 }, { 300, 300 }, { 500, 300 } })).GetPuntiCorretti().size());
	}

	@Test
	public void offTrackSlowsTheCarAndAnObstacleVoidsTheLap() {
		paint(650, 0, 800, 480, Pista.ERBA); // LAP's points 2 and 3
		paint(0, 350, 250, 480, Pista.SABBIA); // LAP's point 5
		// With points 2 and 3 on grass and point 5 on sand, there are three off-track points. The
		// kept list starts at LAP's point 1, so LAP point 2 is kept index 1 (10 + 20 = 30), and
		// point 5 is kept index 4 (10 + 80 = 90).
		Giro fuori = new Giro(punti(Host.LAP));
		assertTrue(fuori.getGiroValido());
		assertEquals(3, fuori.getFuoriPistaCount());
		assertEquals(30, fuori.GetPuntiCorretti().get(1).GetMsPerArrivareNelPunto());
		assertEquals(90, fuori.GetPuntiCorretti().get(4).GetMsPerArrivareNelPunto());
		// The total comes to 210 ms.
		assertEquals(10 + 30 + 30 + 10 + 90 + 10 + 10 + 10 + 10, fuori.GetMsGara());

		// slower points pay the same: 20 ms more on grass, 80 on sand or an obstacle
		ArrayList<GiroPoint> lenti = punti(Host.LAP);
		// Grass turns 30 into 50. Sand turns 100 into 180, at kept indices 1 and 4.
		lenti.get(2).SetMsPerArrivareNelPunto(30);
		lenti.get(5).SetMsPerArrivareNelPunto(100);
		Giro lento = new Giro(lenti);
		assertEquals(50, lento.GetPuntiCorretti().get(1).GetMsPerArrivareNelPunto());
		assertEquals(180, lento.GetPuntiCorretti().get(4).GetMsPerArrivareNelPunto());

		paint(380, 380, 420, 420, Pista.OSTACOLO); // LAP's point 4
		lenti = punti(Host.LAP);
		lenti.get(4).SetMsPerArrivareNelPunto(100);
		// The obstacle voids the lap, yet the points are still kept and timed. LAP's point 4 is
		// kept index 3, so 100 becomes 180.
		Giro urto = new Giro(lenti);
		assertFalse(urto.getGiroValido());
		assertEquals(180, urto.GetPuntiCorretti().get(3).GetMsPerArrivareNelPunto());
	}

	@Test
	public void finishLineCrossings() {
		ArrayList<GiroPoint> giro = punti(Host.LAP);
		// LAP crosses on the steps 0→1 and 7→8, so the first point past the line is 1.
		assertEquals(1, pista.GetPrimoPunto(giro));
		// For crossing n, counted from 0, the point after the one past the line is returned: 2 for
		// the first, 9 for the second. There is no third crossing, so -1.
		assertEquals(2, pista.GetUltimoPunto(giro, 0));
		assertEquals(9, pista.GetUltimoPunto(giro, 1));
		assertEquals(-1, pista.GetUltimoPunto(giro, 2));
		assertFalse(pista.IsControManoNelTraguardo(giro));
		// only a right-to-left step across the line is the wrong way
		assertTrue(pista.IsControManoNelTraguardo(punti(new int[][] { { 450, 120 }, { 350, 120 }, { 300, 120 } })));
		assertFalse(pista.IsControManoNelTraguardo(punti(new int[][] { { 300, 120 }, { 200, 120 }, { 100, 120 } })));
		// above the line, or right to left, is no crossing
		assertEquals(-1, pista.GetPrimoPunto(punti(new int[][] { { 300, 30 }, { 450, 30 } })));
		assertEquals(-1, pista.GetPrimoPunto(punti(new int[][] { { 450, 120 }, { 300, 120 } })));

		// the screen is scaled onto the schema, and points off the screen read its edge
		Bitmap piccolo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		piccolo.setPixel(1, 1, Color.RED);
		piccolo.setPixel(0, 1, Color.GREEN);
		// A 2x2 schema on an 800x480 screen: (500, 300) scales to (1, 1), which is red.
		GestorePista scalata = new GestorePista(Pista.piste[0], piccolo, 800, 480);
		assertEquals(Color.RED, scalata.GetTipoPunto(500, 300));
		// (-10, 900) is held to the edge at (0, 1), which is green.
		assertEquals(Color.GREEN, scalata.GetTipoPunto(-10, 900));
	}

	@Test
	public void achievementCriteria() {
		// Time must be at most 6000 ms, so 6000 passes and 6001 fails. With -1 as its last
		// criterion, 7 as the last argument still passes.
		assertTrue(primoRecord().checkAchivement(R.drawable.pista_basic, 1, 1, 6000, 7));
		assertFalse(primoRecord().checkAchivement(R.drawable.pista_basic, 1, 1, 6001, 0));
		// A different track, or a different value in either of the two counts, fails.
		assertFalse(primoRecord().checkAchivement(R.drawable.pista_deserto, 1, 1, 5000, 0));
		assertFalse(primoRecord().checkAchivement(R.drawable.pista_basic, 3, 1, 5000, 0));
		assertFalse(primoRecord().checkAchivement(R.drawable.pista_basic, 1, 2, 5000, 0));

		// -1 for the track, both counts and the time lets any value pass. 0 as the last criterion
		// means one off-track point fails.
		Achievement perfetto = new Achievement(5, false, "", "", -1, -1, -1, -1, 0);
		assertFalse(perfetto.checkAchivement(R.drawable.pista_basic, 1, 1, 5000, 1));
		assertTrue(perfetto.checkAchivement(R.drawable.pista_dirt, 5, 4, 99999, 0));
		// once won, it stays won
		assertTrue(perfetto.checkAchivement(R.drawable.pista_basic, 1, 1, 5000, 1));
	}

	private static Achievement primoRecord() {
		return new Achievement(3, false, "First Record", "", R.drawable.pista_basic, 1, 1, 6000, -1);
	}

	@Test
	public void achievementsAreSeededAndTheirUnlockKept() {
		// A new manager on the application's database seeds the 14 achievements, none won. The one
		// at index 3 is tied to the desert track.
		List<Achievement> seeded = new GestoreAchievement(RuntimeEnvironment.getApplication()).getAllAchievement();
		assertEquals(14, seeded.size());
		for (Achievement a : seeded)
			assertFalse(a.is_superato());
		assertEquals(R.drawable.pista_deserto, seeded.get(3).get_pista());

		// Winning through the singleton must be kept in the database, where a new manager reads it
		// back.
		assertTrue(GestoreAchievement.Istance().checkAchievements(R.drawable.pista_basic, 1, 1, 5000, 1));
		// a new start reads them back, and rewrites the track ids it holds as numbers
		List<Achievement> letti = new GestoreAchievement(RuntimeEnvironment.getApplication()).getAllAchievement();
		assertTrue(letti.get(0).is_superato());
		assertTrue(letti.get(2).is_superato());
		assertFalse(letti.get(4).is_superato());
		assertEquals(R.drawable.pista_deserto, letti.get(3).get_pista());
		GestoreDB db = new GestoreDB(RuntimeEnvironment.getApplication());
		db.open();
		// Exactly two are done, those at indices 0 and 2, while index 4 stays undone.
		assertEquals(2, db.getAchievementDone());
		db.close();
	}

	@Test
	public void timesAreShownAsMinutesSecondsHundredths() {
		// 6000 ms is 0 minutes, 6 seconds and 0 hundredths, and 61230 ms is 1 minute, 1 second and
		// 23 hundredths.
		assertEquals("00:06:00", Utils.convertMsToTime(6000));
		assertEquals("01:01:23", Utils.convertMsToTime(61230));
		assertEquals("00:00:00", Utils.convertMsToTime(0));
	}
}
