/*
 * View that draws a long white weight ruler with whole, half and tenth ticks, and a number under
 * each whole value from startValue to maxScale/10. initPaints, run from the constructor, reads the
 * screen width in dp and subtracts 12 for padding. That width is both the px spacing base and the
 * input for the total ruler length. draw() then places everything from scaleSpacingPx and
 * scaleAppearNum, not from this view's measured size.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 体重输入框 自定义表尺View
 */
public class RulerForWeight extends View {

    // 定义画笔
    private Paint     linePaint     = null;
    private Paint     textPaint     = null;

    // 用于dp和px的转化
    private Context   context       = null;

    // 是否显示小刻度(0.1,0.5,1.0)
    private boolean   showTenthTicks = true;
    private boolean   showHalfTicks = true;
    private boolean   showUnitTicks = true;

    // 表尺起始位置的数值
    private int       startValue    = 0;

    // 表尺最大值
    private int       maxScale      = 3000;

    // --------------------------PX --------------------------
    // 相邻刻度格距(单位:px) 与刻度大小有关
    private int       scaleSpacingPx    = 300;
    // 当前表尺总长(单位：px) 与刻度大小有关
    private int       rulerTotalPx  = 1950;
    // 最大刻度长度(单位：px)
    private int       maxTickPx    = 45;
    // 1/10高度
    private int       tenthTickPx    = 6;
    // 半刻度长度(单位：px)
    private int       halfTickPx    = 12;
    // 刻度长度(单位：px)
    private int       unitTickPx    = 20;

    // ------------------------- DP ----------------------------
    private int       maxTickDp    = 45;
    // 1/10高度
    private int       tenthTickDp    = 6;
    // 半刻度长度(单位：dp)
    private int       halfTickDp    = 12;
    // 刻度长度(单位：dp)
    private int       unitTickDp    = 20;

    // ------------------------- 刻度旋钮 -----------------------
    // 屏幕宽度，用于表尺总长的计算
    private int       rulerWidthDp    = 300;

    // 表尺总长 (DP)
    private int       rulerTotalDp    = 1950;

    // 一屏显示的刻度数
    private int       scaleAppearNum = 6;

    public RulerForWeight(Context context) {
        this(context, null);
    }

    public RulerForWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerForWeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // 设置画笔(白色)
        initPaints();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(){
        // 定义线条画笔
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        // 定义文本画笔
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(15));

        // Example: a 360dp-wide screen gives 348dp and 348/6 = 58dp per whole step, so
        // rulerTotalDp = 348 + 3000*58 = 174348.
        rulerWidthDp = getResources().getConfiguration().screenWidthDp;// devicewidth
        rulerWidthDp -= 12;// 去掉左右padding
        rulerTotalDp = rulerWidthDp + (maxScale - startValue) * (rulerWidthDp / scaleAppearNum);
        // At density 2 this makes scaleSpacingPx 696, so whole ticks sit at 348 + 116*i px and
        // half ticks 58px after each.
        scaleSpacingPx = dpToPx(rulerWidthDp);
        rulerTotalPx = dpToPx(rulerTotalDp);

        maxTickPx = dpToPx(maxTickDp);
        tenthTickPx = dpToPx(tenthTickDp);
        halfTickPx = dpToPx(halfTickDp);
        unitTickPx = dpToPx(unitTickDp);
    }

    /**
     * 0.1/0.5/1.0小刻度是否显示
     *
     * @param show1 0.1的是否显示
     * @param show2 0.5的是否显示
     * @param show3 1.0的是否显示
     */
    public void setScaleShowOrNot(boolean show1, boolean show2, boolean show3){
        showTenthTicks = show1;
        showHalfTicks = show2;
        showUnitTicks = show3;
    }

    /**
     * 设置小刻度的长度(dp)
     *
     * @param t0 1/10高度
     * @param t1 半刻度长度
     * @param t2 刻度长度
     */
    public void setScaleHeight(int t0, int t1, int t2){
        tenthTickDp = t0;
        halfTickDp = t1;
        unitTickDp = t2;

        // The px lengths are recomputed at once but nothing is invalidated, so new lengths show at
        // the next draw.
        tenthTickPx = dpToPx(tenthTickDp);
        halfTickPx = dpToPx(halfTickDp);
        unitTickPx = dpToPx(unitTickDp);
    }

    // 设置一屏显示的刻度数
    public void setScaleAppearNum(int scaleNum){
        // draw() reads this field directly; rulerTotalDp, computed in the constructor, is not
        // recomputed.
        scaleAppearNum = scaleNum;
    }

    /**
     * 创建表尺的视图尺寸(宽高)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制表尺
     * Note: 文本的(x,y)是文本的左下角坐标
     *
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int i;

        // 画整刻度
        if (showUnitTicks) {
            for (i = startValue; i <= maxScale/10; i++) {
                // Multiplying before dividing keeps integer precision; the bound is inclusive, so
                // whole values 0 to 300 each get a tick.
                canvas.drawLine(scaleSpacingPx/2 + scaleSpacingPx * i/scaleAppearNum, 0,
                    scaleSpacingPx/2 + scaleSpacingPx * i/scaleAppearNum, unitTickPx, linePaint);
            }
        }
        if (showHalfTicks) {
            // 画0.5
           for (i = startValue; i < maxScale/10; i++) {
                // Offset by half a whole step; this loop stops one short of the whole-tick loop,
                // so no half tick lies past the last whole value.
                canvas.drawLine(scaleSpacingPx/2 + scaleSpacingPx/scaleAppearNum/2 + scaleSpacingPx * i/scaleAppearNum, 0,
                    scaleSpacingPx/2 + scaleSpacingPx/scaleAppearNum/2 + scaleSpacingPx * i/scaleAppearNum, halfTickPx, linePaint);
            }
        }
        if (showTenthTicks) {
            // 画0.1
            for (i = startValue*10; i < maxScale; i++) {
                // i counts tenths, so every tenth such tick lands on a whole tick: at 696px
                // spacing, i = 10 gives 348 + 6960/6/10 = 464, the same place as whole tick 1.
                canvas.drawLine(scaleSpacingPx/2 + scaleSpacingPx * i/scaleAppearNum/10, 0,
                    scaleSpacingPx/2 + scaleSpacingPx * i/scaleAppearNum/10, tenthTickPx, linePaint);
            }
        }

        // 画数值
        for (i = startValue; i <= maxScale/10; i++) {
            // 画数值(数字,坐标，坐标，文本画笔)
            if (i == 0){
                // Labels share the 35dp baseline and shift left by 4, 6, 8 or 12dp as the digit
                // count grows, to sit near their tick; values of 1000 or more get no label.
                canvas.drawText(String.valueOf(0),
                    scaleSpacingPx/2 - dpToPx(4), dpToPx(35), textPaint);
            } else if (i < 10) {
                canvas.drawText(String.valueOf(i),
                    scaleSpacingPx/2 - dpToPx(6) + scaleSpacingPx * i / scaleAppearNum, dpToPx(35),
                    textPaint);
            } else if (i < 100){
                canvas.drawText(String.valueOf(i),
                    scaleSpacingPx/2 - dpToPx(8) + scaleSpacingPx * i / scaleAppearNum, dpToPx(35),
                    textPaint);
            } else if (i < 1000) {
                canvas.drawText(String.valueOf(i),
                    scaleSpacingPx/2 - dpToPx(12) + scaleSpacingPx * i / scaleAppearNum, dpToPx(35),
                    textPaint);
            }
        }
    }

    /**
     * dp转换成px
     *
     * @param dp dp值
     * @return result px值
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
            .getDisplayMetrics());
    }

}
