package com.galtaLin.util;

import com.galtaLin.data.Driver;

import java.util.Comparator;

final class SecondKeyComparator implements Comparator{
	
	public final int compare (Object obj1, Object obj2)
	{
		Driver driver1 = (Driver)obj1;
		Driver driver2 = (Driver)obj2;
		
		 return Integer.valueOf(driver1.price).compareTo(Integer.valueOf(driver2.price));
	}
}
