/*
 * Replays a recorded race. It opens a splash screen, then builds one Car per player on a
 * background thread from that player's lap points while posting progress to the splash, and
 * finally shows the track panel with a pause button on top. A single Handler moves control between
 * the phases: START_LOAD runs initializing, FINISH_LOAD attaches the views and closes the splash,
 * ABORT_LOAD finishes the activity, and FINISH_RACE opens the end-of-race dialog. The flags
 * _isCaricamentoInCorso and _isCaricamentoInterrotto are shared by the lifecycle callbacks and the
 * handler. They decide whether onDestroy frees the layout and wake lock, and whether the activity
 * relaunches itself once loading ends. The end dialog shows the best time multiplied by
 * X_VELOCITA. For a single-player, single-lap race it can also upload that time through
 * AppengineConnector.
 */
package smart.race.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URL;
import java.util.ArrayList;

import smart.race.free.object.GestGara;
import smart.race.free.object.GestoreAchievement;
import smart.race.free.object.GestoreDB;
import smart.race.free.object.Giro;
import smart.race.free.object.GiroPoint;
import smart.race.free.object.Utils;
import smart.race.free.online.AppengineConnector;
import smart.race.free.view.Car;
import smart.race.free.view.RiproduciGaraPanel;

public class GaraRiproduciActivity extends Activity {
	/**
	 * Created in onCreate without a looper argument, so it is bound to the UI thread. It is handed
	 * to the splash screen and to the track panel, and the loader thread posts FINISH_LOAD through
	 * it to get back onto the UI thread.
	 */
	private Handler _handler;
	public static final int FINISH_LOAD = 0;
	public static final int START_LOAD = 1;
	public static final int ABORT_LOAD = 2;
	public static final int FINISH_RACE = 3;
	protected static final int DIALOG_END_RACE = 0;
	protected static final int DIALOG_PAUSE_RACE = 1;	
	protected static final int DIALOG_CONDIVIDI_RACE = 2;	
	/**
	 * Multiplier applied to _tempoMigliore before it is shown, checked for achievements or
	 * uploaded, e.g. a stored 12000 ms becomes 60000 ms.
	 */
	public static final int X_VELOCITA = 5;
	
	private Dialog dialogFineGara;
	private RiproduciGaraPanel _panelloPistaEAuto;
	
	Context context;
	private GaraRiproduciActivity _this;
	
	private int _screenWidth;
	private int _screenHeight;
	
	private Car btnPausa; 
	
	/**
	 * Starts at Integer.MAX_VALUE so the first player's time always replaces it; after loading it
	 * holds the lowest GetMsGara of all players.
	 */
	private int _tempoMigliore = Integer.MAX_VALUE;
	private int _tempoPeggiore = 0;	
	private int _fuoriPista = 0;
	/**
	 * Zero-based index of the player with the best time; the winner title shows it plus one.
	 */
	private int bestPlayer = 0;

	/**
	 * True from creation, so a destroy that arrives before loading ends only marks the load as
	 * interrupted instead of freeing the layout.
	 */
	private boolean _isCaricamentoInCorso = true;
	/**
	 * Set when the activity is destroyed mid-load, or when GaraLetturaActivity is still alive on
	 * pause or resume; it suppresses the end dialog and makes FINISH_LOAD start a fresh instance.
	 */
	private boolean _isCaricamentoInterrotto = false;
	/**
	 * Written by the upload task's background thread and read on click, so a record that was
	 * already saved is not sent again.
	 */
	private boolean _isRecordSalvatoSuAppengine = false;
	
