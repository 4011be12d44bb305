/*
 * Draws the crop overlay: a square as wide as the view, centred vertically and split into a 3 by 3
 * grid. Each corner gets a bracket mark, and the areas above and below the square are darkened.
 * The square's top is (height - width) / 2, but the lines span the screen width, so the overlay
 * lines up only when the view is screen-wide. Every drawing step shares one Paint and one Path and
 * sets the colour and style it needs.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomGridView extends View {

	private Paint mPaint;
	
	private Path mPath;
	
	/**
	 * 线条颜色
	 */
	private int lineColor = 0xFFF73674;
	
	/**
	 * 裁剪线条区域背景
	 */
	private int hightLightColor = 0x99000000;
	
	/**
	 * Scratch coordinates that drawLine reuses for each line it draws.
	 */
	private int startX;
	
	private int startY;
	
	private int stopX;
	
	private int stopY;
	
	/**
	 * 线宽度
	 */
	private float strokeWidth = 1f;
	
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	
	/**
	 * 区域线条的平分间距
	 */
	private int lineSpace;
	
	
	
	
	public CustomGridView(Context context) {
		this(context, null);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPath = new Path();
		
		screenWidth = getResources().getDisplayMetrics().widthPixels ;
		// Each cell's side in pixels; a 1080-pixel-wide screen gives 360.
		lineSpace = screenWidth / 3 ;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);

		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setAntiAlias(true);
		
		//绘制平分线条
		drawLine(canvas) ;
		//绘制边角线条
		drawAngle(canvas) ;
		//绘制高亮背景
		drawHightLight(canvas);
	}

	/**
	 * 绘制背景
	 * @param canvas
	 */
	private void drawHightLight(Canvas canvas) {
		mPaint.setColor(hightLightColor) ;
		mPaint.setStyle(Paint.Style.FILL);
		// Fills only the bands above and below the square, leaving the square itself undimmed. For
		// a 1080 by 1920 view that is y 0 to 420 and y 1500 to 1920.
		canvas.drawRect(0, 0, screenWidth, (getHeight() - getWidth()) / 2, mPaint) ;
		canvas.drawRect(0, (getHeight() - getWidth()) / 2 + getWidth(), screenWidth, getHeight(), mPaint) ;
	}

	/**
	 * 绘制边角线条
	 * @param canvas
	 */
	private void drawAngle(Canvas canvas) {
		mPaint.setColor(lineColor) ;
		mPaint.setStyle(Paint.Style.FILL);
		
		//左上角
		mPath.moveTo(0, (getHeight() - getWidth()) / 2);
		// Each corner mark is an L shape 40 pixels long and 10 pixels thick. It is traced as a
		// closed polygon inside the square, so the dimmed bands do not cover it.
		mPath.lineTo(0, (getHeight() - getWidth()) / 2 + 40);
		mPath.lineTo(10, (getHeight() - getWidth()) / 2 + 40);
		mPath.lineTo(10, (getHeight() - getWidth()) / 2 + 40 - 30);
		mPath.lineTo(40, (getHeight() - getWidth()) / 2 + 40 - 30);
		mPath.lineTo(40, (getHeight() - getWidth()) / 2);
		
		mPath.lineTo(0, (getHeight() - getWidth()) / 2);
		mPath.close();
		canvas.drawPath(mPath, mPaint);
		
		//右上角
		mPath.moveTo(screenWidth, (getHeight() - getWidth()) / 2);
		mPath.lineTo(screenWidth, (getHeight() - getWidth()) / 2 + 40);
		mPath.lineTo(screenWidth - 10, (getHeight() - getWidth()) / 2 + 40);
		mPath.lineTo(screenWidth - 10, (getHeight() - getWidth()) / 2 + 40 - 30);
		mPath.lineTo(screenWidth  - 10 - 30, (getHeight() - getWidth()) / 2 + 40 - 30);
		mPath.lineTo(screenWidth - 10 - 30, (getHeight() - getWidth()) / 2);
		
		mPath.lineTo(screenWidth, (getHeight() - getWidth()) / 2);
		mPath.close();
		canvas.drawPath(mPath, mPaint);
		
		//左下角
		mPath.moveTo(0, (getHeight() - getWidth()) / 2  + getWidth());
		mPath.lineTo(0, (getHeight() - getWidth()) / 2  + getWidth() - 40);
		mPath.lineTo(10, (getHeight() - getWidth()) / 2  + getWidth() - 40);
		mPath.lineTo(10 , (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30);
		mPath.lineTo(40, (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30);
		mPath.lineTo(40, (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30 + 10);
		
		mPath.lineTo(0, (getHeight() - getWidth()) / 2  + getWidth() - 40	+ 30 + 10);
		
		mPath.close();
		canvas.drawPath(mPath, mPaint);
		
		//右下角
		mPath.moveTo(screenWidth, (getHeight() - getWidth()) / 2  + getWidth());
		mPath.lineTo(screenWidth, (getHeight() - getWidth()) / 2  + getWidth() - 40);
		mPath.lineTo(screenWidth - 10, (getHeight() - getWidth()) / 2  + getWidth() - 40);
		mPath.lineTo(screenWidth - 10 , (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30);
		mPath.lineTo(screenWidth - 10 - 30, (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30);
		mPath.lineTo(screenWidth - 10 - 30, (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30 + 10);
		mPath.lineTo(screenWidth - 10 - 30 + 40, (getHeight() - getWidth()) / 2  + getWidth() - 40 + 30 + 10);
		
		mPath.close();
		canvas.drawPath(mPath, mPaint);
	}

	/**
	 * 绘制平分线条
	 * @param canvas
	 */
	private void drawLine(Canvas canvas) {
		//设置颜色
		mPaint.setColor(lineColor) ;
		
		//画横线
		startX = 0;
		stopX = screenWidth;
		for (int index = 0; index < 4; index++) {
			// Four horizontal lines mark the square's top, its thirds and its bottom. With top 420
			// and spacing 360 they fall at y = 420, 780, 1140 and 1500.
			startY = (getHeight() - getWidth()) / 2 + lineSpace * index;
			stopY = startY;
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
		}
		
		//画竖线
		startY = (getHeight() - getWidth()) / 2;
		stopY = (getHeight() - getWidth()) / 2 + screenWidth;
		for (int index = 0; index < 4; index++) {
			// The outer vertical lines are pulled inward, to x = 1 and 3 * spacing - 3 (1077 on a
			// 1080 screen). This places them inside the view rather than on its edges.
			if (index == 0) {
				startX = 1 ;
			} else if (index == 3){
				startX = (lineSpace * index) - 3 ;
			} else {
				startX = lineSpace * index ;
			}
			stopX = startX;
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
		}
	}
}
