/*
 * Draws a bitmap scaled and centred to fill a square target, crop-style. When the current colour
 * array is not the same array object as the first entry of the filter table, it draws the bitmap a
 * second time through a ColorMatrixColorFilter built from that array. setBitmap fills mBitmap and
 * the matrix. It must run before measuring unless both measure specs are EXACTLY, and before any
 * content is drawn. setValues only swaps the reference, so callers invalidate to redraw.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.help.ScreenUtils;

/**
 * 自定义ImageView,主要用于添加滤镜
 * 
 */
public class FliterImageView extends ImageView {

	/**
	 * 画笔
	 */
	private Paint mPaint;

	/**
	 * Matrix
	 */
	private Matrix mMatrix;

	/**
	 * 滤镜数据
	 */
	private float[] array = new float[20];
	
	/**
	 * 被处理的图片
	 */
	private Bitmap mBitmap;

	public FliterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	/**
	 * Each call replaces the matrix. Type 0 targets a square as wide as the screen and type 1 a
	 * square of mWidth. Any other type keeps the identity matrix, so the bitmap is drawn at its
	 * own size from the top-left corner.
	 */
	public void setBitmap(Bitmap bitmap, int type, int mWidth) {
		this.mBitmap = bitmap;
		mMatrix = new Matrix();
		if (type == 0) {
			initMatrix(bitmap, ScreenUtils.getScreenWidth(getContext()),
					ScreenUtils.getScreenWidth(getContext()));
		} else if (type == 1) {
			initMatrix(bitmap, mWidth, mWidth);
		}
	}
	
	/**
	 * onDraw tests this array by reference against PicturesConstant.FLITER_DATA[0]. Passing that
	 * exact array skips the filtered pass, but a copy with equal values does not.
	 */
	public void setValues(float[] array) {
		this.array = array;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// An EXACTLY spec keeps its size. AT_MOST and UNSPECIFIED both fall back to the bitmap's
		// own pixel size.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : mBitmap.getWidth(),
				heightMode == MeasureSpec.EXACTLY ? heightSize : mBitmap.getHeight());
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			// Clears the filter left from the last filtered pass so the base image is drawn
			// unfiltered.
			mPaint.setColorFilter(null);
			canvas.drawBitmap(mBitmap, mMatrix, mPaint);
			
			if (array != PicturesConstant.FLITER_DATA[0]) {
				ColorMatrix colorMatrix = new ColorMatrix();
				// ColorMatrix.set reads the 4x5 matrix as 20 floats in row order.
				colorMatrix.set(array);
				// 设置颜色过滤
				mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
				// 绘制新的图片
				canvas.drawBitmap(mBitmap, mMatrix, mPaint);
			}
		}
	}

	/**
	 * 计算Matrix<BR/>
	 * 此处默认使用CENTER_CROP模式
	 * 
	 * @param bitmap
	 *            图片
	 * @param mWidth
	 *            绘制宽度
	 * @param mHeight
	 *            绘制高度
	 */
	private void initMatrix(Bitmap bitmap, int mWidth, int mHeight) {
		// When the bitmap already matches the target size, the matrix stays identity.
		if (bitmap.getWidth() == mWidth && bitmap.getHeight() == mHeight) {
			return;
		}
		float scale;
		float ty = 0, tx = 0;
		// Compares aspect ratios by cross-multiplying instead of dividing. Example: a 200x100
		// bitmap in a 100x100 target gives 20000 > 10000, so scale = 100/100 = 1.0 and tx = (100 -
		// 200) * 0.5 = -50, cropping 50 px on each side.
		if (bitmap.getWidth() * mHeight > mWidth * bitmap.getHeight()) {
			scale = (float) mHeight / (float) bitmap.getHeight();
			tx = (mWidth - scale * bitmap.getWidth()) * 0.5f;
		} else {
			scale = (float) mWidth / (float) bitmap.getWidth();
			ty = (mHeight - scale * bitmap.getHeight()) * 0.5f;
		}
		mMatrix.setScale(scale, scale);
		// Adding 0.5 then casting rounds positive offsets. A negative one truncates toward zero,
		// so -50 becomes (int) -49.5 = -49.
		mMatrix.postTranslate((int) (tx + 0.5f), (int) (ty + 0.5f));
	}
}
