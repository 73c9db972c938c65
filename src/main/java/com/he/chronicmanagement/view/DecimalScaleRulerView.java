/*
 * Horizontal ruler that maps a scroll offset to a decimal value. Tick i sits at viewWidth/2 +
 * offset + i*itemSpacing, so the tick under the centre is -offset/itemSpacing and reads minValue +
 * index*scaleStep/scaleCount. setRange or setRangeWithScale fixes itemCount, the bound minOffset
 * and the starting offset. Drag events and Scroller fling frames then move offset through
 * updateOffset. A release, or the fling's last frame, calls settleOffset to snap onto a tick. Both
 * keep offset within [minOffset, 0] and report currentValue to the listener.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.he.chronicmanagement.util.DisplayUtils;

/**
 * 功能： 横向刻度尺控件，支持小数。
 * 工作： 1、通过{@link #setRange(float, float, float, int)}设置刻度范围及起始值, 2、用户也可以通过滑动改变刻度
 * 使用： xml文件中使用{@link DecimalScaleRulerView}配合{@link #setRange(float, float, float, int)}使用
 */
public class DecimalScaleRulerView extends View {

	/** 画尺子刻度线采用的画笔 */
	private Paint linePaint;

	/** 画尺子刻度对应文字时使用的画笔 */
	private Paint textPaint;

    /** 指针线画笔 */
    private Paint indicatorPaint;

	/** 控件的宽度 */
	private int viewWidth;

	/** 控件的高度 */
	private int viewHeight;

	/** 刻度间隔 */
	private int itemSpacing;

	/** 未按 scaleCount 换算前的刻度间隔 */
	private int baseItemSpacing;

	/** 刻度尺上长刻度线高度 */
	private int longLineHeight;

	/** 刻度尺上中刻度线高度 */
	private int mediumLineHeight;

	/** 刻度尺上短刻度线高度 */
	private int shortLineHeight;

	/** 刻度尺上刻度线宽度 */
	private int lineWidth;

	/** 刻度尺上刻度线的底部和刻度值文字之间的距离 */
	private int textMargin;

    /** 当前值 */
    private float currentValue = 50;

    /** 尺子左边第一个刻度值 */
    private float minValue = 0;
    /** 尺子最后一个刻度值 */
	private float maxValue = 100;
    /** 整个尺子的刻度步进 */
    private int scaleStep = 1;
    /** 尺子长刻度线的值对应的步进点 */
	private int scaleCount = 10;

	/** 刻度文字的基线，决定其在竖直方向的位置 */
	private float textBaseline;


	/** 刻度尺上刻度的总个数 */
	private int itemCount;

    /** 整个刻度尺的偏移最大值 */
    private int minOffset;

    /** 刻度尺平移的长度 */
	private float offset;

	/** 按下抬起时的x坐标 */
	private int lastX, deltaX;

	/**
	 * Drives flings. startFling starts it at x 0, and computeScroll turns each frame's change in x
	 * into deltaX.
	 */
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Platform minimum fling speed; slower releases only settle and do not fling.
	 */
	private int minFlingVelocity;

	private ValueChangeListener valueChangeListener;

