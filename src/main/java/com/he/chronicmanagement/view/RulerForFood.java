/*
 * Draws a white horizontal ruler from 0 to 1000 on a TextView: a coarse tick every ten units
 * labeled 0, 10, … 1000, a middle tick between each pair and one fine tick per unit. The ruler
 * width stays at a fixed 300dp, and the constructor sizes the view to the whole scale length
 * through LinearLayout parameters. The setters change fields that draw uses next time, without
 * invalidating.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RulerForFood extends TextView {
	private Paint linePaint = null;
	private Paint textPaint = null;

	private boolean showFineScale = true;
	private boolean showMiddleScale = true;
	private boolean showCoarseScale = true;
	private int startValue = 0;
	private int maxValue = 1000;
	private int rulerWidthPx = 300;
	private int totalWidthPx = 5300;
	private int majorHeightPx = 45;
	private int fineHeightPx = 6;
	private int midHeightPx = 12;
	private int coarseHeightPx = 20;
	/**
	 * Coarse steps per ruler width: at 300dp and 6, each coarse step is 50dp.
	 */
	private int scaleAppearNum = 6;
	private Context context;

	public RulerForFood(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}

	public RulerForFood(Context context) {
		this(context, null, 0);
	}

	public RulerForFood(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setColor(Color.WHITE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(2);
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(toPx(15));
		// Sizes are declared in dp and converted to px here.
		totalWidthPx = (maxValue/10 - startValue) * (rulerWidthPx / scaleAppearNum) + rulerWidthPx;
		// totalWidthPx above uses the dp value of rulerWidthPx, so it must run before this
		// conversion; e.g. 100*(300/6) + 300 = 5300dp.
		rulerWidthPx = toPx(rulerWidthPx);
		totalWidthPx = toPx(totalWidthPx);
		majorHeightPx = toPx(majorHeightPx);
		fineHeightPx = toPx(fineHeightPx);
		midHeightPx = toPx(midHeightPx);
		coarseHeightPx = toPx(coarseHeightPx);
		// Width is the whole scale and height majorHeightPx (45dp), so every tick is laid out even
		// though the ruler is far wider than one screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidthPx, majorHeightPx);
		setLayoutParams(params);
	}
	
	public void setScaleShowOrNot(boolean showFine, boolean showMiddle, boolean showCoarse) {
		this.showFineScale = showFine;
		this.showMiddleScale = showMiddle;
		this.showCoarseScale = showCoarse;
	}
	
	public void setScaleHeight(int fineHeight, int midHeight, int coarseHeight) {
		// Takes dp values and stores only their px conversion.
		fineHeightPx = toPx(fineHeight);
		midHeightPx = toPx(midHeight);
		coarseHeightPx = toPx(coarseHeight);
	}
	
	public void setScaleAppearNum(int num) {
		this.scaleAppearNum = num;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (showCoarseScale) {
			// Coarse ticks for i from 0 to 100, each one sixth of the ruler width apart, starting
			// at the middle.
			for (int i = startValue; i <= maxValue/10; i ++) {
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx) * i / scaleAppearNum, 0,
						rulerWidthPx/2 + (rulerWidthPx) * i / scaleAppearNum, coarseHeightPx, linePaint);
			}
		}
		
		if (showMiddleScale) {
			for (int i = startValue; i < maxValue/10; i++) {
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx)/scaleAppearNum/2 + (rulerWidthPx) * i / scaleAppearNum, 0,
						rulerWidthPx/2 + (rulerWidthPx)/scaleAppearNum/2 + (rulerWidthPx) * i / scaleAppearNum, midHeightPx, linePaint);
			}
		}
		
		if (showFineScale) {
			// Fine ticks for i from 0 to 999, ten per coarse step; rulerWidthPx × i is divided by
			// 6 and then by 10 in integer math.
			for (int i = startValue * 10; i < maxValue; i ++) {
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx) * i/scaleAppearNum/10, 0,
						rulerWidthPx/2 + (rulerWidthPx) * i/scaleAppearNum/10, fineHeightPx, linePaint);
			}
		}

		for (int i = startValue; i <= maxValue/10; i ++) {
			// Labels are i × 10; the left shift of 8, 12 or 16dp matches two-, three- or
			// four-digit values (10 to 90, 100 to 990, 1000), and 0 gets 4dp.
			if (i == 0) {
				canvas.drawText(String.valueOf(0), rulerWidthPx/2 - toPx(4), toPx(35), textPaint);
			} else if (i < 10) {
				canvas.drawText(String.valueOf(i*10), rulerWidthPx/2 - toPx(8) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			} else if (i < 100) {
				canvas.drawText(String.valueOf(i*10), rulerWidthPx/2 - toPx(12) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			} else if (i < 1000) {
				canvas.drawText(String.valueOf(i*10), rulerWidthPx/2 - toPx(16) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			}
		}
	}
	
	/**
	 * Truncates the density-scaled value to whole pixels.
	 */
	private int toPx(int dp){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return px;
	}

}
