/*
 * Blurs a bitmap with a running-sum box average, along every row into a scratch array and then
 * down every column back, three times over, before writing the pixels back. doBlur owns both
 * buffers, blurLine handles one direction, and index maps a line and position to the row-major
 * array.
 */
package com.brinofen.app.help;

import android.graphics.Bitmap;

/**
 * 图片模糊：横竖两遍的盒式模糊，重复三次近似高斯模糊
 */
public class FastBlur {

	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap;
		// The caller's bitmap is changed in place only when reuse is allowed and it is mutable;
		// otherwise a mutable copy is blurred, using ARGB_8888 when the source config is unknown.
		if (canReuseInBitmap && sentBitmap.isMutable()) {
			bitmap = sentBitmap;
		} else {
			bitmap = sentBitmap.copy(sentBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : sentBitmap.getConfig(),
					true);
		}
		// A radius below 1 returns the bitmap, possibly the copy, without blurring it.
		if (radius < 1 || bitmap == null) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			blurLine(pixels, temp, w, h, radius, true);
			// Each pass goes from pixels to temp across rows and from temp back to pixels down
			// columns, so after the loop the result is in pixels.
			blurLine(temp, pixels, w, h, radius, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 按行（horizontal）或按列求每个像素radius范围内的平均值
	 */
	private static void blurLine(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			long a = 0, r = 0, g = 0, b = 0;
			int count = 0;
			// 初始窗口 [0, radius]
			for (int i = 0; i <= radius && i < length; i++) {
				int c = src[index(line, i, w, horizontal)];
				a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
				count++;
			}
			// The window for position i is [i - radius, i + radius], clipped to the line; after i
			// is written, the left end is dropped and i + radius + 1 is added. With radius 1 and
			// length 5, position 0 averages 0..1, position 1 averages 0..2 and position 2 averages
			// 1..3.
			for (int i = 0; i < length; i++) {
				dst[index(line, i, w, horizontal)] = (int) (((a / count) << 24) | ((r / count) << 16)
						| ((g / count) << 8) | (b / count));
				int out = i - radius;
				if (out >= 0) {
					int c = src[index(line, out, w, horizontal)];
					a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
					count--;
				}
				int in = i + radius + 1;
				if (in < length) {
					int c = src[index(line, in, w, horizontal)];
					a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
					count++;
				}
			}
		}
	}

	private static int index(int line, int pos, int w, boolean horizontal) {
		// Rows are contiguous with stride w; for columns the roles swap, so each step along the
		// line moves by w.
		return horizontal ? line * w + pos : pos * w + line;
	}
}
