/*
 * Lets the player pick how many racers take part, over the same animated two-car background as the
 * main menu. Four buttons carry the counts 1 to 4 in their tags and share listenerSceltaNPlayer.
 * That listener resets the laps in the GestGara object, stores the player count, plays a sound,
 * finishes this screen and opens the lap-count menu. onDestroy frees the button backgrounds, stops
 * the cars and strips the frame's drawables.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import smart.race.free.media.GestoreAudio;
import smart.race.free.object.GestGara;
import smart.race.free.view.Car;

public class MenuNGiocatoriActivity extends Activity {
	/**
	 * Assigned in onCreate before any listener is attached, so the click listener never sees it
	 * unset.
	 */
	GestGara _gestGara;
	
	Button btn1Player, btn2Player, btn3Player, btn4Player;
	Car auto[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_n_player);

		btn1Player = (Button) findViewById(R.id.btn1Player);
		// The tag is the player count. The listener casts it straight to Integer, so a button
		// wired to it without an Integer tag would throw on click.
		btn1Player.setTag(1);
		btn2Player = (Button) findViewById(R.id.btn2Player);
		btn2Player.setTag(2);
		btn3Player = (Button) findViewById(R.id.btn3Player);
		btn3Player.setTag(3);
		btn4Player = (Button) findViewById(R.id.btn4Player);
		btn4Player.setTag(4);

		
		_gestGara = GestGara.Instance();

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		FrameLayout frame = (FrameLayout) findViewById(R.id.frameNPlayer);
		RelativeLayout.LayoutParams paramBackground = new RelativeLayout.LayoutParams(
				height * 4, width * 4);
		// As in the main menu, width and height are swapped in the frame size: a 1280x720 display
		// gives a 2880 by 5120 frame.
		frame.setLayoutParams(paramBackground);

		int n_auto = 2;
		auto = new Car[n_auto];
		AnimationSet animazioni[] = new AnimationSet[n_auto];

		int[] idAuto = { R.drawable.car_rossa_1,
				R.drawable.car_nera_2 };

		for (int i = 0; i < animazioni.length; i++) {
			// Same placement as in the main menu: at width 1280 and height 720, car x is 896 or
			// 1152 and y is 538.
			int posizioneAutoX = width * 1 / 2 + (i % 2 * width / 5) + width
					/ 5;
			int posizioneAutoY = height - (width / 7);

			auto[i] = new Car(getBaseContext(), posizioneAutoX, posizioneAutoY,
					idAuto[i], (width / 6), (width / 6));
			animazioni[i] = new AnimationSet(false);

			Animation animazioneRotazione = new RotateAnimation(0, -90,
					posizioneAutoX, posizioneAutoY);
			animazioneRotazione.setDuration(1);
			animazioneRotazione.setFillAfter(true);
			animazioneRotazione.setInterpolator(new LinearInterpolator());
			animazioni[i].addAnimation(animazioneRotazione);

			Animation animazioneMovimento = new TranslateAnimation(0.0f, 0.0f,
					0.0f, -height);
			animazioneMovimento.setDuration(2500 * (1 + i % 2)); // sfasamento
																	// tra le
																	// due auto
			animazioneMovimento.setFillAfter(true);
			animazioneMovimento.setInterpolator(new LinearInterpolator());
			animazioneMovimento.setRepeatCount(Animation.INFINITE);
			animazioneMovimento.setRepeatMode(Animation.RESTART);
			animazioni[i].addAnimation(animazioneMovimento);
		}

		// aggiunge le auto al layout e le anima
		for (int i = 0; i < animazioni.length; i++) {
			frame.addView(auto[i]);
			auto[i].startAnimation(animazioni[i]);

		}


		btn1Player.setOnClickListener(listenerSceltaNPlayer);
		btn2Player.setOnClickListener(listenerSceltaNPlayer);
		btn3Player.setOnClickListener(listenerSceltaNPlayer);
		btn4Player.setOnClickListener(listenerSceltaNPlayer);

	}
	
	/**
	 * listener del click sui bottoni con il numero dei giocatori
	 */
	View.OnClickListener listenerSceltaNPlayer = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag gives a value from 1 to 4 for the four buttons on this screen.
			int nPlayer = (Integer) v.getTag();
			
			System.gc();
			GestoreAudio.Istance().effettoDoorOpen.play();
			// Laps are reset on every pick, before the player count is stored; the lap count is
			// then chosen again on the next screen.
			_gestGara.ResetGiriGara();
			_gestGara.SetNPlayer(nPlayer);
			Intent intent = new Intent(getBaseContext(),
					MenuNGiriActivity.class);
			// The system calls onDestroy after finish(), and it releases the resources.
			finish();
			startActivity(intent);
		}
	};

	

	@Override
	protected void onDestroy() {
		Log.i("MenuNGiocatoriActivity", "on destroy");
		// This runs when the system destroys the activity after finish() in the listener, and it
		// relies on onCreate having set every button and both cars.
		super.onDestroy();
		
		// riciclo dei bottoni
		btn1Player.setBackgroundDrawable(null);
		btn1Player.destroyDrawingCache();

		btn2Player.setBackgroundDrawable(null);
		btn2Player.destroyDrawingCache();
		
		btn3Player.setBackgroundDrawable(null);
		btn3Player.destroyDrawingCache();

		btn4Player.setBackgroundDrawable(null);
		btn4Player.destroyDrawingCache();

		// riciclo risorse auto
		for (int i = 0; i < this.auto.length; i++) {
			this.auto[i].clearAnimation();
			this.auto[i].destroyDrawingCache();
		}

		// The frame is unbound after the car animations are cleared, taking the cars and their
		// backgrounds with it.
		unbindDrawables(findViewById(R.id.frameNPlayer));
		System.gc();
	}

	/**
	 * Depth-first cleanup: children are unbound before removeAllViews would empty the group, and a
	 * null view returns at once.
	 */
	private void unbindDrawables(View view) {
		if (view == null)
			return;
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
