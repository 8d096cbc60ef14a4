/*
 * Draws a single anti-aliased, semi-transparent line, 3 pixels wide with a black shadow, from (x0,
 * y0) to (x1, y1) in the given colour.
 */
package smart.race.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class Line extends View {

	  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	  private final float x0;
	  private final float y0; 
	  private final float x1; 
	  private final float y1;
	  
	  public Line(Context context, float x0, float y0 , float x1, float y1, int color) 
	  {
	    super(context);
	    
	    mPaint.setColor(color);
	    mPaint.setStrokeWidth(3);
	    mPaint.setShadowLayer(2, 1, 1, Color.BLACK);
	    mPaint.setStyle(Style.STROKE);
	    // Set after the colour, so an alpha of 150 replaces whatever alpha the colour carried.
	    mPaint.setAlpha(150);
	    
	    this.x0  = x0;
	    this.y0 = y0;
	    this.x1 = x1;
	    this.y1 = y1;
	  }

	  @Override
	  protected void onDraw(Canvas canvas) 
	  {
	    super.onDraw(canvas);
	    canvas.drawLine(x0, y0, x1, y1, mPaint);
	  }
	}
