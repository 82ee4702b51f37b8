package com.galtaLin.model;

import com.galtaLin.data.Driver;

/**
 * The matched driver: its profile from the job reply and its last reported position and ETA.
 * -360 marks a position not yet reported, and a negative eta one not yet known.
 */
public class DriverPosition
{
	public Driver driver = new Driver();
	public int driverId = -1;
	public DriverProfile driverProfile = null;
	public double latitude = -360;
	public double longitude = -360;
	public double eta = -1;

	/**
	 * True once a job reply has recorded the driver's id.
	 */
	public boolean isMatched()
	{
		return driverId >= 0;
	}
}
