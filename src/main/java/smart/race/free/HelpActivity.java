/*
 * Builds a full-screen tutorial page: a black strip inside a horizontal scroll layout, filled with
 * one Button per tutorial image, with each image drawn as that button's background and sized from
 * the display height. onCreate adds the buttons in array order. onDestroy passes a view looked up
 * by id to unbindDrawables, which returns at once when the lookup gives null.
 */
package smart.race.free;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HelpActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.generic_horizontal_scroll);

		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.generic_horizontal_main_view);
		mainLayout.setBackgroundDrawable(null);
		mainLayout.setBackgroundColor(Color.BLACK);

		LinearLayout linerLayout = (LinearLayout) findViewById(R.id.generic_horizontal_scroll_linear_layout);

		Display display = getWindowManager().getDefaultDisplay();

		TextView txtTitle = (TextView) findViewById(R.id.generic_horizontal_scroll_title);
		String title = "TUTORIAL";
		txtTitle.setText(title);

		// Every size comes only from the display height. On a 720-pixel-high display, buttons are
		// 480 high and (int)(480*1.60)=768 wide, with 60-pixel top and side margins.
		int buttonHeight = ((display.getHeight() * 2) / 3);
		int buttonWidth = ((int) (buttonHeight * 1.60));
		int topPadding = display.getHeight() / 12;
		int left_rigthPadding = display.getHeight() / 12;
		// One LayoutParams object is shared by every button, so all of them get the same size and
		// margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth,
				buttonHeight);
		params.setMargins(left_rigthPadding, topPadding, left_rigthPadding, 0);

		int[] imageTutorial = {
				R.drawable.help_n_player,
				R.drawable.help_n_giri,
				R.drawable.help_circuito, R.drawable.help_auto,
				R.drawable.help_disegna, R.drawable.help_gara };

		// Buttons appear in the order of imageTutorial, so reordering the array reorders the
		// tutorial pages.
		for (int i = 0; i < imageTutorial.length; i++)
		{
			Button buttonTutorial = new Button(getApplicationContext());
			buttonTutorial.setBackgroundResource(imageTutorial[i]);
			buttonTutorial.setHeight(buttonHeight);
			buttonTutorial.setWidth(buttonWidth);
			linerLayout.addView(buttonTutorial, params);
		}

	}

	@Override
	protected void onDestroy()
	{
		Log.i("HelpActivity", "on destroy");
		super.onDestroy();
		// riciclo risorse

		unbindDrawables(findViewById(R.id.frameNPlayer));
		System.gc();
	}

	/**
	 * Clears a view tree depth-first: it detaches each background's callback and drops the
	 * background, then recurses into the children before removeAllViews. The order matters,
	 * because after removal getChildCount is zero and the children would be skipped.
	 */
	private void unbindDrawables(View view)
	{
		if (view == null)
			return;
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		view.setBackgroundDrawable(null);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}
