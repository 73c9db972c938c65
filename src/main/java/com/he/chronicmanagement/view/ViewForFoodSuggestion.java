/*
 * TextView that draws a horizontal progress pill along its bottom: a target bar sized by
 * targetNum/maxLength, a thinner bar for eatNum on top of it, and the eaten amount as text. Each
 * setter stores a value and invalidates, and setEatEnough also recolours the bar and label paints.
 * All geometry is recomputed in draw() from the current width and height.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.he.chronicmanagement.util.DensityUtils;

/**
 * 饮食摄入量提示条——可通用做进度条
 */
public class ViewForFoodSuggestion extends TextView {

    // 定义画笔
    private Paint     barPaint     = null;
    private Paint     ringPaint    = null;
    private TextPaint labelPaint   = null;

    // 目标量与已进食量
    private float     targetNum    = 1500.0f;
    /**
     * Shown until setTargetNum and setEatNum are called.
     */
    private float     eatNum       = 850.0f;

    // 吃够时显示红色，否则显示黄色
    private boolean   eatEnough    = false;
    // 最大值(标准)
    private int       maxLength    = 1500;

    // 用于dp和px的转化
    private Context   context      = null;

    // 直接使用代码创建组件时调用，无参数
    public ViewForFoodSuggestion(Context context){
        this(context, null);
    }

    // 在xml文件中添加组件时，使用此方法
    public ViewForFoodSuggestion(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    // 在xml中添加组件时，第一步调用的方法。这里设置画笔
    public ViewForFoodSuggestion(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;

        initPaints();
    }

    /**
     * 画笔初始化
     */
    private void initPaints(){

        // 标准长度区域画笔
        barPaint = new Paint();
        // -814187: 红色, -17661: 黄色
        barPaint.setColor(eatEnough ? -814187 : -17661);
        barPaint.setAntiAlias(true);
        // 设置画笔(线条)宽度，默认为零
        barPaint.setStrokeWidth(2);

        // 白色圆环
        ringPaint = new Paint();
        // ringPaint keeps Paint's default FILL style, so the ring is a white shape drawn 1px
        // inside the coloured one, leaving a 1px coloured border.
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(2);

        // 画文本的画笔
        labelPaint = new TextPaint();
        labelPaint.setColor(eatEnough ? -814187 : -17661);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtils.dpToPx(context, 12.0F));
        labelPaint.setStrokeWidth(2);
    }

    /**
     * 设置最大值，并刷新重绘
     */
    public void setMaxLength(int max){
        // 保存最大值
        this.maxLength = max;
        // 重绘
        this.invalidate();
    }

    /**
     * 设置是否已吃够
     */
    public void setEatEnough(boolean isEnough){
        eatEnough = isEnough;

        barPaint.setColor(eatEnough ? -814187 : -17661);
        labelPaint.setColor(eatEnough ? -814187 : -17661);

        this.invalidate();
    }

    public void setTargetNum(float i){
        targetNum = i;
        this.invalidate();
    }

    public void setEatNum(float ii){
        eatNum = ii;
        this.invalidate();
    }
    /**
     * 绘制图形
     *
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 半径定义(动态大小根据viewPanel的高度，如果修改了整个视图的高可能需要修改此)
        float maxR = getHeight()/4;
        // getHeight()/4 is integer division done before the float conversion: a height of 80 gives
        // maxR 20, ringR 19 and eatR 13.
        float ringR = getHeight()/4 - 1;

        float eatR = getHeight()/6;

        // With width 600, target 1500, max 1500 and eaten 850, forTarget is 560, so the target bar
        // spans x 20 to 580, centred at y 60. forEat is 574*850/1500, about 325.3, so the eaten
        // bar spans 13 to about 338.
        float forTarget = (getWidth()-maxR*2)*targetNum/maxLength;
        float forEat = (getWidth()-eatR*2)*eatNum/maxLength;

        // 画目标长度区域
        canvas.drawCircle(maxR,getHeight()-maxR, maxR, barPaint);
        canvas.drawCircle(forTarget + maxR,getHeight()-maxR, maxR, barPaint);
        canvas.drawRect(maxR, getHeight()-maxR*2, forTarget+maxR, getHeight(), barPaint);

        // White fill inset by 1px over the coloured shape; the rectangle's top and bottom also
        // move in by 1px.
        canvas.drawCircle(maxR, getHeight()-maxR, ringR, ringPaint);
        canvas.drawCircle(forTarget + maxR, getHeight()-maxR, ringR, ringPaint);
        canvas.drawRect(maxR, getHeight()-maxR*2+1, forTarget+maxR, getHeight()-1, ringPaint);

        // 绘制当前进食量
        if (eatNum > 0) {
            // Skipped at 0, so no dot is drawn when nothing has been eaten.
            canvas.drawCircle(eatR, getHeight()-maxR, eatR, barPaint);
            canvas.drawCircle(forEat + eatR, getHeight() - maxR, eatR, barPaint);
            canvas.drawRect(eatR, getHeight() - maxR - eatR, forEat + eatR,
                    getHeight() - maxR + eatR, barPaint);
        }

        // 显示当前进食量数值
        if (eatNum < maxLength) {
            // Below the maximum the label moves with the amount, e.g. x = 540*850/1500 = 306 for a
            // width of 600. At or above it the label is pinned 60sp from the right edge. The
            // baseline is half the height minus 2dp.
            canvas.drawText(String.valueOf(eatNum),
                    (getWidth() - 60) * eatNum / maxLength, getHeight() / 2 - (DensityUtils.dpToPx(context, 2.0F)),
                    labelPaint);
        } else {
            canvas.drawText(String.valueOf(eatNum),
                    getWidth()- DensityUtils.spToPx(getContext(), 60.0F), getHeight() / 2 - (DensityUtils.dpToPx(context, 2.0F)),
                    labelPaint);
        }
    }
}