	// occupa tutto lo schermo
	private final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	            ViewGroup.LayoutParams.FILL_PARENT);
	
	private FrameLayout _layout=null;
	private PowerManager.WakeLock _mWakeLock = null;

	GestGara _gestGara;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context= this;	
		requestWindowFeature(Window.FEATURE_NO_TITLE); // no barra sopra
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  // full screen
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		_this= this;

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is not reference counted, so the repeated acquire in onResume and a single
		// release in onPause or onDestroy keep it balanced.
		_mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "GaraRiproduciActivity");
		_mWakeLock.setReferenceCounted(false);
		_mWakeLock.acquire();
		
		// prendo a grandezza dello schermo
		Display display = getWindowManager().getDefaultDisplay();
		_screenWidth = display.getWidth();
		_screenHeight = display.getHeight();
		
		// setta la pista
		_panelloPistaEAuto = new RiproduciGaraPanel(this.getApplicationContext(), _screenWidth, _screenHeight);

		_gestGara = GestGara.Instance();		

		Log.i("GaraRiproduciActivity", "Aggiunge view e parte animazione");
		
		_handler = new Handler() {
			@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
        				case FINISH_RACE:
        					// The end dialog is skipped if loading was interrupted; any exception
        					// from showDialog is only printed.
        					try{
        						if (_isCaricamentoInterrotto== false)
        							showDialog(DIALOG_END_RACE);
        					} catch(Exception e){
        						e.printStackTrace();
        					}
        					break;
	        			case START_LOAD:
                    		Log.d("GaraRiproduciActivity", "START_LOAD: carica gara");
                    		
	        				_isCaricamentoInCorso = true;
	        				_isCaricamentoInterrotto = false;
	        				initializing();
	        				break;
	        			case FINISH_LOAD:
		    				// 	carica la vista
		                    Log.d("GaraRiproduciActivity", "FINISH_LOAD: mostra gara");
		                    // The panel is added before the pause button, so the FrameLayout draws
		                    // the button above the track.
		                    _panelloPistaEAuto.setHandler(this);
		                    _layout.addView(_panelloPistaEAuto);
		                    _layout.addView(btnPausa);
		                    setContentView(_layout);

		                    SplashScreen.sendMessage(SplashScreen.CLOSE_SPLASH);
		            		Log.d("GaraRiproduciActivity", "invia msg CLOSE_SPLASH");
		                    
		                    // After an interrupted load, a new instance of this activity is
		                    // started and this one is torn down. _isCaricamentoInCorso is cleared
		                    // first so that the direct onDestroy call frees the views and the wake
		                    // lock.
		                    if (_isCaricamentoInterrotto){
	                    		Log.d("GaraRiproduciActivity", "FINISH_LOAD: ripristina activity, onDestroy");
	                    		
	                    		startActivity(new Intent(getApplicationContext(), GaraRiproduciActivity.class));
	        					_isCaricamentoInCorso = false;
	        					onDestroy();
	                    		finish();
		                    }	                    
	                    	_isCaricamentoInCorso = false;
		                    
		                    break;
	        			// Loading was cancelled: it is no longer marked as running, so onDestroy
	        			// after finish releases resources.
	        			case ABORT_LOAD:
	                    	Log.d("GaraRiproduciActivity", "ABORT_LOAD: caricamento gara annullato");
    	        	    	_isCaricamentoInCorso = false;
    	        	    	finish();
        					break;
        			}
        		}
        };
        
        startSplash();
	}
	
	/**
	 * The handler is registered with SplashScreen before the splash activity starts, so the splash
	 * can post to it from the start.
	 */
	private void startSplash(){
		//avvia splash screen
 		Intent intent = new Intent(this, SplashScreen.class);
 		SplashScreen.setMainHandler(_handler);
		startActivity(intent);
	}
	
	/**
	 * Builds the views and cars on a plain thread but never attaches them here; attaching is left
	 * to the FINISH_LOAD case on the UI thread.
	 */
	void initializing(){
		// Start lengthy operation in a background thread
        new Thread() {
        	public void run() {
       			_layout = new FrameLayout(_this);
       			_layout.setLayoutParams(layoutParams);
        		
        		Log.i("GaraRiproduciActivity", "crea gara");

        		// The pause button is a Car sprite at (40, 40), one twentieth of the screen width
        		// on each side, e.g. 40 px on an 800 px wide screen.
        		btnPausa = new Car(getApplicationContext(), 40, 40, R.drawable.pause, 
           			 _screenWidth / 20, _screenWidth / 20);
        		btnPausa.setOnClickListener(
    	    			 new View.OnClickListener() {
    	   				
    	   				public void onClick(View view) {
    	   					showDialog(DIALOG_PAUSE_RACE);
    	   				}
    	   			 });
        		
        		int nPlayer = _gestGara.getNPlayer();
                Car []fattoriAuto = new Car[nPlayer]; // crea array di auto

                // Car drawable ids are read by player index, so the array needs at least nPlayer
                // entries.
                int [] idAuto = _gestGara.GetCarId(); // recupera gli id delle auto
        		    		
        		// crea un'auto per ogni giocatore
    			for ( int player = 0; player < nPlayer; ++player){
	    			Giro giro = _gestGara.GetGiroGiocatore(player);
	    			// Each car starts at the first corrected point of its lap, so the point list
	    			// must not be empty.
	    			ArrayList<GiroPoint> ptGiro= giro.GetPuntiCorretti();
    	             
	    			// Cars are a square of width/11.5, e.g. 800 / 11.5 = 69.56, truncated to 69
	    			// px.
	    			int heightAuto= (int) (_screenWidth/11.5); 
                    int widthAuto = (int) (_screenWidth/11.5); //TODO creare oggetto
                    fattoriAuto[player]= new Car (getBaseContext(), ptGiro.get(0).x, ptGiro.get(0).y, // set di auto
                    		idAuto[player], heightAuto, widthAuto, giro);		

                    _panelloPistaEAuto.addCar(fattoriAuto[player]);
	                
	                // The strict comparison keeps the earlier player on ties. The off-track count
	                // is taken only from the best player, for the achievement check.
	                int tempoPlayerAttuale= giro.GetMsGara();
	                if (_tempoMigliore> tempoPlayerAttuale){
	                	_tempoMigliore = giro.GetMsGara();
	                	_fuoriPista= giro.getFuoriPistaCount(); 
	                	bestPlayer= player;
	                }
	                if (_tempoPeggiore < tempoPlayerAttuale)
	                	_tempoPeggiore = giro.GetMsGara();

	                
		            Log.i("GaraRiproduciActivity", "Prepara gara player: "+player+  " punti: "+ptGiro.size());
	                Message msg = new Message(); 
	        		msg.what=START_LOAD;
	        		// Progress runs on a 0–1000 scale. With 3 players this sends 0, 250 and 500,
	        		// then 1000 once the loop ends.
	        		msg.arg1=(player*1000/(nPlayer+1));
	        		SplashScreen.sendMessage(msg);
		        }

                // The shared achievement manager is created if none exists yet. It is checked with
                // the scaled best time.
                GestoreAchievement gestAchievement = GestoreAchievement.Istance(); 
                if (gestAchievement == null)
    				gestAchievement = new GestoreAchievement(getApplicationContext());
    			gestAchievement.checkAchievements(_gestGara.GetGestorePista().getPista().getIdPista(), _gestGara.getNGiri(), _gestGara.getNPlayer(),
    							_tempoMigliore * X_VELOCITA, _fuoriPista);	
    			
                Message msg = new Message(); 
        		msg.what=START_LOAD;
        		msg.arg1=(1000);
        		SplashScreen.sendMessage(msg);
        		
		        Log.i("GaraRiproduciActivity", "Preparazione gara finita");
		        
				// Hands control back to the UI thread, where the prepared layout is attached.
				_handler.sendEmptyMessage(FINISH_LOAD);
        	}
        }.start();
	}

	/**
	 * onBackPressed exists only from API level 5, so older devices route the first back press to
	 * it by hand.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// per le API precedenti alla 5 il tasto back viene gestito qui
		if (Build.VERSION.SDK_INT < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {
				this.onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
 	}

	/**
	 * Calls onDestroy directly so that the layout and wake lock are released before the main menu
	 * is started.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("GaraRiproduciActivity", "premuto back");
		
		onDestroy();
		finish();
		startActivity(new Intent(getApplicationContext(), MenuMainActivity.class));
	}

	/**
	 * Resources are freed only when no load is running; otherwise the load is only flagged as
	 * interrupted, and FINISH_LOAD later restarts the activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		Log.i("GaraRiproduciActivity", "on destroy, is caricamento: "+_isCaricamentoInCorso);
		
		if(_isCaricamentoInCorso == false){
		    if (_layout!= null){
		    	_layout.removeAllViews();
		    	_layout.destroyDrawingCache();
		    }
			System.gc();
			if (_mWakeLock != null && _mWakeLock.isHeld()) 
				_mWakeLock.release();
		}else
			_isCaricamentoInterrotto = true;
		
		// findViewById may return null here, which unbindDrawables tolerates.
		unbindDrawables(findViewById(R.id.gara_view));
	}

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("GaraRiproduciActivity", "on resume ");
        
		// If a GaraLetturaActivity instance exists and is not destroyed, this replay is marked as
		// interrupted.
		GaraLetturaActivity garaLetturaActivity = GaraLetturaActivity.Instance();        		
		if(! (garaLetturaActivity == null || garaLetturaActivity.isDestroy()) ) {
    		Log.d("GaraRiproduciActivity", "on resume: garaLetturaActivity è attiva");
    		_isCaricamentoInterrotto = true;
		}
       
       // Re-acquires the wake lock that onPause released.
       if (_mWakeLock!=null) _mWakeLock.acquire(); 
    }
	
    @Override
    public void onPause() {
       super.onPause();
       
	 	GaraLetturaActivity garaLetturaActivity = GaraLetturaActivity.Instance();        		
		if(! (garaLetturaActivity == null || garaLetturaActivity.isDestroy()) ) {
    		Log.d("GaraRiproduciActivity", "on pause: garaLetturaActivity è attiva");
    		_isCaricamentoInterrotto = true;
		}
        
        Log.i("GaraRiproduciActivity", "on pause, is caricamento: "+_isCaricamentoInCorso);
   	
       // The wake lock is held only while the activity is in the foreground.
       if (_mWakeLock!=null && _mWakeLock.isHeld()) 
			_mWakeLock.release();
    }
    
	// usata per rilasciare memoria
   private void unbindDrawables(View view)
   {
	   if (view != null) {
	    	if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    	}
	    	view.setBackgroundDrawable(null);

		   if (view instanceof ViewGroup) {
		    	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		        	unbindDrawables(((ViewGroup) view).getChildAt(i));
		    	}
		    	((ViewGroup) view).removeAllViews();
			}
	   }
   }
   
   /**
    * Builds a new Dialog on every call. End and pause share the finish_dialogo layout with home
    * and restart buttons, and differ only in the title and the text row. The share dialog uses its
    * own layout with a name field.
    */
   private Dialog getDialogById(int id){
		final Dialog dialog= new Dialog(this);
		final ImageView btnCondividi;
		if (id == DIALOG_END_RACE || id == DIALOG_PAUSE_RACE) {
				dialog.setContentView(R.layout.finish_dialogo);

				ImageView btnHome = (ImageView) dialog.findViewById(R.id.finish_dialog_image);
				btnHome.setImageResource(R.drawable.go_to_home);
				ImageView btnRestart= (ImageView) dialog.findViewById(R.id.restart_dialog_image);
				btnRestart.setImageResource(R.drawable.go_to_retry);
				final TextView txtAchievement= (TextView) dialog.findViewById(R.id.txtAchievementCompletati);
				
				btnHome.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						//spegne wake lock
	        			if (_mWakeLock != null && _mWakeLock.isHeld()) 
	        				_mWakeLock.release();
						
		                // Home releases the wake lock, closes the dialog and this activity, and
		                // opens the main menu.
		                dialog.cancel(); // annulla dialog
		                onDestroy();
		                finish();
						Intent intent= new Intent(getBaseContext(), MenuMainActivity.class);
						startActivity(intent);
					}
				});

				btnRestart.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						//spegne wake lock
	        			if (_mWakeLock != null && _mWakeLock.isHeld()) 
	        				_mWakeLock.release();
						
	        			// Restart opens GaraLetturaActivity in place of this activity.
	        			onDestroy();
	                    finish();
						Intent intent= new Intent(getBaseContext(), GaraLetturaActivity.class);
						startActivity(intent);
					}
				});

			switch (id){
			case DIALOG_END_RACE:
				if (_gestGara == null)
					_gestGara = GestGara.Instance();
				
				// Online saving is wired only for one player racing one lap; otherwise the share
				// image keeps its layout default and has no listener.
				if (_gestGara.getNPlayer() == 1 && _gestGara.getNGiri() == 1 ){
					btnCondividi = (ImageView) dialog.findViewById(R.id.condividi_dialog_image);
					btnCondividi.setImageResource(R.drawable.go_save_online);
					
					btnCondividi.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (_isRecordSalvatoSuAppengine == false)
								// TODO CONTROLLARE FUNZIONAMENTO CON OFFLINE 
								showDialog(DIALOG_CONDIVIDI_RACE);
							else
								Toast.makeText(getApplicationContext(), getString(R.string.recordGiaSalvato), Toast.LENGTH_SHORT).show();
						}
					});
					
				}
	            // For example, a best lap of 12000 ms is formatted as 60000 ms.
	            String tempoGiroString= Utils.convertMsToTime(_tempoMigliore*X_VELOCITA);

	            // A single player or a lap count of zero gets a plain FINISH title; otherwise the
	            // winner is shown one-based, e.g. index 1 as PLAYER 2.
	            if (_gestGara.getNGiri() == 0 || _gestGara.getNPlayer() <= 1)
	            	dialog.setTitle("FINISH: " + tempoGiroString);
	            else
	            	dialog.setTitle("PLAYER "+ (bestPlayer+1)+ " WIN: " + tempoGiroString);
					
	            // recupero achievement da db
 			   	GestoreDB db = new GestoreDB(getApplicationContext());
 		       	db.open();
 		       	int achievementSuperati = db.getAchievementDone();
 		       	int achievementTotali =0;
 		       	Cursor cursorAllAchievement= db.getAllAchievement();
 		       	if (cursorAllAchievement!= null){
 		       		achievementTotali = cursorAllAchievement.getCount();
 		       		cursorAllAchievement.close();
 		       	}
 		       	db.close();
 		       	
 		       	txtAchievement.setText(getResources().getString(R.string.trofei)
 		       			+": "+achievementSuperati+"/"+achievementTotali);
 		       	// Tapping the achievement count leaves the race for the achievements screen.
 		       	txtAchievement.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
	        			onDestroy();
	                    finish();
						Intent intent= new Intent(getBaseContext(), MenuAchievementActivity.class);
						startActivity(intent);
					}
				});
				break;
				
			case DIALOG_PAUSE_RACE:

				// In pause mode the text row becomes a continue button that only cancels the
				// dialog, returning to the running replay.
				dialog.setTitle(getResources().getString(R.string.PAUSA));
				txtAchievement.setText(getResources().getString(R.string.continua));
				
				txtAchievement.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel(); // annulla il dialog => resume
					}
				});
				break;
			}
		} else if (id == DIALOG_CONDIVIDI_RACE) {
				dialog.setContentView(R.layout.condividi_dialogo);

				dialog.setTitle(getString(R.string.condivisioneOnline));
				
				btnCondividi= (ImageView) dialog.findViewById(R.id.btnCondividi);
				btnCondividi.setImageResource(R.drawable.go_save);
				
				final TextView txtTempo= (TextView) dialog.findViewById(R.id.txtCondividi);
				final EditText txtName= (EditText) dialog.findViewById(R.id.txtPlayerName);
				
				// set tempo gara
				String tempoGiroString= Utils.convertMsToTime(_tempoMigliore*X_VELOCITA);
				txtTempo.setText(tempoGiroString);

				btnCondividi.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// A blank or whitespace-only name is rejected before any network work
						// starts.
						if (txtName.getText().toString().trim().equals("")){
		    	    		Toast.makeText(context, getString(R.string.nomeNonValido), Toast.LENGTH_SHORT).show();
		    	    	}else{
			        		// The button stays disabled until onPostExecute, which blocks
			        		// overlapping uploads.
			        		btnCondividi.setEnabled(false);
							
							// salva online in un worker thread
							
			    			try	{
			    				// AsyncTask che salva il record online
			    				class SaveRecordTask extends AsyncTask<URL, Integer, Long> {
			    					ProgressDialog mDialog;
			    					
			    					protected Long doInBackground(URL... urls) {
			    						_isRecordSalvatoSuAppengine =  SalvaRecordOnline(txtName.getText().toString());
			    				        return null;
			    				     }

			    				    protected void onPreExecute() {
								        mDialog = new ProgressDialog(GaraRiproduciActivity.this);
								        mDialog.setMessage(getString(R.string.salvataggio)+ "...");
								        // The progress dialog cannot be dismissed by the user; a
								        // failure to show it is only logged.
								        mDialog.setCancelable(false);
			    				        try{
			    				        	mDialog.show();
			    				        } catch(Exception e){
			    				        	Log.d("MenuPistaRecord", "Impossibile mostare il processDialog");
			    				        }
			    				    }
			    				    protected void onPostExecute(Long result) {
	    				        		btnCondividi.setEnabled(true);
			    				    	mDialog.dismiss();      	
			    			    		// On success the share dialog closes; on failure it stays
			    			    		// open so the user can retry.
			    			    		if (_isRecordSalvatoSuAppengine ){
			    			    			dialog.cancel();
			    		    	    		Toast.makeText(context, getString(R.string.salvato)+ "!!", Toast.LENGTH_SHORT).show();
			    			    		}
			    			    		else{
			    		    				Toast.makeText(context, getString(R.string.salvataggioFallito)+ "...", Toast.LENGTH_SHORT).show();
			    			    		}

			    				     }

			    				 }
			    				new SaveRecordTask().execute();
							}catch(Exception e){
								Toast.makeText(context, getString(R.string.salvataggioFallito)+ "...", Toast.LENGTH_SHORT).show();
							}
		    	    	}
					}
				});
		}
		return dialog;
   }
   
   @Override
	protected Dialog onCreateDialog(int id) {
	   // The dialog built for an id is also kept in dialogFineGara.
	   dialogFineGara = getDialogById(id);
		return dialogFineGara;
   }

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		dialogFineGara = getDialogById(id);
   }

	/**
	 * Builds the upload for the best lap. The track drawable maps to a code from 0 to 3, and any
	 * other track stays at -1. The first player's car colour maps to a code from 0 to 3, and an
	 * unmatched colour stays at 0. A null name returns false without contacting the server.
	 */
	private boolean SalvaRecordOnline(String playerName){
		// TODO COMBINA CON FUNZIONI IN 'gareDB'
		if (playerName == null || playerName.trim() == "")
			return false;
		
        int pistaCod = -1;

        switch (_gestGara.GetGestorePista().getPista().getIdPista()){
    		case R.drawable.pista_basic:
    			pistaCod =0;
    			break;
    		case R.drawable.pista_deserto:
    			pistaCod =1;
    			break;
    		case R.drawable.pista_dirt:
    			pistaCod =2;
    			break;
    		case R.drawable.pista_speedway:
    			pistaCod =3;
    			break;
        }
        
		int autoCod = 0;
		// Only player 0's car is used to pick the colour code.
		int idAuto = _gestGara.GetCarId()[0];

		// ROSSE
		if (idAuto == R.drawable.car_rossa_1 || idAuto == R.drawable.car_rossa_2
		|| idAuto == R.drawable.car_rossa_3
		|| idAuto == R.drawable.car_rossa_4) {
			autoCod = 0;
		} else if (idAuto == R.drawable.car_nera_1
			|| idAuto == R.drawable.car_nera_2
			|| idAuto == R.drawable.car_nera_3
			|| idAuto == R.drawable.car_nera_4) { // NERE
			autoCod = 1;
		} else if (idAuto == R.drawable.car_bianca_1
			|| idAuto == R.drawable.car_bianca_2
			|| idAuto == R.drawable.car_bianca_3
			|| idAuto == R.drawable.car_bianca_4) { // BIANCHE
			autoCod = 2;
		} else if (idAuto == R.drawable.car_verde_1
			|| idAuto == R.drawable.car_verde_2
			|| idAuto == R.drawable.car_verde_3
			|| idAuto == R.drawable.car_verde_4) { // VERDI
			autoCod = 3;
		}
        
   		// Sends the scaled best time and the lap count, and returns whatever the connector reports
   		// as the save result.
   		return AppengineConnector.SaveRecord(playerName, pistaCod, _tempoMigliore*X_VELOCITA, _gestGara.getNGiri(), autoCod);
	}	
	
}
