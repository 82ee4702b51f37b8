// Stand-in for Google Play services Maps' SupportMapFragment: its view is an empty FrameLayout and getMap()
// answers one in-memory GoogleMap; nothing is drawn.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment
{
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new FrameLayout(inflater.getContext());
	}

	public final GoogleMap getMap()
	{
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}
}
