/*
 * Draws a horizontal ruler as the background of a scroll bar. The constructor fixes the view's
 * width from the scale range and tick spacing, converts every size from dp to pixels and sets
 * those layout params. Draw then paints a major tick every 10 units with a number under each, a
 * middle tick halfway between them and a minor tick every unit. The setters only change fields
 * read by draw, so they show on the next redraw and never change the width.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置DialogView中滚动条的背景，包括Tick绘制和数字绘制(左右是空的，需要自定义)
 *
 */
public class ScrollBackground extends TextView {
	
	/** 画笔（画刻度） */
	private Paint linePaint = null;
	/** 画笔（画数字） */
	private Paint textPaint = null;
	
	/** 是否绘制小刻度，默认为true */
	private boolean showMinorTicks = true;
	/** 是否绘制中刻度，默认为true */
	private boolean showMiddleTicks = true;
	/** 是否绘制大刻度，默认为true */
	private boolean showMajorTicks = true;
	
	/** 初始刻度值，不可为负数，默认为0 */
	private int startScale = 0;
	/** 刻度范围，设计范围必须大于初始刻度0，SCale为10的整数倍，默认为1000 */
	private int scaleRange = 1000;
	/** scaleAppearNum个大刻度间隔的总宽度，左右各留一半作为空白，默认为300dp */
	private int scaleWidth = 300;
	/** View的总宽度 */
	private int totalWidth = 5300;
	/** scaleWidth内显示的大刻度间隔数，默认为6 */
	private int scaleAppearNum = 6;
	/** 刻度高度，默认为45dp */
	private int layoutHeight = 45;
	
	/** 小刻度高度，默认为6dp */
	private int minorTickHeight = 6;
	/** 中刻度高度，默认为12dp */
	private int middleTickHeight = 12;
	/** 大刻度高度，默认为20dp */
	private int majorTickHeight = 20;
	
	/** View的上下文 */
	private Context context;
	
	public ScrollBackground(Context context) {
		this(context, null);
	}

