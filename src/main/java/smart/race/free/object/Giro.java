/*
 * Turns the list of points a player drew into a scored lap. The constructor hands the drawn points
 * to CorreggiPunti, which asks the shared GestGara race manager's GestorePista for the start and
 * finish indices and then runs CorreggiPunto over each point in between. CorreggiPunto charges
 * extra time on grass, sand or obstacle tiles, counts off-track points, marks the lap invalid on
 * an obstacle, and turns each segment direction into a running angle that doesn't wrap. The
 * constructor then sums the per-point delays of the corrected list into the race time, which
 * callers read through the getters.
 */
package smart.race.free.object;

import android.util.Log;

import java.util.ArrayList;

import smart.race.free.object.mappe.Pista;

public class Giro{

	/**
	 * Motivi per cui un giro non è valido
	 */
	
	public final static int GARA_NON_VALIDA=0;
	public final static int TRAGUARDO_NON_SUPERATO =1;
	public final static int GARA_NON_COMPLETATA =2;
	
	public final int ANGOLO_MAX_PER_TEMPO= 50;
	
	/**
	 * Milliseconds added to a point's delay on grass and on sand; the obstacle case also adds
	 * ATTRITO_SABBIA.
	 */
	public final int ATTRITO_ERBA=20;
	public final int ATTRITO_SABBIA=80;
	
	
	
	private int _causaGiroNonValido = GARA_NON_VALIDA;
	private int _tempoGara = 0;
	private boolean _giroValido;
	
	/**
	 * Numero di punti in cui l'auto è andata fuori pista
	 */
	private int _fuoriPista;
	
	/**
	 * false se l'auto ha colpito un ostacolo
	 */
	public boolean getGiroValido(){return _giroValido;}
	
	/**
	 * Punti del giro disegnato dal giocatore
	 */
	private final ArrayList<GiroPoint> _puntiGiroDisegnato;

	public int getFuoriPistaCount() {return _fuoriPista;}
	public int getCausaGiroNonValido(){return _causaGiroNonValido;}
	
	/**
	 * Start-to-finish points with adjusted delays and angles. It stays the empty list from the
	 * constructor when CorreggiPunti returns early, and it is the drawn list itself when there is
	 * no track manager.
	 */
	private ArrayList<GiroPoint> _puntiGiroCorretto;
	
	public ArrayList<GiroPoint> GetPuntiCorretti(){ return _puntiGiroCorretto; }
	public int GetMsGara(){ return _tempoGara; }
	
	public Giro(ArrayList<GiroPoint> puntiGiroDisegnato) 
	{
		_giroValido = true;
		_fuoriPista = 0;
		_puntiGiroDisegnato = puntiGiroDisegnato != null ?  puntiGiroDisegnato : new ArrayList<GiroPoint>() ;
		_puntiGiroCorretto = new ArrayList<GiroPoint>();

		// Must run before the sum below, since the sum reads the list that CorreggiPunti fills.
		_causaGiroNonValido = CorreggiPunti();
		
		//Somma i tempi di ogni punto che tiene conto dei ms di ritardo
		for(int i=0;i< _puntiGiroCorretto.size();i++)
		{
			// Delays are long and are cast back to int after each addition; with an empty
			// corrected list the time stays 0.
			_tempoGara= (int)(_tempoGara+(_puntiGiroCorretto.get(i)).GetMsPerArrivareNelPunto());
		}
		
	}

	/** 
	 * @return la causa per cui il giro non è valido
	 */
	private int CorreggiPunti(){
		if (_puntiGiroDisegnato != null && _puntiGiroDisegnato.size() != 0){
			_fuoriPista = 0;

			GestorePista gp = GestGara.Instance().GetGestorePista();

			if (gp == null){
				// Without a track manager nothing is corrected, and both fields then refer to the
				// same list object.
				_puntiGiroCorretto = _puntiGiroDisegnato;
			} else { 
				int nGiri = GestGara.Instance().getNGiri();
				
				//cerco l'indice in cui si trova il traguardo
				int indexFineMappa = 0, indexInizioMappa = 0;
				// With zero laps the start index stays 0 and the end becomes the last drawn point,
				// so the whole drawing counts.
				if(nGiri !=0)
				{
					indexInizioMappa = gp.GetPrimoPunto(_puntiGiroDisegnato);
					if (indexInizioMappa == -1){
						Log.i("Giro.java","non ha passato il traguardo");
						return TRAGUARDO_NON_SUPERATO;
					}
				}
				
				if(nGiri !=0)
				{	
					if (gp.IsControManoNelTraguardo(_puntiGiroDisegnato)){
						Log.i("Giro.java","contro mano nel traguardo");
						return GARA_NON_VALIDA;
					}
					
					//cerco l'indice in cui si trova la fine della gara
					indexFineMappa = gp.GetUltimoPunto(_puntiGiroDisegnato,nGiri);
					if(indexFineMappa == -1){
						Log.i("Giro.java","non ha finito la gara");
						return GARA_NON_COMPLETATA;
					}
				}
				else
					indexFineMappa = _puntiGiroDisegnato.size()-1;
				
								
				_puntiGiroCorretto = new ArrayList<GiroPoint>();
				
				// The start point goes in first because CorreggiPunto reads the last corrected
				// point as its previous angle.
				_puntiGiroCorretto.add(_puntiGiroDisegnato.get(indexInizioMappa));
				
				// The loop stops before the end index, so index+1 inside CorreggiPunto never goes
				// past it.
				for (int i = indexInizioMappa + 1; i <indexFineMappa; i++)
				{
					GiroPoint p = CorreggiPunto(i);
					_puntiGiroCorretto.add(p);
				}
				_puntiGiroCorretto.add(_puntiGiroDisegnato.get(indexFineMappa));

				Log.i("Giro.java", "Fuori pista totali = " + _fuoriPista);
				
			}
			
		}
		return GARA_NON_VALIDA;
	}

