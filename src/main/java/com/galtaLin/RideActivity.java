/*
 * Ride screen activity: onCreate wires the layout, map and account drawer, and the options menu is
 * rebuilt from flags in the shared ride settings. Incoming ride events land on RideController
 * callbacks; many are empty, and others update a label or forward to FragmentCallbacks methods
 * this abstract class does not define, such as onRideRequested or showEndRideRating. Shared state
 * lives in ManagerHolder, which setDrivers and onStartNavigate write back to. Nothing should be
 * called before onCreate, because the view, action bar and drawerToggle fields stay null until it
 * runs.
 */
package com.galtaLin;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.f.util.SpLogger;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.views.SCMapContainer;
import com.cynerix.libs.views.config.NameCount;
import com.galtaLin.adapters.AccountMenuAdapter;
import com.galtaLin.data.Driver;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.MapController;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.contracts.LatLngListener;
import com.galtaLin.contracts.RideController;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;
import com.galtaLin.views.DzViewFlipper;
import com.galtaLin.views.fragments.callbacks.FragmentCallbacks;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Main ride screen. It binds its views in onCreate and registers itself as the ride manager's
 * controller. NewMainActivity supplies the FragmentCallbacks steps, and some RideController
 * calls here are routed to them.
 */
public abstract class RideActivity extends ActionBarActivity
  implements RideController, FragmentCallbacks
{
  public DzViewFlipper bottomButtonFlipper;
  public FrameLayout frameContainer;
  public Button headerCancelButton;
  public Button mainButton;
  public Button callDriverButton;
  public Button shareRideButton;
  public ImageButton mapLocatorButton;
  public LinearLayout inviteBannerBar;
  public LinearLayout driverRideView;
  public TextView requestFailedTitle;
  public TextView requestFailedMessage;
  public LinearLayout rideInfoDriverContainer;
  public LinearLayout rideInfoVehicleContainer;
  public RelativeLayout dropoffSearchContainer;
  public RelativeLayout pickupSearchContainer;
  public ImageView pickupConfirmEditButton;
  public ImageView dropoffConfirmEditButton;
  public TextView closestCarLabel;
  /**
   * Drawer labels from R.array.drawer_list_array; onCreate reads indexes 0 to 3, so the array
   * needs at least four entries or ArrayIndexOutOfBoundsException is thrown.
   */
  String[] drawerItems;
  public TextView backupDriverMessage;
  public ImageView confirmBackupDriverButton;
  public ImageView splashBackground;
  public RelativeLayout shareRideView;
  public TextView shareRideTitle;
  public TextView shareRideDescription;
  public ImageView shareRideIcon;
  public RelativeLayout gpsWeakView;
  /**
   * Driver whose favorite flag updateFavoriteIcon shows; nothing in this class assigns it, so it
   * stays null until outside code sets it.
   */
  public Driver selectedItem;
  /**
   * Built in onCreate around the map fragment's map, and also handed to the app state as its map
   * widget.
   */
  private MapController mapController;
  public LinearLayout requestWhereToView;
  public RelativeLayout fullRequestView;
  public TextView requestDropoffInput;
  public TextView requestDropoffView;
  public TextView requestPickupView;
  public ActionBar actionBar;
  public ImageView editItineraryButton;
  public ToggleButton pickupToggle;
  public ToggleButton dropoffToggle;
  public ImageView cancelRequestIcon;
  public ImageView pickupSearchIcon;
  public ImageView dropoffSearchIcon;
  public LinearLayout rideRequestContainer;
  public SCMapContainer mapContainer;
  public DrawerLayout drawerLayout;
  public RelativeLayout leftDrawer;
  public ListView leftDrawerList;
  public ActionBarDrawerToggle drawerToggle;
  /**
   * Menu from the latest onCreateOptionsMenu; it is null until then, which setRefreshing checks
   * for.
   */
  public Menu optionsMenu;
  public TextView statusText;
  public LinearLayout backupDriverView;
  public LinearLayout backupChooseAgainView;
  public LinearLayout backupOkayView;
  public ImageView selectedDriverIcon;
  public ActivityLauncher activityLauncher;
  public Button headerMenuButton;
  public Button secondaryButton;
  public RelativeLayout networkErrorBar;
  public TextView pickupInput;
  public TextView dropoffInput;
  public TextView pickupConfirmInput;
  public TextView dropoffConfirmInput;
  public LinearLayout pickupView;
  public LinearLayout dropoffView;
  public TextView closestCarText;
  public DzViewFlipper rideContentFlipper;
  public Bitmap firstBitmap;
  public Bitmap secondBitmap;
  public TextView driverNameView;
  public TextView vehicleDescView;
  public ImageView driverPicView;
  public ImageView vehiclePicView;
  /**
   * Mirrors the last title given to setActionBarTitle; until then it holds the constructor's
   * default, which onCreate never puts on the action bar.
   */
  public String appTitle;
  public boolean ready;
  public float offset;
  boolean flagPending;
  /**
   * Read by onCreateOptionsMenu in the driver-selection state: true shows action_onList_drivers
   * and false shows action_onMap_drivers, never both.
   */
  public boolean driversOnList;

  public RideActivity()
  {
    firstBitmap = null;
    secondBitmap = null;
    driverNameView = null;
    vehicleDescView = null;
    driverPicView = null;
    vehiclePicView = null;
    appTitle = "Sidecar";
    ready = false;
    offset = 0.0F;
    flagPending = false;
    driversOnList = false;
  }

  // Rebinds the first drawer row when it is currently visible.
  static void updateAccountMenuItem(RideActivity activity)
  {
    // getChildAt counts from the first visible row, so child 0 is drawer row 0 only when the list
    // is scrolled to the top; otherwise row 0 has no view to refresh.
    int firstVisiblePosition = activity.leftDrawerList.getFirstVisiblePosition();
    if (firstVisiblePosition == 0)
    {
      SpLogger.logDebug(activity, "updateAccountMenuItem start index 0");
      View childAt = activity.leftDrawerList.getChildAt(firstVisiblePosition);
      // The returned view is dropped, so the refresh only shows if the adapter fills the passed-in
      // child instead of making a new view.
      activity.leftDrawerList.getAdapter().getView(firstVisiblePosition, childAt, activity.leftDrawerList);
    }
    else
    {
      SpLogger.logDebug(activity, "updateAccountMenuItem start not index 0");
    }
  }

  /**
   * Shared by setPickupAddress, setDropOffAddress and showLoadingText, so whichever runs last
   * decides the text. isShown is also false when an ancestor is hidden; in that case making this
   * view visible still leaves it off screen.
   */
  private void showClosestCarText(String text)
  {
    SpLogger.logDebug(this, "called w/ " +text);
    if (!closestCarText.isShown())
      closestCarText.setVisibility(View.VISIBLE);
    closestCarText.setText(text);
  }

  /**
   * Empty here, like the other RideController callbacks with no body; a subclass must override any
   * it needs, except the final ones.
   */
  @Override
  public void changeScState(SCState state)
  {
  }

  @Override
  public void clearDrivers()
  {
  }

  @Override
  public void clearRideInfo()
  {
  }

  @Override
  public void dismissRating()
  {
  }

  @Override
  public void handleAddressInfo(AddressInfo addressInfo)
  {
    // Only logs; the address info is neither stored nor shown.
    SpLogger.logDebug(this, "called");
  }

  @Override
  public void handleEvent(EventType eventType)
  {
  }

  @Override
  public void hideLoading()
  {
  }

  @Override
  public void hideRideCancelled()
  {
  }

  @Override
  public void hideRideControls()
  {
  }

  @Override
  public void hideRideDetails()
  {
  }

  @Override
  public void hideRideStatus()
  {
  }

  @Override
  public void loadRide(JSONObject ride)
  {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Reload the drawer indicator drawables for the new configuration.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    com.b.a.c_2.a(this, AppConfig.appId);
    // FLAG_LAYOUT_IN_SCREEN lets the window lay out over the whole screen, ignoring decorations
    // such as the status bar.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    // Inflates the layout; every findViewById below would return null before this.
    setContentView(R.layout.activity_main);
    mapContainer = ((SCMapContainer)findViewById(R.id.mapParentContainer));
    mapContainer.setMapTouchListener(new RideStateListener(this));
    // getMap can return null when the map is not ready, which the null check before buildMap
    // covers. The app state must implement LatLngListener or this cast throws ClassCastException,
    // outside any try block.
    mapController = new MapController(mapContainer, ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap(), (LatLngListener)ManagerHolder.getInstance().getAppState());
    actionBar = getSupportActionBar();
    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.G1)));
    // Forces sHasPermanentMenuKey to false so the action bar shows its overflow button even on
    // devices with a hardware menu key. It reaches a private framework field by reflection; any
    // failure only prints a stack trace and onCreate goes on.
    try
    {
      ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
      Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
      if (menuKeyField != null)
      {
        menuKeyField.setAccessible(true);
        menuKeyField.setBoolean(viewConfiguration, false);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
    leftDrawer = ((RelativeLayout)findViewById(R.id.left_drawer));
    leftDrawerList = ((ListView)findViewById(R.id.left_drawer_list));
    // Pairs each of the first four labels with its icon in order: settings, request, invite,
    // drive. Reordering the string array changes which label gets which icon.
    drawerItems = getResources().getStringArray(R.array.drawer_list_array);
    ArrayList list = new ArrayList();
    list.add(new NameCount(drawerItems[0], R.drawable.nav_icon_settings));
    list.add(new NameCount(drawerItems[1], R.drawable.nav_icon_request));
    list.add(new NameCount(drawerItems[2], R.drawable.nav_icon_invite));
    list.add(new NameCount(drawerItems[3], R.drawable.nav_icon_drive));
    leftDrawerList.setAdapter(new AccountMenuAdapter(this, list));
    // Enables the home button so the drawer toggle's indicator is shown and can be pressed.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    drawerToggle = new RideDrawerToggle(this, this, drawerLayout);
    // Registering the toggle as the drawer listener keeps its indicator in step with the drawer as
    // it opens, closes and slides.
    drawerLayout.setDrawerListener(drawerToggle);
    headerMenuButton = ((Button)findViewById(R.id.headerButtonMenu));
    headerCancelButton = ((Button)findViewById(R.id.headerButtonCancel));
    networkErrorBar = ((RelativeLayout)findViewById(R.id.networkErrorBar));
    inviteBannerBar = ((LinearLayout)findViewById(R.id.inviteBannerBar));
    rideContentFlipper = ((DzViewFlipper)findViewById(R.id.rideContentView));
    bottomButtonFlipper = ((DzViewFlipper)findViewById(R.id.bottomButtonContentView));
    pickupInput = ((TextView)findViewById(R.id.pickupInput));
    dropoffInput = ((TextView)findViewById(R.id.dropoffInput));
    pickupConfirmInput = ((TextView)findViewById(R.id.pickupConfirmInput));
    dropoffConfirmInput = ((TextView)findViewById(R.id.dropoffConfirmInput));
    pickupView = ((LinearLayout)findViewById(R.id.pickupView));
    dropoffView = ((LinearLayout)findViewById(R.id.dropoffView));
    driverRideView = ((LinearLayout)findViewById(R.id.driverRideView));
    closestCarText = ((TextView)findViewById(R.id.closestCarTextView));
    mainButton = ((Button)findViewById(R.id.mainButton));
    callDriverButton = ((Button)findViewById(R.id.callDriverButton));
    shareRideButton = ((Button)findViewById(R.id.shareRideButton));
    mapLocatorButton = ((ImageButton)findViewById(R.id.mapButtonLocator));
    requestFailedTitle = ((TextView)findViewById(R.id.requestFailedTitle));
    requestFailedMessage = ((TextView)findViewById(R.id.requestFailedMessage));
    rideInfoDriverContainer = ((LinearLayout)findViewById(R.id.rideInfoDriverContainer));
    rideInfoVehicleContainer = ((LinearLayout)findViewById(R.id.rideInfoVehicleContainer));
    pickupConfirmEditButton = ((ImageView)findViewById(R.id.pickupConfirmEditButton));
    dropoffConfirmEditButton = ((ImageView)findViewById(R.id.dropoffConfirmEditButton));
    driverPicView = ((ImageView)findViewById(R.id.rideInfoDriverPic));
    vehiclePicView = ((ImageView)findViewById(R.id.rideInfoVehiclePic));
    // Uses the same id as closestCarText, so both fields name one view; text set through either
    // replaces text set through the other.
    closestCarLabel = ((TextView)findViewById(R.id.closestCarTextView));
    driverNameView = ((TextView)findViewById(R.id.driverName));
    vehicleDescView = ((TextView)findViewById(R.id.vehicleDesc));
    requestWhereToView = ((LinearLayout)findViewById(R.id.requestWhereToView));
    fullRequestView = ((RelativeLayout)findViewById(R.id.full_request_vew));
    // The full request view starts hidden, and the toggles and request fields below start
    // disabled; nothing in this class turns them back.
    fullRequestView.setVisibility(View.GONE);
    requestDropoffInput = ((TextView)findViewById(R.id.request_dropoffInput));
    requestDropoffView = ((TextView)findViewById(R.id.request_dropoff));
    requestPickupView = ((TextView)findViewById(R.id.request_pickup));
    editItineraryButton = ((ImageView)findViewById(R.id.edit_itinerary));
    pickupSearchContainer = ((RelativeLayout)findViewById(R.id.search_container_pickup));
    dropoffSearchContainer = ((RelativeLayout)findViewById(R.id.search_container_dropoff));
    pickupToggle = ((ToggleButton)findViewById(R.id.pickupIcon));
    dropoffToggle = ((ToggleButton)findViewById(R.id.DropOffIcon));
    pickupSearchIcon = ((ImageView)findViewById(R.id.pickup_Search_icon));
    dropoffSearchIcon = ((ImageView)findViewById(R.id.dropoff_Search_icon));
    rideRequestContainer = ((LinearLayout)findViewById(R.id.rideRequestContainer));
    splashBackground = ((ImageView)findViewById(R.id.splash_background));
    pickupToggle.setEnabled(false);
    dropoffToggle.setEnabled(false);
    requestPickupView.setEnabled(false);
    requestDropoffView.setEnabled(false);
    cancelRequestIcon = ((ImageView)findViewById(R.id.cancelRequestIcon));
    backupDriverView = ((LinearLayout)findViewById(R.id.backup_driver_view));
    backupChooseAgainView = ((LinearLayout)findViewById(R.id.backup_choose_again));
    backupOkayView = ((LinearLayout)findViewById(R.id.backup_okay));
    selectedDriverIcon = ((ImageView)findViewById(R.id.selected_driver_icon));
    backupDriverMessage = ((TextView)findViewById(R.id.msg_backup_driver));
    confirmBackupDriverButton = ((ImageView)findViewById(R.id.confirm_backup_driver));
    shareRideView = ((RelativeLayout)findViewById(R.id.share_ride_view));
    shareRideIcon = ((ImageView)findViewById(R.id.share_ride_icon));
    shareRideTitle = ((TextView)findViewById(R.id.share_ride_title));
    shareRideDescription = ((TextView)findViewById(R.id.share_ride_description));
    gpsWeakView = ((RelativeLayout)findViewById(R.id.GPS_weak_view));
    activityLauncher = new ActivityLauncher();
    // If anything in this try throws, the error is only logged and the later steps are skipped, so
    // the activity never becomes the ride listener or the map widget.
    try
    {
      // Initializes the Maps API so its factory classes can be used before the map is built.
      MapsInitializer.initialize(getApplicationContext());
      MapController mapController = this.mapController;
      SpLogger.logDebug(mapController, "initializeMap to default");
      // buildMap runs only when the controller already holds a map. Otherwise nothing is built
      // here.
      if (mapController.map != null)
        mapController.buildMap();
      SpLogger.logDebug(this, "called");
      // The listener runs on each layout pass of the view tree while it stays registered.
      rideRequestContainer.getViewTreeObserver().addOnGlobalLayoutListener(new RideContentLayoutListener(this));
      // From here on, ride events reach this activity's RideController methods.
      ManagerHolder.getInstance().getRideManager().setRideListener((RideController)this);
      ManagerHolder.getInstance().getAppState().setMapWidget(this.mapController);
    }
    catch (Exception e)
    {
      SpLogger.logError(this, e);
    }
  }

  /**
   * Runs again on each menu invalidation, such as from setDrivers, and sets every item's
   * visibility from the current ride settings. The inflated menu must contain each id used below,
   * or findItem returns null and the call throws. Example: in driver selection with driversOnList
   * false, refresh and onMap_drivers show and onList_drivers hides.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Stored for setRefreshing; a rebuilt menu starts without any progress view set earlier.
    optionsMenu = menu;
    getMenuInflater().inflate(R.menu.main_activity_actions, menu);
    if (ManagerHolder.getInstance().getRideManager().getRideSettings().isBookingEditable())
    {
      menu.findItem(R.id.action_confirm).setVisible(true);
    }
    else
    {
      menu.findItem(R.id.action_confirm).setVisible(false);
    }
    if (ManagerHolder.getInstance().getRideManager().getRideSettings().isViewingDriverProfile())
    {
      menu.findItem(R.id.action_favorite).setVisible(true);
      // The icon follows selectedItem and is left as inflated when none is set.
      updateFavoriteIcon(menu.findItem(R.id.action_favorite));
    }
    else
    {
      menu.findItem(R.id.action_favorite).setVisible(false);
    }
    if (ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers())
    {
      menu.findItem(R.id.action_refresh).setVisible(true);
      if (driversOnList)
      {
        menu.findItem(R.id.action_onList_drivers).setVisible(true);
        menu.findItem(R.id.action_onMap_drivers).setVisible(false);
      }
      else
      {
        menu.findItem(R.id.action_onMap_drivers).setVisible(true);
        menu.findItem(R.id.action_onList_drivers).setVisible(false);
      }
    }
    else
    {
      menu.findItem(R.id.action_refresh).setVisible(false);
      menu.findItem(R.id.action_onMap_drivers).setVisible(false);
      menu.findItem(R.id.action_onList_drivers).setVisible(false);
    }
    // The accepted state shows contact, share and end ride. Otherwise contact is first hidden,
    // then shown again together with share when on board; end ride is hidden.
    if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRideAcceptedState())
    {
      menu.findItem(R.id.action_contact).setVisible(true);
      menu.findItem(R.id.action_share).setVisible(true);
      menu.findItem(R.id.action_endRide).setVisible(true);
    }
    else
    {
      menu.findItem(R.id.action_contact).setVisible(false);
      if (ManagerHolder.getInstance().getRideManager().getRideSettings().isOnboard())
      {
        menu.findItem(R.id.action_share).setVisible(true);
        menu.findItem(R.id.action_contact).setVisible(true);
      }
      else
      {
        menu.findItem(R.id.action_share).setVisible(false);
      }
      menu.findItem(R.id.action_endRide).setVisible(false);
    }
    // The null check comes first, so a missing payment hides cancelGuest without reading its
    // field.
    if ((ManagerHolder.getInstance().getRideManager().getRidePayment() != null) && (ManagerHolder.getInstance().getRideManager().getRidePayment().cancelGuest))
    {
      menu.findItem(R.id.action_cancelGuest).setVisible(true);
    }
    else
    {
      menu.findItem(R.id.action_cancelGuest).setVisible(false);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDriverArrived()
  {
  }

  @Override
  public void onDriverCancelled()
  {
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    // Syncs after state restore so the indicator matches whether the drawer was left open.
    drawerToggle.syncState();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onRequestCancelled()
  {
  }

  @Override
  public void onRequestConfirmed()
  {
  }

  /**
   * Final and empty, like onRideConfirmed, onRideReset, reportError, setExpectedFare and
   * setPickupTime: subclasses cannot override them, so these events and values are always ignored
   * on this screen.
   */
  @Override
  public final void onRequestSent()
  {
  }

  @Override
  public final void onRideCancelled()
  {
    // A cancelled ride is handled by onRideRestore, which is defined outside this class; since
    // this method is final, subclasses cannot change that routing.
    onRideRestore();
  }

  @Override
  public final void onRideConfirmed()
  {
  }

  @Override
  public final void onRideEnded()
  {
    // closestCarLabel is the same view as closestCarText; unlike showClosestCarText, this does not
    // make the view visible if it is hidden.
    closestCarLabel.setText(getString(R.string.searchingForDrivers));
  }

  @Override
  public final void onRideReset()
  {
  }

  @Override
  public void onRideStarted()
  {
    SpLogger.logDebug(this, "callback is called");
    // Handed on to onRideRequested, which is defined outside this class.
    onRideRequested();
  }

  @Override
  public void onRideUpdated()
  {
  }

  @Override
  public void onTripStarted()
  {
    // Handled only by onCancelRequestFailed, which is defined outside this class.
    onCancelRequestFailed();
  }

  @Override
  public void onVehicleUpdated()
  {
    // Each vehicle update triggers onEtaUpdated.
    onEtaUpdated();
  }

  @Override
  public void refreshDrivers()
  {
  }

  @Override
  public void refreshRide()
  {
  }

  @Override
  public final void reportError(Throwable error)
  {
  }

  public void resetRideViews()
  {
  }

  // Called when a drag of the map starts in the start or pickup set-up state: the pickup follows it.
  public void onStartNavigate()
  {
    SpLogger.logDebug(this, "called");
    // Written into the shared ride settings and cleared nowhere in this class.
    ManagerHolder.getInstance().getRideManager().getRideSettings().pickupDragged = true;
  }

  public final void setActionBarTitle(String title)
  {
    // actionBar is set in onCreate; calling this earlier throws NullPointerException.
    actionBar.setTitle(title);
    appTitle = title;
  }

  @Override
  public void setAddressInfo(AddressInfo addressInfo)
  {
    // Calls setDropoffAddress with a lowercase o, which takes the AddressInfo and is defined
    // outside this class, not setDropOffAddress(String) below.
    setDropoffAddress(addressInfo);
  }

  @Override
  public void setDriver(Driver driver)
  {
  }

  @Override
  public void setDriverAt(int index, Driver driver)
  {
    // Passes the index and driver unchanged to showDriverProfile.
    showDriverProfile(index, driver);
  }

  @Override
  public void setDrivers(ArrayList drivers)
  {
    SpLogger.logDebug(this, "called");
    // The driver list itself is ignored; only the booking state changes, and invalidating the menu
    // makes onCreateOptionsMenu run again to show the selection items.
    ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateOnSelectDrivers);
    ActivityCompat.invalidateOptionsMenu(this);
  }

  @Override
  public final void setExpectedFare(String fare)
  {
  }

  @Override
  public final void setPickupAddress(String address)
  {
    SpLogger.logDebug(this, "cbGetClosestVehicles(" +address + ")");
    // The address replaces whatever text the closest-car label held.
    showClosestCarText(address);
  }

  @Override
  public final void setDropOffAddress(String address)
  {
    SpLogger.logDebug(this, "called w/ " +address);
    showClosestCarText(address);
  }

  @Override
  public final void setPickupTime(String time)
  {
  }

  @Override
  public void setPickupName(String name)
  {
    // Passes the name to setPickupLocation, which is defined outside this class.
    setPickupLocation(name);
  }

  @Override
  public void setPromoCode(String promoCode)
  {
  }

  /**
   * Example: setRefreshing(true) puts the actionbar_progress layout in place of the refresh item's
   * icon, and false clears it so the icon returns. Called before the menu exists, or when the item
   * is missing, it does nothing and is not replayed later.
   */
  public final void setRefreshing(boolean refreshing)
  {
    if (optionsMenu != null)
    {
      MenuItem refreshItem = optionsMenu.findItem(R.id.action_refresh);
      if (refreshItem != null)
      {
        if (refreshing)
        {
          MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_progress);
        }
        else
        {
          MenuItemCompat.setActionView(refreshItem, (View) null);
        }
      }
    }
  }

  @Override
  public void setRideListener(SCState state)
  {
  }

  public void showCardForm()
  {
  }

  @Override
  public void showDriverArrival()
  {
  }

  @Override
  public void showDriverEnRoute()
  {
  }

  @Override
  public void showError()
  {
  }

  @Override
  public void showHistory()
  {
  }

  @Override
  public void showLoading()
  {
    // Forwarded to showInProgressDialog; hideLoading is empty, so nothing in this class closes
    // that dialog.
    showInProgressDialog();
  }

  /**
   * Shows the text in the same label as the pickup and dropoff addresses.
   */
  @Override
  public void showLoadingText(String text)
  {
    showClosestCarText(text);
  }

  @Override
  public void showNotification(AlertMessage message)
  {
  }

  @Override
  public void showPayment()
  {
  }

  @Override
  public void showRating()
  {
    // Same target as stopPolling.
    showEndRideRating();
  }

  @Override
  public void showRideCancelled()
  {
  }

  @Override
  public void showRideDetails()
  {
  }

  @Override
  public void showRideEnded()
  {
  }

  @Override
  public void showRideRequest()
  {
  }

  @Override
  public void showRideStarted()
  {
  }

  @Override
  public void showRideStatus(int status)
  {
  }

  @Override
  public void showSetupSheetWith(EventType eventType, JSONObject data)
  {
  }

  @Override
  public void showSuccess()
  {
  }

  @Override
  public void showTitledMessage(String title, String message)
  {
    // An empty title keeps the previous one; a null title throws NullPointerException at equals,
    // before the message is set.
    if (!title.equals(""))
      requestFailedTitle.setText(title);
    requestFailedMessage.setText(message);
    // The main screen shows the note of an unanswered request and steps back from it.
    onNoDriverResponse(title, message);
  }

  @Override
  public void startPolling()
  {
    // Starting polling opens the end-ride payment step and stopping it opens the rating step; this
    // class runs no polling of its own.
    showEndRidePayment();
  }

  @Override
  public void stopPolling()
  {
    showEndRideRating();
  }

  public final void updateFavoriteIcon(MenuItem item)
  {
    SpLogger.logDebug(this, "called");
    // With no selectedItem the icon is left unchanged; otherwise its favorite flag picks the
    // filled or the empty icon.
    if (selectedItem != null)
    {
      SpLogger.logDebug(this, "called:" +selectedItem.favorite);
      if (selectedItem.favorite)
      {
        SpLogger.logDebug(this, "set Favorite");
        item.setIcon(R.drawable.action_icon_favorite);
      }
      else
      {
        SpLogger.logDebug(this, "set Non Favorite");
        item.setIcon(R.drawable.action_icon_favorite_no);
      }
    }
  }
}
