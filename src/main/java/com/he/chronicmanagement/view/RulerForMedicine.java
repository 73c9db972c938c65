/*
 * TextView that paints a white dose scale over its own content, with the layout picked by bgFlag.
 * The width is cut into equal integer steps: labelled major ticks mark whole numbers and shorter
 * ticks sit halfway between them. Text size and label offsets come from dpToPx, while tick lengths
 * and stroke width are raw pixels.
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
 * 药物剂量的表尺，自定义View
 */
public class RulerForMedicine extends TextView {

    // 定义画笔
    private Paint     linePaint     = null;
    private Paint     textPaint     = null;
    // 用于判断应该画的线条种类
    private int       bgFlag        = 0;

    // 用于dp和px的转化
    private Context   context       = null;

    /**
     * 直接使用代码创建组件时调用，无参数
     */
    public RulerForMedicine(Context context) {
        this(context, null);
    }

    /**
     * 在xml文件中添加组件时，使用此方法
     */
    public RulerForMedicine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在xml中添加组件时，第一步调用的方法。这里设置画笔
     */
    public RulerForMedicine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // 设置画笔(白色)
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {

        // 定义线条画笔
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        // 设置线条宽度(px)
        linePaint.setStrokeWidth(3);
        // 定义文本画笔
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // 设置字体大小(px)
        textPaint.setTextSize(dpToPx(15));
    }

    /**
     * 获得区分刻度种类的标记
     */
    public void setBgFlag(int bgFlag) {
        // Does not call invalidate(), so the new scale appears at the next redraw.
        this.bgFlag = bgFlag;
    }

    /**
     * 真正调用系统自带的绘制方法，将自定义图形绘制到画布(Canvas)上
     */
    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);
        int i;

        switch (bgFlag) {
        case 0: // 0到50的刻度
            // The step is getWidth()/56 with integer division, and the first tick is three steps
            // in. With a width of 1120px the step is 20, so ticks 0 to 50 land at 60, 80 and so on
            // up to 1060, each 30px tall.
            for (i = 0; i < 51; i++) {
                // 画线条(起点横坐标,起点纵坐标,终点横坐标,终点纵坐标,线条画笔)——注意单位为px(像素)
                canvas.drawLine(getWidth() / 56 * 3 + getWidth() / 56 * i, 0, getWidth() / 56 * 3 + getWidth() / 56 * i,
                        30, linePaint);
                // 画数值(数字,坐标，坐标，文本画笔)
                canvas.drawText(String.valueOf(i), getWidth() / 56 * 3 + getWidth() / 56 * i - dpToPx(4), dpToPx(30),
                        textPaint);
            }
            // getWidth()/112*7 is three and a half steps, so with 1120px these 15px ticks fall at
            // 70, 90 and so on up to 1050, halfway between each pair of major ticks.
            for (i = 0; i < 50; i++) {
                canvas.drawLine(getWidth() / 112 * 7 + getWidth() / 56 * i, 0, getWidth() / 112 * 7
                        + getWidth() / 56 * i, 15, linePaint);
            }
            break;
        case 1:
            // Same pattern with sixteen steps: a width of 800px gives a step of 50, major ticks 0
            // to 10 at 150 to 650, and half ticks from 175.
            for (i = 0; i < 11; i++) {
                canvas.drawLine(getWidth() / 16 * 3 + getWidth() / 16 * i, 0, getWidth() / 16 * 3 + getWidth() / 16 * i,
                        30, linePaint);
                canvas.drawText(String.valueOf(i), getWidth() / 16 * 3 + getWidth() / 16 * i - dpToPx(4), dpToPx(30),
                        textPaint);
            }
            for (i = 0; i < 10; i++) {
                canvas.drawLine(getWidth() / 32 * 7 + getWidth() / 16 * i, 0, getWidth() / 32 * 7 + getWidth() / 16 * i,
                        15, linePaint);
            }
            break;
        }
    }

    /**
     * dp转换成px
     */
    private int dpToPx(int dp) {
        // applyDimension returns a float, and the cast truncates it, so fractional pixels are
        // dropped.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
            .getDisplayMetrics());
    }
}
