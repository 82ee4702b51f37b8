package com.galtaLin.views;

import android.content.Context;
import android.widget.TextView;

import com.galtaLin.data.Driver;

import java.util.ArrayList;

/**
 * The rows of the favourite-drivers list: the driver's name over the car. Row n shows element n
 * of the list it is given, so a click's position indexes that same list.
 */
public final class FavoriteDriversAdapter extends TwoLineAdapter
{
	public FavoriteDriversAdapter(Context context, ArrayList drivers)
	{
		super(context, drivers);
	}

	@Override
	final void bind(Object item, TextView nameText, TextView carText)
	{
		Driver driver = (Driver) item;
		nameText.setText(driver.name);
		carText.setText(driver.carMake + " " + driver.carModel);
	}
}
