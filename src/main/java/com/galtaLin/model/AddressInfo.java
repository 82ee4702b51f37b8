package com.galtaLin.model;

/**
 * A place: the pickup, the dropoff, a search result or a geocoded point. -360 marks a coordinate
 * that has not been set.
 */
public class AddressInfo
{
	public int id = -1;
	public String name = "";
	public String title = "";
	public String displayName = "";
	public String shortName = "";
	public String subtitle = "";
	public String description = "";
	public String placeName = "";
	public String address = "";
	public String addressLine = "";
	public String city = "";
	public double latitude = -360;
	public double longitude = -360;

	public AddressInfo()
	{
	}

	public AddressInfo(String name, String address, String placeName, String addressLine, String description)
	{
		this.name = name;
		this.address = address;
		this.placeName = placeName;
		this.addressLine = addressLine;
		this.description = description;
	}
}
