/*
 * Immutable leaderboard entry holding the player, track code, time in ms, date, lap count and car
 * code; AppengineConnector builds these from the server's JSON.
 */
package smart.race.free.object;

import java.io.Serializable;
import java.util.Date;

public class Record implements Serializable {

	/**
	 * A fixed serial version keeps serialized records readable as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 12345;
	private final String _player;
	private final int _pistaCod;
	private final int _tempoMs;
	private final int _nGiri;
	private final int _autoCode;

	public String getPlayer() {
		return _player;
	}

	public int getPistaCod() {
		return _pistaCod;
	}

	public int getTempoMs() {
		return _tempoMs;
	}

	public Date getDate() {
		return _date;
	}
	

	public int getnGiri() {
		return _nGiri;
	}

	
	public int getAutoCode() {
		return _autoCode;
	}




	/**
	 * May be null, since AppengineConnector builds every record without a date.
	 */
	private final Date _date;

	public Record(String player, int pistaCod, int tempoMs, Date date, int nGiri, int autoCode) {
		this._player = player;
		this._pistaCod = pistaCod;
		this._tempoMs = tempoMs;
		this._date = date;
		this._nGiri = nGiri;
		this._autoCode = autoCode;
	}
}
