/*
 * Draws a ring of eight colored wedges with a calorie number and two captions in its white middle.
 * Each draw works out the center and radius from the current size and sweeps the wedges
 * counterclockwise from the top. It then paints a smaller white circle over them, so only a ring
 * shows, and stacks the text last. setProportion and setEnergy only store the first weight and the
 * center text, which the next draw reads.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.he.chronicmanagement.util.DensityUtils;

/**
 * 精力值统计
 * 
 *
 */
public class EnergyView extends View {

    //画笔
    private Paint paint = null;
    private Context context;
    //中心X坐标
    private int centerX; 
    //中心Y坐标
    private int centerY;	
    //半径
    private int radius;
    //用于定义的圆弧的形状和大小的界限
    private RectF  oval;
    // 圆弧颜色    
    private int[] sliceColors = new int[]{0xfffebe38, 0xffdc9c04, 0xfffab3a1 , 0xff7fd51a ,
    	0xffe8a6fe, 0xff7ca7f5,0xffffea01,0xff74e1b7};    
    // 圆弧比例系数   
    private double[] sliceWeights = new double[]{0, 1.5 ,1 ,1 ,1 ,1 ,2 ,0.5};    
    private String  energyText="0";
    
    
    public EnergyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    

	public EnergyView(Context context) {
        this(context, null, 0);
    }

    public EnergyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    	//把大饼的画布放在正中间
    	centerX = getWidth()/2;   
        centerY = getHeight()/2; 
        radius = Math.min(centerX, centerY);    
    	paint = new Paint();   
    	paint.setAntiAlias(true);  
        //开始绘制扇形图     
        float curValue = -90.0f;    
        // Start angles use the Canvas convention: 0 degrees is three o'clock and angles grow
        // clockwise, so the curValue start of -90 is twelve o'clock.
        float curAngle ;    
        //RectF 类型自定义圆弧的形状和大小的界限      
        oval = new RectF(centerX-radius, centerY-radius, centerX+radius, centerY+radius);  

       
        // Each wedge gets weight/sum of 360 degrees. With the default weights the sum is 8, so the
        // 1.5 wedge spans 67.5 degrees and the weight-0 first wedge spans nothing until
        // setProportion changes it.
        float sum = 0.0f; 
        //这是把比列系数进行叠加
        for (int i = 0; i < sliceWeights.length; i++)    
        	sum += sliceWeights[i];  
        // Weights are indexed by the color array's length, so both arrays must keep the same
        // number of entries.
        int len = sliceColors.length;

        for (int i = 0; i < len; i++)    
        {      
            curAngle = (float) (sliceWeights[i]/sum*360);     
            paint.setColor(sliceColors[i]);  
             //百分比*360f  
             //逆时针     
            canvas.drawArc(oval, curValue, -curAngle, true, paint);  
            // A negative sweep runs counterclockwise, so each next wedge starts where the previous
            // one ended.
            curValue -= curAngle;     
            }    
        //画背景部分
         paint.setColor(getResources().getColor(android.R.color.white));
         // The white disc is 10dp smaller than the pie, which leaves a 10dp band of the wedges
         // visible.
         canvas.drawCircle(centerX, centerY,radius-DensityUtils.dipToPx(context, 10.0f), paint);   
        // 绘制文字
         paint.setColor(0xff0ac8a4);
         paint.setTextSize(DensityUtils.spToPx(context, 30.0f));
         paint.setFakeBoldText(true);
         paint.setTextAlign(Paint.Align.CENTER);
         canvas.drawText(energyText, centerX, centerY-DensityUtils.dipToPx(context, 10.0f), paint);
         paint.setColor(0x99919191);
         paint.setFakeBoldText(false);
         paint.setTextSize(DensityUtils.spToPx(context, 14.0f));
         canvas.drawText("千卡/天", centerX, centerY+DensityUtils.dipToPx(context, 10.0f), paint);
         paint.setColor(0x9923c7a3);
         paint.setFakeBoldText(true);
         paint.setTextSize(DensityUtils.spToPx(context, 14.0f));
         canvas.drawText("点击重新测量", centerX, centerY+DensityUtils.dipToPx(context, 30.0f), paint);
    }
    
    /**
     * 设置第一个扇形的比例系数
     * @param propotion
     */
    public void setProportion(double propotion){
    	// The sum is recomputed on every draw, so a larger first weight shrinks all the other
    	// wedges in proportion.
    	sliceWeights[0]=propotion;
    }
    
    /**
     * 设置具体大卡值
     * @param eValue
     */
    public void setEnergy(int eValue){
    	energyText=eValue+"";
    }
}
