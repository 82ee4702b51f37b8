// Stand-in for Google Play services Maps' Marker: a marker kept in its GoogleMap's memory (id "m0", "m1", ...,
// position, title, snippet, icon, visibility); showing its info window asks the map's InfoWindowAdapter for a view.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker
{
	private final GoogleMap map;
	private final String id;
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;
	private boolean visible;

	/** Called by the stand-in GoogleMap's addMarker. */
	public Marker(GoogleMap map, String id, MarkerOptions options)
	{
		this.map = map;
		this.id = id;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
		this.visible = options.visible;
	}

	public void remove()
	{
		map.removeShape(this);
	}

	public String getId()
	{
		return id;
	}

	public void showInfoWindow()
	{
		map.setInfoWindowMarker(this);
	}

	public void hideInfoWindow()
	{
		if (map.getInfoWindowMarker() == this) {
			map.setInfoWindowMarker(null);
		}
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public LatLng getPosition()
	{
		return position;
	}

	public void setPosition(LatLng position)
	{
		this.position = position;
	}

	public void setIcon(BitmapDescriptor icon)
	{
		this.icon = icon;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setSnippet(String snippet)
	{
		this.snippet = snippet;
	}

	@Override
	public String toString()
	{
		return "Marker{" + id + " at " + position + ", " + icon + (visible ? "" : ", hidden") + "}";
	}
}
