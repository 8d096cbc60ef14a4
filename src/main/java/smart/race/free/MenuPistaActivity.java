/*
 * Builds a horizontally scrolled row of square buttons, one per entry of Pista.piste, and shows
 * each track's icon or a locked image depending on an achievement count read from GestoreDB when
 * the screen is created. Tapping an unlocked track plays a sound, stores the display and a new
 * GestorePista built from that track's schema bitmap in the GestGara singleton, then opens
 * MenuSceltaAutoActivity. Tapping a locked track only shows a toast with the number of trophies it
 * needs. When the activity is destroyed, backgrounds are stripped from a view tree and a garbage
 * collection is requested.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import smart.race.free.media.GestoreAudio;
import smart.race.free.object.GestGara;
import smart.race.free.object.GestoreDB;
import smart.race.free.object.GestorePista;
import smart.race.free.object.mappe.Pista;

public class MenuPistaActivity extends Activity {
	
	/**
	 * Shared race singleton, where the chosen track's GestorePista and the display are stored.
	 */
	private GestGara _gestGara;
	/**
	 * Read once in onCreate; both the icon choice and the click check compare against this same
	 * value.
	 */
	private int _achievementSuperati;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	        setContentView(R.layout.generic_horizontal_scroll);
	        LinearLayout linerLayout = (LinearLayout)findViewById(R.id.generic_horizontal_scroll_linear_layout);
	        
	        Display display = this.getWindowManager().getDefaultDisplay(); 
	        
	        // The database is opened only for this one query and closed straight after, so it is
	        // not held while the menu is shown.
	        GestoreDB dbManage = new GestoreDB(getApplicationContext());
	        dbManage.open();
	        _achievementSuperati = dbManage.getAchievementDone();
	        dbManage.close();
	        
	        _gestGara = GestGara.Instance();
	        
	        TextView txtTitle = (TextView)(findViewById(R.id.generic_horizontal_scroll_title));
	        String title = this.getString(R.string.scegli_pista).toUpperCase();
	        txtTitle.setText(title);
	        
	        // All sizes come from the display height, so buttons are square whatever the width;
	        // for a 480 px tall screen they are 320x320 with a 60 px top margin and 80 px side
	        // margins.
	        int buttonHeight = 2*display.getHeight()/3;
	        int buttonWidth = 2*display.getHeight()/3;
	        int topPadding = display.getHeight()/8;
	        int left_rigthPadding = display.getHeight()/6;
	        	        
	        // A single LayoutParams object is shared by every button added in the loop.
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
	        params.setMargins(left_rigthPadding, topPadding, left_rigthPadding, 0);
	        
	        for(int i = 0 ; i<Pista.piste.length ; i++)
	        {
	        	Button buttonPista = new Button(getApplicationContext());
	        	// The tag carries the Pista so the click listener can recover which track was
	        	// tapped.
	        	buttonPista.setTag(Pista.piste[i]);
	        	// Locked only when the required count exceeds the obtained one; with 3 required
	        	// and 3 done, the real icon is shown.
	        	if(Pista.piste[i].getAchievementRichiesti()>_achievementSuperati)
	        	{
	        		buttonPista.setBackgroundResource(R.drawable.pista_unknow);
	        	}else
	        	{
	        		buttonPista.setBackgroundResource(Pista.piste[i].getIdIconaPista());
	        	}
	        	buttonPista.setHeight(buttonHeight);
	        	buttonPista.setWidth(buttonWidth);
	        	buttonPista.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The instanceof check also rejects a null tag.
						if(v.getTag() instanceof Pista)
						{
							Pista pista = (Pista)v.getTag();
							Log.i("MenuPistaActivity", "scelta pista: "+pista.getIdPista());
							// The lock is checked again at click time because locked buttons still
							// receive clicks and only look different.
							if(pista.getAchievementRichiesti()>_achievementSuperati)
							{
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.trofei_richiesti).toUpperCase()+": "+pista.getAchievementRichiesti(), Toast.LENGTH_SHORT).show();
							}else
							{
								GestoreAudio.Istance().effettoDoorClose.play();
								_gestGara.SetAppDisplay(display);
								// The schema bitmap is decoded from the track's resource and
								// handed, with the screen width and height, to the new
								// GestorePista.
								Bitmap schemaPista = BitmapFactory.decodeResource(getResources(), pista.getIdSchemaPista());
								GestorePista gestorePistaCorrente = new GestorePista(pista, schemaPista, display.getWidth(), display.getHeight());
								_gestGara.SetGestorePista(gestorePistaCorrente);
						        Intent intent = new Intent(getBaseContext(),MenuSceltaAutoActivity.class);
						        onDestroy();
						        // Finishing this menu before starting the next screen keeps it off
						        // the back stack.
						        finish();
						        startActivity(intent);
							}
						}
					}
				});
	        	linerLayout.addView(buttonPista,params);
	        }
	     }

		 @Override
		  protected void onDestroy() {
			 Log.i("MenuSceltaNGiriActivity", "on destroy");
			 super.onDestroy();
		    // unbindDrawables does nothing when handed null.
		    unbindDrawables(findViewById(R.id.frameNPlayer));
		    System.gc();
		 }
		 /**
		  * Depth first: clears each view's background and its callback, recurses into every child,
		  * then detaches the children; children are visited before removeAllViews, because once
		  * they are removed getChildCount is zero and they would be skipped.
		  */
		 private void unbindDrawables(View view) {
		   if (view != null) {
		     if (view.getBackground() != null) {
		        // Dropping the callback breaks the drawable's reference back to the view.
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

}
