package com.cynerix.libs.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Small bitmap effects of the image listener. Each returns a new bitmap and leaves the source as
 * it is.
 */
public final class ImageFilters {

	private static final int BLUR_RADIUS = 8;

	private ImageFilters() {
	}

	/**
	 * A box blur, run once across the rows and once down the columns.
	 */
	public static Bitmap fastBlur(Bitmap source) {
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth();
		int h = result.getHeight();
		if (w == 0 || h == 0) {
			return result;
		}
		int[] pixels = new int[w * h];
		result.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] line = new int[Math.max(w, h)];
		for (int y = 0; y < h; y++) {
			blurLine(pixels, y * w, 1, w, line);
		}
		for (int x = 0; x < w; x++) {
			blurLine(pixels, x, w, h, line);
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Replaces each of the count pixels from start (step apart) by the mean of its neighbours
	 * within BLUR_RADIUS, channel by channel.
	 */
	private static void blurLine(int[] pixels, int start, int step, int count, int[] line) {
		for (int i = 0; i < count; i++) {
			line[i] = pixels[start + i * step];
		}
		for (int i = 0; i < count; i++) {
			int from = Math.max(0, i - BLUR_RADIUS);
			int to = Math.min(count - 1, i + BLUR_RADIUS);
			int a = 0, r = 0, g = 0, b = 0;
			for (int j = from; j <= to; j++) {
				int c = line[j];
				a += c >>> 24;
				r += (c >> 16) & 0xFF;
				g += (c >> 8) & 0xFF;
				b += c & 0xFF;
			}
			int n = to - from + 1;
			pixels[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
		}
	}

	/**
	 * Folds the bottom right corner over: the corner is cut away and a pale triangle stands for
	 * its back.
	 */
	public static Bitmap foldCorner(Bitmap source) {
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth();
		int h = result.getHeight();
		int size = Math.min(w, h) / 4;
		if (size == 0) {
			return result;
		}
		Canvas canvas = new Canvas(result);

		Path corner = new Path();
		corner.moveTo(w - size, h);
		corner.lineTo(w, h - size);
		corner.lineTo(w, h);
		corner.close();
		Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
		clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPath(corner, clear);

		Path fold = new Path();
		fold.moveTo(w - size, h);
		fold.lineTo(w, h - size);
		fold.lineTo(w - size, h - size);
		fold.close();
		Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
		back.setColor(0xFFE6E6E6);
		canvas.drawPath(fold, back);
		return result;
	}
}
