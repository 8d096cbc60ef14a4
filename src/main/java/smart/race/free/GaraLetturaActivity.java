/*
 * Lets each player in turn draw a lap with a finger over the track background, storing valid laps
 * in the shared race manager before a replay screen opens. onCreate reads the player count and
 * current player from GestGara. The touch listener records GiroPoint samples with elapsed
 * milliseconds and draws them as short Line views through aggiungiPunto. On release it builds a
 * Giro; a valid one is added and the player index advances. Once every player has drawn, the next
 * touch sets _avviaGara, resets the shared index and finishes, and onDestroy then starts
 * GaraRiproduciActivity.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import smart.race.free.media.GestoreAudio;
import smart.race.free.object.GestGara;
import smart.race.free.object.Giro;
import smart.race.free.object.GiroPoint;
import smart.race.free.view.Car;
import smart.race.free.view.Line;

public class GaraLetturaActivity extends Activity {
	/**
	 * Set only when all players have drawn and the screen is touched again; onDestroy launches the
	 * replay only when it is true.
	 */
	private boolean _avviaGara = false;
	private boolean _isDestroy = false;
	private FrameLayout mainFrameLayout;
	/**
	 * Upper bound on visible trajectory segments: adding a sixteenth removes the oldest, so at
	 * most 15 stay on screen.
	 */
	protected static final int MAX_LINE = 15;
	GestGara _gestGara;
	private Car _carMostrata;
	/**
	 * Index of the player drawing now; read from and written back to GestGara so it survives pause
	 * and resume.
	 */
	private int _giocatoreAttuale;
	/**
	 * Player count read from GestGara in onCreate; touches draw laps while the current index is
	 * below it.
	 */
	private static int _nGiocatori;
	private ArrayList<View> lineeViews;
	/**
	 * Points of the stroke in progress, restarted on each ACTION_DOWN; each holds the milliseconds
	 * since the previous sample.
	 */
	private ArrayList<GiroPoint> _tracciato;
	/**
	 * Time of the last sample, used to compute each new point's delay.
	 */
	private long _ms;
	private Handler mHandler;
	/**
	 * Message codes for mHandler: DISEGNA_PUNTO draws a segment to (arg1, arg2),
	 * PULISCI_TRAIETTORIA does nothing.
	 */
	private final int PULISCI_TRAIETTORIA = 0;
	private final int DISEGNA_PUNTO = 1;
	/**
	 * End of the last drawn segment; each new segment starts here and then moves it forward.
	 */
	private int startX = 0, startY = 0;
	int coloreTraiettoria = Color.RED;
	/**
	 * Last instance created, returned by Instance(); null before any onCreate.
	 */
	private static GaraLetturaActivity _instance;

	public static GaraLetturaActivity Instance(){
		return _instance;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.leggi_gara);
        _instance = this;
        _isDestroy = false;
        _gestGara = GestGara.Instance();
        _nGiocatori = _gestGara.getNPlayer();
        _giocatoreAttuale = _gestGara.getPlayerCorrente();
        // DISEGNA_PUNTO draws and trims segments like aggiungiPunto but adds no GiroPoint to the
        // lap.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DISEGNA_PUNTO:
                    	Line line = new Line(getApplicationContext(), startX, startY ,msg.arg1, msg.arg2,coloreTraiettoria);
                    	if(lineeViews==null)
                    		lineeViews = new ArrayList<View>();
                    	lineeViews.add(line);
                    	mainFrameLayout.addView(line);
                        startX = msg.arg1;
                        startY = msg.arg2;
                        	if(lineeViews != null && lineeViews.size()>MAX_LINE)
                        	{
                        		mainFrameLayout.removeView(lineeViews.get(0));
                        		lineeViews.remove(0);
                        	}
                        break;
                    case PULISCI_TRAIETTORIA:
                        break;
                }
            }
        };

        	Log.i("GaraLetturaActivity.java","N player "+_nGiocatori);

        mainFrameLayout = (FrameLayout) findViewById(R.id.leggiGara_view);
        // The background is the track image resource from GestGara's track manager.
        mainFrameLayout.setBackgroundResource(_gestGara.GetGestorePista().getPista().getIdPista());
    	mainFrameLayout.clearAnimation();
    	mainFrameLayout.removeAllViews();
    	
    	// Shows the current player's car on an otherwise empty frame.
    	preparaPistaPerilPlayer(_giocatoreAttuale);

    	Toast.makeText(getApplicationContext(), "PLAYER "+(_giocatoreAttuale+1)+": "+getResources().getString(R.string.disegna_traiettoria), Toast.LENGTH_SHORT).show();
    	
    	mainFrameLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent motion) {
				// While the index is below the count, touches draw; once all have drawn, any touch
				// action starts the replay.
				if(_giocatoreAttuale < _nGiocatori){ //controlla se lo schermo puo' essere ancora premuto
					
						switch (motion.getAction()) {
					    case MotionEvent.ACTION_DOWN:
					    	Log.i("GaraLetturaActivity.java","Parte il giocatore "+_giocatoreAttuale);
					    	// Colour per player: 0 red, 1 green, 2 blue, any later index yellow.
					    	if(_giocatoreAttuale == 0)
					    		coloreTraiettoria = Color.RED;
					    	else if(_giocatoreAttuale == 1)
					        	coloreTraiettoria = Color.GREEN;
					        else if(_giocatoreAttuale == 2)
					        	coloreTraiettoria = Color.BLUE;
					        else
					        	coloreTraiettoria = Color.YELLOW;
					    	
					    	startX = (int) motion.getX(); startY = (int) motion.getY();
					    	_tracciato = new ArrayList<GiroPoint>();
					    	// The first point has delay 0 and anchors the lap at the touch
					    	// position.
					    	_tracciato.add(new GiroPoint((int)motion.getX(), (int)motion.getY(), 0L));
					    	_ms = System.currentTimeMillis();
					        break;
					    case MotionEvent.ACTION_MOVE:
					        // Batched samples are replayed in order so fast strokes keep their
					        // shape. Delays come from the wall clock at processing time, so points
					        // handled in one burst get small delays, and those of 5 ms or less are
					        // drawn but not recorded.
					        final int historySize = motion.getHistorySize();
					        for (int i = 0; i < historySize; i++) {
					            float x = motion.getHistoricalX(i);
					            float y = motion.getHistoricalY(i);
					            long newMs = System.currentTimeMillis();
					            
					            aggiungiPunto((int)x, (int)y, (newMs-_ms));
					            _ms = newMs;
					        }
					        long newMs = System.currentTimeMillis();
					        aggiungiPunto((int)motion.getX(), (int)motion.getY(), (newMs-_ms));
					        _ms = newMs;
					        break;
					    case MotionEvent.ACTION_UP:
					    	// The lap is kept only if it has corrected points and reports itself
					    	// valid.
					    	Giro giro = new Giro(_tracciato);
					    	boolean isGiroValido = giro.getGiroValido();
					    	Log.i("GaraLetturaActivity.java","punti:"+giro.GetPuntiCorretti().size()+" isGiroValido: "+isGiroValido);
					    	if(giro.GetPuntiCorretti().size() > 0 && isGiroValido){
					    		
					    		 _gestGara.AddGiroGiocatore(giro);
					    		 // Moves on to the next player; the car is reset and a prompt
					    		 // shown only if another player remains.
					    		 _giocatoreAttuale++;
					    		 
							        if(_giocatoreAttuale < _nGiocatori){
								        preparaPistaPerilPlayer(_giocatoreAttuale);
								        Toast.makeText(getApplicationContext(), "PLAYER "+(_giocatoreAttuale+1)+": "+getResources().getString(R.string.disegna_traiettoria), Toast.LENGTH_SHORT).show();	
							        }					       
					    	}else{
					    		// An invalid lap clears the drawing and the same player draws
					    		// again.
					    		preparaPistaPerilPlayer(_giocatoreAttuale);
					    		int causaGiroNonValidoCode = giro.getCausaGiroNonValido();
					    		String causaGiroNonValidoString = getResources().getString(R.string.giro_non_valido);
					    		Log.i("GaraLetturaActivity.java","giro non valido, causa:"+causaGiroNonValidoCode);
					    		// Any other code keeps the generic invalid-lap message.
					    		switch(causaGiroNonValidoCode){
					    		case Giro.TRAGUARDO_NON_SUPERATO:
					    			causaGiroNonValidoString = getResources().getString(R.string.traguardo_non_superato);
					    			break;
					    		case Giro.GARA_NON_COMPLETATA:
					    			causaGiroNonValidoString = getResources().getString(R.string.numero_giri_non_valido);
					    			break;
					    		}
					    		Toast.makeText(getApplicationContext(), "PLAYER "+(_giocatoreAttuale+1)+": "+causaGiroNonValidoString, Toast.LENGTH_SHORT).show();
					    	}
					    	// Written back after both outcomes so GestGara and onResume see the
					    	// same index.
					    	_gestGara.setPlayerCorrente(_giocatoreAttuale);
					        
					        // After the last valid lap, a prompt asks for a touch to start the
					        // race.
					        if(_giocatoreAttuale >= _nGiocatori)
				        	   Toast.makeText(getApplicationContext(), getResources().getString(R.string.tocca), Toast.LENGTH_SHORT).show();
					        break;    
				    }
				  
				}else{
					// gara simulata
			        _avviaGara = true;
			        // The shared index goes back to 0 before leaving, and onDestroy, called once
			        // by the system after finish, starts the replay because _avviaGara is now set.
			        _gestGara.setPlayerCorrente(0);
			        finish();
				}				
				// Consuming every touch keeps ACTION_MOVE and ACTION_UP events arriving.
				return true;
			}
		});
    	
        
    }
    
    /**
     * Clears all views and the segment list, then places the car near a finish line derived from
     * the screen size. With w=1080 and h=1920 the line spans y 192 to 768 at x 540; the car sits
     * at x 540-77=463, y 192+576*2/3=576, sized 108 by 108. The car image is picked by
     * _giocatoreAttuale from GetCarId(), then the ignition sound plays.
     */
    private void preparaPistaPerilPlayer(int nPlayer){
    	Display display = getWindowManager().getDefaultDisplay(); 
        int w = display.getWidth();  // deprecated
        int h = display.getHeight();  // deprecated
        final int y0_traguardo = 1 * h / 10;
        final int y1_traguardo = 4 * h / 10;
        final int x_traguardo = w/2; 
        		
        int[] idAuto = _gestGara.GetCarId();
        if(_carMostrata != null){
		    mainFrameLayout.removeView(_carMostrata);
        }
    	mainFrameLayout.removeAllViews();
    	lineeViews = new ArrayList<View>();
        
        _carMostrata = new Car(getApplicationContext(),x_traguardo - w/14, (y0_traguardo+(y1_traguardo-y0_traguardo)*2/3),idAuto[_giocatoreAttuale],w/10,w/10);
        
    	mainFrameLayout.addView(_carMostrata);
     	
    	GestoreAudio.Istance().effettoAccensione.play();
    }
    
	/**
	 * Draws a segment from the previous point and always moves the start there; the point joins
	 * the lap only if more than 5 ms passed, so a 5 ms delay is skipped and 6 ms is kept.
	 */
	private void aggiungiPunto(int x, int y, long msFromPuntoPrecedente){
		Line line = new Line(getApplicationContext(), startX, startY ,x, y,coloreTraiettoria);
    	if(lineeViews==null)
    		lineeViews = new ArrayList<View>();
    	lineeViews.add(line);
    	mainFrameLayout.addView(line);
        startX = x;
        startY = y;
        if(msFromPuntoPrecedente > 5)//verifica che il movimento non sia troppo lento per essere registrato
        	_tracciato.add(new GiroPoint(x,y , msFromPuntoPrecedente));
        else
        	Log.d("GaraLetturaActivity", " punto non aggiunto, movimento troppo lento, ms: "+msFromPuntoPrecedente);
        
    	// Drops the oldest segment view once more than MAX_LINE are shown.
    	if(lineeViews != null && lineeViews.size()>MAX_LINE)
    	{
    		mainFrameLayout.removeView(lineeViews.get(0));
    		lineeViews.remove(0);
    	}
	}

     
      /**
       * Releases the background and child views when paused; onResume sets the track background
       * and the car again.
       */
      @Override
    protected void onPause() {
      	
      	super.onPause();
   		
         super.onDestroy();
         
 		//libera memoria
     	mainFrameLayout.setBackgroundDrawable(null);
     	
     	mainFrameLayout.clearAnimation();
    	mainFrameLayout.removeAllViews();
    	mainFrameLayout.destroyDrawingCache();
     	lineeViews = new ArrayList<View>();
     	// Detaches drawable callbacks and backgrounds of the frame and all its children.
     	unbindDrawables(findViewById(R.id.leggiGara_view));
          System.gc();
     }    
    
    @Override
    public void onResume ()
    {
    	super.onResume();
    	
 	   _isDestroy = false;
    	   Log.i("GaraLetturaActivity.java","OnResume");
		   	mainFrameLayout.setBackgroundResource(_gestGara.GetGestorePista().getPista().getIdPista());
		   	// onPause removed the car; it is shown again
		   	if(_carMostrata.getParent() == null)
		   		mainFrameLayout.addView(_carMostrata);
	    	// The index is re-read from GestGara; 0 means the race starts over, so laps already
	    	// stored are cleared.
	    	_giocatoreAttuale = _gestGara.getPlayerCorrente();
	    	if(_giocatoreAttuale == 0){
	    		_gestGara.ResetGiriGara();
	    	}
       }
	
	/**
	 * Reached from the system and from a back press. The replay starts only when _avviaGara is
	 * set, so a back press closes without it.
	 */
	@Override
	protected void onDestroy ()
	{
		Log.i("GaraLetturaActivity", "on destroy");
		_isDestroy = true;
	 	//libera memoria
     	mainFrameLayout.setBackgroundDrawable(null);
     	
     	mainFrameLayout.clearAnimation();
    	mainFrameLayout.removeAllViews();
    	mainFrameLayout.destroyDrawingCache();
     	lineeViews = new ArrayList<View>();
     	unbindDrawables(findViewById(R.id.leggiGara_view));
         System.gc();
         // The replay is started before this activity finishes.
         if(_avviaGara){            	
             Intent simulaGaraActivity = new Intent(getBaseContext(), GaraRiproduciActivity.class);
             startActivity(simulaGaraActivity);
         }
        super.onDestroy();
        finish();
	}
	
	/**
	 * Recursively detaches each background drawable's callback and the background itself, then
	 * empties each ViewGroup after its children are processed.
	 */
	private void unbindDrawables(View view) {
	    if ( view != null && view.getBackground() != null ) {
	      view.getBackground().setCallback(null);
	    }

	    if ( view != null ) {
	      view.setBackgroundDrawable(null);
	    }

	    if ( view != null && view instanceof ViewGroup ) {
	      for ( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ ) {
	         unbindDrawables(((ViewGroup) view).getChildAt(i));
	      }
	      ((ViewGroup) view).removeAllViews();
	    }
	  }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5 the first back press is routed to onBackPressed by hand.
        if (Build.VERSION.SDK_INT < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Take care of calling this method on earlier versions of 
            // the platform where it doesn't exist.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public void onBackPressed() {
		onDestroy();
	    finish();
	}
	
		/**
		 * restituisce vero se l'activity è stata distrutta
		 */
		public boolean isDestroy(){
			return _isDestroy;
		}
		
		
}
