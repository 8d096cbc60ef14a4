/*
 * Describes each selectable track: its name, the drawable resource ids for its image, schema and
 * icon, its length and difficulty labels, and the number of achievements needed to unlock it. The
 * fixed catalogue is held in piste. The colour constants are the tile types that Giro compares
 * against the value GestorePista.GetTipoPunto returns for a point.
 */
package smart.race.free.object.mappe;

import android.graphics.Color;

import smart.race.free.R;

public class Pista {
	
	/**
	 * I colori dei punti della pista (int a colori)
	 */
	
	public static int ERBA = Color.GREEN;
	public static int SABBIA = Color.YELLOW;
	public static int ACQUA = Color.BLUE;
	public static int OSTACOLO = Color.RED;

	/**
	 * Nome della pista
	 */
	private final String _name;
	public String getName() {
		return _name;
	}

	
	public int getIdPista() {
		return _idPista;
	}
	/**
	 * _idPista, _idSchemaPista and _idIconePista hold R.drawable ids, filled from codicePista,
	 * codiceSchemaPista and iconaPista.
	 */
	private final int _idPista;
	
	private final int _idSchemaPista;

	public int getIdSchemaPista() {
		return _idSchemaPista;
	}
	private final int _idIconePista;

	public int getIdIconaPista() {
		return _idIconePista;
	}




	/**
	 * Achievements necessari per poter guidare in the pista
	 */
	
	
	public int getAchievementRichiesti() {
		return _achievementRichiesti;
	}

	/**
	 * The thresholds in piste are 0, 2, 5 and 9, so the first track needs no achievements.
	 */
	private final int _achievementRichiesti;

	/**
	 * Length and difficulty are plain display strings, not numbers.
	 */
	private final String _lunghezzaPista;
	public String getLunghezzaPista() {
		return _lunghezzaPista;
	}

	public String getDifficolta() {
		return _difficolta;
	}





	private final String _difficolta;
	
	
	/**
	 * Array di tutte le piste disponibili sull'app
	 */
	
	public static Pista[]  piste = new Pista[] 
	
	{
		new Pista ("Basic Circuit",R.drawable.pista_basic,R.drawable.pista_basic_schema,R.drawable.pista_basic_icon,"1.0 km","Easy", 0),
		new Pista ("Desert Race",R.drawable.pista_deserto,R.drawable.pista_deserto_schema,R.drawable.pista_deserto_icon,"1,5 km","Medium", 2),
		new Pista ("Dirt Race",R.drawable.pista_dirt,R.drawable.pista_dirt_schema,R.drawable.pista_dirt_icon,"1.9 km","Hard", 5),
		new Pista ("Speedway",R.drawable.pista_speedway,R.drawable.pista_speedway_schema,R.drawable.pista_speedway_icon,"1,5 km","Medium", 9)
		
	};
	
	 public Pista(String name, int codicePista, int codiceSchemaPista, int iconaPista, String lunghezzaPista, String difficolta,  int achievementRichiesti) {
			
		 	this._name=name;
		 	this._idPista=codicePista;
		 	this._idSchemaPista=codiceSchemaPista;
		 	this._idIconePista=iconaPista;
		 	this._lunghezzaPista=lunghezzaPista;
		 	this._difficolta=difficolta;
			this._achievementRichiesti = achievementRichiesti; 
		}
	
		}
