/*
 * Shows a full-screen splash layout and fades it in with the start_alpha animation, then opens
 * MenuMainActivity and closes itself. onCreate builds the window and calls StartAnimations, and
 * the layout animation's end callback drives the hand-off.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StartActivity extends Activity implements Animation.AnimationListener {
	@Override
	public void onAttachedToWindow ()
	{
	        super.onAttachedToWindow();
	        getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.start_splash_screen);
	   
            
        StartAnimations();
    }

     
    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.start_alpha);
        anim.reset();
        LinearLayout l=(LinearLayout) findViewById(R.id.lin_lay);
        l.clearAnimation();
        
        // Loads a second instance for the logo because each Animation keeps its own timing state;
        // only the layout's instance gets the listener.
        Animation animLogo = AnimationUtils.loadAnimation(this, R.anim.start_alpha);
        animLogo.reset();
        ImageView iv = (ImageView) findViewById(R.id.logo);
        iv.clearAnimation();
        
        // the end of the layout animation moves on to the main menu
        anim.setAnimationListener(this);
        
        l.startAnimation(anim);
        iv.startAnimation(animLogo);
    }

	public void onAnimationEnd(Animation animation) {
		System.gc();
        Intent intent = new Intent(getBaseContext(), MenuMainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the menu does not return
        // here.
        finish();
        
	}

	/**
	 * Required by Animation.AnimationListener; only the end event is used.
	 */
	public void onAnimationRepeat(Animation animation) {
		
		
	}

	public void onAnimationStart(Animation animation) {
		
		
	}
}
