/*
 * Gives a ToggleButton a typeface loaded from app assets, with loaded typefaces kept in the shared
 * SidecarApplication.dataMap under their asset path. When built from a layout, setFont applies the
 * default light font and then applyFontAttributes applies a font named in attribute entry 0, so
 * the layout value is the one that stays. Each font path is looked up in the map first and loaded
 * only when absent, after which it is stored for reuse. Any RuntimeException during loading is
 * logged and the view keeps its earlier typeface.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.SidecarApplication;
import com.cynerix.libs.Styleables;
import com.cynerix.libs.util.DebugLog;

public class SCToggleButton extends ToggleButton{
  
    /**
     * Without attributes, logging is silenced and no font is set, so the widget shows its normal
     * typeface.
     */
    public SCToggleButton(Context context) {
        super(context);
	DebugLog.silence(this);
    }

    public SCToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
		DebugLog.silence(this);
		setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
    }
    
    /**
     * Does not call DebugLog.silence, unlike the two-argument constructor, so its debug messages
     * depend on DebugLog's own setting.
     */
    public SCToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont("fonts/"+EventConstants.robotoLightFontFile);
		applyFontAttributes(context.obtainStyledAttributes(attrs,
			Styleables.TextView));
	}
    
	 /**
	  * Must run after setFont so that a font given in the layout overrides the default; the array
	  * is recycled at the end.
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
		            	 // The same attribute string serves as the cache key and the asset path,
		            	 // so later views asking for it reuse this object.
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
		    // Gives the typed array back to the framework; it must be the last use.
		    a.recycle();
		}
	 
	 /**
	  * Public entry point for changing the font after construction; it reads and fills the same
	  * shared map.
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
	 		    	 
	                 // Forces a redraw and layout pass, since the new typeface may alter text
	                 // size.
	                 invalidate();
				     requestLayout();
				     
			} catch (RuntimeException e) {
				DebugLog.logError(this,e.getLocalizedMessage());
			}
		}
    
}
