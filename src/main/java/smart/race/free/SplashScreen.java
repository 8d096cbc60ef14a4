/*
 * Shows a full-screen loading page with a random tip and a progress bar, driven by messages
 * between two static handlers. The replay activity must register its handler through
 * setMainHandler before this activity is created, since onCreate uses it at once. onCreate builds
 * the splash handler first and only then sends START_LOAD to the main handler. Progress then
 * arrives as START_LOAD messages, and CLOSE_SPLASH finishes the activity. Pressing back sends
 * ABORT_LOAD instead.
 */
package smart.race.free;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Loading screen of the race replay: shows the progress sent by GaraRiproduciActivity and a tip,
 * and closes on CLOSE_SPLASH.
 */
public class SplashScreen extends Activity {
	public static final int CLOSE_SPLASH = 0;

	private static final int[] CONSIGLI = { R.string.consiglio_0, R.string.consiglio_1,
			R.string.consiglio_2, R.string.consiglio_3 };

	private static Handler _mainHandler;
	private static Handler _splashHandler;

	private ProgressBar _bar;

	/**
	 * The handler of GaraRiproduciActivity, which gets START_LOAD and ABORT_LOAD.
	 */
	public static void setMainHandler(Handler handler) {
		_mainHandler = handler;
	}

	/**
	 * Messages sent before onCreate has built the splash handler are dropped without notice.
	 */
	public static void sendMessage(int what) {
		if (_splashHandler != null)
			_splashHandler.sendEmptyMessage(what);
	}

	/**
	 * A START_LOAD message carries the progress, 0 to 1000, in arg1.
	 */
	public static void sendMessage(Message msg) {
		if (_splashHandler != null)
			_splashHandler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen);

		_bar = (ProgressBar) findViewById(R.id.splash_bar);
		// Matches the 0–1000 range of arg1, so a progress of 500 fills half the bar.
		_bar.setMax(1000);
		TextView txtConsigli = (TextView) findViewById(R.id.txtConsigli);
		// Picks an index from 0 to CONSIGLI.length - 1, so each tip can be shown.
		txtConsigli.setText(CONSIGLI[new Random().nextInt(CONSIGLI.length)]);

		// Built before START_LOAD goes out below, so the first progress message already has a
		// receiver.
		_splashHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case GaraRiproduciActivity.START_LOAD:
					_bar.setProgress(msg.arg1);
					break;
				case CLOSE_SPLASH:
					finish();
					break;
				}
			}
		};
		_mainHandler.sendEmptyMessage(GaraRiproduciActivity.START_LOAD);
	}

	@Override
	public void onBackPressed() {
		// The replay is told to stop loading before the splash closes.
		_mainHandler.sendEmptyMessage(GaraRiproduciActivity.ABORT_LOAD);
		finish();
	}
}
