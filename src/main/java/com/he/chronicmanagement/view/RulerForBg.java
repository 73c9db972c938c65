/*
 * Draws a white horizontal ruler: coarse ticks one sixth of the ruler width apart starting at its
 * middle, a middle tick halfway between each pair, ten fine ticks per coarse step and a number
 * under each coarse tick. The ruler width is the screen width less 30dp, read once when the paints
 * are built. The setters only change fields that draw reads next time, without invalidating.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class RulerForBg extends View{
	private Paint linePaint = null;
	private Paint textPaint = null;

	private boolean showFineScale = true;
	private boolean showMiddleScale = true;
	private boolean showCoarseScale = true;
	private int startValue = 0;
	/**
	 * maxValue counts fine ticks; maxValue/10 (33) is the number of coarse steps.
	 */
	private int maxValue = 330;
	private int rulerWidthPx = 300;
	private int totalWidthPx = 1950;
	private int majorHeightPx = 45;
	private int fineHeightPx = 6;
	private int midHeightPx = 12;
	private int coarseHeightPx = 20;
	private int majorHeightDp = 45;
	private int fineHeightDp = 6;
	private int midHeightDp = 12;
	private int coarseHeightDp = 20;
	/**
	 * How many coarse steps fit in one ruler width.
	 */
	private int scaleAppearNum = 6;
	private int rulerWidthDp = 300;
	private int totalWidthDp = 1950;
	private Context context;

	public RulerForBg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}

	public RulerForBg(Context context) {
		this(context, null, 0);
	}

	public RulerForBg(Context context, AttributeSet attrs) {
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
		// E.g. a 360dp-wide screen gives a 330dp ruler, so the total is 330 × (330 / 6) + 330 =
		// 330 × 55 + 330 = 18480dp.
		int sw = getResources().getConfiguration().screenWidthDp;
		rulerWidthDp = sw - 30;
		totalWidthDp = (maxValue - startValue) * (rulerWidthDp / scaleAppearNum) + rulerWidthDp;
		rulerWidthPx = toPx(rulerWidthDp);
		totalWidthPx = toPx(totalWidthDp);
		majorHeightPx = toPx(majorHeightDp);
		fineHeightPx = toPx(fineHeightDp);
		midHeightPx = toPx(midHeightDp);
		coarseHeightPx = toPx(coarseHeightDp);
	}

	public void setScaleShowOrNot(boolean showFine, boolean showMiddle, boolean showCoarse) {
		this.showFineScale = showFine;
		this.showMiddleScale = showMiddle;
		this.showCoarseScale = showCoarse;
	}
	
	/**
	 * Stores the heights in dp and converts them to px at once.
	 */
	public void setScaleHeight(int fineHeight, int midHeight, int coarseHeight) {
		this.fineHeightDp = fineHeight;
		this.midHeightDp = midHeight;
		this.coarseHeightDp = coarseHeight;
		fineHeightPx = toPx(fineHeight);
		midHeightPx = toPx(midHeight);
		coarseHeightPx = toPx(coarseHeight);
	}

	public void setScaleAppearNum(int num) {
		scaleAppearNum = num;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (showCoarseScale) {
			for (int i = startValue; i <= maxValue/10; i ++) {
				// Multiplying before dividing keeps integer rounding to one step per tick; e.g. a
				// 990px ruler puts coarse tick 2 at 495 + 330 = 825px.
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx) * i / scaleAppearNum, 0,
						rulerWidthPx/2 + (rulerWidthPx) * i / scaleAppearNum, coarseHeightPx, linePaint);
			}
		}

		if (showMiddleScale) {
			for (int i = startValue; i < maxValue/10; i++) {
				// Shifted by half a coarse step, e.g. 82px on a 990px ruler (990 / 6 / 2).
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx)/scaleAppearNum/2 + (rulerWidthPx) * i / scaleAppearNum, 0,
						rulerWidthPx/2 + (rulerWidthPx)/scaleAppearNum/2 + (rulerWidthPx) * i / scaleAppearNum, midHeightPx, linePaint);
			}
		}

		if (showFineScale) {
			// rulerWidthPx × i is divided by scaleAppearNum and then by 10, giving ten ticks per
			// coarse step; e.g. tick 1 on a 990px ruler sits 16px past the middle.
			for (int i = startValue * 10; i < maxValue; i ++) {
				canvas.drawLine(rulerWidthPx/2 + (rulerWidthPx) * i/scaleAppearNum/10, 0,
						rulerWidthPx/2 + (rulerWidthPx) * i/scaleAppearNum/10, fineHeightPx, linePaint);
			}
		}

		for (int i = startValue; i <= maxValue / 10; i ++) {
			// Coarse tick i is labeled i+1, so the first tick reads 1; the text is shifted left 6,
			// 8 or 12dp for one, two or three digits to sit roughly centered, with its baseline
			// 35dp from the top.
			if (i+1 == 0) {
				canvas.drawText(String.valueOf(0), rulerWidthPx/2 - toPx(4), toPx(35), textPaint);
			} else if (i+1 < 10) {
				canvas.drawText(String.valueOf(i+1), rulerWidthPx/2 - toPx(6) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			} else if (i+1 < 100) {
				canvas.drawText(String.valueOf(i+1), rulerWidthPx/2 - toPx(8) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			} else if (i+1 < 1000) {
				canvas.drawText(String.valueOf(i+1), rulerWidthPx/2 - toPx(12) + (rulerWidthPx) * i / scaleAppearNum, toPx(35), textPaint);
			}
		}
	}

	/**
	 * Converts dp to px with the display density and truncates; e.g. 15dp at density 2.75 is
	 * 41.25, giving 41.
	 */
	private int toPx(int dp){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return px;
	}

}
