/*
 * Lets the player pick the number of laps, over the same animated two-car background as the other
 * menus. Four buttons hold 1, 3, 5 and 0 in their tags and share listenerSceltaGiro. That listener
 * stores the chosen value in the GestGara object from GestGara.Instance(), plays a sound and opens
 * the track menu. Cleanup in onDestroy follows the player-count screen: button backgrounds first,
 * then car animations, then the frame's drawables.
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

public class MenuNGiriActivity extends Activity {
	/**
	 * Assigned in onCreate before the listener is attached to any button, so clicks always find it
	 * set.
	 */
	GestGara _gestGara;

	Button btn1Lap, btn3Lap, btn5Lap, btn0Lap;
	Car auto[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.menu_n_laps);

		btn1Lap = (Button) findViewById(R.id.btn1Lap);
		btn1Lap.setTag(1);
		// Each tag holds the button's lap count, which listenerSceltaGiro reads back.
		btn3Lap = (Button) findViewById(R.id.btn3Lap);
		btn3Lap.setTag(3);
		btn5Lap = (Button) findViewById(R.id.btn5Lap);
		btn5Lap.setTag(5);
		btn0Lap = (Button) findViewById(R.id.btn0Lap);
		// Zero is stored the same way as the other counts; this screen gives it no special
		// handling.
		btn0Lap.setTag(0);

		_gestGara = GestGara.Instance();

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		FrameLayout frame = (FrameLayout) findViewById(R.id.frameNLaps);
		RelativeLayout.LayoutParams paramBackground = new RelativeLayout.LayoutParams(
				height * 4, width * 4);
		// The frame gets the same swapped, fourfold size as the other menus, for example 2880 by
		// 5120 on a 1280x720 display.
		frame.setLayoutParams(paramBackground);

		int n_auto = 2;
		auto = new Car[n_auto];
		AnimationSet animazioni[] = new AnimationSet[n_auto];

		int[] idAuto = { R.drawable.car_verde_3,
				R.drawable.car_bianca_1 };

		for (int i = 0; i < animazioni.length; i++) {
			// Car placement and speeds match the other menus: x is 896 or 1152 at width 1280, y is
			// height minus width/7, and the climb takes 2500 or 5000 ms.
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

		btn1Lap.setOnClickListener(listenerSceltaGiro);
		btn3Lap.setOnClickListener(listenerSceltaGiro);
		btn5Lap.setOnClickListener(listenerSceltaGiro);
		btn0Lap.setOnClickListener(listenerSceltaGiro);

	}

	/**
	 * listener del click sui bottoni con il numero dei giri
	 */
	View.OnClickListener listenerSceltaGiro = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only Integer tags are acted on, so a click on a view with no tag or another tag type
			// does nothing.
			if (v.getTag() instanceof Integer) {
				int nGiri = (Integer) v.getTag();
				System.gc();
				GestoreAudio.Istance().effettoDoorOpen.play();
				// Only the lap count is written here; the player count was stored through the same
				// kind of object on the previous screen.
				_gestGara.setNGiri(nGiri);
				Intent intent = new Intent(getBaseContext(),
						MenuPistaActivity.class);
				onDestroy();
				finish();
				// startActivity is still called after finish(), using this activity as the
				// launching context.
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onDestroy() {
		Log.i("MenuSceltaNGiriActivity", "on destroy");
		// The cleanup relies on onCreate having set all four buttons and both cars, since each is
		// used without a null check.
		super.onDestroy();

		// riciclo dei bottoni
		btn1Lap.setBackgroundDrawable(null);
		btn1Lap.destroyDrawingCache();

		btn3Lap.setBackgroundDrawable(null);
		btn3Lap.destroyDrawingCache();

		btn5Lap.setBackgroundDrawable(null);
		btn5Lap.destroyDrawingCache();

		btn0Lap.setBackgroundDrawable(null);
		btn0Lap.destroyDrawingCache();

		// riciclo risorse auto
		for (int i = 0; i < this.auto.length; i++) {
			this.auto[i].clearAnimation();
			this.auto[i].destroyDrawingCache();
		}

		// The lap screen's own frame id is unbound here, after the car animations have stopped.
		unbindDrawables(findViewById(R.id.frameNLaps));
		System.gc();
	}

	/**
	 * Depth-first cleanup: each background's callback is detached and the background dropped, and
	 * children are unbound before removeAllViews; a null view returns at once.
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
