/*
 * A text view with a teal frame painted over its text. The frame has a thin outline inset from the
 * edges, thicker bars at the top-left and bottom-right corners, and a translucent fill across the
 * inner area.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyBorderTextview extends TextView {

	private Paint borderPaint; //边框画笔
	private int viewWidth; //宽
	private int viewHeight; //高
	private int inset; //边框离 view上左右的边框尺寸
	private int cornerLength;  //角落修饰的长度

	public MyBorderTextview(Context context) {
		this(context, null, 0);
	}

	public MyBorderTextview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}	

	public MyBorderTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint(){
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		// These are raw pixels, not dp: the outline sits 6px inside the edges, and each corner bar
		// is 30px long and 6px thick.
		inset = 6;
		cornerLength = 30;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The text is drawn first, so every frame part below, including the tint, lies on top of
		// it.
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		
		//画左、下、右边框线
		borderPaint.setColor(0xff23c7a3);
		canvas.drawLine(inset, inset, inset, viewHeight - inset, borderPaint);
		canvas.drawLine(inset, viewHeight - inset, viewWidth - inset, viewHeight - inset, borderPaint);
		canvas.drawLine(viewWidth - inset, inset, viewWidth - inset, viewHeight - inset, borderPaint);

		// 上边框线
		canvas.drawLine(inset, inset, viewWidth - inset, inset, borderPaint);

		// 左上角的修饰
		canvas.drawRect(0, 0, inset, cornerLength, borderPaint);
		canvas.drawRect(0, 0, cornerLength, inset, borderPaint);

		// 右下角的修饰
		canvas.drawRect(viewWidth - cornerLength, viewHeight - inset, viewWidth, viewHeight, borderPaint);
		canvas.drawRect(viewWidth - inset, viewHeight - cornerLength, viewWidth, viewHeight, borderPaint);
		
		// 半透明填充内部
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(0x2223c7a3);
		
		canvas.drawRect(inset, inset, viewWidth - inset, viewHeight - inset, borderPaint);
	}
}
