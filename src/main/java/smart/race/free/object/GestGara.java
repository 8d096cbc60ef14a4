/*
 * Keeps the current race's settings and recorded laps in a lazily created singleton: player and
 * lap counts, each player's car id, the current player, the track manager and the display.
 * SetNPlayer must run before SetPlayerCar, because it allocates the car array.
 */
package smart.race.free.object;

import android.util.Log;
import android.view.Display;

import java.util.ArrayList;

public class GestGara {
	
	private int _nGiri;
	private int[] _carId;
	private int _playerCorrente;

	private Display appDisplay;

	public static GestGara Instance() {
		if (_instance == null) _instance = new GestGara();
		return _instance;
	}
	private static GestGara _instance;
	
	private int _nPlayer;
	private GestorePista _gestorePista;
	
	private ArrayList<Giro> _giri;

	public GestGara() {
		_giri=new ArrayList<Giro>();
	}

	public void ResetGiriGara() {
		_giri=new ArrayList<Giro>();
		_playerCorrente = 0;
	}
	
	public Giro GetGiroGiocatore(int i) {
		// An index past the recorded laps yields a fresh empty lap instead of an exception. For
		// example, asking for index 2 when only two laps were added returns an empty lap.
		if(_giri.size()<=i) return new Giro(new ArrayList<GiroPoint>());
		return _giri.get(i);
	}	

	public void AddGiroGiocatore(Giro giro) {
		_giri.add(giro);
	}

	public void SetGestorePista(GestorePista mappa) {
		_gestorePista=mappa;
	}

	public GestorePista GetGestorePista() {
		return _gestorePista;
	}

	public void SetAppDisplay(Display display) {
		appDisplay = display;
	}

	public Display GetAppDisplay() {
		return appDisplay;
	}

	public void SetNPlayer(int nPlayer) {
		_nPlayer = nPlayer;
		// Reallocating the array discards any cars set earlier.
		_carId = new int[nPlayer];
	}
	
	public int getNPlayer() {
		return _nPlayer;
	}

	public int[] GetCarId() {
		return _carId;
	}
	
	public void SetPlayerCar(int player, int carId){
		if(player>=_nPlayer) {
			Log.i("GestGara.java", "numero player non valido, setPlayerCar");
			return;
		}
		_carId[player] = carId;
	}
	public void setPlayerCorrente(int giocatoreAttuale) {
		_playerCorrente = giocatoreAttuale;
	}
	
	public int getPlayerCorrente() {
		return _playerCorrente;
	}

	public void setNGiri(int i) {
		_nGiri = i;
	}

	public int getNGiri() {
		return _nGiri;
	}
	
}