	public ScrollBackground(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollBackground(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		linePaint = new Paint();
		linePaint.setColor(Color.WHITE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(2);
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(dpToPx(15));
		
		// This is worked out in dp, before scaleWidth is converted below, so every term uses the
		// same unit. 300 / 6 is integer division. With the defaults: 1000 / 10 * 50 + 300 = 5300 dp.
		totalWidth = (scaleRange - startScale) / 10 * (scaleWidth / scaleAppearNum) + scaleWidth;
		
		scaleWidth = dpToPx(scaleWidth);
		totalWidth = dpToPx(totalWidth);
		layoutHeight = dpToPx(layoutHeight);
		minorTickHeight = dpToPx(minorTickHeight);
		middleTickHeight = dpToPx(middleTickHeight);
		majorTickHeight = dpToPx(majorTickHeight);
		
		// The view's size is fixed here, so a later change to scaleAppearNum moves the ticks
		// without resizing the view.
		setLayoutParams(new LinearLayout.LayoutParams(totalWidth, layoutHeight));
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}
	
	/**
	 * 是否显示小、中、大刻度，三个参数分别为true或false
	 * @param showMinorTicks  小刻度
	 * @param showMiddleTicks 中刻度
	 * @param showMajorTicks  大刻度
	 */
	public void setScaleShowOrNot(boolean showMinorTicks, boolean showMiddleTicks, boolean showMajorTicks) {
		this.showMinorTicks = showMinorTicks;
		this.showMiddleTicks = showMiddleTicks;
		this.showMajorTicks = showMajorTicks;
	}
	
	/**
	 * 设置小、中、大刻度高度，默认分别为6dp，12dp，20dp
	 * @param minorTickHeight  小刻度高度，默认为6dp
	 * @param middleTickHeight 中刻度高度，默认为12dp
	 * @param majorTickHeight  大刻度高度，默认为20dp
	 */
	public void setScaleHeight(int minorTickHeight, int middleTickHeight, int majorTickHeight) {
		this.minorTickHeight = minorTickHeight;
		this.middleTickHeight = middleTickHeight;
		this.majorTickHeight = majorTickHeight;
		
		// Heights are passed in dp and stored in pixels, matching the conversion the constructor
		// applies.
		this.minorTickHeight = dpToPx(minorTickHeight);
		this.middleTickHeight = dpToPx(middleTickHeight);
		this.majorTickHeight = dpToPx(majorTickHeight);
	}
	
	/**
	 * 设置scaleWidth内显示的大刻度间隔数
	 * @param scaleAppearNum 大刻度间隔数
	 */
	public void setScaleAppearNum(int scaleAppearNum) {
		this.scaleAppearNum = scaleAppearNum;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (showMajorTicks) {
			// Major tick i sits scaleWidth / 2 plus i intervals from the left; the product is
			// taken before dividing, so rounding happens per tick. At density 1 with the defaults,
			// x = 150 + 50 * i for i = 0..100, so the last tick is at 5150 and 150 px stay blank
			// on the right of the 5300 px view.
			for (int i = startScale; i <= scaleRange / 10; i++) {
				// 绘制大刻度
				canvas.drawLine(scaleWidth / 2 + scaleWidth * i / scaleAppearNum, 
						0, scaleWidth / 2 + scaleWidth * i / scaleAppearNum, 
						majorTickHeight,
						linePaint);
			}
		}
		
		if (showMiddleTicks) {
			// Uses < so no middle tick follows the last major tick; with the defaults x = 175 + 50
			// * i.
			for (int i = startScale; i < scaleRange / 10; i++) {
				// 绘制中刻度
				canvas.drawLine(scaleWidth / 2 + scaleWidth / scaleAppearNum / 2 + scaleWidth * i / scaleAppearNum,
						0,
						scaleWidth / 2 + scaleWidth / scaleAppearNum / 2 + scaleWidth * i / scaleAppearNum,
					    middleTickHeight,
					    linePaint);
			}
		}
		
		if (showMinorTicks) {
			// One minor tick per unit, a tenth of a major interval: with the defaults x = 150 + 5
			// * i for i = 0..999, and every tenth one falls on a major tick.
			for (int i = startScale * 10; i < scaleRange; i++) {
				// 绘制小刻度
				canvas.drawLine(scaleWidth / 2 + scaleWidth * i / scaleAppearNum / 10,
						0,
						scaleWidth / 2 + scaleWidth * i / scaleAppearNum / 10,
						minorTickHeight,
						linePaint);
			}
		}
		
		// 绘制数字
		for (int i = startScale; i <= scaleRange / 10; i++) {
			// Labels are drawn whether or not major ticks are shown. Each shows i * 10 at a
			// baseline of 35 dp and is shifted left 4 dp per digit so it sits near its tick: 0 has
			// one digit, i below 10 gives two, below 100 three, and below 1000 four.
			if (i == 0) {
				canvas.drawText(String.valueOf(0), scaleWidth / 2 - dpToPx(4), dpToPx(35), textPaint);
			} else if (i < 10) {
				canvas.drawText(String.valueOf(i * 10), scaleWidth / 2  - dpToPx(8) + scaleWidth * i / scaleAppearNum, dpToPx(35), textPaint);
			} else if (i < 100) {
				canvas.drawText(String.valueOf(i * 10), scaleWidth / 2  - dpToPx(12) + scaleWidth * i / scaleAppearNum, dpToPx(35), textPaint);
			} else if (i < 1000) {
				canvas.drawText(String.valueOf(i * 10), scaleWidth / 2  - dpToPx(16) + scaleWidth * i / scaleAppearNum, dpToPx(35), textPaint);
			}
		}
	}
	
	/**
	 * 根据手机分辨率将dp转换为px
	 * @param dpValue 需要转换的dp值
	 * @return 转换后的px值
	 */
	private int dpToPx(int dpValue) {
		// applyDimension returns a float and the cast truncates, e.g. 15 dp at density 1.5 gives
		// 22 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}
	
}
