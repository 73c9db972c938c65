/*
 * TextView that draws a gray line across its full width at the bottom edge after its normal
 * drawing. It uses a paint built once from the constructor chain.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.he.chronicmanagement.util.DensityUtils;

public class BottomLineTextView extends TextView {
	private Context context;
	private Paint linePaint = null;

	public BottomLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	public BottomLineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomLineTextView(Context context) {
		this(context, null);
	}

	private void initPaint() {
		this.linePaint = new Paint();
		//顏色
		this.linePaint.setColor(0xff999999);
		this.linePaint.setAntiAlias(true);
		//線寬
		this.linePaint.setStrokeWidth(DensityUtils.dipToPx(context, 1.0F));
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing after super.draw puts the line over the background and text. At y = getHeight()
		// the stroke is centred on the bottom edge, so only its upper half lies inside the view.
		super.draw(canvas);
		//底部画一条与控件等宽的线
		canvas.drawLine(0,this.getHeight(), this.getWidth(), this.getHeight(), this.linePaint);
	}

}
