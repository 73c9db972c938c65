/*
 * Shows an image and, after setEyeState(true), paints a red dot over its top-right corner;
 * setEyeState triggers the redraw.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RedPointImageView  extends ImageView {
     private Paint dotPaint = null;

     private Boolean eyeOpen;
     public RedPointImageView(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
         init();
     }
     public RedPointImageView(Context context) {
             this(context, null, 0);
     }
     public RedPointImageView(Context context, AttributeSet attrs) {
             this(context, attrs, 0);
     }
     private void init() {
         eyeOpen = false;
         dotPaint = new Paint();
         dotPaint.setColor(0xffff0000);
         dotPaint.setAntiAlias(true);
     }
     public void setEyeState(boolean eyeOpen) {
         this.eyeOpen = eyeOpen;
         this.invalidate();
     }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Dot center sits 12px in from the right and top edges with an 8px radius, in raw pixels,
        // so its size does not follow screen density.
        if (eyeOpen) {
            canvas.drawCircle(this.getWidth() - 12, 12, 8, dotPaint);
        }
    }
}
