/*
 * A radio button that can draw a small red dot over itself; setEyeState switches the dot on or off
 * and redraws.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.he.chronicmanagement.util.DensityUtils;

public class RedPointRadioButton extends RadioButton {

     private Paint dotPaint = null;
    /**
     * Kept for the dp-to-pixel conversions in draw.
     */
    private Context context;
     private Boolean eyeOpen;
     public RedPointRadioButton(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
         this.context = context;
         init();
     }
     public RedPointRadioButton(Context context) {
             this(context, null, 0);
     }
     public RedPointRadioButton(Context context, AttributeSet attrs) {
             this(context, attrs, 0);
     }
     private void init() {
         eyeOpen = false;
         dotPaint = new Paint();
         dotPaint.setColor(0x99ff0000);
         dotPaint.setAntiAlias(true);
     }
     public void setEyeState(boolean eyeOpen) {
         this.eyeOpen = eyeOpen;
         this.invalidate();
     }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (eyeOpen) {
            // The paint is set to opaque red each time, before the dot is drawn.
            dotPaint.setColor(0xffff0000);
            // Dot center is 10dp right of the horizontal middle and 5dp below the top, radius 3dp,
            // so it scales with density.
            canvas.drawCircle(this.getWidth() / 2 + DensityUtils.dpToPx(context, 10.0F)  , DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 3.0F), dotPaint);
        }

    }
}
