/*
 * Tests online records against a local RecordsServer started fresh for each test and stopped after
 * it. The records URL points at it through a system property. One test saves from the replay's end
 * dialog, where a name is needed and a second save is refused. Another lists a track's records
 * through the menus, fastest first, and checks that a track with none gives an error toast. The
 * last checks that with the server stopped, a save returns false and a read returns an empty list.
 */
package smart.race.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import records.RecordsServer;
import smart.race.free.object.Record;
import smart.race.free.object.Utils;
import smart.race.free.online.AppengineConnector;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	private RecordsServer server;

	@Before
	public void setUp() throws Exception {
		// Clears the achievement singleton and the map of started activities left by an earlier
		// test.
		Host.newProcess();
		// Port 0 lets the system choose a free port, which getPort then reads back for the URL.
		server = new RecordsServer(0);
		System.setProperty("smartrace.records.url", "http://127.0.0.1:" + server.getPort());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Saving a record: a name is needed, the record reaches the server once. */
	@Test
	public void recordIsSavedOnceFromTheEndDialog() throws Exception {
		GaraRiproduciActivity replay = Host.raceToTheEnd();
		Dialog end = ShadowDialog.getLatestDialog();
		end.findViewById(R.id.condividi_dialog_image).performClick();
		Dialog save = ShadowDialog.getLatestDialog();
		assertEquals(replay.getString(R.string.condivisioneOnline), shadowOf(save).getTitle());
		// Keeps the time as shown in the dialog, to compare later with the stored milliseconds
		// once formatted.
		String tempo = ((TextView) save.findViewById(R.id.txtCondividi)).getText().toString();

		((EditText) save.findViewById(R.id.txtPlayerName)).setText("  ");
		// A name of only spaces is refused with a toast, and the dialog stays open.
		save.findViewById(R.id.btnCondividi).performClick();
		assertEquals(replay.getString(R.string.nomeNonValido), ShadowToast.getTextOfLatestToast());

		((EditText) save.findViewById(R.id.txtPlayerName)).setText("Ann");
		save.findViewById(R.id.btnCondividi).performClick();
		// waitFor runs the main looper in 16 ms steps, up to 500 times, so the save can complete
		// and close the dialog.
		Host.waitFor(() -> !save.isShowing());
		assertEquals(replay.getString(R.string.salvato) + "!!", ShadowToast.getTextOfLatestToast());
		// Reads track 0's records straight from the server, bypassing the UI.
		Record saved = AppengineConnector.GetRecords(0).get(0);
		assertEquals("Ann", saved.getPlayer());
		// Both sides are formatted alike, to hundredths of a second, so they must match as
		// strings.
		assertEquals(tempo, Utils.convertMsToTime(saved.getTempoMs()));

		// A second tap on share is refused, and the server still holds exactly one record.
		end.findViewById(R.id.condividi_dialog_image).performClick();
		assertEquals(replay.getString(R.string.recordGiaSalvato), ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppengineConnector.GetRecords(0).size());
	}

	/** Online records: a track's records, fastest first; a track with none says so. */
	@Test
	public void trackRecordsAreListedFastestFirst() throws Exception {
		// Bob is saved first but is slower: 7000 ms against 6000. The listing order must therefore
		// come from the time, not the order of insertion.
		assertTrue(AppengineConnector.SaveRecord("Bob", 0, 7000, 1, 1));
		assertTrue(AppengineConnector.SaveRecord("Ann", 0, 6000, 1, 0));
		MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
		menu.findViewById(R.id.btnAccelerometro).performClick();
		MenuPistaRecordActivity tracks = Host.next(menu, MenuPistaRecordActivity.class);
		ListView list = tracks.findViewById(R.id.circuitListView);
		// Clicks the first track, passing a freshly built row view for position 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The download runs in the background, so the test waits until the next activity's intent
		// appears.
		Host.waitFor(() -> shadowOf(tracks).peekNextStartedActivity() != null);

		ClassificaRecordActivity classifica = Host.next(tracks, ClassificaRecordActivity.class);
		assertEquals("Basic Circuit", ((TextView) classifica.findViewById(R.id.scegli_pista_title)).getText());
		ListView rows = classifica.findViewById(R.id.circuitListView);
		Map<?, ?> first = (Map<?, ?>) rows.getAdapter().getItem(0);
		assertEquals("1. Ann", first.get("name"));
		// 6000 ms shows as 00:06:00, that is minutes, seconds and hundredths.
		assertEquals("1 Lap: 00:06:00", first.get("des"));
		// The records differ only in their last saved argument, 0 for Ann and 1 for Bob, and they
		// show different car images.
		assertEquals(R.drawable.car_luca_lw, first.get("image"));
		assertEquals(R.drawable.car_luca_blu_lw, ((Map<?, ?>) rows.getAdapter().getItem(1)).get("image"));

		// The second track has no records, so an error toast is expected instead of a new screen.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		String errore = tracks.getString(R.string.erroreDownoloadClassifica) + "!!";
		Host.waitFor(() -> errore.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** No server: no records, and a save is refused. */
	@Test
	public void withoutTheServerNothingIsSavedOrRead() {
		// Stopped before any call, so both the save and the read go without a server.
		server.stop();
		assertFalse(AppengineConnector.SaveRecord("Ann", 0, 6000, 1, 0));
		assertTrue(AppengineConnector.GetRecords(0).isEmpty());
	}
}
