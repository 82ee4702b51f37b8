/*
 * A two-level image cache for Volley's ImageLoader: an in-memory LRU of bitmaps measured in KB,
 * backed by PNG files in a directory named through the inherited getFileForKey. putBitmap stores
 * the bitmap in memory at once and starts a new thread running BitmapFileWriter for the disk copy.
 * getBitmap checks memory first, then decodes the file, downsampling large ones, and records
 * misses with a 1x1 bitmap so later lookups return null without reading the disk. The context is
 * used only to open file descriptors for the downsampled decodes.
 */
package com.cynerix.libs.network;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import android.support.v4.util.LruCache;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.f.util.SpLogger;
import com.cynerix.libs.util.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapMemoryDiskCache extends DiskBasedCache implements ImageLoader.ImageCache {

	/**
	 * Share of the VM heap given to the memory cache: with 8, a 256 MB heap (262144 KB) gives
	 * 32768 KB.
	 */
	public static int CACHE_SIZE_DIVIDER=8;
	private LruCache lruCache;
	
	
	private Context context;
	

	public BitmapMemoryDiskCache(File cacheDir, Context context) {
		
		// The 50 MB cap goes to DiskBasedCache, but BitmapFileWriter writes its files straight to
		// getFileForKey paths and does not use the superclass put.
		super(cacheDir, 50 * 1024 * 1024);
		
		// record by kb
		SpLogger.logDebug(this, "default cache size:" + getLruSize());
		// This is a size in KB, not an entry count: each bitmap is measured by its bytes in KB,
		// e.g. a budget of 8192 KB holds bitmaps totalling up to 8192 KB.
		int lruSizeKb = getLruSize();
		SpLogger.logDebug(this, "number of LRUCache:" + lruSizeKb);
		lruCache = new LruCache(lruSizeKb) {
			@Override
			protected int sizeOf(Object key, Object value) {
				Bitmap bitmap = (Bitmap) value;
				// Row bytes times height in KB, floored at 1, so the 1x1 ARGB marker (4 bytes,
				// which gives 0 KB) still counts as one unit.
				return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
			}
		};
		this.context = context;

	}
	private static int getLruSize(){
		// this is by kb
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSizeT = maxMemory / CACHE_SIZE_DIVIDER;
		return cacheSizeT;
		
	}

	/**
	 *  save bitmap in memory cache and file cache
	 */
	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		SpLogger.logDebug(this, "save image:" + url);

		// store in memory cache
		this.lruCache.put(url, bitmap);
		// store in disk
		
		(new Thread(new BitmapFileWriter(this,url, bitmap))).start();
		

	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap result = null;
		SpLogger.logDebug(this, "read image:" + url);

		// A memory hit never falls through to disk, so a 1x1 marker leaves result null until the
		// entry is evicted.
		if (this.lruCache.get(url) != null) {
			SpLogger.logDebug(this, "read image: from cache:" + url);

				// a 1x1 entry marks an image that could not be loaded
				if (((Bitmap)this.lruCache.get(url)).getHeight() != 1 || ((Bitmap)this.lruCache.get(url)).getWidth() != 1) {
					result = (Bitmap)this.lruCache.get(url); 
				} 				
		
		} else {
			

			File fileName = getFileForKey(url);
			SpLogger.logDebug(this, "image from disk filename:" + fileName.getAbsolutePath());
			
			if (fileName.exists()) {

				DebugLog.logDebug(this, "get found image from disk filename:"
						+ fileName.getName());

				// The full file is decoded first, and the sampled decodes below replace it only
				// when its byte count exceeds 350,000.
				if ((result = BitmapFactory.decodeFile(fileName
						.getAbsolutePath())) != null) {
					// resize
					SpLogger.logDebug(this, "read image: before processing: width:" + result.getWidth()+" height:"+result.getHeight());
					// On API 12 and below the full decode is kept without the size check.
					if (android.os.Build.VERSION.SDK_INT > 12) {
						SpLogger.logDebug(this, "read image: before processing:" + result.getByteCount()
								+ " url:" + url);

						// URLs containing "profile" are decoded again with inSampleSize 6, others
						// with 2, while URLs containing the share path keep the full decode.
						if (url.contains("profile")) {
							DebugLog.logDebug(this, "read Profile image:"
									+ result.getByteCount());
							if (result.getByteCount() > 350 * 1000) {

								BitmapFactory.Options options = new BitmapFactory.Options();

								options.inSampleSize = 6;

								// The second decode reads the same file again through a
								// content-resolver descriptor so the sampling options can apply.
								Uri myUri = Uri.fromFile(fileName);

								AssetFileDescriptor fileDescriptor = null;
								try {

									fileDescriptor = this.context
											.getContentResolver()
											.openAssetFileDescriptor(myUri, "r");

								} catch (FileNotFoundException e) {
									e.printStackTrace();
								}

                                try {
								result = BitmapFactory.decodeFileDescriptor(
										fileDescriptor.getFileDescriptor(),
										null, options);
								fileDescriptor.close();
                                } catch(IOException e) {
                                	 DebugLog.logException(this, e);
                                }

							}
						} else {
							SpLogger.logDebug(this, "read image: before processing:" + result.getByteCount()
									+ " url:" + url);
							if (!url.contains("images.app.example/share")
									&& result.getByteCount() > 350 * 1000) {

								BitmapFactory.Options options = new BitmapFactory.Options();

								options.inSampleSize = 2;

								Uri myUri = Uri.fromFile(fileName);

								AssetFileDescriptor fileDescriptor = null;
								try {

									fileDescriptor = this.context
											.getContentResolver()
											.openAssetFileDescriptor(myUri, "r");

								} catch (FileNotFoundException e) {
									e.printStackTrace();
								}

								result = BitmapFactory.decodeFileDescriptor(
										fileDescriptor.getFileDescriptor(),
										null, options);
								try {
									fileDescriptor.close();

								} catch (IOException e) {
									DebugLog.logException(this, e);
								}

							}
						}

					}
					// The memory cache keeps the bitmap after any downsampling, so later hits skip
					// both the disk decode and the size check.
					this.lruCache.put(url, result);
					SpLogger.logDebug(this, "read image: width:" + result.getWidth()+" height:"+result.getHeight());
					return result;

				}

			
			}
			// remember the failure with a 1x1 placeholder; the caller still gets null
			Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			this.lruCache.put(url, emptyBitmap);
			SpLogger.logDebug(this, "can not get image :" + url);
			
		}
		
		// Null on a marker hit, on a missing file and on a failed decode; otherwise the bitmap
		// found in memory.
		return result;		
	}

}
