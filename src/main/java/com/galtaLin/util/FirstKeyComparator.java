package com.galtaLin.util;

import com.galtaLin.data.Driver;

import java.util.Comparator;

final class FirstKeyComparator implements Comparator
{
	public final int compare(Object obj1, Object obj2)
	{
		Driver driver1 = (Driver)obj1;
		Driver driver2 = (Driver)obj2;
		
		 return Integer.valueOf(driver1.etaSeconds).compareTo(Integer.valueOf(driver2.etaSeconds));
	}

}
