/*
 * TextView that draws a white pointer over its content. Seven lines fan out from the top centre to
 * the bottom edge, ending 0, ±1, ±2 and ±3dp from the centre. Together they form a narrow wedge
 * 6dp wide at the bottom, drawn with a 1dp stroke.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 带有白色指针的TextView
 */
public class TextViewForScrollView extends TextView {

    // 定义画笔
    private Paint     linePaint     = null;

    // 用于dp和px的转化
    private Context   context       = null;

    /**
     * 直接使用代码创建组件时调用，无参数
     */
    public TextViewForScrollView(Context context) {
        this(context, null);
    }

    /**
     * 在xml文件中添加组件时，使用此方法
     */
    public TextViewForScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在xml中添加组件时，第一步调用的方法。这里设置画笔
     */
    public TextViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be set before initPaint(), because dpToPx reads this field.
        this.context = context;

        // 设置画笔(白色)
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {

        // 定义线条画笔
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        // 设置线条宽度(px)
        linePaint.setStrokeWidth(dpToPx(1));
    }

    /**
     * 画从顶部中点到底部的指针
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 画两侧的斜线
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 - dpToPx(3), getHeight(), linePaint);
        // The lines come in mirrored pairs; getWidth()/2 is integer division, so an odd width puts
        // the centre half a pixel to the left.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 + dpToPx(3), getHeight(), linePaint);
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 - dpToPx(2), getHeight(), linePaint);
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 + dpToPx(2), getHeight(), linePaint);
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 - dpToPx(1), getHeight(), linePaint);
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2 + dpToPx(1), getHeight(), linePaint);
        // 画中线
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);
    }

    /**
     * dp转换成px
     */
    private int dpToPx(int dp) {
        // The cast truncates applyDimension's float result, so 1dp at density 1.5 becomes 1px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
            .getDisplayMetrics());
    }
}
