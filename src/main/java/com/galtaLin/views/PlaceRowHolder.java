/*
 * Caches the name and address views of a search row so PlaceSearchAdapter can store them in the
 * row's tag.
 */
package com.galtaLin.views;

import android.widget.TextView;

final class PlaceRowHolder {
	TextView nameView;
	TextView addressView;
	final PlaceSearchAdapter adapter;

	PlaceRowHolder(PlaceSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
