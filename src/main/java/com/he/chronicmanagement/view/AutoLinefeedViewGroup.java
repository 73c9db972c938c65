/*
 * Flow layout that places children left to right and wraps to a new row when the next child,
 * margins included, would pass the group's width. onMeasure stores that width in maxWidth and sums
 * the row heights, each row as tall as its tallest child plus margins. onLayout repeats the same
 * wrap test with the stored width, so it depends on a measure pass having run first. addItems
 * appends styled TextView chips for a list of strings.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.he.chronicmanagement.R;

import java.util.List;

public class AutoLinefeedViewGroup extends ViewGroup {

    // 用来记录当前ViewGroup的宽度
    private int maxWidth = 0;

    public AutoLinefeedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public AutoLinefeedViewGroup(Context context) {
        super(context);
    }


    /**
     * Appends one TextView per string and leaves existing children in place. Margins and padding
     * are raw pixels; setTextSize reads 18 as sp.
     */
    public void addItems(Context context,List<String> list){
        for (String name: list) {
            TextView aTxtView = new TextView(context);
            // Every child needs MarginLayoutParams, because onMeasure and onLayout both cast each
            // child's params to that type.
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            mlp.bottomMargin = 5;
            mlp.leftMargin = 20;
            mlp.topMargin = 5;
            mlp.rightMargin = 20;
            aTxtView.setLayoutParams(mlp);
            aTxtView.setTextColor(Color.WHITE);
            aTxtView.setBackgroundResource(R.drawable.mycustom_btn);
            aTxtView.setPadding(12, 12, 12, 12);
            aTxtView.setTextSize(18);
            aTxtView.setText(name);
            addView(aTxtView);
        }


    }

/**
  * 该方法主要用于决定ViewGroup在屏幕上显示的高度和宽度，然后由开发者手动计算之后，
  * 接着调用setMeasuredDimension（）方法进行宽度和高度的设置，系统会根据该方法设置的宽度和高度显示。
 */
 @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

  // 记录ViewGroup中Child的总个数
  int childCount = getChildCount();
  // 记录当前ViewGroup的高度
  int mHeight = 0;
  // 记录当前行中最大的Child的高度
  int childrenTop = 0;
  // 用来记录当前的行宽
  int rowWidth = 0;
  // 获取当前ViewGroup的宽度
  maxWidth = MeasureSpec.getSize(widthMeasureSpec);
  // 测量当前的子View，目的是知道子View的实际大小，测量之后才能正确的布局到ViewGroup中
  measureChildren(widthMeasureSpec, heightMeasureSpec);
  // Example: maxWidth 300 and items of 120x50, 120x60 and 120x40, margins included. The first two
  // share a row (width 240, height 60); the third wraps because 360 > 300, so the height is 60 +
  // 40 = 100. A child wider than maxWidth still gets its own row, and as the first child it adds
  // no empty row because childrenTop is 0 then. With no children the height is 0.
  for (int index = 0; index < childCount; index++) {
   View child = getChildAt(index);
   MarginLayoutParams mlp = (MarginLayoutParams) child
     .getLayoutParams();
   // 记录子View占用的行宽
   int itemWidth = child.getMeasuredWidth() + mlp.leftMargin
     + mlp.rightMargin;
   // 记录子View占用的高度
   int itemHeight = child.getMeasuredHeight() + mlp.topMargin
     + mlp.bottomMargin;
   // 表示和前面的子View无法摆放在一行中。
   if (rowWidth + itemWidth > maxWidth) {
    // 新的一行，行宽从当前子View的宽度开始计算
    rowWidth = itemWidth;
    // 累加起来，表示当前ViewGroup已经累积的高度
    mHeight += childrenTop;
    // 新的一行的高度从当前子View开始计算
    childrenTop = itemHeight;
   } else {
    rowWidth += itemWidth;
    childrenTop = Math.max(childrenTop, itemHeight);
   }

  }
  // 该ViewGroup被计算之后所占用的宽度。
  setMeasuredDimension(maxWidth, mHeight + childrenTop);

 }

//　onLayout()方法主要是确定ViewGroup中Child摆放的位置，我们应该在重写的onLayout（）方法中调用Child这个View的layout()方法，

 // 达到摆放某个子View在ViewGroup中位置的目的。
 @Override
 protected void onLayout(boolean changed, int l, int t, int r, int b) {
  // 获取当前ViewGroup中Child的总个数
  int childCount = getChildCount();
  // 用来累加从每一行开始的初始高度。
  int totalHeight = 0;
  // 用来记录当前行的宽度，因为我们摆放组建的时候，是从左到右摆放的
  int rowWidth = 0;
  // 用来记录当前行中，最大的Child的高度，因为只有找到这个行中的最大高度，我们才能确定下一行的初始位置。
  int currentMaxHeight = 0;
  // Positions are relative to this group, so l and t are not added. In the example above the
  // second child's left is 240 - 120 + leftMargin: the row width before it plus its own left
  // margin.
  for (int index = 0; index < childCount; index++) {
   View child = getChildAt(index);
   MarginLayoutParams mlp = (MarginLayoutParams) child
     .getLayoutParams();
   // 获取该子View的宽度和高度
   int chidlWidth = child.getMeasuredWidth();
   int chidlHeight = child.getMeasuredHeight();
   // 记录该子View展示所占用的宽度
   int itemWidth = chidlWidth + mlp.leftMargin + mlp.rightMargin;
   // 记录该子View展示所占用的高度
   int itemHeight = chidlHeight + mlp.topMargin + mlp.bottomMargin;
   // 说明该子View需要折行布局。
   if (rowWidth + itemWidth > maxWidth) {
    // 累积前面几行的高度
    totalHeight += currentMaxHeight;
    // 新的一行，行宽从该子View的宽度开始计算
    rowWidth = itemWidth;
    // 从新的一行开始时，重新计算当前行的最大高度。
    currentMaxHeight = itemHeight;
    // 为该子View确定位置，然后放入ViewGroup中。
    int top = mlp.topMargin + totalHeight;
    // A wrapped child starts at its own left margin on the new row, below the accumulated heights
    // of the rows above.
    int left = mlp.leftMargin;
    int right = left + chidlWidth;
    int bottom = top + chidlHeight;
    child.layout(left, top, right, bottom);
   } else {
    // 从左往右摆放位置，所以行宽应该累增。
    rowWidth += itemWidth;
    // 记录当前行中最大的高度
    currentMaxHeight = Math.max(currentMaxHeight, itemHeight);
    int top = totalHeight + mlp.topMargin;
    int left = rowWidth - itemWidth + mlp.leftMargin;
    int right = left + chidlWidth;
    int bottom = top + chidlHeight;
    child.layout(left, top, right, bottom);
   }
  }
 }

}
