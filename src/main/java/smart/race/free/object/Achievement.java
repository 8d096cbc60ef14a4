/*
 * Holds one achievement's requirements and its reached flag. checkAchivement compares a finished
 * race against those requirements, where -1 in any requirement means that value is not checked,
 * and it keeps the flag set once the requirements are met.
 */
package smart.race.free.object;

public class Achievement {
	
	private boolean _superato;
	public boolean is_superato() {
		return _superato;
	}
	public void set_superato(boolean _superato) {
		this._superato = _superato;
	}

	public int get_idAchievement() {
		return _idAchievement;
	}
	private final int _idAchievement;

	public String get_name() {
		return _name;
	}
	private final String _name;
	
	public String get_description() {
		return _description;
	}

	private final String _description;

	public int get_pista() {
		return _pista;
	}

	private final int _pista;
	public int get_nGiri() {
		return _nGiri;
	}

	private final int _nGiri;
	
	public int get_nPlayer() {
		return _nPlayer;
	}

	private final int _nPlayer;
	
	public int get_lapTime() {
		return _lapTime;
	}

	/**
	 * Upper bound on the race time, or -1 for no limit.
	 */
	private final int _lapTime; //non superiore a
	
	public int get_maxFuoriPista() {
		return _maxFuoriPista;
	}

	private final int _maxFuoriPista; //non superiore a

	public Achievement(int idAchievement, boolean superato, String name,
			String description, int pista, int nGiri, int nPlayer, int lapTime, int maxFuoripista) {
		_idAchievement = idAchievement;
		_superato = superato;
		_name = name;
		_description = description;
		_pista = pista;
		_nGiri = nGiri;
		_nPlayer = nPlayer;
		_lapTime = lapTime;
		_maxFuoriPista = maxFuoripista;
	}
	
	public boolean checkAchivement(int pista, int nGiri, int nPlayer, int lapTime, int maxFuoripista){
		// Once reached, the achievement stays reached, so later races can never clear the flag.
		if(_superato) return true;
		boolean condizionePistaOk, condizioneNGiriOk, condizioneAutoOk, condizioneCronoOk, condizioneFuoriPistaOk;
		
		condizionePistaOk = ((_pista==-1 || _pista==pista));
		
		condizioneNGiriOk = (_nGiri==-1 || _nGiri==nGiri);
		
		condizioneAutoOk = (_nPlayer==-1 || _nPlayer==nPlayer);
		
		// Time and off-track limits are upper bounds: with _lapTime 6000, a lapTime of 5900 passes
		// and 6100 fails.
		condizioneCronoOk = (_lapTime==-1 || _lapTime>=lapTime);
		
		condizioneFuoriPistaOk = (_maxFuoriPista==-1 || _maxFuoriPista>=maxFuoripista);
		
		// All five conditions must hold. The result is stored as well as returned, so the caller
		// can persist the updated object.
		_superato = condizionePistaOk && condizioneNGiriOk && condizioneAutoOk && 
				condizioneCronoOk && condizioneFuoriPistaOk; 
		
		return _superato;
	}

}
