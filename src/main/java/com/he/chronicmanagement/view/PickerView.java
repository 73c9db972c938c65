/*
 * Draws a vertical wheel picker: the string at a fixed index is drawn largest and most opaque at
 * the middle, and the other strings are stacked above and below it, shrinking and fading with
 * distance. Dragging changes offsetY, and once it passes half a row the list itself is rotated by
 * one item and the offset is pulled back by one row, so the centered index never moves. Releasing
 * away from rest hands the view and its handler to a SmoothScrollTask run on a Timer every 10 ms.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View {

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * At most one task exists at a time: handleDown and handleUp cancel and clear the previous one
     * first, and detaching cancels it.
     */
    SmoothScrollTask scrollTask;

    /**
     * Because scrolling rotates the list instead of moving selectedIndex, this reports whichever
     * string currently sits at the center.
     */
    final void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }


    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private int textColor;
    /**
     * Row pitch is this times minTextSize; e.g. with minTextSize 50, rows are 140px apart and a
     * drag of 70px rotates the list.
     */
    private float lineSpaceMultiplier = 2.8f;

    private List<String> items;
    private int selectedIndex;
    private String selectedText;

    private int viewWidth;
    private int viewHeight;

    /**
     * Vertical shift of the wheel from rest, positive downward; handleMove pulls it back by one
     * row each time it passes half a row.
     */
    float offsetY = 0f;

    private Paint paint;

    private float lastY;

    Handler handler;
    private Timer timer;
    private boolean measured = false;

    /**
     * Keeps the caller's list itself, which later drags rotate in place. If selectedText is not
     * found, the middle index is used, e.g. 7 items give index 3.
     */
    public void setData(List<String> data, String selectedText) {
        this.items = data;
        this.selectedText = selectedText;
        selectedIndex = items.indexOf(this.selectedText);
        if (selectedIndex == -1) {
            selectedIndex = data.size() / 2;
        }
        invalidate();
    }

    /**
     * Takes effect at the next redraw; the caller keeps it within the list bounds.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    /**
     * Moves the first item to the end, so the item below the center slides into selectedIndex.
     */
    private void scrollUp() {
        String str0 = items.get(0);
        items.remove(0);
        items.add(str0);
    }

    /**
     * Moves the last item to the front, so every index grows by one and the item above the center
     * takes selectedIndex.
     */
    private void scrollDown() {
        String strLast = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, strLast);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // E.g. a 400px-tall view gets 100px for the centered text and 50px for the smallest.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    public PickerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The color has no alpha byte, but each draw sets alpha (120 to 255) before writing text.
        textColor = 0x333333;
        timer = new Timer();
        handler = new ScrollHandler(this);
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreated here because detaching cancels the timer, and a cancelled Timer cannot
        // schedule new tasks.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text sizes come from the measured height, so drawing waits for the first onMeasure.
        if (measured) {
            drawWheel(canvas);
        }
    }

    private void drawWheel(Canvas canvas) {
        float scale = computeScale(viewHeight / 4.0f, offsetY);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offsetY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting their midpoint centers the glyphs
        // vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        // Draws every item above the center, then every item below; items a quarter-height or more
        // away get scale 0 and use the minimum size and alpha.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int distance, int orientation) {
        // Whole rows plus the drag, so dragging down brings the items above closer and pushes
        // those below away. E.g. height 400, offsetY 0: d = 140 exceeds the 100 slope, giving
        // scale 0, size 50 and alpha 120.
        float d = lineSpaceMultiplier * minTextSize * distance
                + orientation * offsetY;
        float scale = computeScale(viewHeight / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + d * orientation);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + orientation * distance),
                (float) (viewWidth / 2.0), baseline, paint);
    }

    // Parabolic falloff: 1 at the center, 0 at distance "slope" and beyond.
    private float computeScale(float slope, float x) {
        float scale = (float) (1.0 - Math.pow(x / slope, 2));
        if (scale < 0)
            return 0;
        else
            return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }
        return true;
    }

    private void handleDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getY();
    }

    private void handleMove(MotionEvent event) {
        // lastY is refreshed after each move, so only the change since the previous event is
        // added.
        offsetY += (event.getY() - lastY);
        // E.g. row 140: an offsetY of 75 passes 70, the list rotates down and offsetY becomes -65,
        // so the drawing stays under the finger.
        if (offsetY > (lineSpaceMultiplier * minTextSize / 2)) {
            scrollDown();
            offsetY = offsetY - lineSpaceMultiplier * minTextSize;
        } else if (offsetY < -(lineSpaceMultiplier * minTextSize / 2)) {
            scrollUp();
            offsetY = offsetY + lineSpaceMultiplier * minTextSize;
        }
        lastY = event.getY();
        invalidate();
    }

    private void handleUp(MotionEvent event) {
        // An offset this close to zero counts as at rest, so no smoothing task is started.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }

            // Runs immediately and then every 10 ms on the timer's thread.
            scrollTask = new SmoothScrollTask(this, handler);
            timer.schedule(scrollTask, 0, 10);
        }
    }
}
