/*
 * Runs the main menu. It creates GestoreAudio, stretches the background frame and adds two Car
 * views that turn a quarter turn and then climb the screen in an endless loop. It also wires four
 * buttons to open the player-count menu, the achievements list, the track records and the help
 * page. The auto array filled in onCreate is read again in onDestroy, which clears the button
 * backgrounds, stops the car animations and strips the frame's drawables.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import smart.race.free.view.Car;

public class MenuMainActivity extends Activity
{
  Button btnVs, btnChallanges, btnAccelerometro, btnInfo;
  Car[] auto;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.menu_main);

    // The object is made here, before any click handler calls GestoreAudio.Istance() to play a
    // sound; this screen keeps no reference to it.
    new GestoreAudio(getApplicationContext());
    
    Display display = getWindowManager().getDefaultDisplay();
    int width = display.getWidth();
    int height = display.getHeight();

    FrameLayout frame = (FrameLayout) findViewById(R.id.frameMenuMain);
    // The first constructor argument is the width, so on a 1280x720 display the frame becomes 2880
    // wide and 5120 high.
    RelativeLayout.LayoutParams paramBackground = new RelativeLayout.LayoutParams(height * 4, width * 4);
    frame.setLayoutParams(paramBackground);

    int n_auto = 2;
    auto = new Car[n_auto];
    AnimationSet animazioni[] = new AnimationSet[n_auto];

    int[] idAuto = { R.drawable.car_fb_2012_icon,
        R.drawable.car_bianca_2 };

    for (int i = 0; i < animazioni.length; i++)
    {
      // Cars sit right of centre, with the second one a fifth of the width further right. At width
      // 1280 and height 720, x is 896 for car 0 and 1152 for car 1, y is 720-182=538, and each car
      // is 1280/6=213 pixels square.
      int posizioneAutoX = width * 1/2 + (i%2 * width / 5) + width / 5;
      int posizioneAutoY = height - (width / 7);

      auto[i] = new Car(getBaseContext(), posizioneAutoX, posizioneAutoY, idAuto[i], (width / 6), (width / 6));
      // Passing false lets each child animation keep its own interpolator instead of sharing the
      // set's.
      animazioni[i] = new AnimationSet(false);

      // A 1 ms rotation to -90 degrees about the car's position, held by setFillAfter, turns the
      // car a quarter turn counter-clockwise before the climb starts.
      Animation animazioneRotazione = new RotateAnimation(0, -90, posizioneAutoX, posizioneAutoY);
      animazioneRotazione.setDuration(1);
      animazioneRotazione.setFillAfter(true);
      animazioneRotazione.setInterpolator(new LinearInterpolator());
      animazioni[i].addAnimation(animazioneRotazione);

      // The car rises by the full display height: car 0 takes 2500 ms and car 1 takes 5000 ms, and
      // each restarts from its start point on every repeat.
      Animation animazioneMovimento = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
      animazioneMovimento.setDuration(2500*(1 + i%2)); // sfasamento tra le due auto
      animazioneMovimento.setFillAfter(true);
      animazioneMovimento.setInterpolator(new LinearInterpolator());
      animazioneMovimento.setRepeatCount(Animation.INFINITE);
      animazioneMovimento.setRepeatMode(Animation.RESTART);
      animazioni[i].addAnimation(animazioneMovimento);

    }

    // aggiunge le auto al layout e le anima
    for (int i = 0; i < animazioni.length; i++)
    {
      // Each car is attached to the frame before its animation is started.
      frame.addView(auto[i]);
      auto[i].startAnimation(animazioni[i]);

    }
    
    btnVs = (Button) findViewById(R.id.btnVs);
    btnChallanges = (Button) findViewById(R.id.btnChallanges);
    btnAccelerometro = (Button) findViewById(R.id.btnAccelerometro);
    btnInfo = (Button) findViewById(R.id.btnInfo);
    
    btnVs.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Every menu button forces a garbage collection before launching its screen; only this one
        // also plays a sound.
        System.gc();
        GestoreAudio.Istance().effettoInserimentoChiavi.play();
        Intent intent = new Intent(getBaseContext(), MenuNGiocatoriActivity.class);
        startActivity(intent);
      }
    });

    btnChallanges.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        System.gc();
        Intent intent = new Intent(getBaseContext(), MenuAchievementActivity.class);
        startActivity(intent);
      }
    });

    btnAccelerometro.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        System.gc();
        Intent intent = new Intent(getBaseContext(), MenuPistaRecordActivity.class);
        startActivity(intent);
      }
    });

    btnInfo.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        System.gc();
        Intent intent = new Intent(getBaseContext(), HelpActivity.class);
        startActivity(intent);
      }
    });

  }

 

  @Override
  protected void onDestroy()
  {
    // The cleanup expects onCreate to have set all four buttons and both cars; each button loses
    // its background and drawing cache before the frame is unbound.
    super.onDestroy();
    // riciclo dei bottoni del menu
    btnVs.setBackgroundDrawable(null);
    btnVs.destroyDrawingCache();
    btnChallanges.setBackgroundDrawable(null);
    btnChallanges.destroyDrawingCache();
    btnAccelerometro.setBackgroundDrawable(null);
    btnAccelerometro.destroyDrawingCache();
    btnInfo.setBackgroundDrawable(null);
    btnInfo.destroyDrawingCache();

    // riciclo risorse auto
    for (int i = 0; i < this.auto.length; i++)
    {
      this.auto[i].clearAnimation();
      this.auto[i].destroyDrawingCache();
    }

    // The frame tree, cars included, loses its backgrounds and children last, after the car
    // animations have been cleared.
    unbindDrawables(findViewById(R.id.frameMenuMain));
    System.gc();
  }

  /**
   * Same depth-first cleanup as in the other screens: children are unbound before removeAllViews,
   * and a null view ends the call.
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
