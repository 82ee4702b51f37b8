/*
 * Encodes one bitmap as PNG into the file that the cache maps its key to, and is run on a thread
 * of its own. PNG is lossless, so the quality value of 100 has no effect. Write failures are only
 * logged, and the file's existence is logged afterwards as a check.
 */
package com.cynerix.libs.network;

import android.graphics.Bitmap;

import com.cynerix.libs.util.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class BitmapFileWriter implements Runnable {
	final String key;
	final Bitmap bitmap;
	final BitmapMemoryDiskCache cache;

	BitmapFileWriter(BitmapMemoryDiskCache cache,String key, Bitmap bitmap) {
		super();
		this.cache = cache;
		this.key = key;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		File fileward = cache.getFileForKey(key);

		try {
			OutputStream fOut = new FileOutputStream(fileward);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			} finally {
				// Closing in finally releases the file handle even when compress or flush throws.
				fOut.close();
			}

		} catch (FileNotFoundException e) {
			DebugLog.logException(this, e);
		} catch (IOException e) {
			DebugLog.logException(this, e);
		}
		
		//double check
		DebugLog.logDebug(this, "check -image from disk filename:"
				+ fileward.getAbsolutePath());
		if (fileward.exists()) {

			DebugLog.logDebug(this, "check -found image from disk filename:"
					+ fileward.getAbsolutePath());
		}
	}
}
