/*
 * Gives a TextView a typeface read from app assets, keeping loaded typefaces in the shared
 * SidecarApplication.dataMap under their asset path. The attribute constructors set the default
 * light font and then apply any font named in attribute entry 0, so the layout value takes effect
 * last. Unlike the other font views, its font methods log only errors.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.SidecarApplication;
import com.cynerix.libs.Styleables;
import com.cynerix.libs.util.DebugLog;

public class SCTextView extends TextView{

    /**
     * With no attributes, only logging is silenced and the text keeps its normal typeface.
     */
    public SCTextView(Context context) {
        super(context);
	DebugLog.silence(this);
    }
    
    public SCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DebugLog.silence(this);
        setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
    }
    
    /**
     * The three-argument path applies fonts without calling DebugLog.silence first.
     */
    public SCTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
	}
    
	 /**
	  * Walks the attribute indices the layout actually set; the array is recycled after the loop
	  * and must not be used later.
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
		            		 
		            	 // Missing from the map means load from assets and cache it; present means
		            	 // reuse the stored typeface.
		            	 if(SidecarApplication.dataMap.get(a.getString(attr))==null){
		            		 Typeface font = Typeface.createFromAsset(getResources().getAssets(), a.getString(attr));
		            		 if(font!=null){
		            			SidecarApplication.dataMap.put(a.getString(attr), font);
		       		          setTypeface(font);
		                  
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
		    // Returns the typed array to the framework; nothing may read it afterwards.
		    a.recycle();
		}
	 
	 /**
	  * Can be called at any time to switch fonts; shares the same map as the constructors, so a
	  * cached path is not loaded again.
	  */
	 public void setFont(String fontName){
			
			try {
            	 if(SidecarApplication.dataMap.get(fontName)==null){
            		 Typeface font = Typeface.createFromAsset(getResources().getAssets(), fontName);
            		 if(font!=null){
            			SidecarApplication.dataMap.put(fontName, font);
       		          setTypeface(font);
            		 }
            	 }else{
            		    setTypeface((Typeface)SidecarApplication.dataMap.get(fontName));
            	 }
	        
	                 // Repaint and re-measure, because the new glyphs may take different space.
	                 invalidate();
				     requestLayout();
				} catch (RuntimeException e) {
				DebugLog.logError(this,e.getLocalizedMessage());
			}
		}
    
}
