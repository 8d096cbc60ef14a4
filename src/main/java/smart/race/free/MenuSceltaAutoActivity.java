/*
 * Shows a horizontal row of car buttons, one per AutoObj.auto entry, each with the car's name
 * below it, and collects one car per player in turn. _playerCorrente counts the players who have
 * already chosen; each pick stores a car for that player in GestGara, advances the counter and
 * resets the scroll and title. Once the counter reaches GestGara.getNPlayer(), the screen finishes
 * and opens GaraLetturaActivity. The car at index 4 instead opens a dialog leading to
 * SharePostFacebookActivity as long as a shared-preference flag is false, and onResume restarts
 * the selection from player 1.
 */
package smart.race.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.race.free.facebook.SharePostFacebookActivity;
import smart.race.free.media.GestoreAudio;
import smart.race.free.object.AutoObj;
import smart.race.free.object.GestGara;
import smart.race.free.object.GestorePrefrences;

public class MenuSceltaAutoActivity extends Activity {
	
	/**
	 * Zero-based index of the player now choosing; the title shows it plus one.
	 */
	int _playerCorrente;
	GestGara _gestGara;
	TextView _txtTitle;
	SharedPreferences prefs ;
	/**
	 * Overwritten on every click from the preferences, where a missing key reads as false.
	 */
	boolean condivisaAutoFB2012SuFacebook = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.generic_horizontal_scroll);
		LinearLayout linerLayout = (LinearLayout) findViewById(R.id.generic_horizontal_scroll_linear_layout);
		HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.generic_horizontal_scroll_view);
		Display display = this.getWindowManager().getDefaultDisplay();

		_playerCorrente = 0;
		_gestGara = GestGara.Instance();

		_txtTitle = (TextView) (findViewById(R.id.generic_horizontal_scroll_title));
		String title = "PLAYER 1: " + this.getString(R.string.scegli_auto);
		_txtTitle.setText(title);
		prefs = getSharedPreferences(GestorePrefrences.PREFERENCE_SMART_RACE, MODE_PRIVATE);
		// Same height-based square sizing as the track menu, but with no top margin.
		int buttonHeight = 2 * display.getHeight() / 3;
		int buttonWidth = 2 * display.getHeight() / 3;
		int topPadding = display.getHeight() / 8;
		int left_rigthPadding = display.getHeight() / 6;

		// These params are used for both the button and the name text, so the text view gets the
		// same width and height as the button.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				buttonWidth, buttonHeight);
		params.setMargins(left_rigthPadding, 0, left_rigthPadding, 0);

		for (int i = 0; i < AutoObj.auto.length; i++) {
			// Each car gets its own vertical layout with the button above its name.
			LinearLayout layoutAuto = new LinearLayout(getApplicationContext());
			layoutAuto.setOrientation(LinearLayout.VERTICAL);
			Button buttonAuto = new Button(getApplicationContext());
			// The tag lets the listener recover the AutoObj behind the tapped button.
			buttonAuto.setTag(AutoObj.auto[i]);
			buttonAuto.setBackgroundResource(AutoObj.auto[i].getIdIcon());

			TextView txtCarName = new TextView(getApplicationContext());
			txtCarName.setText(AutoObj.auto[i].getName());
			txtCarName.setGravity(Gravity.CENTER_HORIZONTAL);
			if (i % 2 == 0)
				txtCarName.setTextColor(Color.WHITE);
			else
				txtCarName.setTextColor(Color.WHITE);
			txtCarName.setTextAppearance(getApplicationContext(),
					android.R.attr.textAppearanceLarge);
			txtCarName.setTypeface(null, Typeface.BOLD);

			buttonAuto.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof AutoObj) {
						AutoObj auto = (AutoObj) v.getTag();
						Log.i("MenuSceltaAutoActivity",
								"scelta auto: " + auto.getName());
						//--------------------controllo se l'utente ha condiviso l'auto del 2012 su facebook-------------------
						 condivisaAutoFB2012SuFacebook = prefs.getBoolean(GestorePrefrences.PREFERENCE_CONDIVISA_FB_2012, false);
						//---------------------------------FINE CONTROLLO FACEBOOK------------------------------
						if(auto.getName().equalsIgnoreCase(AutoObj.auto[4].getName()) && !condivisaAutoFB2012SuFacebook)
						{
							// No car is assigned here and the player counter does not advance, so
							// the same player chooses again after the dialog.
							vaiACondividiFB();
						}else
						{
						
							GestoreAudio.Istance().effettoDoorClose.play();
							// The car variant is looked up with a one-based player number, so the
							// second player (_playerCorrente 1) gets getAutoByIndex(2).
							_gestGara.SetPlayerCar(_playerCorrente,
									auto.getAutoByIndex(_playerCorrente + 1));
	
							_playerCorrente++;
							// With 2 players, the first pick moves the counter to 1 and the title
							// to "PLAYER 2"; the second pick makes it 2, which is not less than 2,
							// so the race starts.
							if(_playerCorrente>=_gestGara.getNPlayer())
							{
								//iniziare la schermata di gioco
								vaiADisegnaGara();
							}else
							{
								// Scrolls back to the first car for the next player.
								scrollView.scrollTo(0, 0);
								_txtTitle.setText("PLAYER "+(_playerCorrente+1)+": "+getString(R.string.scegli_auto));
								
							}
						}
					}
				}
			});
			layoutAuto.addView(buttonAuto, params);
			layoutAuto.addView(txtCarName, params);
			
			linerLayout.addView(layoutAuto);

		}
		
	}
	
	/**
	 * Only a positive button is set; if the dialog is dismissed another way, nothing is stored and
	 * the current player stays the same.
	 */
	protected void vaiACondividiFB() {
		final  AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Smart Race")
                   .setMessage(getString(R.string.share_condividi_per_sbloccare))
                   ;
 
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
  
        	public void onClick(DialogInterface dialog, int which) {
        		System.gc();
        		Intent intent = new Intent(getBaseContext(),SharePostFacebookActivity.class);
        		startActivity(intent);
        	}
        });
        builder.show();
	}

	protected void vaiADisegnaGara() {
		System.gc();
		// Finishing before starting the race screen keeps this menu off the back stack.
		finish();
        Intent intent = new Intent(getBaseContext(),GaraLetturaActivity.class);
        startActivity(intent);
	}
	
	@Override
	public void onResume() {
	     super.onResume();
		 Log.i("MenuSceltaAutoActivity", "OnResume");
		 // Whenever the screen comes back to the front, for example after the share activity,
		 // choosing restarts at player 1, and each new pick overwrites that player's earlier car
		 // in GestGara.
		 _playerCorrente = 0;
		 _txtTitle.setText("PLAYER 1: " + getString(R.string.scegli_auto));
	}
	
	@Override
	  protected void onDestroy() {
		 Log.i("MenuSceltaAutoActivity", "on destroy");
		 super.onDestroy();
	    // unbindDrawables does nothing when handed null.
	    unbindDrawables(findViewById(R.id.menu_scelta_auto_layout));
	    System.gc();
	 }
	 /**
	  * Depth first: clears each background and its callback, recurses into every child, then
	  * detaches them; recursion must come before removeAllViews, or the children would not be
	  * visited.
	  */
	 private void unbindDrawables(View view) {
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
}
