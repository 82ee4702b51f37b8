package com.galtaLin.model;

/**
 * A driver's profile as DriverParser reads it from the server's driver object.
 */
public class DriverProfile
{
	public int driverId = -1;
	public String name = "";
	public String firstName = "";
	public double rating;
	public String photoUrl = "";
	public String vehiclePic = "";
	public int ridesTotal;
	public int startTimestamp;
	public String carMake = "";
	public String carModel = "";
	public int carYear;
	public String carColor = "";
	public int carCapacity;
	public String phoneNumber = "";
	public int lastUpdated;
}
