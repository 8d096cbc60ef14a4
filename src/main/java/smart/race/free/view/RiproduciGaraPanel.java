/*
 * A surface view that replays a race over a track background scaled to the given size. Cars are
 * added with addCar. animate advances all of them and posts FINISH_RACE to the optional handler
 * once none is still moving. doDraw repaints the background and every car. A ViewThread bound to
 * this panel is started when the surface appears and stopped when it goes away.
 */
package smart.race.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import smart.race.free.GaraRiproduciActivity;
import smart.race.free.R;
import smart.race.free.media.ViewThread;
import smart.race.free.object.GestGara;

public class RiproduciGaraPanel extends SurfaceView implements SurfaceHolder.Callback
{
	private final ArrayList<Car> 	_elements 			= new ArrayList<Car>();
	/**
	 * Kept equal to the list size by addCar and compared in animate with the number of cars that
	 * have finished.
	 */
	private 	 int        		_elementNumber 		= 0;
	
    private final Paint 	_paint = new Paint();
    /**
     * A default track image, replaced in the constructor by the selected track.
     */
    private		  Bitmap 	_background = BitmapFactory.decodeResource(getResources(), R.drawable.pista_basic);
    private 	  Handler	_handler;
    
    private ViewThread _threadAnimazione;
    
	public RiproduciGaraPanel(Context context, int width, int height) 
	{
		super(context);
		
        // register our interest in hearing about changes to our surface
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        
        _handler = null;
        // Created here but only started in surfaceCreated.
        _threadAnimazione = new ViewThread(this);
        
        _paint.setColor(Color.WHITE);
        
        GestGara gestGara = GestGara.Instance();
        // The track selected in the GestGara singleton must be set before this panel is built.
        _background = BitmapFactory.decodeResource(getResources(), gestGara.GetGestorePista().getPista().getIdPista());
        _background = Bitmap.createScaledBitmap(_background, width, height, true);
	}

	public void setHandler(Handler handler)
	{
		this._handler = handler;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
        // A finished Thread cannot be started again, so a fresh one is made each time the surface
        // appears.
        if (!_threadAnimazione.isAlive()) 
        {
        	this._threadAnimazione = new ViewThread(this);
        	_threadAnimazione.setRunning(true);
        	_threadAnimazione.start();
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
        if (_threadAnimazione.isAlive()) 
        {
        	// Asks the loop to stop and waits for the thread to end, so that surfaceCreated
        	// starts a new one.
        	_threadAnimazione.setRunning(false);
        	try { _threadAnimazione.join(); } catch (InterruptedException e) { }
        }
	}
	
    @Override
    public void onDraw(Canvas canvas) 
    {
    	canvas.drawColor(Color.BLACK);
    	canvas.drawBitmap(_background, 0, 0, null);
    }
    
    public void doDraw(long elapsed, Canvas canvas) 
    {    		
    	canvas.drawColor(Color.BLACK);
    	canvas.drawBitmap(_background, 0, 0, null);
    	
		// Shares its lock with animate, so cars are not drawn while they are being moved.
		synchronized(_elements)
		{
			for (Car element : _elements) 
			{
				element.doDraw(canvas);
			}
		}
    }
    
	//animate all elements
    // return true if animation still in progress; otherwise return false
	public boolean animate(long elapsedTime) 
	{		
		// Counts the cars whose animate returned false, meaning their path is done.
		int animazioniConcluse = 0;
		
		synchronized(_elements)
		{
			for (Car element : _elements) 
			{
				if(!element.animate(elapsedTime))
				{
					animazioniConcluse++;
				}
			}
		}
		
		// With no cars this is false at once. Once all cars finish, FINISH_RACE is sent on every
		// later call, not just the first.
		boolean animazioneInCorso = animazioniConcluse < _elementNumber;
		
		if(!animazioneInCorso)
		{
			// Without a handler the end is only reported through the return value.
			if(_handler != null)
			{
				_handler.sendEmptyMessage(GaraRiproduciActivity.FINISH_RACE);
			}		
		}
		
		return animazioneInCorso;
	}

	public void addCar(Car car)
	{
		_elements.add(car);
		_elementNumber = _elements.size();
	}
}
