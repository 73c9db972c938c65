/*
 * Draws one of two ruler faces on a text view, picked by bgFlag: 0 gives labeled ticks for 0 to
 * 50, 1 gives 0 to 10, and any other value draws only the text view itself. Every position is a
 * fraction of the current width, so the ruler stretches with the view, and setBgFlag only shows on
 * the next redraw.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ScrollTextViewForMedicine extends TextView {
	
	private Paint linePaint = null;
	private Paint textPaint = null;
	
	private Context context;
	
	/** 刻度样式(0表示0~50刻度，1表示0~10刻度) */
	private int bgFlag = 0;
	
	public ScrollTextViewForMedicine(Context context) {
		this(context, null);
	}

	public ScrollTextViewForMedicine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollTextViewForMedicine(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		linePaint = new Paint();
		linePaint.setColor(Color.WHITE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(3);
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(dpToPx(15));
	}
	
	public void setBgFlag(int flag) {
		bgFlag = flag;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		switch (bgFlag) {
		// 显示0~50刻度
		case 0:
			for (int i = 0; i < 51; i++) {
				// The width is cut into 56 equal slots, with the tick for 0 three slots in.
				// getWidth() / 56 is truncated first, so with a 1120 px width the ticks land at
				// 60, 80, … 1060. Tick heights are raw pixels while text uses dp.
				canvas.drawLine(getWidth() / 56 * 3 + getWidth() / 56 * i, 
						0, 
						getWidth() / 56 * 3 + getWidth() / 56 * i, 
						30, 
						linePaint);
				canvas.drawText(String.valueOf(i), getWidth() / 56 * 3 + getWidth() / 56 * i  - dpToPx(4), dpToPx(30), textPaint);
			}
			for (int i = 0; i < 50; i++) {
				// 7 / 112 of the width is 3.5 slots, which puts each short tick halfway between
				// two labels, at 70 px for the example.
				canvas.drawLine(getWidth() / 112 * 7 + getWidth() / 56 * i, 
						0, 
						getWidth() / 112 * 7 + getWidth() / 56 * i, 
						15, 
						linePaint);
			}
			break;
			
		case 1:
			for (int i = 0; i < 11; i++) {
				canvas.drawLine(getWidth() / 16 * 3 + getWidth() / 16 * i, 
						0, 
						getWidth() / 16 * 3 + getWidth() / 16 * i, 
						30, 
						linePaint);
				canvas.drawText(String.valueOf(i), getWidth() / 16 * 3 + getWidth() / 16 * i  - dpToPx(4), dpToPx(30), textPaint);
			}
			for (int i = 0; i < 10; i++) {
				canvas.drawLine(getWidth() / 32 * 7 + getWidth() / 16 * i, 
						0, 
						getWidth() / 32 * 7 + getWidth() / 16 * i, 
						15, 
						linePaint);
			}
			break;
		}
		
	}
	
	private int dpToPx(int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

}