	/**
	 * Corrects the drawn point at index in place and returns it, so the change is also visible
	 * through the drawn list.
	 */
	private GiroPoint CorreggiPunto(int index)
	{
		GiroPoint punto1 = _puntiGiroCorretto.get(_puntiGiroCorretto.size()-1);
		GiroPoint punto2 = _puntiGiroDisegnato.get(index);
		GiroPoint punto3 = _puntiGiroDisegnato.get(index+1);

		float  angoloNeg_m1 = punto1.getAngolo();

	    double deltaY = (punto3.y - punto2.y);
	    double deltaX = (punto3.x - punto2.x);
       
		float angoloNeg_m2 = (float) (Math.atan2(deltaY,  deltaX)  *180/Math.PI);
		// Full turns already contained in the previous angle, truncated toward zero: 370 gives 1
		// and 350 gives 0.
		int nGiri = (int) angoloNeg_m1 / 360;
		
		
		// Keeps the running angle continuous. atan2 gives values from -180 to 180, so the new
		// value is moved up by 360 when it is negative after a previous heading beyond 100
		// degrees, or below 70 after a heading beyond 300. Example: a previous angle of 350 and a
		// new segment at 10 give 370. With 370 as the previous angle, the remainder is 10 and
		// there is one full turn, so a segment at 15 becomes 375.
		if (Math.abs(angoloNeg_m1) % 360 > 100 && angoloNeg_m2 < 0)
			angoloNeg_m2 += 360;
		else  //passaggio da 350 a un angolo di 10/20
			if (Math.abs(angoloNeg_m1) % 360 > 300 && angoloNeg_m2 < 70){
				angoloNeg_m2 += 360;
		
			}
		
		angoloNeg_m2 += (nGiri * 360);
	     
		GestorePista gp = GestGara.Instance().GetGestorePista();
		// Points with no delay skip the tile lookup, so they never add time or count as off track.
		if (punto2.GetMsPerArrivareNelPunto() != 0)
		{
			int tipo = gp.GetTipoPunto(punto2.x, punto2.y);
			if (tipo == Pista.ERBA){
				Log.d("Giro.java", "Corretto furoi pista su prato");
				// ms times (1 + 20/ms) equals ms + 20; for example, 100 ms becomes 120 ms.
				punto2.SetMsPerArrivareNelPunto( Math.round(punto2.GetMsPerArrivareNelPunto() * (1 + (double)ATTRITO_ERBA/punto2.GetMsPerArrivareNelPunto())) );
				_fuoriPista++;
			}
			else
			if (tipo == Pista.SABBIA){
				Log.d("Giro.java", "Corretto fuori pista su sabbia");
				punto2.SetMsPerArrivareNelPunto( Math.round(punto2.GetMsPerArrivareNelPunto() * (1 + (double)ATTRITO_SABBIA/punto2.GetMsPerArrivareNelPunto())) );
				_fuoriPista++;
			}
			/**
			 * se ha colpito un ostacolo
			 */
			else
				if (tipo == Pista.OSTACOLO)
				{
					Log.d("Giro.java", "scontro su ostacolo");
					// An obstacle voids the lap but is not counted in _fuoriPista.
					_giroValido = false;
					punto2.SetMsPerArrivareNelPunto( Math.round(punto2.GetMsPerArrivareNelPunto() * (1 + (double)ATTRITO_SABBIA/punto2.GetMsPerArrivareNelPunto())) );
				}
		}
		
		Log.d("Correzione punto", "angolo m1: " +angoloNeg_m1+ " angolo m2: " +angoloNeg_m2);
		
		punto2.setAngolo(angoloNeg_m2);		
		return punto2;
	}

}
