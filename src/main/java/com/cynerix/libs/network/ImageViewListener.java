/*
 * A Volley image listener that shows a loaded bitmap in an ImageView, centre-cropped to the view's
 * aspect ratio. It can also make a blurred copy and an ImageFilters.foldCorner copy for two other
 * views. The public flags and targets are set after construction, and setCache must be called
 * before the load for those copies to be cached under prefixed keys. Errors are only logged.
 */
package com.cynerix.libs.network;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cynerix.libs.util.DebugLog;
import com.cynerix.libs.util.ImageFilters;

public final class ImageViewListener implements ImageLoader.ImageListener {
	private ImageView targetImage;

	private int placeholderResId = 0;
	
	public  boolean blurEnabled=false;
	public  boolean clickableEnabled=false;


	public ImageView blurTarget;
	public ImageView clickableTarget;
	
	private BitmapMemoryDiskCache cache = null;
	private String cacheKey = null;

	public ImageViewListener(ImageView targetImage, int placeholderResId) {
		super();
		this.targetImage = targetImage;
		this.placeholderResId = placeholderResId;
		blurEnabled=false;
		clickableEnabled=false;
		blurTarget=null;
		clickableTarget=null;
		cache = null;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		DebugLog.logDebug(this, "get Image response");
		if (response.getBitmap() != null) {
			DebugLog.logDebug(this, "get Image response with bitmap");
			
			Bitmap bitmap=response.getBitmap();
			
			if (targetImage != null) {
				
				float imageRatio=(float)targetImage.getWidth()/targetImage.getHeight();
				float bitmapRatio=(float)bitmap.getWidth()/bitmap.getHeight();
				
				// crop the bitmap to the view's aspect ratio, keeping the centre
				if (imageRatio>bitmapRatio){
					
					// Example: a 200x100 view (ratio 2.0) and a 400x400 bitmap (ratio 1.0) give
					// height = 400*100/200 = 200 and offestY = (400-200)/2 = 100, so rows 100 to
					// 299 are kept.
					int offestY=(int)(bitmap.getHeight()-(float)bitmap.getWidth()*targetImage.getHeight()/targetImage.getWidth())/2;
					int height=(int)((float)bitmap.getWidth()*targetImage.getHeight()/targetImage.getWidth());
					
					// The positive checks keep the uncropped bitmap when the computed offset or
					// height is not above zero.
					if (offestY>0){
						if (bitmap.getWidth()>0){
							if (height>0){
								bitmap = Bitmap.createBitmap(bitmap,0, offestY, bitmap.getWidth(), height);
							}

						}

					}			
					
				}else if (imageRatio<bitmapRatio){
					
					// Example: a 100x200 view and a 400x200 bitmap give width = 200*100/200 = 100
					// and offestX = (400-100)/2 = 150.
					int offestX=(int)(bitmap.getWidth()-(float)bitmap.getHeight()*targetImage.getWidth()/targetImage.getHeight())/2;
					int width=(int)((float)bitmap.getHeight()*targetImage.getWidth()/targetImage.getHeight());
					
					if (offestX>0 && width>0 ){
						if (bitmap.getHeight()>0){
							bitmap = Bitmap.createBitmap(bitmap,offestX,0,width, bitmap.getHeight());
						}
					}					
				}
				
				targetImage.setImageBitmap(bitmap);			
			}
			if (blurEnabled){
				
			    int factor=2;
			    // The blur runs on a half-size copy of the bitmap, cropped if targetImage is set;
			    // for example, 400x300 becomes 200x150 before fastBlur.
			    Bitmap smallerBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/factor,bitmap.getHeight()/factor, false);
			
				Bitmap blurred=ImageFilters.fastBlur(smallerBitmap);
				if (cache!=null){
					cacheKey="blur-"+cacheKey;
					// getBitmap also returns null for the failure marker, so a marked key is written
					// again.
					if (cache.getBitmap(cacheKey)==null){
						//not cached
						cache.putBitmap(cacheKey,blurred);
					}
				}
				if (blurTarget!=null){
					blurTarget.setImageBitmap(blurred);
				}
			}

			if (clickableEnabled){
			    Bitmap clickable=	ImageFilters.foldCorner(bitmap);
			    if (cache!=null){
			    	cacheKey="clickable-"+cacheKey;
			    	if (cache.getBitmap(cacheKey)==null){
						//not cached
						cache.putBitmap(cacheKey,clickable);
					}
			    }
			    if (clickableTarget!=null){
			    	clickableTarget.setImageBitmap(clickable);
			    }
				
				
			}
		} else {
			// Volley's ImageLoader calls onResponse with a null bitmap at once on a cache miss, so
			// this branch shows the placeholder while the load runs; a zero id leaves the view
			// unchanged.
			if (placeholderResId != 0) {
				DebugLog.logDebug(this,
						"get Image response with no bitmap");
				if (targetImage != null) {
					targetImage.setImageResource(placeholderResId);
				}

			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DebugLog.logDebug(this, "get Image error:");
		DebugLog.logException(this, error);

	}

	/**
	 * Sets the cache and the base key that the "blur-" and "clickable-" keys are built from.
	 */
	public void setCache(BitmapMemoryDiskCache cache, String cacheKey) {

		this.cache=cache;
		this.cacheKey=cacheKey;


	}

	

}
