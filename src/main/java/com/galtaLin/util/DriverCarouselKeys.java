/*
 * Mutable static string keys, all prefixed driver_carousel, for the driver id, item, car, profile,
 * stats, state, on-ride profile and rating entries.
 */
package com.galtaLin.util;

public final class DriverCarouselKeys
{
	 public static String driverIdKey = "driver_carousel_driverid_key";
	 public static String itemKey = "driver_carousel_item_key";
	 public static String carKey = "driver_carousel_car";
	 public static String profileKey = "driver_carousel_profile";
	 public static String statsKey = "driver_carousel_stats";
	 public static String stateKey = "driver_carousel_state";
	 public static String profileOnRideKey = "driver_carousel_profile_on_ride";
	 public static String ratingKey = "driver_carousel_rating";
}
