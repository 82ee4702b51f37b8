// Stand-in for Google Play services Maps' LatLngBounds: a latitude/longitude box given by its south-west and
// north-east corners, with the Builder that grows a box around included points.
package com.google.android.gms.maps.model;

public final class LatLngBounds
{
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast)
	{
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public boolean contains(LatLng point)
	{
		if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
			return false;
		}
		if (southwest.longitude <= northeast.longitude) {
			return point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
		}
		// the box crosses the 180th meridian
		return point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
	}

	public LatLng getCenter()
	{
		double lat = (southwest.latitude + northeast.latitude) / 2.0;
		double east = northeast.longitude;
		if (east < southwest.longitude) {
			east += 360.0;
		}
		double lng = (southwest.longitude + east) / 2.0;
		if (lng > 180.0) {
			lng -= 360.0;
		}
		return new LatLng(lat, lng);
	}

	@Override
	public String toString()
	{
		return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
	}

	public static final class Builder
	{
		private double south = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double west = Double.NaN;
		private double east = Double.NaN;

		public Builder include(LatLng point)
		{
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			if (Double.isNaN(west)) {
				west = point.longitude;
				east = point.longitude;
			} else {
				west = Math.min(west, point.longitude);
				east = Math.max(east, point.longitude);
			}
			return this;
		}

		public LatLngBounds build()
		{
			if (Double.isNaN(west)) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