    private Context context;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public DecimalScaleRulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		initView();
	}

    /**
     * Runs from every constructor: sets default sizes through DisplayUtils and builds the three
     * paints, which setParam may later overwrite.
     */
    protected void initView(){
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		itemSpacing = DisplayUtils.dipToPx(context, 14);
		baseItemSpacing = itemSpacing;
        lineWidth = DisplayUtils.dipToPx(1);
        longLineHeight = DisplayUtils.dipToPx(42);
        mediumLineHeight = DisplayUtils.dipToPx(31);
        shortLineHeight = DisplayUtils.dipToPx(17);
        textMargin = DisplayUtils.dipToPx(11);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtils.spToPx(16));
        textPaint.setColor(0xFFFFFFFF);
        // onDraw adds this font height from DisplayUtils when placing labels below the long lines.
        textBaseline = DisplayUtils.getFontHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(0xFFFFFFFF);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeWidth(DisplayUtils.dipToPx(3));
        indicatorPaint.setColor(0xFFFF9999);
    }

    /**
     * Also resets baseItemSpacing, the base that setRangeWithScale scales from. Call it before
     * setRange or setRangeWithScale, since those compute minOffset and offset from itemSpacing.
     */
    public void setParam(int itemSpacing,int longLineHeight, int mediumLineHeight, int shortLineHeight,int textMargin,int textSize) {
        this.itemSpacing = itemSpacing;
        this.baseItemSpacing = itemSpacing;
        this.longLineHeight = longLineHeight;
        this.mediumLineHeight = mediumLineHeight;
        this.shortLineHeight = shortLineHeight;
        this.textMargin = textMargin;
        textPaint.setTextSize(textSize);
    }

    /**
     * Uses a fixed factor of 10 ticks per scaleStep and leaves scaleCount and itemSpacing
     * unchanged; the int cast truncates the difference before dividing by scaleStep. Example:
     * current 60, min 30, max 150, step 1 gives itemCount 1200/1+1 = 1201 and minOffset
     * -1200*itemSpacing. The offset is -300*itemSpacing, so tick 300 is centred and reads 30 +
     * 300/10 = 60.
     */
    public void setRange(float current, float min, float max, int scaleStep){
        this.currentValue = current;
        this.maxValue = max;
        this.minValue = min;
        this.scaleStep = scaleStep;

        //计算ruler view 所能呈现的刻度总数
        itemCount = (int)(max*10-min * 10)/scaleStep+1;
        //计算所能平移的最大距离
        minOffset = -(itemCount-1) * itemSpacing;
        //计算需要将滑块平移的距离
        offset = ((min-current)/scaleStep) * itemSpacing *(10.0f);
        invalidate();
        setVisibility(View.VISIBLE);
    }

    /**
     * @param scaleCount  绘制长刻度线的间隔
     */
    public void setRangeWithScale(float current,float min,float max,int scaleStep,int scaleCount){
        this.currentValue = current;
        this.minValue = min;
        this.maxValue = max;
        this.scaleStep = scaleStep;
        this.scaleCount = scaleCount;
        Log.i("initViewParam ",itemSpacing + "");
        // Scales the spacing so scaleCount ticks span the width of 10 base ticks, using integer
        // division. For example, a base of 42 px with scaleCount 5 gives 84 px per tick.
        itemSpacing = baseItemSpacing*10/scaleCount;
        // With scaleCount 5, min 30, max 150 and step 1, itemCount is 600/1+1 = 601.
        itemCount = (int)(max*scaleCount-min*scaleCount)/scaleStep+1;
        minOffset = -(itemCount-1) * itemSpacing;
        offset = ((min-current)/scaleStep) * itemSpacing *((float)scaleCount);
        Log.i("initViewParam ",itemSpacing + "");
        invalidate();
        setVisibility(View.VISIBLE);
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so the last real width and height are kept; onDraw centres on
        // viewWidth/2.
        if (w > 0 && h > 0){
            this.viewWidth = w;
            this.viewHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //view 的中点
        int viewCenterPoint = viewWidth / 2;
        Log.i("mItemSpacing",itemSpacing + "");
        for (int i = 0; i < itemCount; i++) {
            //刻度x轴起始点
            float startX = viewCenterPoint + offset;
            //当前刻度画笔起始点
            float lineStartX = startX + i * itemSpacing;
            //画笔起始y坐标
            float startY = 0;
            //小于view 起始点 不需要绘制
            if (lineStartX < 0) {
                continue;
            }
            //大于view 长度 不需要绘制
            if (lineStartX > viewWidth) {
                continue;
            }
            // 绘制刻度和刻度值
            float endY = 0;
            // Long line every scaleCount ticks, medium halfway between them (every 5 for the
            // default 10), short otherwise. With scaleCount 1 the first test always holds, so the
            // zero scaleCount/2 is never used.
            if (i % scaleCount == 0) {
                endY = longLineHeight;
            } else if (i % (scaleCount /2) == 0) {
                endY = mediumLineHeight;
            } else {
                endY = shortLineHeight;
            }
            //计算透明度
            float alpha = 1 - Math.abs(lineStartX - viewCenterPoint) / (viewCenterPoint * 1.0f);
            // Squaring fades ticks faster towards the edges. Halfway between centre and edge,
            // alpha 0.5 becomes 0.25, about 63 of 255.
            alpha = alpha * alpha;
            int alphaInt = (int)(alpha * 255);
            linePaint.setAlpha(alphaInt);
            canvas.drawLine(lineStartX, startY, lineStartX, endY, linePaint);
            // 绘制刻度值
            if (i % scaleCount == 0) {
                // 绘制刻度值文字
                String text = String.valueOf((int)(minValue + (scaleStep * i/scaleCount)));
                // The label uses integer scaleStep*i/scaleCount, so with step 1 and scaleCount 10
                // tick 20 reads minValue + 2. Half its text width centres it on the tick.
                float offsetX = textPaint.measureText(text) / 2;
                canvas.drawText(text, lineStartX - offsetX,endY + textMargin + textBaseline - DisplayUtils.dipToPx(10), textPaint);
            }
        }
    }

    /**
     * DOWN stops any fling and anchors lastX. Each MOVE shifts offset by lastX - x. UP or CANCEL
     * snaps to a tick, then may fling from the tracked speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        boolean consume = false;
        // The tracker is created once and kept, collecting every event passed to it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = x;
                deltaX = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes deltaX positive, which lowers offset and raises the
                // value.
                deltaX = lastX -x;
                updateOffset();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                settleOffset();
                startFling();
                // UP and CANCEL return consume, which is false, and skip the lastX update below.
                return consume;
        }
        // Anchors the next MOVE at this x.
        lastX = x;
        return true;
    }

    private void startFling() {
        // A unit of 1000 gives pixels per second, the unit minFlingVelocity is compared in.
        velocityTracker.computeCurrentVelocity(1000);
        float xV = velocityTracker.getXVelocity();
        if (Math.abs(xV) > minFlingVelocity) {
            // Flings an unbounded virtual x from 0. computeScroll reads its progress instead of
            // scrolling the view.
            scroller.fling(0, 0, (int) xV, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * 手指抬起时调整offset，使刻度正对中间红笔
     */
    private void settleOffset() {
        // Applies the last pending delta, then clamps offset to [minOffset, 0].
        offset -= deltaX;
        if (offset <= minOffset) {
            offset = minOffset;
        } else if (offset >= 0) {
            offset = 0;
        }
        // lastX is zeroed so that a following fling, which starts at x 0, yields matching deltas
        // in computeScroll. Snap example: itemSpacing 42 and offset -1000 round to tick 24
        // (1000/42 ≈ 23.8). With min 30, step 1 and scaleCount 10 the value becomes 32.4, and
        // offset is rewritten to -1008 to centre that tick.
        lastX = 0;
        deltaX = 0;
        // 重新计算当前刻度值
        currentValue = minValue + Math.round(Math.abs(offset) * 1.0f /itemSpacing) * scaleStep / (scaleCount * 1.0f);
        // 重新定位offset
        offset = (minValue - currentValue) * (scaleCount * 1.0f) / scaleStep * itemSpacing;
        // 通知监听
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 滑动时调整offset
     */
    private void updateOffset() {
        // Unlike settleOffset, this leaves offset between ticks and only rounds the reported
        // value. Reaching either bound zeroes deltaX and stops the scroller, so a fling ends at
        // the edge.
        offset -= deltaX;
        if (offset <= minOffset) {
            offset = minOffset;
            deltaX = 0;  // 到最后一个后，无论怎么滑动都将deltaX复位
            scroller.forceFinished(true);
        } else if (offset >= 0) {
            offset = 0;
            deltaX = 0;
            scroller.forceFinished(true);
        }
        // 计算当前刻度实际值
        currentValue = minValue + Math.round(Math.abs(offset) * 1.0f / itemSpacing) * scaleStep / (scaleCount * 1.0f);
        // 通知监听
        notifyValueChanged();
        postInvalidate();
    }

	/**
	 * Called on every move, fling frame and settle, so the listener sees many values per gesture.
	 */
	private void notifyValueChanged() {
		if (valueChangeListener != null) {
			valueChangeListener.onValueChanged(currentValue);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			// On the fling's last frame the offset is snapped through settleOffset instead of
			// moved.
			if (scroller.getCurrX() == scroller.getFinalX()) { // over
				settleOffset();
			} else {
				int xPosition = scroller.getCurrX();
				// Scroller x grows with rightward speed, which makes deltaX negative and offset
				// rise, the same as a drag in that direction.
				deltaX = (lastX - xPosition);
				updateOffset();
				lastX = xPosition;
			}

		}
	}

    /**
     * Last value set by a range setter or computed by a move or a settle.
     */
    public float getCurrentValue() {
        return currentValue;
    }

    /** A ValueChangeListener whose callback is named onValueChange. */
    public abstract static class RulerChangeListener implements ValueChangeListener {
        public abstract void onValueChange(float f);

        @Override
        public void onValueChanged(float f) {
            onValueChange(f);
        }
    }
}
