/*
 * Draws a teal filled circle, as large as fits, centered in the view.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绿色圆点
 */
public class MyGreenDot extends View {

    private Paint paint = null;  
    private int centerX;
    private int centerY;	//中心点
    private int radius;
    
    public MyGreenDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGreenDot(Context context) {
        this(context, null, 0);
    }

    public MyGreenDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    	centerX=getWidth()/2;
    	centerY=getHeight()/2;
    	// The radius is half the shorter side, so a 40x20 view gets a 10px circle centered at
    	// (20,10).
    	radius=Math.min(centerX, centerY);
    	paint=new Paint();
    	paint.setAntiAlias(true);
    	paint.setColor(0xff23c7a3);
    	canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
