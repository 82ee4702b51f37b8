/*
 * Gives an EditText a typeface loaded from an app asset, caching typefaces in the shared
 * SidecarApplication.dataMap keyed by asset path. The attribute-based constructors apply the
 * default light font and then any font named in attribute entry 0, in that order, so the layout
 * choice replaces the default. Loading happens only on a cache miss, and a loaded typeface is put
 * in the map, so other views asking for the same path reuse it. Failures are logged and leave the
 * current typeface in place.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.SidecarApplication;
import com.cynerix.libs.Styleables;
import com.cynerix.libs.util.DebugLog;

public class SCEditText extends EditText{

    /**
     * Only silences logging; no font is applied when the view is built without attributes.
     */
    public SCEditText(Context context) {
        super(context);
	DebugLog.silence(this);
    }

    public SCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        
		DebugLog.silence(this);
		setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
    }
    
    /**
     * This path sets fonts without first calling DebugLog.silence, so its debug logging follows
     * DebugLog's normal setting.
     */
    public SCEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
	}
    
	 /**
	  * Loops over the indices the layout supplied, not over every declared attribute, and recycles
	  * the array once all are read.
	  */
	 private void applyFontAttributes(TypedArray a)
		{
		    final int N = a.getIndexCount();
		     DebugLog.logDebug(this,"read attributes:"+N);

		    for (int i = 0; i < N; i++)
		    {
		        int attr = a.getIndex(i);
		        switch (attr)
		        {
		            // font attribute: asset path of the typeface
		            case 0:
		            	 try {
		            	DebugLog.logDebug(this,"Found the font changes request:"+a.getString(attr));
		            	 // A null from the map means the path was never loaded, so the asset is
		            	 // read and cached; otherwise the cached object is reused.
		            	 if(SidecarApplication.dataMap.get(a.getString(attr))==null){
		            		 Typeface font = Typeface.createFromAsset(getResources().getAssets(), a.getString(attr));
		            		 if(font!=null){
		            			SidecarApplication.dataMap.put(a.getString(attr), font);
		       		          setTypeface(font);
		            		DebugLog.logDebug(this,"Found the font changed:"+a.getString(attr));
		            		 }
		            	 }else{
		            		
		            		    setTypeface((Typeface)SidecarApplication.dataMap.get(a.getString(attr)));
		            	 }
		            	 }
		 		    	catch (RuntimeException e) {
		            		DebugLog.logError(this,e.getLocalizedMessage());
		            		break;
		            	}
		                break;
		        }
		    }
		    // Releases the typed array back to the framework; it must not be touched afterwards.
		    a.recycle();
		}
	 
	 /**
	  * Public so callers can change the font later; it uses the same map as the constructors, so a
	  * path loaded once is shared.
	  */
	 public void setFont(String fontName){
			
			try {
				DebugLog.logDebug(this,"Found the font changes request:"+fontName);
            	 if(SidecarApplication.dataMap.get(fontName)==null){
            		 Typeface font = Typeface.createFromAsset(getResources().getAssets(), fontName);
            		 if(font!=null){
            			SidecarApplication.dataMap.put(fontName, font);
       		          setTypeface(font);
            		DebugLog.logDebug(this,"Found the font changed:"+fontName);
            		 }
            	 }else{
            		    setTypeface((Typeface)SidecarApplication.dataMap.get(fontName));
            	 }
            	 
	                 // Repaint and re-measure, because a different typeface can change the size of
	                 // the text.
	                 invalidate();
				     requestLayout();
				     
			} catch (RuntimeException e) {
				DebugLog.logError(this,e.getLocalizedMessage());
			}
		}
     
}
