/*
 * Orders Driver objects by ascending price for AppUtils.sortBySecondKey. Arguments that are not
 * Driver objects throw ClassCastException.
 */
package com.galtaLin.util;

import com.galtaLin.data.Driver;

import java.util.Comparator;

final class SecondKeyComparator implements Comparator{
	
	public final int compare (Object first, Object second)
	{
		Driver driver1 = (Driver)first;
		Driver driver2 = (Driver)second;
		
		 return Integer.valueOf(driver1.price).compareTo(Integer.valueOf(driver2.price));
	}
}
