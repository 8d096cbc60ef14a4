/*
 * A screen point that also carries the delay in milliseconds taken to reach it and an angle in
 * degrees, both of which Giro reads and rewrites during correction.
 */
package smart.race.free.object;

import android.graphics.Point;

public class GiroPoint extends Point {
	
	private long _msPerArrivareNelPunto;
	//angolo dal piano delle X... col punto precedente
	private float _angolo = 0;
	
	public GiroPoint(int x, int y, long msDalPuntoPrecedente) {
		super(x,y);
		_msPerArrivareNelPunto = msDalPuntoPrecedente;
	}
	
	public long GetMsPerArrivareNelPunto(){ return _msPerArrivareNelPunto; }

	public void SetMsPerArrivareNelPunto(long msDalPuntoPrecedente)
	{
		_msPerArrivareNelPunto = msDalPuntoPrecedente;
	}

	public float getAngolo() {
		return _angolo;
	}

	public void setAngolo(float _angolo) {
		this._angolo = _angolo;
	}
	
}
