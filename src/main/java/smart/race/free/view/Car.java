/*
 * A view that holds a scaled car bitmap and, when built with a Giro, replays it along that lap's
 * corrected points. Each animate call takes the time since the replay began and places the car at
 * a straight-line blend of position and angle between the current point and the next. Once a
 * segment's time has run out, animate moves on to the next segment. doDraw then paints the bitmap
 * rotated about that point. The constructor without a Giro leaves the path null, so animate needs
 * the first constructor.
 */
package smart.race.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import smart.race.free.object.Giro;
import smart.race.free.object.GiroPoint;

public class Car extends View 
{
	private float 	y;
	private float 	x;
	private float	_angolo;

	private final int	_height;
	private final int	_width;
	private final int	_idAuto;
	private       Bitmap _auto;
	
	private final int 	_offsetX;
	private final int	_offsetY;
	
	private final Giro 					_giro;
	private final ArrayList<GiroPoint> 	_traiettoria;
	private int							_indexMovimentoInCorso;
	/**
	 * Elapsed time at which the current segment began; it starts at 0, so the first segment is
	 * timed from the start of the replay.
	 */
	private long 						msWhenMoveStart;
	
	public Car(Context context, float x, float y, int idAuto, int height , int width, Giro giro) 
	{
		super(context);
		
		this.x = x;	
		this.y = y;
		
		this._angolo = 0;
		
		this._height = height;
		this._width  = width;
		this._idAuto = idAuto;
		
		this._giro 				= giro;
		this._traiettoria 		= _giro.GetPuntiCorretti();
		this._indexMovimentoInCorso = 0;
		
		// Half the size, in integer division, so a width of 45 gives 22; animate subtracts these
		// values to turn a path point into the bitmap's top-left corner.
		this._offsetX = _width  / 2;
		this._offsetY = _height / 2;
		
		_auto = BitmapFactory.decodeResource(getResources(), _idAuto);
		_auto = Bitmap.createScaledBitmap(_auto, width, height, true);
	}
		
	public Car(Context context, float x, float y, int idAuto, int height , int width) 
	{
		super(context);
		
		this.x = x;	
		this.y = y;
		this._angolo = 0;
		this._height = height;
		this._width = width;
		this._idAuto = idAuto;
		this._giro = null;
		this._traiettoria = null;
		this._indexMovimentoInCorso = 0;
		
		this._offsetX = _width  / 2;
		this._offsetY = _height / 2;
		
		_auto = BitmapFactory.decodeResource(getResources(), _idAuto);
		_auto = Bitmap.createScaledBitmap(_auto, width, height, true);
	}
	
	@Override
    protected void onDraw(Canvas canvas) 
    {
		super.onDraw(canvas);
		
		// Here (x, y) is treated as the centre of the bitmap, while doDraw treats it as the
		// top-left corner.
		canvas.drawBitmap(_auto, x - _offsetX , y - _offsetY, null);
    }
	
	public void doDraw(Canvas canvas)
	{	 
		canvas.save();  		
		// Since animate stores x and y minus the offsets, this pivot is the interpolated path
		// point itself, so the car turns about its centre.
		canvas.rotate(_angolo, (x + _offsetX), (y + _offsetY));  		
		canvas.drawBitmap(_auto, x, y, null);
		canvas.restore(); 			
	}
	
	//calculate next step position for car and set its position
	public boolean animate(long msFromAnimationStart) 
	{		
		// Ends when no next point is left; this also holds for a path with fewer than two points.
		if(_indexMovimentoInCorso >= _traiettoria.size() - 1)
		{
			return false;
		}
		
		GiroPoint puntoPartenza = _traiettoria.get(_indexMovimentoInCorso);
		GiroPoint puntoArrivo   = _traiettoria.get(_indexMovimentoInCorso + 1);
			
		long msFromMoveStart = msFromAnimationStart - msWhenMoveStart;
		
		// A segment lasts five times the arrival point's time; a zero value is raised to 1 to
		// avoid division by zero.
		long msMoveEnd = puntoArrivo.GetMsPerArrivareNelPunto() * 5;
		
		if(msMoveEnd == 0)
		{
			msMoveEnd = 1;
		}
		
		if(msFromMoveStart <= msMoveEnd)
		{
			//calcola posizione
			int deltaX = puntoArrivo.x - puntoPartenza.x; 
			int deltaY = puntoArrivo.y - puntoPartenza.y;
			
			// For a move from (0,0) to (100,40) with msMoveEnd 500, at 250 ms this gives 50 and 20
			// before the offsets; long division truncates.
			this.x = puntoPartenza.x + ((deltaX * msFromMoveStart) / msMoveEnd) - _offsetX; 
			this.y = puntoPartenza.y + ((deltaY * msFromMoveStart) / msMoveEnd) - _offsetY;
			
			//calcola angolo
			double deltaAngolo = puntoArrivo.getAngolo() - puntoPartenza.getAngolo();
			
			this._angolo = (float) (puntoPartenza.getAngolo() + (deltaAngolo * msFromMoveStart / msMoveEnd));
		}
		else
		{
			 // This call only switches segment and leaves the position as it was; the next call
			 // measures time from here.
			 _indexMovimentoInCorso++;
			 msWhenMoveStart = msFromAnimationStart;
		}

		return true;
	}

	public int GetCarHeight()
	{
		return _height;
	}
	
	public int GetCarWidth()
	{
		return _width;
	}
	
	public Bitmap getBitmap()
	{
		return _auto;
	}
	
	public int GetOffsetX()
	{
		return _offsetX;
	}
	
	public int GetOffsetY()
	{
		return _offsetY;
	}
}
