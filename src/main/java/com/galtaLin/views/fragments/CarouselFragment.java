/*
 * Hosts a three-page ViewPager of driver panels over a blurred background, and keeps the
 * background width, the page dots and a bottom text line in step with the page shown.
 * onActivityCreated registers two local broadcast receivers and then calls setUpCarousel.
 * setUpCarousel binds the views, sizes the blurred image to the screen width, creates the pager
 * once and loads driver images for the pending ride. CarouselUpdateReceiver runs setUpCarousel
 * again on each update. BottomBarReceiver writes bottomMessage and bottomCopy, and the page
 * listener reads them back. Both receivers are unregistered in onDestroyView.
 */
package com.galtaLin.views.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.util.AppConstants;
import com.galtaLin.manager.ManagerHolder;
import com.f.util.SpLogger;

public final class CarouselFragment extends BaseFragment {
	/**
	 * Stays null until the first setUpCarousel that has a view. The null check there stops later
	 * calls from replacing the adapter and resetting the page.
	 */
	ViewPager viewPager = null;
	LinearLayout blurContainer;
	/**
	 * Cached in setUpCarousel and changed in place while the user scrolls; each change takes
	 * effect only when passed back to setLayoutParams.
	 */
	ViewGroup.LayoutParams blurContainerParams, carouselParams, blurShimParams;
	View blurShim, carouselShim;
	/**
	 * Last non-empty bottom-bar message, shown on pages 1 and 2. It starts empty, so a page change
	 * before any broadcast shows blank text.
	 */
	String bottomMessage = "";
	private ImageView carouselBackground, blurBackground;
	private ImageView leftDot, centerDot, rightDot;
	private Drawable unselectedDot, selectedDot;
	TextView bottomCopy;
	/**
	 * Both receivers hold this fragment as their owner and are registered only from
	 * onActivityCreated until onDestroyView.
	 */
	private BroadcastReceiver carouselUpdateReceiver = new CarouselUpdateReceiver(this);
	private BroadcastReceiver bottomBarReceiver = new BottomBarReceiver(this);
	
	
	/**
	 * Runs again for every update broadcast. View lookups, cached params and images are refreshed
	 * on each run, while the pager is built only on the first. Does nothing when the fragment has
	 * no view.
	 */
	@SuppressLint("NewApi")
	final void setUpCarousel() {
		SpLogger.logDebug(this, "set up carousel");
		
		if (this.getView() != null) {
			this.carouselShim = this.getView().findViewById(com.galtaLin.R.id.driver_carousel_background_shim);
			this.blurContainer = (LinearLayout) this.getView().findViewById(com.galtaLin.R.id.driver_blur_background_container);
			this.blurShim = this.getView().findViewById(com.galtaLin.R.id.driver_blur_background_shim);
			this.carouselBackground = (ImageView) this.getView().findViewById(com.galtaLin.R.id.driver_carousel_background);
			this.blurBackground = (ImageView) this.getView().findViewById(com.galtaLin.R.id.driver_blur_background);
			this.bottomCopy = (TextView) this.getView().findViewById(com.galtaLin.R.id.bottom_copy);

			this.blurContainerParams = this.blurContainer.getLayoutParams();
			this.carouselParams = this.carouselBackground.getLayoutParams();
			this.blurShimParams = this.blurShim.getLayoutParams();
			
			// Make the blurred background as wide as the screen
			WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int x;
			// Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices use getWidth. The
			// SuppressLint annotation covers this guarded call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point size = new Point();
				display.getSize(size);
				x = size.x;
			}
			else {
				x = display.getWidth();
			}
			
			// Set width to fill entire screen
			android.view.ViewGroup.LayoutParams lp = this.blurBackground.getLayoutParams();
			lp.width = x;
			this.blurBackground.setLayoutParams(lp);
			
			this.leftDot = (ImageView) this.getView().findViewById(com.galtaLin.R.id.leftDot);
			this.centerDot = (ImageView) this.getView().findViewById(com.galtaLin.R.id.centerDot);
			this.rightDot = (ImageView) this.getView().findViewById(com.galtaLin.R.id.rightDot);
			this.unselectedDot = getResources().getDrawable(com.galtaLin.R.drawable.viewpager_unselected_dot);
			this.selectedDot = getResources().getDrawable(com.galtaLin.R.drawable.viewpager_selected_dot);
			// Marks the centre dot to match the pager's starting page 1.
			updateDots(1);
			
			if (this.viewPager == null) {
				
				// Set up view pager adapter
				this.viewPager = (ViewPager) this.getView().findViewById(com.galtaLin.R.id.view_pager);
				this.viewPager.setAdapter(new CarouselPagerAdapter(getChildFragmentManager()));
				// The page listener is attached only after this call, so no onPageSelected fires
				// for the first page and bottomCopy keeps its layout text.
				this.viewPager.setCurrentItem(1); // Open to 2nd page
				this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					// Reads the pager's current item rather than the argument. Page 0 shows the
					// pending ride's colour, make and model joined by single spaces, and keeps the
					// old text if there is no pending ride. Pages 1 and 2 restore bottomMessage.
					@Override
					public final void onPageSelected(int state) {
						SpLogger.logDebug(this, "state:" + state);
						updateDots(CarouselFragment.this.viewPager.getCurrentItem());
						if (CarouselFragment.this.viewPager.getCurrentItem() == 0 && ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {
							CarouselFragment.this.bottomCopy.setText(ManagerHolder.getInstance().getRideManager().getPendingRide().carColor + " " + ManagerHolder.getInstance().getRideManager().getPendingRide().carMake + " " + ManagerHolder.getInstance().getRideManager().getPendingRide().carModel);
						} else if (CarouselFragment.this.viewPager.getCurrentItem() == 1) {
							CarouselFragment.this.bottomCopy.setText(CarouselFragment.this.bottomMessage);
						} else if (CarouselFragment.this.viewPager.getCurrentItem() == 2) {
							CarouselFragment.this.bottomCopy.setText(CarouselFragment.this.bottomMessage);
						}
						
					}
					
					@Override
					public final void onPageScrollStateChanged(int state) {
					}
					
					// While position is 0, positionOffsetPixels grows from 0 as page 0 is dragged
					// toward page 1, so the blur container and its shim widen with the drag. The
					// carousel shim's alpha follows the fraction: offset 0.5 gives (int)(255 *
					// 0.5) = 127.
					@Override
					public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
						if (position == 0) {
							// Change the width of the blur background while the first page slides
							CarouselFragment.this.blurContainerParams.width = positionOffsetPixels;
							CarouselFragment.this.blurContainer.setLayoutParams(CarouselFragment.this.blurContainerParams);
							
							//Slide the shim layer with the carousel
							CarouselFragment.this.blurShimParams.width = positionOffsetPixels;
							CarouselFragment.this.blurShim.setLayoutParams(CarouselFragment.this.blurShimParams);
							CarouselFragment.this.carouselShim.getBackground().setAlpha((int) (255 * offset));
						} else {
							// Past page 0, both widths snap back to the carousel background's
							// width and the shim becomes opaque. The inequality check skips the
							// layout request on every later scroll frame.
							if (CarouselFragment.this.blurContainerParams.width != CarouselFragment.this.carouselParams.width) {
								CarouselFragment.this.blurContainerParams.width = CarouselFragment.this.carouselParams.width;
								CarouselFragment.this.blurContainer.setLayoutParams(CarouselFragment.this.blurContainerParams);
								
								//reset the shim layer without slide
								CarouselFragment.this.blurShimParams.width = CarouselFragment.this.carouselParams.width;
								CarouselFragment.this.blurShim.setLayoutParams(CarouselFragment.this.blurShimParams);
								CarouselFragment.this.carouselShim.getBackground().setAlpha(255);
							}
						}
						
					}
					
				});
				
			}
			// Images load only for a pending ride; the same vehiclePicUrl is passed for both the
			// carousel and the blurred image view.
			if (ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {
				int driverId = ManagerHolder.getInstance().getRideManager().getPendingRide().driverId;
				SpLogger.logDebug(this, "selectedDriver:" + ManagerHolder.getInstance().getRideManager().getPendingRide());
				if (ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {
					ManagerHolder.getInstance().getAccount().loadDriverImages(driverId, ManagerHolder.getInstance().getRideManager().getPendingRide().vehiclePicUrl, ManagerHolder.getInstance().getRideManager().getPendingRide().vehiclePicUrl, this.carouselBackground, this.blurBackground, false, false);
				}
			}
			
		}
		
	}
	
	
	/**
	 * Highlights one of three dots for pages 0 to 2; any other position leaves them unchanged.
	 * setUpCarousel must bind the dot views first.
	 */
	private void updateDots(int position) {
		switch (position) {
			case 0:
				this.leftDot.setImageDrawable(this.selectedDot);
				this.centerDot.setImageDrawable(this.unselectedDot);
				this.rightDot.setImageDrawable(this.unselectedDot);
				break;
			case 1:
				this.leftDot.setImageDrawable(this.unselectedDot);
				this.centerDot.setImageDrawable(this.selectedDot);
				this.rightDot.setImageDrawable(this.unselectedDot);
				break;
			case 2:
				this.leftDot.setImageDrawable(this.unselectedDot);
				this.centerDot.setImageDrawable(this.unselectedDot);
				this.rightDot.setImageDrawable(this.selectedDot);
				break;
			default:
				break;
		}
	}
	
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SpLogger.logDebug(this, "fragment called");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(com.galtaLin.R.layout.accept_request_pager, container,false);
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public final void onDetach() {
		super.onDetach();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both registrations last until onDestroyView. Until then, LocalBroadcastManager holds
		// this fragment through its receivers.
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.carouselUpdateReceiver, new IntentFilter(AppConstants.updateAcceptedDriverAction));
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.bottomBarReceiver, new IntentFilter(AppConstants.bottomBarTag));
		setUpCarousel();
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.carouselUpdateReceiver);
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.bottomBarReceiver);
	}
	
}
