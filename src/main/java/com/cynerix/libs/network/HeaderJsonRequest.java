package com.cynerix.libs.network;

import com.a.a.a.v;
import com.a.a.m;
import com.a.a.o;
import com.a.a.w;
import com.a.a.x;
import com.f.util.b_2;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON request whose map from a() is the superclass map with the caller's headers added.
 * The reply must parse as a JSON object.
 */
public final class HeaderJsonRequest extends v {


	private final x listener;
	private Map headers;
	
	public HeaderJsonRequest(int method, String url, d.b.c_2 jsonRequest,
			com.a.a.x listener, w errorListener, Map headers) {
		super(method, url, jsonRequest, listener, errorListener);

		this.headers = headers;
		this.listener = listener;
		
		b_2.b(this, "called");
		
	}
	@Override
	protected com.a.a.v a(m response) {
		d.b.c_2 jsonObject;
		com.a.a.v result=null;
		b_2.b(this, "parse network response timestamp:"+(new Date(System.currentTimeMillis())).toString());
		b_2.b(this, "parse network response :"+response.toString());
		
		
         try {
			// An unknown charset name or unparsable JSON becomes an error result instead of a
			// thrown exception.
			String data=new String(
					      response.b,com.a.a.a.i.a(response.c));
			b_2.b(this, "data:"+data);
			jsonObject=new d.b.c_2(data);
			
			result=com.a.a.v.a(jsonObject,com.a.a.a.i.a(response));
		} catch (UnsupportedEncodingException e) {
			result=com.a.a.v.a(new o(e));
		} catch (d.b.b_2 e) {
			result=com.a.a.v.a(new o(e));
		}
         
        return result;
	}

	@Override
	public Map a() {
		// Works on a copy, so the superclass map is not changed; entries from headers replace
		// entries with the same key.
		Map<String, String> params = new HashMap<String, String>(
				super.a());

		if (headers != null) {
			params.putAll(headers);
		}	
        
			
		return params;
	}
	@Override
	protected void a(Object response) {
		// The cast holds because the success results of a(m) are only ever built from a d.b.c_2.
		d.b.c_2 jsonValue =(d.b.c_2)response;
		listener.a(jsonValue);
	}
		
	

}
