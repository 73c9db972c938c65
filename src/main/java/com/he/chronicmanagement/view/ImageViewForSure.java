/*
 * An image view that can overlay a small badge: a filled amber circle offset from the view's
 * center, holding a count. Counts of 100 or more show three dots instead of the number. setNum and
 * setPosition store values and invalidate. draw paints the badge after the image, and only when
 * the count is not zero.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ImageViewForSure extends ImageView {
	
	private Paint circlePaint = null;  //用于画小圆圈圈
	private TextPaint textPaint = null; //画小圆圈圈里面的数字
	/**
	 * Badge offsets in dp from the view center. x moves right, and y moves up because draw
	 * subtracts it.
	 */
	private int positionX = 0;
	private int positionY = 0;
	private int num=0;
	
    private Context context;

	public ImageViewForSure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}

	public ImageViewForSure(Context context) {
		this(context, null, 0);
	}
	
	public ImageViewForSure(Context context, AttributeSet attrs) {
		this (context, attrs, 0);
	}
	
	private void initPaints(){
		circlePaint = new Paint();
		circlePaint.setColor(0xffffbb03);
		circlePaint.setAntiAlias(true);
		circlePaint.setStrokeWidth(2);
		//初始化画笔，准备好画小圆圈圈了
		
		textPaint = new TextPaint();
		textPaint.setColor(0xffffffff);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(dipToPx(13));
		textPaint.setStrokeWidth(2);
	}
	
	public void setNum(int n){
		this.num = n;
		invalidate();			
	}
	
	public void setPosition(int x, int y){
		this.positionX = x;
		this.positionY = y;
		invalidate();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		 //如果不为0，就画小圆圈
	    if (num != 0){
	    	//在偏离中心（positionX，positionY）的位置画小圆圈圈
	    	 canvas.drawCircle(getWidth() / 2 + dipToPx(positionX), getHeight() / 2 - dipToPx(positionY), dipToPx(9), circlePaint);
			
	    	 /*
	    	  * 根据数字的位数调整文字位置，三位及以上的数字画三个小点代替
	    	  */
			 if (num < 10){
				 // The one-digit text starts 4dp left of the circle center and the two-digit text
				 // 7dp left, with the baseline 4dp below center, so the digits sit roughly in the
				 // middle of the 9dp circle. Negative counts also land here, since they are below
				 // 10.
				 canvas.drawText(String.valueOf(num), getWidth() / 2 + dipToPx(positionX - 4), getHeight() / 2 - dipToPx(positionY - 4), textPaint) ;
			 } else if(num < 100){
				 canvas.drawText(String.valueOf(num), getWidth() / 2 + dipToPx(positionX - 7), getHeight() / 2 - dipToPx(positionY - 4), textPaint) ;
			 } else{
				 // Three 2dp dots spaced 5dp apart stand in for counts of 100 or more, drawn in
				 // the white text paint.
				 canvas.drawCircle(getWidth() / 2 + dipToPx(positionX), getHeight() / 2 - dipToPx(positionY), dipToPx(2), textPaint); 
				 canvas.drawCircle(getWidth() / 2 + dipToPx(positionX - 5), getHeight() / 2 - dipToPx(positionY), dipToPx(2), textPaint); 
				 canvas.drawCircle(getWidth() / 2 + dipToPx(positionX + 5), getHeight() / 2 - dipToPx(positionY), dipToPx(2), textPaint); 
			 }
		 }	
	}
	
	// dp转换成px
	private int dipToPx(int dip){
		// The int cast truncates the scaled value, so 9dp at density 1.5 gives 13px rather than
		// 13.5.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, 
					context.getResources().getDisplayMetrics()); 
	}
}
