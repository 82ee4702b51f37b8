/*
 * Draws and maintains the ride overlays on a GoogleMap and on the layout that holds it: pickup and
 * dropoff markers, radius circles, route polylines clipped at those circles, ten reusable driver
 * markers, a two-circle pulse at the host pickup, and a centered pin view. Marker, route, pulse
 * and pin state is held in static fields, so it is shared by every instance. buildMap must run
 * first, because it creates driverByMarker and the driver markers that showDrivers and
 * showDriverPositions later move, recolor and reveal. drawRoute decodes the current ride's
 * polyline and scans it with findRadiusCrossing and findClosestIndex. It then draws up to three
 * pieces through drawRouteSegment, taking each end either from pointAtRadiusOnSegment or from the
 * firstMatchPoint field that findPointNearRadius leaves behind. calibrateCenter records the
 * container size and triggers updateCenterPosition, which reports a center to the listener only
 * after mapBounds has been set.
 */
package com.galtaLin.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.f.util.SpLogger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.data.MapLocation;
import com.galtaLin.data.RideData;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.model.DriverPosition;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.contracts.LatLngListener;
import com.galtaLin.state.DriverAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contracts interface of the same simple name, which is why the interface is
 * written with its full package name.
 */
public final class MapController
  implements com.galtaLin.contracts.MapController
{
  /**
   * Both pulse circles are created by showHostPulse and removed by stopPulse.
   */
  static Circle hostOuterCircle;
  static Circle hostInnerCircle;
  /**
   * These are the three polylines that drawRouteSegment can fill. removeRoute removes and nulls
   * all three, and drawRoute and drawPolyline call it before drawing, so each holds at most one
   * live line drawn by those methods.
   */
  public static Polyline routeLine;
  public static Polyline pickupRouteLine;
  public static Polyline dropoffRouteLine;
  /**
   * Type codes passed to drawMarker and kept in each MapMarkerInfo; they are static but not final.
   */
  public static int hostMarkerType = 0;
  public static int pickupMarkerType = 1;
  public static int dropoffMarkerType = 2;
  /**
   * drawMarker compares a key against pickupKey to decide whether the new marker goes into
   * pickupMarker or dropoffMarker.
   */
  public static String pickupKey = "pickup";
  public static String dropoffKey = "dropoff";
  static Marker unusedMarker = null;
  /**
   * A null value means no marker of that kind is drawn. setPickupPoint and setDropOffPoint only
   * draw while their field is null, and the remove methods null the field again.
   */
  private static Marker pickupMarker = null;
  private static Marker dropoffMarker = null;
  /**
   * Ten slots that buildMap fills with hidden markers. Driver i in a list goes to slot i, so at
   * most ten drivers appear, and a slot stays null until buildMap runs.
   */
  public static Marker[] closestDriverMarkers = new Marker[10];
  // marker id -> MapMarkerInfo
  private static Map markersByKey = new HashMap<>();
  // logical key ("pickup", "dropoff") -> marker id
  private static Map markerKeysByName = new HashMap<>();
  /**
   * Holds whichever animator showHostPulse started last. outerPulseAnimator keeps the first one,
   * so stopPulse can end both.
   */
  static ValueAnimator pulseAnimator = null;
  private static ValueAnimator outerPulseAnimator = null;
  /**
   * Static, so one pin view is tracked for all instances; showCenterPin removes the previous view
   * before creating a new one.
   */
  private static ImageView centerPin = null;
  private float zoomLevel;
  /**
   * findPointNearRadius writes firstMatchPoint when one of its probes first falls inside the
   * radius. drawRoute reads it straight after a findClosestIndex call as a segment end. If no
   * probe matched, it keeps whatever value an earlier search left.
   */
  private LatLng firstMatchPoint;
  private LatLng secondMatchPoint;
  /**
   * Pixel size of mapContainer, copied in calibrateCenter. It stays 0 until then, and
   * showCenterPin and updateCenterPosition both depend on it.
   */
  public int mapHeight;
  public int mapWidth;
  /**
   * Marker-to-driver lookup, created only in buildMap; showDrivers and showDriverPositions write
   * into it, so they need buildMap to have run.
   */
  HashMap driverByMarker;
  /**
   * calibrateCenter sets this to 1. showCenterPin subtracts it from mapHeight, and
   * updateCenterPosition halves it to get a pixel offset.
   */
  public int calibrationStep = 0;
  public boolean calibrated = false;
  /**
   * degreesPerPixel is computed by updateCenterPosition. zoomToBounds uses it to turn callout
   * pixel sizes into degrees, so before any calibration those extra spans are 0.
   */
  private double centerOffset = 0.0D;
  private double degreesPerPixel = 0.0D;
  /**
   * Package-visible inputs to updateCenterPosition; neither mapBounds nor mapCenter is assigned
   * within this class.
   */
  LatLngBounds mapBounds = null;
  LatLng mapCenter = null;
  private LatLng adjustedCenter = null;
  private Map unusedCircles = new HashMap<>();
  /**
   * Maps a circle key such as "pickupA" to the drawn Circle. drawCircle adds an entry only when
   * the key is absent, and removeCircles clears four fixed keys.
   */
  private Map circleByKey = new HashMap<>();
  /**
   * The layout that hosts the map and the center pin; calibrateCenter, showCenterPin and
   * removeCenterPin each check it for null.
   */
  public RelativeLayout mapContainer;
  public GoogleMap map;
  /**
   * Receives the adjusted center computed by updateCenterPosition.
   */
  LatLngListener centerListener;

  /**
   * Only stores its arguments and does not touch the map; buildMap has to be called before the
   * driver-marker methods work.
   */
  public MapController(RelativeLayout container, GoogleMap googleMap, LatLngListener listener)
  {
    this.mapContainer = container;
    this.map = googleMap;
    this.centerListener = listener;
  }

  // Looks at up to three points on each side of the index for the segment that meets the radius circle.
  private int refineSplitIndex(List points, int index, Location center, boolean forward)
  {
    // The search window is at most three points before index (fewer near the start) plus at most
    // three after it (fewer near the end). For index 10 in a 20-point list, before=3, after=3 and
    // remaining=6. For index 0, before is 0, so only the pairs (0,1), (1,2) and (2,3) are tried.
    int after = 3;
    int searching = 1;
    int last = points.size() - 1;
    int before;
    if (index <= 3) {
      before = index;
    } else {
      before = 3;
    }
    if (last - index <= 3) {
      after = last - index;
    }
    int remaining = before + after;
    int result;
    // Forward mode tries the pairs (index-before, next point) in turn and stops at the first pair
    // where findPointNearRadius finds an in-radius probe. The result is the lower index of that
    // pair. For example, if (7,8) misses and (8,9) hits, result goes 7 then 8 and stays 8. If no
    // pair hits, result ends at index+after, which is 13 in the example.
    if (forward)
    {
      result = index - before;
      SpLogger.logDebug(this, "I must see result is" + result);
      while (remaining > 0 && searching != 0)
      {
        // Besides its return value, this call sets firstMatchPoint on a hit, and drawRoute reads
        // that field after findClosestIndex returns.
        if (findPointNearRadius((LatLng) points.get(index - before), (LatLng) points.get(index - before + 1), center) != null) {
          searching = 0;
        } else {
          result++;
        }
        remaining--;
        before--;
      }
    }
    else
    {
      // Backward mode mirrors the forward search. It starts at index+after, tries pairs toward
      // lower indexes, and decrements result on each miss.
      result = index + after;
      while (remaining > 0 && searching != 0)
      {
        if (findPointNearRadius((LatLng) points.get(index + after), (LatLng) points.get(index + after - 1), center) != null) {
          searching = 0;
        } else {
          result--;
        }
        remaining--;
        after--;
      }
    }
    SpLogger.logDebug(this, "the result is:" + result);
    return result;
  }

  // Returns the first index (walking forward or backward) that is inside, or outside, the obfuscation radius; -1 if none.
  private static int findRadiusCrossing(List points, int index, Location center, boolean forward, boolean inside)
  {
    // One probe Location is reused and its coordinates are overwritten for every point tested.
    Location probe = new Location("test");
    if (forward)
    {
      for (; index < points.size(); index++)
      {
        probe.setLatitude(((LatLng) points.get(index)).latitude);
        probe.setLongitude(((LatLng) points.get(index)).longitude);
        float distance = center.distanceTo(probe);
        // With inside true, the method looks for the first point no farther than the radius from
        // center; with inside false, for the first point at least that far. distanceTo gives
        // meters, so the integer resource is read as meters. For example, a scan from index 0 with
        // inside false returns where the route first leaves the circle.
        if (inside ? distance
            <= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)
            : distance
            >= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)) {
          return index;
        }
      }
    }
    else
    {
      // The backward loop stops while index is still above 0, so point 0 is never tested in this
      // direction.
      for (; index > 0; index--)
      {
        probe.setLatitude(((LatLng) points.get(index)).latitude);
        probe.setLongitude(((LatLng) points.get(index)).longitude);
        float distance = center.distanceTo(probe);
        if (inside ? distance
            <= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)
            : distance
            >= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)) {
          return index;
        }
      }
    }
    // -1 means no point in the scanned range met the condition, and every caller in drawRoute
    // checks for it.
    index = -1;
    return index;
  }

  // Walks from start towards end and returns the first point within the obfuscation radius, or null.
  private LatLng findPointNearRadius(LatLng start, LatLng end, Location center)
  {
    double lat = start.latitude;
    double lng = start.longitude;
    int searching = 1;
    int steps;
    // Steps are 1e-5 degree along longitude, or along latitude when the segment is exactly
    // north-south, and the count is truncated. A longitude difference of 0.0005 gives 50 steps. A
    // segment shorter than one step gives 0 steps, so the method returns null.
    if (end.longitude - start.longitude == 0.0D) {
      steps = (int) (Math.abs(end.latitude - start.latitude) / 1.0E-05D);
    } else {
      steps = (int) (Math.abs(end.longitude - start.longitude) / 1.0E-05D);
    }
    SpLogger.logDebug(this, "num is :" + steps);
    // Latitude moves by slope times each longitude step so the probe stays on the segment. Δlat
    // 0.0002 over Δlng 0.0005 gives slope 0.4, so latitude moves 4e-6 per step. When Δlng is 0,
    // this double division yields Infinity or NaN without throwing, but that branch then steps
    // latitude by a fixed 1e-5 and never uses slope.
    double slope = Math.abs((end.latitude - start.latitude) / (end.longitude - start.longitude));
    Location probe = new Location("targetPosition");
    LatLng found;
    for (int step = 0; step < steps; step++)
    {
      if (start.longitude < end.longitude)
      {
        lng += 1.0E-05D;
        if (start.latitude < end.latitude) {
          lat += 1.0E-05D * slope;
        } else if (end.latitude < start.latitude) {
          lat -= 1.0E-05D * slope;
        }
      }
      else if (end.longitude == start.longitude)
      {
        if (start.latitude < end.latitude) {
          lat += 1.0E-05D;
        } else if (end.latitude < start.latitude) {
          lat -= 1.0E-05D;
        }
      }
      else
      {
        lng -= 1.0E-05D;
        if (start.latitude < end.latitude) {
          lat += 1.0E-05D * slope;
        } else if (end.latitude < start.latitude) {
          lat -= 1.0E-05D * slope;
        }
      }
      probe.setLatitude(lat);
      probe.setLongitude(lng);
      float distance = center.distanceTo(probe);
      // The first probe inside the radius sets firstMatchPoint and clears searching. The next
      // condition then holds for the same probe, so secondMatchPoint gets the same point and the
      // method returns it at once.
      if (distance <= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)
          && searching != 0)
      {
        this.firstMatchPoint = new LatLng(lat, lng);
        searching = 0;
      }
      if (distance <= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius)
          && searching == 0)
      {
        this.secondMatchPoint = new LatLng(lat, lng);
        found = this.secondMatchPoint;
        return found;
      }
    }
    found = null;
    return found;
  }

  // Walks from "from" towards "to" until the point leaves the obfuscation radius around center.
  private LatLng pointAtRadiusOnSegment(LatLng center, LatLng from, LatLng to)
  {
    double lat = from.latitude;
    double lng = from.longitude;
    // Same stepping scheme as findPointNearRadius but ten times finer (1e-6 degree). For example,
    // a longitude difference of 0.0003 gives 300 steps.
    double latStep = 1.0E-06D * Math.abs((to.latitude - from.latitude) / (to.longitude - from.longitude));
    Location centerLocation = new Location("pointsAlongTheLine");
    centerLocation.setLatitude(center.latitude);
    centerLocation.setLongitude(center.longitude);
    int steps;
    if (to.longitude - from.longitude == 0.0D) {
      steps = (int) (Math.abs(to.latitude - from.latitude) / 1.0E-06D);
    } else {
      steps = (int) (Math.abs(to.longitude - from.longitude) / 1.0E-06D);
    }
    SpLogger.logDebug(this, "num is :" + steps);
    // The walk stops at the first probe at least one radius from center and returns it, which
    // places a route end on the circle's edge. If no probe reaches the radius, the point after the
    // last step is returned, which is from itself when steps is 0.
    for (int step = 0; step < steps; step++)
    {
      if (to.longitude > from.longitude)
      {
        lng += 1.0E-06D;
        if (to.latitude > from.latitude) {
          lat += latStep;
        } else if (to.latitude < from.latitude) {
          lat -= latStep;
        }
      }
      else if (to.longitude == from.longitude)
      {
        if (to.latitude > from.latitude) {
          lat += 1.0E-06D;
        } else if (to.latitude < from.latitude) {
          lat -= 1.0E-06D;
        }
      }
      else
      {
        lng -= 1.0E-06D;
        if (to.latitude > from.latitude) {
          lat += latStep;
        } else if (to.latitude < from.latitude) {
          lat -= latStep;
        }
      }
      Location probe = new Location("targetPosition");
      probe.setLatitude(lat);
      probe.setLongitude(lng);
      if (centerLocation.distanceTo(probe)
          >= ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius))
      {
        SpLogger.logDebug(this, "now the latlng is " + lat + "   " + lng);
        break;
      }
    }
    return new LatLng(lat, lng);
  }

  private static String driverIconName(Driver driver)
  {
    // Builds a drawable name from the car color. "Blue" gives "blue_car", with the lowercasing
    // done in the default locale. A null carColor throws NullPointerException here.
    return new StringBuilder(driver.carColor.toLowerCase()).append("_car").toString();
  }

  /**
   * Any key other than pickupKey is stored as the dropoff marker. The marker is registered by id
   * in markersByKey and by key in markerKeysByName. setPickupPoint and setDropOffPoint call this
   * only while the matching field is null, so each key is drawn once until removed. A shared-ride
   * pickup key is stored as the dropoff marker too, so removeDropoffMarker takes it off again.
   */
  private void drawMarker(int markerType, String key, double lat, double lng, int iconRes, ActionCallback action)
  {
    // The marker is added at once with the given icon resource.
    SpLogger.logDebug(this, "drawMarker(" + markerType + ", " + key + "|" + lat + ", " + lng + ") " + iconRes);
    GoogleMap googleMap = this.map;
    MarkerOptions options = new MarkerOptions();
    options.position(new LatLng(lat, lng));
    options.icon(BitmapDescriptorFactory.fromResource(iconRes));
    Marker marker = googleMap.addMarker(options);
    SpLogger.logDebug(this, "set to top:" + key);
    // A blank title and a one-space snippet are set before showInfoWindow. The window's view comes
    // from the InfoWindowAdapter that buildMap installs.
    marker.setTitle("");
    marker.setSnippet(" ");
    marker.showInfoWindow();
    if (key.equals(pickupKey)) {
      pickupMarker = marker;
    } else {
      dropoffMarker = marker;
    }
    String markerId = marker.getId();
    // A second draw under the same key replaces the id stored for that key, while the earlier id's
    // entry stays in markersByKey.
    markerKeysByName.put(key, markerId);
    // The MapMarkerInfo carries the click action that onMarkerClick runs when this marker's id is
    // tapped.
    MapMarkerInfo info = new MapMarkerInfo(this, markerId, markerType, marker, action);
    markersByKey.put(markerId, info);
  }

  private void drawCircle(LatLng center, String key)
  {
    // At most one circle is drawn per key; a repeat call with the same key draws nothing.
    if (!hasCircle(key))
    {
      // Only "pickupA" and "pickupB" get the pickup colors. Every other key, including the paired
      // dropoff keys chosen in drawRoute, gets the dropoff colors. Both styles use the same radius
      // resource, which CircleOptions treats as meters.
      if (!key.equals("pickupB") && !key.equals("pickupA"))
      {
        GoogleMap googleMap = this.map;
        CircleOptions options = new CircleOptions();
        options.center(center);
        options.radius(ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius));
        options.fillColor(ManagerHolder.getInstance().getContext().getResources()
            .getColor(R.color.shareride_obfuscation_dropoff));
        options.strokeWidth(ManagerHolder.getInstance().getContext().getResources()
            .getInteger(R.integer.obfuscation_stroke_width));
        options.zIndex(ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_zindex));
        options.strokeColor(ManagerHolder.getInstance().getContext().getResources()
            .getColor(R.color.shareride_obfuscation_dropoff_stroke));
        Circle circle = googleMap.addCircle(options);
        this.circleByKey.put(key, circle);
      }
      else
      {
        GoogleMap googleMap = this.map;
        CircleOptions options = new CircleOptions();
        options.center(center);
        options.radius(ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius));
        options.fillColor(ManagerHolder.getInstance().getContext().getResources()
            .getColor(R.color.shareride_obfuscation_pickup));
        options.strokeWidth(ManagerHolder.getInstance().getContext().getResources()
            .getInteger(R.integer.obfuscation_stroke_width));
        options.zIndex(ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_zindex));
        options.strokeColor(ManagerHolder.getInstance().getContext().getResources()
            .getColor(R.color.shareride_obfuscation_pickup_stroke));
        Circle circle = googleMap.addCircle(options);
        this.circleByKey.put(key, circle);
      }
    }
    SpLogger.logDebug(this, "the current zoom level is:" + this.zoomLevel);
  }

  private void drawRouteSegment(List points, boolean main, boolean second, boolean third, LatLng start, LatLng end)
  {
    // Each flag draws its own polyline made of start, then points, then end, with width 8 and
    // zIndex 1. A true flag overwrites its static field without removing the line already stored
    // there, so drawRoute calls removeRoute before its first draw.
    if (main)
    {
      GoogleMap googleMap = this.map;
      PolylineOptions options = new PolylineOptions().add(start).addAll(points).add(end);
      options.width(8.0F);
      options.color(ManagerHolder.getInstance().getContext().getResources().getColor(R.color.routeColor));
      options.zIndex(1.0F);
      routeLine = googleMap.addPolyline(options);
    }
    if (second)
    {
      GoogleMap googleMap = this.map;
      PolylineOptions options = new PolylineOptions().add(start).addAll(points).add(end);
      options.width(8.0F);
      options.color(ManagerHolder.getInstance().getContext().getResources().getColor(R.color.routeColor));
      options.zIndex(1.0F);
      pickupRouteLine = googleMap.addPolyline(options);
    }
    if (third)
    {
      GoogleMap googleMap = this.map;
      PolylineOptions options = new PolylineOptions().add(start).addAll(points).add(end);
      options.width(8.0F);
      options.color(ManagerHolder.getInstance().getContext().getResources().getColor(R.color.routeColor));
      options.zIndex(1.0F);
      dropoffRouteLine = googleMap.addPolyline(options);
    }
  }

  // Finds the route point closest to center (walking forward or backward) and refines it against the radius.
  private int findClosestIndex(List points, int index, Location center, boolean forward)
  {
    // Scans from index to the end going forward, or down to 1 going backward, for the point
    // nearest center. Only a strictly closer point replaces the best, so if nothing beats the
    // start point, closest stays the start index. refineSplitIndex can then
    // move the result by up to three positions.
    int closest = index;
    // Distances are measured from the starting point, and only a strictly smaller distance moves
    // closest.
    Location startLocation = new Location("distanceFlag");
    startLocation.setLatitude(((LatLng) points.get(index)).latitude);
    startLocation.setLongitude(((LatLng) points.get(index)).longitude);
    float bestDistance = center.distanceTo(startLocation);
    Location probe = new Location("test");
    if (forward)
    {
      while (index < points.size())
      {
        probe.setLatitude(((LatLng) points.get(index)).latitude);
        probe.setLongitude(((LatLng) points.get(index)).longitude);
        float distance = center.distanceTo(probe);
        // The else branch carries the best distance forward, so bestDistance always holds the
        // minimum so far. With distances 50, 40, 45, 30 starting at index 0, closest goes 0, 1,
        // stays 1, then becomes 3.
        if (distance < bestDistance) {
          closest = index;
        } else {
          distance = bestDistance;
        }
        index++;
        bestDistance = distance;
      }
    }
    else
    {
      // As in findRadiusCrossing, the backward walk stops before index 0.
      while (index > 0)
      {
        probe.setLatitude(((LatLng) points.get(index)).latitude);
        probe.setLongitude(((LatLng) points.get(index)).longitude);
        float distance = center.distanceTo(probe);
        if (bestDistance > distance) {
          closest = index;
        } else {
          distance = bestDistance;
        }
        index--;
        bestDistance = distance;
      }
    }
    // refineSplitIndex can move the answer up to three points, and as a side effect it refreshes
    // firstMatchPoint, which drawRoute uses as the cut point.
    return refineSplitIndex(points, closest, center, forward);
  }

  private String favoriteDriverIconName(Driver driver)
  {
    SpLogger.logDebug(this, "driver Color is:" + driver.carColor);
    // Produces "favorite_<color>_car"; for example, carColor "Red" gives "favorite_red_car".
    // showDrivers resolves this name to a drawable id.
    StringBuilder builder = new StringBuilder("favorite");
    builder.append("_").append(driver.carColor.toLowerCase());
    builder.append("_car");
    SpLogger.logDebug(this, "driver Color is:" + builder.toString());
    return builder.toString();
  }

  public static void openDriverProfile(int driverId)
  {
    Intent intent = new Intent();
    // The target activity is named by class name, built from the application's package name plus
    // ".DriverProfile", so there is no compile-time link to it.
    intent.setClassName(ManagerHolder.getInstance().getContext().getPackageName(),
        ManagerHolder.getInstance().getContext().getPackageName() + ".DriverProfile");
    intent.putExtra("driverId", driverId);
    // CLEAR_TOP together with NO_ANIMATION reuses an existing instance of the profile screen on
    // the back stack, without a transition.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    ManagerHolder.getInstance().getContext().startActivity(intent);
  }

  private void removeMarker(String markerId)
  {
    SpLogger.logDebug(this, "removeMarker(" + markerId + ")");
    // The argument is a marker id, not a logical key. Only markersByKey is updated here, so the
    // name-to-id entry in markerKeysByName stays and clearRideMarkers later skips it because the
    // id is no longer present.
    if (hasMarkerByKey(markerId))
    {
      ((MapMarkerInfo) markersByKey.get(markerId)).marker.remove();
      markersByKey.remove(markerId);
    }
    else
    {
      SpLogger.logDebug(this, "sorry, marker with key " + markerId + " does not exist in the map");
    }
  }

  private boolean hasCircle(String key)
  {
    return this.circleByKey.containsKey(key);
  }

  final MapMarkerInfo getMarkerObject(String markerId)
  {
    SpLogger.logDebug(this, "getMarkerObject(" + markerId + ")");
    // Returns null for an id that was never registered or was already removed.
    return (MapMarkerInfo) markersByKey.get(markerId);
  }

  private void removeRoute()
  {
    SpLogger.logDebug(this, "removeRoute()");
    // The fields are static, so this clears route lines drawn by any instance, and nulling them
    // lets later checks see that nothing is drawn.
    if (routeLine != null)
    {
      routeLine.remove();
      routeLine = null;
    }
    if (pickupRouteLine != null)
    {
      pickupRouteLine.remove();
      pickupRouteLine = null;
    }
    if (dropoffRouteLine != null)
    {
      dropoffRouteLine.remove();
      dropoffRouteLine = null;
    }
  }

  private void removeCircles()
  {
    // Only these four keys are cleared. Each circle is removed from the map and from circleByKey,
    // so drawCircle can draw it again.
    if (hasCircle("pickupB"))
    {
      ((Circle) this.circleByKey.get("pickupB")).remove();
      this.circleByKey.remove("pickupB");
      SpLogger.logDebug(this, "clean pickupB cirlce");
    }
    if (hasCircle("pickupA"))
    {
      ((Circle) this.circleByKey.get("pickupA")).remove();
      this.circleByKey.remove("pickupA");
      SpLogger.logDebug(this, "clean pickupA cirlce");
    }
    if (hasCircle("dropoffB"))
    {
      ((Circle) this.circleByKey.get("dropoffB")).remove();
      this.circleByKey.remove("dropoffB");
      SpLogger.logDebug(this, "clean dropoffB cirlce");
    }
    if (hasCircle("dropoffA"))
    {
      ((Circle) this.circleByKey.get("dropoffA")).remove();
      this.circleByKey.remove("dropoffA");
      SpLogger.logDebug(this, "clean dropoffA cirlce");
    }
  }

  @Override
  public final void clearMap()
  {
    SpLogger.logDebug(this, "called");
    // Only route polylines are removed; markers, circles and driver markers stay, and clearAll
    // handles those too.
    removeRoute();
  }

  @Override
  public final void panTo(double lat, double lng)
  {
    SpLogger.logDebug(this, "panToLocation w/ " + lat + "," + lng);
    CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
    // Animates over 400 ms with no completion callback and keeps the current zoom.
    this.map.animateCamera(update, 400, null);
  }

  @Override
  public final void zoomToBounds(double lat1, double lng1, double lat2, double lng2)
  {
    SpLogger.logDebug(this, "called");
    // The callout width and 1.5 times the callout height, both in pixels, become degrees through
    // degreesPerPixel. This leaves room for a callout near one of the points.
    double calloutWidth = ManagerHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.callout_width);
    double calloutHeight = ManagerHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.callout_height) * 1.5D;
    double markerLngSpan = this.degreesPerPixel * calloutWidth;
    double markerLatSpan = calloutHeight * this.degreesPerPixel;
    // Each padding is 20 percent of the span with a floor of 0.001 degree. Latitudes 10.00 and
    // 10.02 give 0.004, and equal latitudes give 0.001.
    double latFactor = Math.max(Math.abs(lat2 - lat1) * 0.2D, 0.001D);
    double lngFactor = Math.max(Math.abs(lng2 - lng1) * 0.2D, 0.001D);
    SpLogger.logDebug(this, "spanBounds() latFactor " + latFactor + "marker" + markerLngSpan + "lat1 " + lat1 + "lat2" + lat2);
    LatLng southWest;
    LatLng northEast;
    // The four branches put the corners in south-west and north-east order whatever way the points
    // lie. The extra callout longitude span always goes on point 2's side (east in branches 1 and
    // 3, west in 2 and 4). The extra latitude span is added on the north edge only when point 2 is
    // north of point 1.
    if (lat1 < lat2)
    {
      if (lng1 < lng2)
      {
        southWest = new LatLng(lat1 - latFactor, lng1 - lngFactor);
        northEast = new LatLng(markerLatSpan + (latFactor + lat2), markerLngSpan + (lng2 + lngFactor));
        SpLogger.logDebug(this, "spanBounds 1");
      }
      else
      {
        southWest = new LatLng(lat1 - latFactor, lng2 - lngFactor - markerLngSpan);
        northEast = new LatLng(markerLatSpan + (lat2 + latFactor), lng1 + lngFactor);
        SpLogger.logDebug(this, "spanBounds 2");
      }
    }
    else if (lng1 < lng2)
    {
      southWest = new LatLng(lat2 - latFactor, lng1 - lngFactor);
      northEast = new LatLng(lat1 + latFactor, markerLngSpan + (lng2 + lngFactor));
      SpLogger.logDebug(this, "spanBounds 3");
    }
    else
    {
      southWest = new LatLng(lat2 - latFactor, lng2 - lngFactor - markerLngSpan);
      northEast = new LatLng(lat1 + latFactor, lng1 + lngFactor);
      SpLogger.logDebug(this, "spanBounds 4");
    }
    // Extend the bottom edge by a third of the height to leave room for the drawer.
    double extendedLat = southWest.latitude - (northEast.latitude - southWest.latitude) / 3.0D;
    // For example, a south edge at 10.00 and a north edge at 10.03 move the south edge to 9.99.
    LatLng extendedSouthWest = new LatLng(extendedLat, southWest.longitude);
    try
    {
      // newLatLngBounds with a padding of half the callout height is applied instantly. The
      // IllegalStateException the map raises before its layout is done is caught and logged, and
      // the camera then stays where it was.
      LatLngBounds bounds = new LatLngBounds(extendedSouthWest, northEast);
      this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
          ManagerHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.callout_height) / 2));
    }
    catch (IllegalStateException ex)
    {
      ex.printStackTrace();
      SpLogger.logError(this, ex);
    }
  }

  @Override
  public final void setMapInteractive(boolean interactive)
  {
    // Nothing happens while map is null.
    if (this.map != null) {
      this.map.getUiSettings().setAllGesturesEnabled(interactive);
    }
  }

  @Override
  public final void calibrateCenter(int drawerHeight)
  {
    SpLogger.logDebug(this, "calibrateCenter() w drawerHeight " + drawerHeight);
    if (this.mapContainer != null)
    {
      // Dimensions are copied only when the container exists; otherwise the earlier values, 0 at
      // first, are kept. drawerHeight is only logged.
      this.mapHeight = this.mapContainer.getHeight();
      this.mapWidth = this.mapContainer.getWidth();
    }
    // calibrationStep is set to 1 just before the check, so updateCenterPosition always runs from
    // here.
    this.calibrationStep = 1;
    this.calibrated = true;
    if (this.calibrationStep > 0) {
      updateCenterPosition();
    }
  }

  @Override
  public final void updateUserLocation(Location location)
  {
    SpLogger.logDebug(this, "called, set my lat/lng and GPS accuracy");
    // A null location is ignored. Otherwise the camera animates to it at zoom 14, which also
    // stores position and accuracy, and the same values are stored once more here.
    if (location != null)
    {
      panToMyLocationNoAmin(location);
      double lat = location.getLatitude();
      double lng = location.getLongitude();
      MapLocation.setDefaultLat(lat);
      MapLocation.setDefaultLng(lng);
      MapLocation.setAccuracy(location.getAccuracy());
      SpLogger.logDebug(this, "myLocation is (" + lat + ", " + lng + ")");
      // GPS counts as ready only once a non-null fix arrives.
      StartupChecklist.setGpsReady();
    }
  }

  @Override
  public final void setMapListener(GoogleMap.OnMapLoadedCallback listener)
  {
    // The callback is attached only when a map exists; otherwise the call does nothing.
    if (this.map != null)
    {
      GoogleMap googleMap = this.map;
      googleMap.setOnMapLoadedCallback(listener);
    }
  }

  @Override
  public final void fitToPoints(LatLng first, LatLng second, LatLng third, LatLng fourth, LatLng fifth)
  {
    // The bounds grow to contain all five points.
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    boundsBuilder.include(first);
    boundsBuilder.include(second);
    boundsBuilder.include(third);
    boundsBuilder.include(fourth);
    boundsBuilder.include(fifth);
    // applyDimension with unit 1 (dip) turns a 30 dp padding into pixels for the current screen
    // density.
    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
        (int) TypedValue.applyDimension(1, 30.0F,
        ManagerHolder.getInstance().getContext().getResources().getDisplayMetrics()));
    // The update is not applied here. It is handed to a CameraUpdateTaskB posted 500 ms later on a
    // Handler, and new Handler() needs a Looper on the calling thread, normally the main thread.
    new Handler().postDelayed(new CameraUpdateTaskB(this, update), 500L);
  }

  // Splits the ride polyline into segments that start and end at the edges of the obfuscation circles.
  @Override
  public final void drawRoute(LatLng pickup, LatLng dropoff, String key)
  {
    // Keys are paired pickupB with dropoffB and pickupA with dropoffA, so both circles of a rider
    // share a letter. Any other key leaves otherKey empty.
    String otherKey = "";
    if (key.equals("pickupB")) {
      otherKey = "dropoffB";
    } else if (key.equals("dropoffB")) {
      otherKey = "pickupB";
    } else if (key.equals("pickupA")) {
      otherKey = "dropoffA";
    } else if (key.equals("dropoffA")) {
      otherKey = "pickupA";
    }
    // Circles are drawn before the polyline is checked, so they appear even when the route cannot
    // be drawn.
    drawCircle(pickup, key);
    drawCircle(dropoff, otherKey);
    // pickupArea and dropoffArea are the circle centers passed in. markerDropoff and hostPickup
    // come from the stored RideData locations, which can lie elsewhere.
    Location pickupArea = new Location("pickupObfuscation");
    pickupArea.setLatitude(pickup.latitude);
    pickupArea.setLongitude(pickup.longitude);
    Location dropoffArea = new Location("dropoffObfuscation");
    dropoffArea.setLatitude(dropoff.latitude);
    dropoffArea.setLongitude(dropoff.longitude);
    Location markerDropoff = new Location("Marker dropoff");
    markerDropoff.setLatitude(RideData.dropoffLocation.latitude);
    markerDropoff.setLongitude(RideData.dropoffLocation.longitude);
    Location hostPickup = new Location("Host pickup");
    hostPickup.setLatitude(RideData.pickupLocation.latitude);
    hostPickup.setLongitude(RideData.pickupLocation.longitude);
    new ArrayList<>();
    new ArrayList<>();
    new ArrayList<>();
    // The route comes from the current ride payment's encoded polyline, not from the method
    // arguments.
    List points = PolyUtil.decode(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline);
    Location finalDropoff = new Location("Final dropoff");
    if (points.size() > 0)
    {
      finalDropoff.setLatitude(((LatLng) points.get(points.size() - 1)).latitude);
      finalDropoff.setLongitude(((LatLng) points.get(points.size() - 1)).longitude);
      int dropoffFirst;
      // dropoffFirst is 0 when the route's last point is strictly closer to the dropoff circle
      // center than to RideData's dropoff, and 1 otherwise, ties included. For example, last-point
      // distances of 30 m and 200 m give 0. With 0, the route ends inside the circle and is
      // trimmed from the end. With 1, a tail past the circle may also be drawn.
      if (dropoffArea.distanceTo(finalDropoff) < markerDropoff.distanceTo(finalDropoff)) {
        dropoffFirst = 0;
      } else {
        dropoffFirst = 1;
      }
      // Read once here; the helper methods read the same resource again for each point they test.
      int radius = ManagerHolder.getInstance().getContext().getResources().getInteger(R.integer.obfuscation_radius);
      // Earlier route lines are removed only after the polyline is known to be non-empty. When it
      // is empty, the previous route stays on the map.
      removeRoute();
      if (ManagerHolder.getInstance().getRideManager().getRidePayment().isParent)
      {
        // When the host pickup lies inside the pickup circle, the route starts inside the circle,
        // so the first piece begins where the route leaves it.
        if (hostPickup.distanceTo(pickupArea) <= radius)
        {
          // First point at or beyond the radius of the pickup circle, scanning from the start.
          int startIndex = findRadiusCrossing(points, 0, pickupArea, true, false);
          if (startIndex != -1)
          {
            if (dropoffFirst != 0)
            {
              // First point inside the dropoff circle after the route has left the pickup circle.
              int endIndex = findRadiusCrossing(points, startIndex, dropoffArea, true, true);
              List segment;
              LatLng segmentEnd;
              if (endIndex == -1)
              {
                // subList's end is exclusive, so +1 keeps the closest point. The segment then ends
                // at firstMatchPoint, which findClosestIndex has just refreshed.
                segment = points.subList(startIndex, findClosestIndex(points, startIndex, dropoffArea, true) + 1);
                segmentEnd = this.firstMatchPoint;
              }
              else
              {
                // Walks from the first inside point back toward the previous outside point until
                // the distance reaches the radius, which puts the end on the dropoff circle's
                // edge.
                segmentEnd = pointAtRadiusOnSegment(dropoff, (LatLng) points.get(endIndex), (LatLng) points.get(endIndex - 1));
                segment = points.subList(startIndex, endIndex);
              }
              // At index 0 the route already starts outside the circle and begins at its first
              // point. Otherwise the start is the edge crossing between the last inside point and
              // startIndex.
              drawRouteSegment(segment, true, false, false,
                  startIndex == 0 ? (LatLng) segment.get(0)
                  : pointAtRadiusOnSegment(pickup, (LatLng) points.get(startIndex - 1), (LatLng) points.get(startIndex)), segmentEnd);
              // A tail is drawn only when the stored dropoff lies outside the dropoff circle, that
              // is, when the route runs on past it.
              if (dropoffArea.distanceTo(markerDropoff) > radius)
              {
                // Scanning backward, the first point inside the dropoff circle is the last inside
                // point along the route, so the tail starts after it.
                int tailIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, true);
                List tail;
                LatLng tailStart;
                if (tailIndex == -1)
                {
                  tail = points.subList(findClosestIndex(points, points.size() - 1, dropoffArea, false), points.size());
                  tailStart = this.firstMatchPoint;
                }
                else if (tailIndex + 1 < points.size())
                {
                  tail = points.subList(tailIndex + 1, points.size());
                  LatLng crossing = (LatLng) points.get(tailIndex);
                  tailIndex++;
                  tailStart = pointAtRadiusOnSegment(dropoff, crossing, (LatLng) points.get(tailIndex));
                }
                else
                {
                  // When the final route point is itself inside the circle, the tail is just that
                  // one point.
                  tail = points.subList(tailIndex, points.size());
                  tailStart = (LatLng) tail.get(0);
                }
                drawRouteSegment(tail, false, true, false, tailStart, (LatLng) tail.get(tail.size() - 1));
              }
            }
            else
            {
              // With dropoffFirst 0, the scan runs backward from the end for the last point
              // outside the dropoff circle. A following point is required so the edge can be
              // walked toward it.
              int endIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, false);
              if (endIndex != -1 && endIndex + 1 < points.size())
              {
                List segment = points.subList(startIndex, endIndex + 1);
                drawRouteSegment(segment, true, false, false,
                    startIndex == 0 ? (LatLng) segment.get(0)
                    : pointAtRadiusOnSegment(pickup, (LatLng) points.get(startIndex - 1), (LatLng) points.get(startIndex)),
                    pointAtRadiusOnSegment(dropoff, (LatLng) points.get(endIndex + 1), (LatLng) points.get(endIndex)));
              }
            }
          }
        }
        else
        {
          // When the host pickup is outside the pickup circle, the route runs from the host into
          // the pickup circle, out again, then to the dropoff. The piece before the circle goes in
          // routeLine, the piece after it in pickupRouteLine, and any tail past the dropoff circle
          // in dropoffRouteLine.
          int startIndex = findRadiusCrossing(points, 0, pickupArea, true, true);
          List firstSegment;
          LatLng firstEnd;
          LatLng firstStart;
          // No point falls inside the pickup circle, so the first piece runs to the closest point
          // and ends at firstMatchPoint.
          if (startIndex == -1)
          {
            firstSegment = points.subList(0, findClosestIndex(points, 0, pickupArea, true) + 1);
            firstStart = (LatLng) firstSegment.get(0);
            firstEnd = this.firstMatchPoint;
          }
          else if (startIndex == 0)
          {
            firstSegment = points.subList(0, startIndex + 1);
            firstStart = (LatLng) firstSegment.get(0);
            firstEnd = (LatLng) firstSegment.get(0);
          }
          else
          {
            // The first piece ends at the circle edge between the last outside point and the first
            // inside point.
            firstSegment = points.subList(0, startIndex);
            firstStart = (LatLng) firstSegment.get(0);
            LatLng crossing = (LatLng) points.get(startIndex);
            startIndex--;
            firstEnd = pointAtRadiusOnSegment(pickup, crossing, (LatLng) points.get(startIndex));
          }
          // Scanning backward, the first point inside the pickup circle is the last one inside it,
          // which is where the route exits.
          int exitIndex = findRadiusCrossing(points, points.size() - 1, pickupArea, false, true);
          drawRouteSegment(firstSegment, true, false, false, firstStart, firstEnd);
          if (dropoffFirst != 0)
          {
            LatLng middleStart;
            List middle;
            LatLng middleEnd;
            if (exitIndex == -1)
            {
              // Without an exit index, the middle piece starts at the point closest to the pickup
              // circle, and the dropoff search begins there.
              int closest = findClosestIndex(points, points.size() - 1, pickupArea, false);
              int dropoffIndex = findRadiusCrossing(points, closest, dropoffArea, true, true);
              middleStart = this.firstMatchPoint;
              if (dropoffIndex == -1)
              {
                middle = points.subList(closest, findClosestIndex(points, closest, dropoffArea, true) + 1);
                middleEnd = this.firstMatchPoint;
              }
              else
              {
                closest++;
                middle = points.subList(closest, dropoffIndex);
                LatLng crossing = (LatLng) points.get(dropoffIndex);
                dropoffIndex--;
                middleEnd = pointAtRadiusOnSegment(dropoff, crossing, (LatLng) points.get(dropoffIndex));
              }
            }
            else
            {
              int dropoffIndex = findRadiusCrossing(points, exitIndex, dropoffArea, true, true);
              // The middle piece starts on the pickup circle's edge, between the last inside point
              // and the next one.
              middleStart = pointAtRadiusOnSegment(pickup, (LatLng) points.get(exitIndex), (LatLng) points.get(exitIndex + 1));
              if (dropoffIndex == -1)
              {
                // Without a point inside the dropoff circle, the middle piece ends at the closest
                // point and at firstMatchPoint.
                middle = points.subList(exitIndex + 1, findClosestIndex(points, exitIndex, dropoffArea, true) + 1);
                middleEnd = this.firstMatchPoint;
              }
              else
              {
                // The middle piece stops just before the first inside dropoff point, and its end
                // is walked back to the circle edge.
                middle = points.subList(exitIndex + 1, dropoffIndex);
                middleEnd = pointAtRadiusOnSegment(dropoff, (LatLng) points.get(dropoffIndex), (LatLng) points.get(dropoffIndex - 1));
              }
            }
            // The middle piece goes into pickupRouteLine, and the tail further down into
            // dropoffRouteLine.
            drawRouteSegment(middle, false, true, false, middleStart, middleEnd);
            if (dropoffArea.distanceTo(markerDropoff) > radius)
            {
              int tailIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, true);
              List tail;
              LatLng tailStart;
              if (tailIndex == -1)
              {
                tail = points.subList(findClosestIndex(points, points.size() - 1, dropoffArea, false), points.size());
                tailStart = this.firstMatchPoint;
              }
              else if (tailIndex + 1 < points.size())
              {
                tail = points.subList(tailIndex + 1, points.size());
                LatLng crossing = (LatLng) points.get(tailIndex);
                tailIndex++;
                tailStart = pointAtRadiusOnSegment(dropoff, crossing, (LatLng) points.get(tailIndex));
              }
              else
              {
                tail = points.subList(tailIndex, points.size());
                tailStart = (LatLng) tail.get(0);
              }
              drawRouteSegment(tail, false, false, true, tailStart, (LatLng) tail.get(tail.size() - 1));
            }
          }
          else
          {
            // With dropoffFirst 0 in this branch, no tail is drawn. The middle piece runs to the
            // last point outside the dropoff circle, and its end is walked to the edge.
            int dropoffIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, false);
            if (dropoffIndex != -1 && dropoffIndex + 1 < points.size())
            {
              List middle;
              LatLng middleStart;
              if (exitIndex == -1)
              {
                middle = points.subList(findClosestIndex(points, points.size() - 1, pickupArea, false), dropoffIndex + 1);
                middleStart = this.firstMatchPoint;
              }
              else
              {
                middle = points.subList(exitIndex + 1, dropoffIndex + 1);
                middleStart = pointAtRadiusOnSegment(pickup, (LatLng) points.get(exitIndex), (LatLng) points.get(exitIndex + 1));
              }
              drawRouteSegment(middle, false, true, false, middleStart,
                  pointAtRadiusOnSegment(dropoff, (LatLng) points.get(dropoffIndex + 1), (LatLng) points.get(dropoffIndex)));
            }
          }
        }
      }
      else
      {
        // When the ride is not the parent, the host-pickup check is skipped and the route is
        // always treated as starting inside the pickup circle, with at most a main piece and a
        // tail.
        int startIndex = findRadiusCrossing(points, 0, pickupArea, true, false);
        if (startIndex != -1)
        {
          if (dropoffFirst != 0)
          {
            int endIndex = findRadiusCrossing(points, startIndex, dropoffArea, true, true);
            List segment;
            LatLng segmentEnd;
            if (endIndex == -1)
            {
              segment = points.subList(startIndex, findClosestIndex(points, startIndex, dropoffArea, true) + 1);
              segmentEnd = this.firstMatchPoint;
            }
            else
            {
              // Same trim as the parent case. The segment stops before the first inside point, and
              // the end is walked from that point toward the one before it.
              segment = points.subList(startIndex, endIndex);
              LatLng crossing = (LatLng) points.get(endIndex);
              endIndex--;
              segmentEnd = pointAtRadiusOnSegment(dropoff, crossing, (LatLng) points.get(endIndex));
            }
            drawRouteSegment(segment, true, false, false,
                startIndex == 0 ? (LatLng) segment.get(0)
                : pointAtRadiusOnSegment(pickup, (LatLng) points.get(startIndex - 1), (LatLng) points.get(startIndex)), segmentEnd);
            if (dropoffArea.distanceTo(markerDropoff) > radius)
            {
              int tailIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, true);
              List tail;
              LatLng tailStart;
              if (tailIndex == -1)
              {
                tail = points.subList(findClosestIndex(points, points.size() - 1, dropoffArea, false), points.size());
                tailStart = this.firstMatchPoint;
              }
              else if (tailIndex + 1 < points.size())
              {
                tail = points.subList(tailIndex + 1, points.size());
                LatLng crossing = (LatLng) points.get(tailIndex);
                tailIndex++;
                tailStart = pointAtRadiusOnSegment(dropoff, crossing, (LatLng) points.get(tailIndex));
              }
              else
              {
                tail = points.subList(tailIndex, points.size());
                tailStart = (LatLng) tail.get(0);
              }
              drawRouteSegment(tail, false, true, false, tailStart, (LatLng) tail.get(tail.size() - 1));
            }
          }
          else
          {
            int endIndex = findRadiusCrossing(points, points.size() - 1, dropoffArea, false, false);
            // Same as endIndex + 1 < size: a point after endIndex must exist for the edge walk.
            if (endIndex != -1 && endIndex < points.size() - 1)
            {
              List segment = points.subList(startIndex, endIndex + 1);
              drawRouteSegment(segment, true, false, false,
                  startIndex == 0 ? (LatLng) segment.get(0)
                  : pointAtRadiusOnSegment(pickup, (LatLng) points.get(startIndex - 1), (LatLng) points.get(startIndex)),
                  pointAtRadiusOnSegment(dropoff, (LatLng) points.get(endIndex + 1), (LatLng) points.get(endIndex)));
            }
          }
        }
      }
    }
    else
    {
      // Only logged. Circles drawn above stay, and the earlier route was not removed.
      SpLogger.logError(this, "Polyline points can not be extracted");
    }
  }

  @Override
  public final void onMarkerClick(Marker marker)
  {
    // Lookup is by the marker's id. The driver markers created in buildMap are never registered in
    // markersByKey, so a tap on them does nothing here.
    String markerId = marker.getId();
    SpLogger.logDebug(this, "onMarkerClick(" + markerId + ")");
    if (hasMarkerByKey(markerId))
    {
      MapMarkerInfo info = getMarkerObject(markerId);
      if (info.clickAction != null) {
        info.clickAction.onAction();
      } else {
        SpLogger.logDebug(this, "this marker has a null callback");
      }
    }
  }

  @Override
  public final void setMapTapListener(RefreshCallback listener)
  {
    if (this.map != null) {
      // A GoogleMap keeps one camera-change listener, so this replaces the CameraMoveListenerA
      // installed by buildMap.
      this.map.setOnCameraChangeListener(new CameraIdleListener(this, listener));
    }
  }

  @Override
  public final void drawPolyline(String encodedPolyline)
  {
    SpLogger.logDebug(this, "called");
    // Unlike drawRoute, the whole decoded polyline is drawn without any clipping, and it goes into
    // routeLine after earlier route lines are removed.
    int color = ManagerHolder.getInstance().getContext().getResources().getColor(R.color.routeColor);
    SpLogger.logDebug(this, "called w/ 8, " + color + " polyline:" + encodedPolyline);
    if (this.map != null)
    {
      removeRoute();
      List points = PolyUtil.decode(encodedPolyline);
      GoogleMap googleMap = this.map;
      PolylineOptions options = new PolylineOptions().addAll(points);
      options.width(8.0F);
      options.color(color);
      options.zIndex(1.0F);
      routeLine = googleMap.addPolyline(options);
    }
  }

  @Override
  public final void showDrivers(ArrayList drivers)
  {
    SpLogger.logDebug(this, "############## called w/ " + drivers.size() + " drivers");
    SpLogger.logDebug(this, "closestDriverMarkers has " + closestDriverMarkers.length + " members");
    if (drivers.size() > 0)
    {
      // All ten slots are visited whatever the list size. Drivers beyond the tenth are ignored,
      // and a slot with no matching driver throws IndexOutOfBoundsException from get, which the
      // catch turns into hiding that slot.
      for (int index = 0; index < closestDriverMarkers.length; index++)
      {
        try
        {
          // A null slot means buildMap has not filled it yet; it is logged and skipped.
          if (closestDriverMarkers[index] == null)
          {
            SpLogger.logDebug(this, "whaaaaaaat?!?!?!?! closestDriverMarker null");
          }
          else if (((Driver) drivers.get(index)).status != DriverAvailability.UNAVALIABLE
              && ((Driver) drivers.get(index)).status != DriverAvailability.IN_RIDE)
          {
            closestDriverMarkers[index].setPosition(new LatLng(((Driver) drivers.get(index)).latitude,
                ((Driver) drivers.get(index)).longitude));
            // Drivers whose id is in recentIds get the favorite icon when that drawable exists;
            // otherwise their current icon is kept.
            if (AccountSession.recentIds.contains(((Driver) drivers.get(index)).driverId))
            {
              int iconId = ManagerHolder.getInstance().getContext().getResources()
                  .getIdentifier(favoriteDriverIconName((Driver) drivers.get(index)), "drawable",
                  ManagerHolder.getInstance().getContext().getPackageName());
              if (iconId > 0) {
                closestDriverMarkers[index].setIcon(BitmapDescriptorFactory.fromResource(iconId));
              }
            }
            else if (closestDriverMarkers[index] == null)
            {
              SpLogger.logDebug(this, "closestDriverMarker null");
            }
            else
            {
              // getIdentifier returns 0 for a missing drawable, so an unknown car color falls back
              // to orange_car.
              int iconId = ManagerHolder.getInstance().getContext().getResources()
                  .getIdentifier(driverIconName((Driver) drivers.get(index)), "drawable",
                  ManagerHolder.getInstance().getContext().getPackageName());
              if (iconId > 0) {
                closestDriverMarkers[index].setIcon(BitmapDescriptorFactory.fromResource(iconId));
              } else {
                closestDriverMarkers[index].setIcon(BitmapDescriptorFactory.fromResource(R.drawable.orange_car));
              }
            }
            if (!closestDriverMarkers[index].isVisible()) {
              closestDriverMarkers[index].setVisible(true);
            }
            // The entry is written only for shown drivers. Hiding a slot leaves its last entry in
            // place.
            this.driverByMarker.put(closestDriverMarkers[index], drivers.get(index));
          }
          else
          {
            // Drivers that are unavailable or in a ride get their slot hidden, but the slot is not
            // reused for the next driver.
            SpLogger.logDebug(this,
                "The " + index + "th driver (" + ((Driver) drivers.get(index)).driverId
                + ") is unavailable...");
            if (closestDriverMarkers[index].isVisible())
            {
              SpLogger.logDebug(this, "HIDE the " + index + "th marker!");
              closestDriverMarkers[index].setVisible(false);
            }
          }
        }
        catch (IndexOutOfBoundsException ex)
        {
          if (closestDriverMarkers[index].isVisible()) {
            closestDriverMarkers[index].setVisible(false);
          }
        }
      }
    }
    else
    {
      hideMarkers();
    }
  }

  @Override
  public final void showDriverPositions(DriverPosition[] positions)
  {
    if (positions.length > 0)
    {
      // Each slot takes the position with the same index. Slots beyond the array length raise
      // ArrayIndexOutOfBoundsException and are hidden in the catch.
      for (int index = 0; index < closestDriverMarkers.length; index++)
      {
        try
        {
          // Without a current ride, nothing changes in any slot, and nothing is hidden.
          if (ManagerHolder.getInstance().getRideManager().getCurrentRide() != null)
          {
            closestDriverMarkers[index].setPosition(new LatLng(positions[index].latitude, positions[index].longitude));
            if (!closestDriverMarkers[index].isVisible()) {
              closestDriverMarkers[index].setVisible(true);
            }
            SpLogger.logDebug(this,
                "new driver object contains " + ManagerHolder.getInstance().getRideManager().getCurrentRide().toString());
            // Every shown slot takes its icon and its driverByMarker entry from the current ride's
            // driver, not from the position entry. Unlike showDrivers, a missing drawable leaves
            // the icon unchanged.
            if (AccountSession.recentIds.contains(ManagerHolder.getInstance().getRideManager().getCurrentRide().driverId))
            {
              int iconId = ManagerHolder.getInstance().getContext().getResources()
                  .getIdentifier(favoriteDriverIconName(ManagerHolder.getInstance().getRideManager().getCurrentRide()), "drawable",
                  ManagerHolder.getInstance().getContext().getPackageName());
              SpLogger.logDebug(this, "iconId:" + iconId);
              if (iconId > 0) {
                closestDriverMarkers[index].setIcon(BitmapDescriptorFactory.fromResource(iconId));
              }
            }
            else
            {
              int iconId = ManagerHolder.getInstance().getContext().getResources()
                  .getIdentifier(driverIconName(ManagerHolder.getInstance().getRideManager().getCurrentRide()), "drawable",
                  ManagerHolder.getInstance().getContext().getPackageName());
              SpLogger.logDebug(this, "iconId:" + iconId);
              if (iconId > 0) {
                closestDriverMarkers[index].setIcon(BitmapDescriptorFactory.fromResource(iconId));
              }
            }
            this.driverByMarker.put(closestDriverMarkers[index], ManagerHolder.getInstance().getRideManager().getCurrentRide());
          }
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
          if (closestDriverMarkers[index].isVisible()) {
            closestDriverMarkers[index].setVisible(false);
          }
        }
      }
    }
    else
    {
      hideMarkers();
    }
  }

  @Override
  public final void hideMarkers()
  {
    // Null slots are skipped, so this can run before buildMap.
    for (int index = 0; index < closestDriverMarkers.length; index++) {
      if (closestDriverMarkers[index] != null && closestDriverMarkers[index].isVisible()) {
        closestDriverMarkers[index].setVisible(false);
      }
    }
  }

  @Override
  public final void panToLocationNoAmin(double lat, double lng)
  {
    SpLogger.logDebug(this, "panToLocationNoAmin w/ " + lat + "," + lng);
    // Moves instantly and keeps the current zoom.
    this.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
  }

  @Override
  public final void animateBounds(double lat1, double lng1, double lat2, double lng2)
  {
    SpLogger.logDebug(this, "pickupLoaction is " + lat1 + " " + lng1 + " " + lat2 + " " + lng2);
    // Padding is 25 percent of each span and is computed before the swap, so point order does not
    // change it. For example, (10.02, 5.00) and (10.00, 5.04) give 0.005 and 0.01 degrees, and so
    // bounds from (9.995, 4.99) to (10.025, 5.05).
    double latPadding = Math.abs(lat2 - lat1) * 0.25D;
    double lngPadding = Math.abs(lng2 - lng1) * 0.25D;
    if (!(lat1 < lat2))
    {
      double swap = lat1;
      lat1 = lat2;
      lat2 = swap;
    }
    if (!(lng1 < lng2))
    {
      double swap = lng1;
      lng1 = lng2;
      lng2 = swap;
    }
    LatLng southWest = new LatLng(lat1 - latPadding, lng1 - lngPadding);
    LatLng northEast = new LatLng(latPadding + lat2, lngPadding + lng2);
    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest, northEast), 0);
    // No pixel padding is used, and the update is posted 500 ms later as a CameraUpdateTaskA on a
    // new Handler, so the calling thread needs a Looper.
    new Handler().postDelayed(new CameraUpdateTaskA(this, update), 500L);
  }

  @Override
  public final void updateMyLocation(Location location)
  {
    SpLogger.logDebug(this, "called");
    // Only stores position and accuracy, with no camera move. Unlike updateUserLocation, there is
    // no null check, so a null location throws here.
    double lat = location.getLatitude();
    double lng = location.getLongitude();
    MapLocation.setDefaultLat(lat);
    MapLocation.setDefaultLng(lng);
    MapLocation.setAccuracy(location.getAccuracy());
    SpLogger.logDebug(this, "myLocation is (" + lat + ", " + lng + ")");
  }

  public final boolean hasMarkerByKey(String markerId)
  {
    // The argument is a marker id. clearRideMarkers passes the id looked up by name, which is null
    // for an unknown name, and that gives false.
    SpLogger.logDebug(this, "hasMarkerByKey(" + markerId + "):" + markersByKey.containsKey(markerId));
    return markersByKey.containsKey(markerId);
  }

  @Override
  public final void removePickupMarker()
  {
    if (pickupMarker != null)
    {
      // Removes the map marker and its markersByKey entry. The "pickup" entry in markerKeysByName
      // stays, and nulling the field lets setPickupPoint draw again.
      removeMarker(pickupMarker.getId());
      if (pickupMarker != null) {
        pickupMarker.hideInfoWindow();
      }
      pickupMarker.remove();
      pickupMarker = null;
    }
  }

  @Override
  public final void setDropOffPoint(double lat, double lng)
  {
    SpLogger.logDebug(this, "called w/ " + lat + ", " + lng);
    // An existing dropoff marker is not moved. To place it elsewhere, call removeDropoffMarker
    // first.
    if ((dropoffMarker != null ? 1 : 0) == 0)
    {
      SpLogger.logDebug(this, "drawing drop off marker");
      drawMarker(dropoffMarkerType, dropoffKey, lat, lng, R.drawable.map_pin_b_set, new NoOpActionA(this));
    }
    else
    {
      SpLogger.logDebug(this, "we already have a dropoff marker");
    }
  }

  @Override
  public final void panToMyLocation(Location location)
  {
    SpLogger.logDebug(this, "panToMyLocation w/ location");
    try
    {
      // A null location throws NullPointerException, which is caught and logged along with
      // IllegalStateException, so the camera simply does not move.
      double lat = location.getLatitude();
      double lng = location.getLongitude();
      MapLocation.setDefaultLat(lat);
      MapLocation.setDefaultLng(lng);
      MapLocation.setAccuracy(location.getAccuracy());
      SpLogger.logDebug(this, "myLocation is (" + lat + ", " + lng + ")");
      SpLogger.logDebug(this, "myLocation post-offset is (" + lat + ", " + lng + ")");
      CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
      // Animates over 500 ms at the current zoom.
      this.map.animateCamera(update, 500, null);
    }
    catch (IllegalStateException ex)
    {
      SpLogger.logDebug(this, "sorry, myLocation is not connected" + ex);
    }
    catch (NullPointerException ex)
    {
      SpLogger.logDebug(this, "sorry, myLocation is not connected" + ex);
    }
  }

  @Override
  public final void removeDropoffMarker()
  {
    if (dropoffMarker != null)
    {
      // The name entry in markerKeysByName stays. Clearing the field lets setDropOffPoint draw
      // again.
      removeMarker(dropoffMarker.getId());
      if (dropoffMarker != null) {
        dropoffMarker.hideInfoWindow();
      }
      dropoffMarker.remove();
      dropoffMarker = null;
    }
  }

  @Override
  public final void setPickupPoint(double lat, double lng)
  {
    SpLogger.logDebug(this, "called w/ " + lat + ", " + lng);
    if ((pickupMarker != null ? 1 : 0) == 0)
    {
      SpLogger.logDebug(this, "drawing pickup marker");
      // The marker uses the "_set" pin drawable, while drawSharedPickupMarker uses the plain pin.
      drawMarker(pickupMarkerType, pickupKey, lat, lng, R.drawable.map_pin_a_set, new NoOpActionB(this));
    }
    else
    {
      SpLogger.logDebug(this, "we already have a pickup marker");
    }
  }

  @Override
  public final void drawSharedPickupMarker(double lat, double lng, String key)
  {
    SpLogger.logDebug(this, "called w/ " + key + " " + lat + ", " + lng);
    // There is no existing-marker check. Each call adds a marker, and a key other than pickupKey
    // replaces the dropoffMarker reference.
    drawMarker(pickupMarkerType, key, lat, lng, R.drawable.map_pin_a, new NoOpActionB(this));
  }

  @Override
  public final void panToMyLocationNoAmin(Location location)
  {
    SpLogger.logDebug(this, "panToMyLocationNoAmin w/ myLocation");
    try
    {
      double lat = location.getLatitude();
      double lng = location.getLongitude();
      MapLocation.setDefaultLat(lat);
      MapLocation.setDefaultLng(lng);
      MapLocation.setAccuracy(location.getAccuracy());
      SpLogger.logDebug(this, "myLocation is (" + lat + ", " + lng + ")");
      SpLogger.logDebug(this, "myLocation post-offset is (" + lat + ", " + lng + ")");
      // Animates to the fix at a fixed zoom of 14 after storing its values; a null location is
      // caught as NullPointerException.
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0F));
    }
    catch (IllegalStateException ex)
    {
      SpLogger.logDebug(this, "sorry, myLocation is not connected" + ex);
    }
    catch (NullPointerException ex)
    {
      SpLogger.logDebug(this, "sorry, myLocation is not connected" + ex);
    }
  }

  @Override
  public final void clearAll()
  {
    // clearRideMarkers already removes circles and the route. The removeRoute and removeCircles
    // calls after it find nothing left. The pulse and the center pin are not touched.
    hideMarkers();
    removePickupMarker();
    removeDropoffMarker();
    clearRideMarkers();
    removeRoute();
    removeCircles();
  }

  @Override
  public final void setCameraTarget(double lat, double lng)
  {
    // Animates to the point at a fixed zoom of 15.
    this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15.0F));
  }

  // Draws two pulsing circles around the host pickup point.
  @Override
  public final void showHostPulse()
  {
    GoogleMap googleMap = this.map;
    CircleOptions outerOptions = new CircleOptions();
    // Both circles are centered on the stored host pickup, with radii of 100 m and 75 m and a 5 px
    // stroke.
    outerOptions.center(new LatLng(RideData.pickupLocation.latitude, RideData.pickupLocation.longitude));
    outerOptions.radius(100.0D);
    outerOptions.strokeWidth(5.0F);
    outerOptions.strokeColor(Color.parseColor("#C0F05323"));
    hostOuterCircle = googleMap.addCircle(outerOptions);
    (pulseAnimator = ValueAnimator.ofInt(0, 500)).setDuration(1000L);
    // Each animator counts 0 to 500 and repeats without end, the outer one every 1000 ms and the
    // inner one every 1500 ms. The attached ZoomAnimationStart and ZoomAnimationEnd listeners
    // receive every update.
    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    pulseAnimator.addUpdateListener(new ZoomAnimationStart(this));
    pulseAnimator.start();
    // Keeps the outer animator before pulseAnimator is reassigned, so stopPulse can still reach
    // it. A second call without stopPulse replaces all four static references, so stopPulse then
    // reaches only the newer pair.
    outerPulseAnimator = pulseAnimator;
    GoogleMap innerMap = this.map;
    CircleOptions innerOptions = new CircleOptions();
    innerOptions.center(new LatLng(RideData.pickupLocation.latitude, RideData.pickupLocation.longitude));
    innerOptions.radius(75.0D);
    innerOptions.strokeWidth(5.0F);
    innerOptions.strokeColor(Color.parseColor("#C0F05323"));
    hostInnerCircle = innerMap.addCircle(innerOptions);
    (pulseAnimator = ValueAnimator.ofInt(0, 500)).setDuration(1500L);
    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    pulseAnimator.addUpdateListener(new ZoomAnimationEnd(this));
    pulseAnimator.start();
  }

  @Override
  public final void stopPulse()
  {
    SpLogger.logDebug(this, "called");
    if (pulseAnimator != null)
    {
      // Ends the animation at its final value.
      pulseAnimator.end();
    }
    if (outerPulseAnimator != null)
    {
      outerPulseAnimator.end();
    }
    // The circles are removed from the map, but the fields keep their references.
    if (hostOuterCircle != null) {
      hostOuterCircle.remove();
    }
    if (hostInnerCircle != null) {
      hostInnerCircle.remove();
    }
  }

  @Override
  public final void showCenterPin()
  {
    int pinRes = R.drawable.map_pin_a;
    SpLogger.logDebug(this, "called DISPLAYDISPLAY DISPLAYDISPLAY DISPLAYDISPLAY DISPLAYDISPLAY #########");
    // The pin is map_pin_b while dropoff is being edited or drivers are being requested, and
    // map_pin_a otherwise.
    if (!ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()
        && !ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingDrivers())
    {
      if (!ManagerHolder.getInstance().getRideManager().getRideSettings().isSetupCurrentPickUp()
          && ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()) {}
    }
    else
    {
      pinRes = R.drawable.map_pin_b;
    }
    Drawable drawable = ManagerHolder.getInstance().getContext().getResources().getDrawable(pinRes);
    int pinHeight = drawable.getMinimumHeight();
    int pinWidth = drawable.getMinimumWidth();
    // The pin's bottom sits on the calibrated vertical center, and the pin is centered
    // horizontally. For example, mapHeight 1001, step 1 and a 60 px pin give (1000)/2-60=440;
    // width 720 and a 40 px pin give 340. Before calibrateCenter, both sizes are 0 and the margins
    // go negative.
    int topMargin = (this.mapHeight - this.calibrationStep) / 2 - pinHeight;
    int leftMargin = this.mapWidth / 2 - pinWidth / 2;
    // -2 is WRAP_CONTENT for both dimensions.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
    params.setMargins(leftMargin, topMargin, 0, 0);
    // Removing the previous pin first keeps a single pin in the container. When the container is
    // null, the new view is created but never attached.
    removeCenterPin();
    (centerPin = new ImageView(ManagerHolder.getInstance().getContext())).setBackgroundResource(pinRes);
    centerPin.setLayoutParams(params);
    if (this.mapContainer != null) {
      this.mapContainer.addView(centerPin);
    }
  }

  @Override
  public final void removeCenterPin()
  {
    SpLogger.logDebug(this, "called");
    // The view leaves the layout, but the static reference stays.
    if (centerPin != null && this.mapContainer != null)
    {
      SpLogger.logDebug(this, "pin is not null, remove it");
      this.mapContainer.removeView(centerPin);
    }
  }

  @Override
  public final void clearRideMarkers()
  {
    SpLogger.logDebug(this, "called");
    // For each of the four shared keys, the name is turned into a marker id. The marker is then
    // removed from the map and both lookups are cleared, and a name with no id is skipped.
    if (hasMarkerByKey((String) markerKeysByName.get("pickupB")))
    {
      ((MapMarkerInfo) markersByKey.get(markerKeysByName.get("pickupB"))).marker.remove();
      markersByKey.remove(markerKeysByName.get("pickupB"));
      SpLogger.logDebug(this, "clean pickupB marker");
      markerKeysByName.remove("pickupB");
    }
    if (hasMarkerByKey((String) markerKeysByName.get("pickupA")))
    {
      ((MapMarkerInfo) markersByKey.get(markerKeysByName.get("pickupA"))).marker.remove();
      markersByKey.remove(markerKeysByName.get("pickupA"));
      SpLogger.logDebug(this, "clean pickupA marker");
      markerKeysByName.remove("pickupA");
    }
    if (hasMarkerByKey((String) markerKeysByName.get("dropoffB")))
    {
      ((MapMarkerInfo) markersByKey.get(markerKeysByName.get("dropoffB"))).marker.remove();
      markersByKey.remove(markerKeysByName.get("dropoffB"));
      SpLogger.logDebug(this, "clean droffB marker");
      markerKeysByName.remove("dropoffB");
    }
    if (hasMarkerByKey((String) markerKeysByName.get("dropoffA")))
    {
      ((MapMarkerInfo) markersByKey.get(markerKeysByName.get("dropoffA"))).marker.remove();
      markersByKey.remove(markerKeysByName.get("dropoffA"));
      SpLogger.logDebug(this, "clean dropoffA marker");
      markerKeysByName.remove("dropoffA");
    }
    // Circles and route lines go too, so a full ride reset needs only this call plus the pickup
    // and dropoff marker removals.
    removeCircles();
    removeRoute();
  }

  public final void buildMap()
  {
    SpLogger.logDebug(this, "buildMap(2131231019)");
    // Must run before showDrivers or showDriverPositions, which write into this map.
    this.driverByMarker = new HashMap<>();
    GoogleMap googleMap = this.map;
    // Turns on the built-in my-location layer but hides its button.
    googleMap.setMyLocationEnabled(true);
    UiSettings uiSettings = this.map.getUiSettings();
    uiSettings.setMyLocationButtonEnabled(false);
    GoogleMap adapterMap = this.map;
    MarkerInfoAdapter infoAdapter = new MarkerInfoAdapter(this,
        (LayoutInflater) ManagerHolder.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    adapterMap.setInfoWindowAdapter(infoAdapter);
    GoogleMap sourceMap = this.map;
    // The app state object from ManagerHolder is cast to an info-window click listener, so it must
    // implement that interface or a ClassCastException follows.
    GoogleMap.OnInfoWindowClickListener infoWindowClickListener = (GoogleMap.OnInfoWindowClickListener) ManagerHolder.getInstance().getAppState();
    sourceMap.setOnInfoWindowClickListener(infoWindowClickListener);
    // Creates the ten reusable driver markers: hidden, not draggable, with the orange_van icon and
    // one fixed starting position. Later updates only move them and change their visibility and
    // icon.
    for (int index = 0; index < closestDriverMarkers.length; index++)
    {
      Marker[] markers = closestDriverMarkers;
      GoogleMap markerMap = this.map;
      MarkerOptions options = new MarkerOptions();
      options.position(new LatLng(37.78314D, -122.41922D));
      options.draggable(false);
      options.visible(false);
      options.icon(BitmapDescriptorFactory.fromResource(R.drawable.orange_van));
      markers[index] = markerMap.addMarker(options);
    }
    // The camera listener here is replaced if setMapTapListener is called later.
    this.map.setOnCameraChangeListener(new CameraMoveListenerA(this));
    GoogleMap clickMap = this.map;
    MarkerClickListener clickHandler = new MarkerClickListener(this);
    clickMap.setOnMarkerClickListener(clickHandler);
  }

  // Shifts the map center up by half the calibration height and reports the result.
  public final void updateCenterPosition()
  {
    // Only the mapBounds null check and the calibrated flag guard this. Without calibration, only
    // a log line is written.
    if (this.calibrated && this.mapBounds != null)
    {
      double southLat = this.mapBounds.southwest.latitude;
      // Degrees of latitude per screen pixel. For example, bounds from 37.70 to 37.80 over 1000 px
      // give 0.0001.
      this.degreesPerPixel = (this.mapBounds.northeast.latitude - southLat) / this.mapHeight;
      // calibrationStep / 2 is integer division. With the 1 set by calibrateCenter it gives 0, so
      // the offset is 0 and adjustedCenter equals mapCenter. A step of 40 would give 20 px, which
      // is 0.002 degree at the scale above.
      this.centerOffset = this.degreesPerPixel * (this.calibrationStep / 2);
      double centerLat = this.mapCenter.latitude + this.centerOffset;
      this.adjustedCenter = new LatLng(centerLat, this.mapCenter.longitude);
      // The listener gets the adjusted center each time this runs, including every call from
      // calibrateCenter.
      this.centerListener.onLatLngSelected(this.adjustedCenter);
    }
    else
    {
      SpLogger.logDebug(this, "cannot make this calculation, map has not been calibrated.");
    }
  }
}
