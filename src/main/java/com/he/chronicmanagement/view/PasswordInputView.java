/*
 * An EditText that draws its own boxed code-entry field instead of the normal text: a rounded
 * border, a white inner area, dividers splitting it into passwordLength cells, and each typed
 * character centered in its cell. The constructor turns the default sizes into pixels, lets the
 * PasswordInputView styled attributes override them, and sets up the paints. onTextChanged stores
 * the text length that onDraw reads. The setters change a field and invalidate. Only the
 * two-argument constructor is declared.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.util.DisplayUtils;

public class PasswordInputView extends EditText {

	public static int STATE_NORMAL = 0;    //普通状态
    public static int STATE_FOCUSED = 1;   //获得焦点状态
    public static int STATE_FILLED = 2;    //密码填充完成状态
    
    private int borderColor = 0xffe1e1e1;  //密码框颜色
    private float borderWidth = 5;    //密码框边框线宽度
    private float borderRadius = 3;   //密码框圆角
    private int passwordLength = 6;  //密码长度
    private int passwordColor = 0xffcccccc; //密码颜色
    private float passwordWidth = 8;        //密码字符宽度
    private float passwordRadius = 3;       //密码字符半径
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //字符画笔
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //验证码字符的笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //边框画笔
    private int state = STATE_NORMAL; ///边框状态
    private int textLength; //验证码的长度
    
    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //将单位都转换为px，因为在画边框的时候需要使用px作为单位
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults are treated as sp and cut to whole pixels, so with a scaled density of 2 the
        // border width of 5 becomes 10px.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth, dm);
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderRadius, dm);
        passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordWidth, dm);
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, dm);
        
        //获取类定义的自定义属性
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
		
		// Attributes are read by index, so these indexes must match the attribute order in the
		// PasswordInputView styleable. Any attribute not set keeps the pixel default from above.
		borderColor = typedArray.getColor(0, borderColor);
		borderWidth = typedArray.getDimension(1, borderWidth);
		borderRadius = typedArray.getDimension(2, borderRadius);
		passwordLength = typedArray.getInt(6, passwordLength);
		passwordColor = typedArray.getColor(3, passwordColor);
		passwordWidth = typedArray.getDimension(4, passwordWidth);
		passwordRadius = typedArray.getDimension(5, passwordRadius);
	
		// The TypedArray is returned to the system once all values are read.
		typedArray.recycle();
		
		//初始化画笔
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);
		passwordPaint.setStrokeWidth(passwordWidth);
		passwordPaint.setStyle(Paint.Style.FILL);
		passwordPaint.setColor(passwordColor);
		textPaint.setColor(passwordColor);
		textPaint.setTextSize(DisplayUtils.spToPx(context, 30)); 
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStrokeWidth(passwordWidth);
		
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	int w = getWidth();
        int h = getHeight();
        
    	//画出密码框
        RectF rect = new RectF(0, 0, w, h);
        borderPaint.setColor(borderColor);
        // borderPaint keeps the default fill style, so this fills the whole view with the border
        // color. The white rectangle drawn 5px inside then leaves a fixed 5px frame.
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        
        // 背景
        RectF rect2 = new RectF(rect.left + 5, rect.top + 5, rect.right - 5, rect.bottom - 5);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect2, borderRadius, borderRadius, borderPaint);
        
        //密码框中的间隔线
        borderPaint.setColor(borderColor);
        // Dividers use a fixed 3px stroke, which replaces the borderWidth stroke on this shared
        // paint.
        borderPaint.setStrokeWidth(3);
        for (int i = 1; i < passwordLength; i++){
        	// Cell edges use integer math and need passwordLength above zero. With w=300 and 6
        	// cells, the dividers sit at 50, 100, 150, 200 and 250.
        	float x = w * i / passwordLength;
        	canvas.drawLine(x, 0, x, h, borderPaint);
        }
        	
        // 在每个格子中间绘制输入的字符
        float y = h/2;
        // Half a cell width, also by integer division: 300/6/2 = 25, so the first character is
        // centered at x=25.
        float halfLineWidth =  w / passwordLength / 2;
        for (int i = 0; i < textLength; i++){
        	float x = w * i / passwordLength + halfLineWidth;
        	// This baseline centers the font box vertically, and top is negative. For h=100,
        	// top=-30 and bottom=8, the baseline is (100-8+30)/2 = 61.
        	int newy = (h + 0 - textPaint.getFontMetricsInt().bottom - textPaint.getFontMetricsInt().top)/2;
        	// Character i of the current text is drawn in cell i with the centered textPaint,
        	// showing the typed character itself.
        	canvas.drawText(getText().toString().substring(i, i+1), x, newy, textPaint);
        }
    }
    
    /**
     * 文本变化时记录文本长度并重绘
     */
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		String inputString = text.toString();
		// onDraw decides how many cells get a character from this count.
		textLength = inputString.length();
		invalidate();
	}

	/**
	 * 设置边框颜色
	 * 
	 * @param borderColor
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		borderPaint.setColor(borderColor);
		invalidate();
	}

	/**
	 * 设置边框线的宽度
	 * 
	 * @param borderWidth
	 */
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
		borderPaint.setStrokeWidth(borderWidth);
		invalidate();
	}

	/**
	 * 设置边框线的圆角
	 * 
	 * @param borderRadius
	 */
	public void setBorderRadius(float borderRadius) {
		// The next onDraw uses the new radius for both rounded rectangles.
		this.borderRadius = borderRadius;
		invalidate();
	}

	/**
	 * 设置密码长度
	 * 
	 * @param passwordLength
	 */
	public void setPasswordLength(int passwordLength) {
		// The next draw splits the width into the new number of cells. The text itself is not cut
		// to this length.
		this.passwordLength = passwordLength;
		invalidate();
	}

	/**
	 * 设置密码颜色
	 * 
	 * @param passwordColor
	 */
	public void setPasswordColor(int passwordColor) {
		this.passwordColor = passwordColor;
		passwordPaint.setColor(passwordColor);
		invalidate();
	}

	/**
	 * 设置密码的宽度
	 * 
	 * @param passwordWidth
	 */
	public void setPasswordWidth(float passwordWidth) {
		this.passwordWidth = passwordWidth;
		passwordPaint.setStrokeWidth(passwordWidth);
		invalidate();
	}

	/**
	 * 设置密码半径
	 * 
	 * @param passwordRadius
	 */
	public void setPasswordRadius(float passwordRadius) {
		this.passwordRadius = passwordRadius;
		invalidate();
	}

	/**
	 * 设置边框状态
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// The state is stored and handed back by getState.
		this.state = state;
		invalidate();
	}

	/**
	 * 得到当前的边框状态
	 * 
	 * @return
	 */
	public int getState() {
		return state;
	}

}
