// Replacement backend standing in for the app's server, which can't be had (see ReplacementServer).
// Geometry for it: great-circle distances, travel times at city speed, and Google's encoded polyline format.
package server;

import java.util.ArrayList;
import java.util.List;

final class Geo
{
	/** City speed: 30 km/h in metres per second. */
	static final double CITY_SPEED = 30000.0 / 3600.0;
	static final double METRES_PER_MILE = 1609.344;

	private Geo()
	{
	}

	/** Great-circle distance in metres. */
	static double metres(double lat1, double lng1, double lat2, double lng2)
	{
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static double miles(double lat1, double lng1, double lat2, double lng2)
	{
		return metres(lat1, lng1, lat2, lng2) / METRES_PER_MILE;
	}

	/** Seconds to drive the straight-line distance at city speed. */
	static int seconds(double metres)
	{
		return (int) Math.round(metres / CITY_SPEED);
	}

	static double round(double value, int places)
	{
		double f = Math.pow(10, places);
		return Math.round(value * f) / f;
	}

	/** The point a fraction (0..1) of the way from a to b. */
	static double[] along(double lat1, double lng1, double lat2, double lng2, double fraction)
	{
		double f = Math.max(0, Math.min(1, fraction));
		return new double[] { lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f };
	}

	/** Points from a to b every ~200 m (at most 50 steps), both ends included. */
	static List<double[]> path(List<double[]> stops)
	{
		List<double[]> out = new ArrayList<double[]>();
		for (int i = 0; i + 1 < stops.size(); i++)
		{
			double[] a = stops.get(i), b = stops.get(i + 1);
			int steps = (int) Math.max(1, Math.min(50, Math.ceil(metres(a[0], a[1], b[0], b[1]) / 200.0)));
			for (int s = (i == 0 ? 0 : 1); s <= steps; s++)
			{
				out.add(along(a[0], a[1], b[0], b[1], s / (double) steps));
			}
		}
		return out;
	}

	/** Google's encoded polyline algorithm format (1e5 precision). */
	static String encode(List<double[]> points)
	{
		StringBuilder sb = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points)
		{
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			encodeValue(lat - lastLat, sb);
			encodeValue(lng - lastLng, sb);
			lastLat = lat;
			lastLng = lng;
		}
		return sb.toString();
	}

	private static void encodeValue(long v, StringBuilder sb)
	{
		v = v < 0 ? ~(v << 1) : (v << 1);
		while (v >= 0x20)
		{
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		sb.append((char) (v + 63));
	}

	/** "3 mins" / "1 min" from seconds, rounded to the nearest minute and at least 1. */
	static String minutesText(int seconds)
	{
		int mins = Math.max(1, (int) Math.round(seconds / 60.0));
		return mins + (mins == 1 ? " min" : " mins");
	}

	/** "1.2 mi" from metres. */
	static String milesText(double metres)
	{
		return round(metres / METRES_PER_MILE, 1) + " mi";
	}
}
