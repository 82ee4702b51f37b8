/*
 * Turns the ride manager's reply to one search into the fragment's list. It keeps the query it was
 * made for. An empty query reads the pickup or drop-off history array, chosen by the ride
 * settings' pickup edit mode; any other query reads Results. Up to maxResults entries become
 * address items, and then the header shows HISTORY or RESULTS. Errors, a success value other than
 * true, and a non-empty query with no entries all show the no-results titles and hide the list.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import java.util.Date;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.AddressInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchResponseCallback implements ResponseCallback {

    final SearchAddressFragment owner;
    final String activeQuery;

    SearchResponseCallback(SearchAddressFragment fragment, String searchQuery) {
        this.owner = fragment;
        this.activeQuery = searchQuery;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logDebug(this, "error Response-" + error.getLocalizedMessage());
        SpLogger.logError(this, error);
        // A failed request also cancels any tracked request before the no-results titles are
        // shown.
        this.owner.cancelPendingRequest();
        SpLogger.logDebug(this.owner, "called");
        this.owner.bgIcon.setVisibility(View.VISIBLE);
        this.owner.bgTitle.setVisibility(View.VISIBLE);
        this.owner.bgSubtitle.setVisibility(View.VISIBLE);
        this.owner.bgTitle.setText(R.string.searchTitleNoResults);
        this.owner.bgSubtitle.setText(R.string.searchSubtitleNoResults);
        this.owner.setSearchVisible(false);
    }

    @Override
    public final void onSuccess(JSONObject response) {

        SpLogger.logDebug(this, "after query timestamp:" + (new Date(System.currentTimeMillis())).toString());
        SpLogger.logDebug(this, "onResponse - " + response.toString());

        try {
            // Comparing text accepts success sent either as the boolean or as the string true,
            // since getString turns the value into text.
            if (response.getString("success").equals("true")) {
                JSONArray entries = null;
                SpLogger.logDebug(this, "New google status - " + response.toString());
                boolean isHistory = false;

                if (StringUtils.isEmpty(this.activeQuery)) {
                    if (ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditMode()) {
                        isHistory = true;
                        entries = response.getJSONArray("PickupHistory");
                    } else {
                        entries = response.getJSONArray("DropoffHistory");
                        isHistory = true;
                    }
                } else {
                    entries = response.getJSONArray("Results");
                }

                owner.hideHeader();
                // A JSON error part way through the loop skips the second notify and the header
                // update below.
                owner.items.clear();
                owner.adapter.notifyDataSetChanged();
                // E.g. 8 entries with maxResults 5 give 5 items; 2 entries give 2.
                int count = Math.min(entries.length(), owner.maxResults);

                for (int index = 0; index < count; ++index) {
                    // Each entry needs an address object with street, city, state and name, plus
                    // lat and lng numbers; a missing key abandons the rest of the list.
                    JSONObject address = entries.getJSONObject(index).getJSONObject("address");
                    String addressStreet = address.getString("street");
                    String addressCity = address.getString("city");
                    String addressState = address.getString("state");
                    String addressName = address.getString("name");
                    // Parts are joined by single spaces, e.g. 12 Main St, Springfield and IL give
                    // 12 Main St Springfield IL.
                    String addressInfo = addressStreet + " " + addressCity + " " + addressState;
                    AddressInfo place = new AddressInfo(addressName, addressInfo, addressName, "", "");

                    // Coordinates come from the entry itself, not from its address object.
                    place.longitude = entries.getJSONObject(index).getDouble("lng");
                    place.latitude = entries.getJSONObject(index).getDouble("lat");
                    SpLogger.logDebug(this, "One new place is added - " + place.name);
                    SpLogger.logDebug(this, "and" + place.name + "\'s address is:" + addressInfo);

                    owner.items.add(place);
                }

                owner.adapter.notifyDataSetChanged();
                SpLogger.logDebug(this, "We got " + owner.items.size() + " list items");
                if (owner.items.size() > 0) {
                    this.owner.setSearchVisible(true);
                    if (isHistory) {
                        SpLogger.logDebug(this.owner, "called w/ " + "HISTORY");
                        owner.headerLayout.setVisibility(View.VISIBLE);
                        owner.headerText.setText("HISTORY");
                    } else {
                        SpLogger.logDebug(this.owner, "called w/ " + "RESULTS");
                        owner.headerLayout.setVisibility(View.VISIBLE);
                        owner.headerText.setText("RESULTS");
                    }
                } else if (!this.activeQuery.equals("")) {
                    SpLogger.logDebug(this.owner, "called");
                    this.owner.bgIcon.setVisibility(View.VISIBLE);
                    this.owner.bgTitle.setVisibility(View.VISIBLE);
                    this.owner.bgSubtitle.setVisibility(View.VISIBLE);
                    this.owner.bgTitle.setText(R.string.searchTitleNoResults);
                    this.owner.bgSubtitle.setText(R.string.searchSubtitleNoResults);
                    this.owner.setSearchVisible(false);
                } else {
                    SpLogger.logDebug(this, "We didnt search, so don\'t say \'No Results\'");
                }
            } else {
                SpLogger.logDebug(this, "New bad status - " + response.toString());
                SpLogger.logDebug(this.owner, "called");
                this.owner.bgIcon.setVisibility(View.VISIBLE);
                this.owner.bgTitle.setVisibility(View.VISIBLE);
                this.owner.bgSubtitle.setVisibility(View.VISIBLE);
                this.owner.bgTitle.setText(R.string.searchTitleNoResults);
                this.owner.bgSubtitle.setText(R.string.searchSubtitleNoResults);
                this.owner.setSearchVisible(false);
            }
        } catch (JSONException e) {
            SpLogger.logError(this, e);
        } catch (Exception e) {
            SpLogger.logError(this, e);
        }

    }
}
