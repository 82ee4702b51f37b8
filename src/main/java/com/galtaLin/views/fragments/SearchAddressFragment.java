/*
 * Lets the user look up a pickup or drop-off address. Edits go to the text watcher, which either
 * searches at once or posts the debounced runnable on the handler. The search method cancels any
 * tracked request and asks the ride manager, and the response callback turns the reply into list
 * items. The fragment holds the state those helpers share: the query, its last length, the
 * growing-edit counter, the items and the adapter. Short or empty queries fall back to stored ride
 * history or to instruction titles picked by state.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.data.RideHistory;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.views.PlaceSearchAdapter;
import com.galtaLin.views.fragments.listeners.SearchAddressListener;

import java.util.ArrayList;
import java.util.Date;

public final class SearchAddressFragment extends BaseFragment {

    private final int debounceDelayMs = 300;
    private final int minQueryLength = 3;
    private final int minRepeatCount = 3;
    /**
     * Static, so one queue and one tracked request are shared by all instances; onCreateView stops
     * the previous queue before building a new one.
     */
    private static com.android.volley.RequestQueue requestQueue;
    private static com.android.volley.toolbox.StringRequest pendingRequest;
    ImageButton clearIcon;
    EditText searchInput;
    LinearLayout headerLayout;
    TextView headerText;
    ListView resultsList;
    private View listFooter;
    private ImageView poweredByGoogle;
    ImageView bgIcon;
    TextView bgTitle;
    TextView bgSubtitle;
    SearchAddressListener listener;
    /**
     * Filled by the response callback and trimmed by the item click listener; the code follows
     * each change with notifyDataSetChanged.
     */
    final ArrayList items = new ArrayList();
    /**
     * Caps list items per reply, e.g. 12 entries with a cap of 5 show 5.
     */
    int maxResults = 5;
    /**
     * 0 means pickup and other values mean drop-off; defaults to 1 and is replaced by the intent's
     * state extra in onCreateView.
     */
    private int state = 1;
    public boolean isSearching = false;
    public int pendingCount = 0;
    public int selectedPosition = -1;
    Handler handler = new Handler();
    Runnable searchRunnable = new DelayedSearchRunnable(this);
    int lastQueryLength = 0;
    /**
     * Count of consecutive edits that lengthened the query; reaching 3 makes the watcher search at
     * once and reset it.
     */
    int unchangedCounter = 0;
    /**
     * Latest trimmed input; the debounced runnable reads it when it fires, so it searches the
     * newest text, not the text at posting time.
     */
    String query = "";
    PlaceSearchAdapter adapter;
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    public SearchAddressFragment() {
    }

    public SearchAddressFragment(byte unused) {
    }

    private void showPickupTitle() {
        this.bgTitle.setText(com.galtaLin.R.string.searchTitlePickup);
        this.bgSubtitle.setText(com.galtaLin.R.string.searchSubtitlePickupDropoff);
    }

    /**
     * The callback keeps the query, so an empty one yields history and any other yields results.
     */
    void search(String searchQuery) {
        SpLogger.logDebug(this, "called w/ " + searchQuery);
        this.cancelPendingRequest();
        SpLogger.logDebug(this, "before query timestamp:" + (new Date(System.currentTimeMillis())).toString());
        ManagerHolder.getInstance().getRideManager().fetchRideInfo(searchQuery, (new SearchResponseCallback(this, searchQuery)));
    }

    void setSearchVisible(boolean visible) {
        SpLogger.logDebug(this, "called w/ " + visible);
        this.setViewState(visible, visible);
    }

    /**
     * Showing the list hides the background icon and titles; hiding it leaves them untouched.
     * INVISIBLE rather than GONE keeps the footer and logo's layout space.
     */
    private void setViewState(boolean showList, boolean showPoweredBy) {
        SpLogger.logDebug(this, "called w/ " + showList + ", " + showPoweredBy);
        if(showList) {
            SpLogger.logDebug(this, "displaySearch engine:" + showPoweredBy);
            SpLogger.logDebug(this, "called");
            this.bgIcon.setVisibility(View.GONE);
            this.bgTitle.setVisibility(View.GONE);
            this.bgSubtitle.setVisibility(View.GONE);
            this.resultsList.setVisibility(View.VISIBLE);
            this.listFooter.setVisibility(View.VISIBLE);
            if(showPoweredBy) {
                this.poweredByGoogle.setVisibility(View.VISIBLE);
            } else {
                this.poweredByGoogle.setVisibility(View.INVISIBLE);
            }
        } else {
            this.resultsList.setVisibility(View.INVISIBLE);
            this.listFooter.setVisibility(View.INVISIBLE);
            this.poweredByGoogle.setVisibility(View.INVISIBLE);
        }

    }

    final void hideHeader() {
        SpLogger.logDebug(this, "called");
        this.headerLayout.setVisibility(View.GONE);
    }

    private void showDefaultTitles() {
        SpLogger.logDebug(this, "called");
        this.bgIcon.setVisibility(View.VISIBLE);
        this.bgTitle.setVisibility(View.VISIBLE);
        this.bgSubtitle.setVisibility(View.VISIBLE);
        if(this.state == 0) {
            this.showPickupTitle();
        } else {
            this.bgTitle.setText(com.galtaLin.R.string.searchTitleDropoff);
            this.bgSubtitle.setText(com.galtaLin.R.string.searchSubtitlePickupDropoff);
        }

    }

    /**
     * Clears results, then shows the history list without the logo when the mode has stored rides:
     * completed rides for state 1 and pending rides for state 0. Otherwise, including any other
     * state, it hides the list and shows instruction titles.
     */
    final void showHistoryOrInstructions() {
        SpLogger.logDebug(this, "called");
        if(!this.items.isEmpty()) {
            this.items.clear();
            this.adapter.notifyDataSetChanged();
        }

        if(this.state == 1 && !RideHistory.completedRides.isEmpty()) {
            SpLogger.logDebug(this, "dropoff history");
            hideHeader();
            this.setViewState(true, false);
        } else if(this.state == 0 && !RideHistory.pendingRides.isEmpty()) {
            SpLogger.logDebug(this, "pickup history");
            this.hideHeader();
            this.setViewState(true, false);
        } else {
            SpLogger.logDebug(this, "no history instructions");
            this.setSearchVisible(false);
            this.hideHeader();
            this.showDefaultTitles();
        }

    }

    /**
     * Cancels by the request's tag, dropping every queued request with that tag, then forgets the
     * reference; before a queue exists it does nothing.
     */
    final void cancelPendingRequest() {
        if(this.pendingRequest != null && requestQueue != null) {
            SpLogger.logDebug(this, "getClosest stopRequests");
            com.android.volley.Request request = this.pendingRequest;
            requestQueue.cancelAll(request.getTag());
            this.pendingRequest = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.galtaLin.R.layout.activity_search_address, container, false);
        this.clearIcon = (ImageButton)view.findViewById(com.galtaLin.R.id.searchClearIcon);
        this.searchInput = (EditText)view.findViewById(com.galtaLin.R.id.searchAddressInput);
        this.headerLayout = (LinearLayout)view.findViewById(com.galtaLin.R.id.headerLayout);
        this.headerText = (TextView)view.findViewById(com.galtaLin.R.id.headerText);
        this.resultsList = (ListView)view.findViewById(com.galtaLin.R.id.searchListView);
        this.listFooter = view.findViewById(com.galtaLin.R.id.searchListFooter);
        this.poweredByGoogle = (ImageView)view.findViewById(com.galtaLin.R.id.google_powered);
        this.bgIcon = (ImageView)view.findViewById(com.galtaLin.R.id.bgIcon);
        this.bgTitle = (TextView)view.findViewById(com.galtaLin.R.id.bgTitle);
        this.bgSubtitle = (TextView)view.findViewById(com.galtaLin.R.id.bgSubtitle);
        this.searchInput.addTextChangedListener(this.textWatcher);
        this.adapter = new PlaceSearchAdapter(this.getActivity(), this.items);
        this.resultsList.setTranscriptMode(2);
        this.resultsList.setAdapter(this.adapter);
        this.resultsList.setOnTouchListener(new SearchTouchListener(this));

        // A missing bundle or any other failure is logged and leaves state as it was, 1 on first
        // creation.
        try {
            Bundle extras = this.getActivity().getIntent().getExtras();
            this.state = extras.getInt("state", 1);
        } catch (Exception e) {
            SpLogger.logDebug(this, "Exception: " + e);
        }

        this.clearIcon.setOnClickListener(new ClearSearchClickListener(this));
        if(this.state == 0) {
            this.showPickupTitle();
            this.searchInput.setHint("Where are you right now?");
        }

        this.resultsList.setOnItemClickListener(new SearchResultClickListener(this));
        // Titles are set before the first search; the empty query then asks for history.
        this.showDefaultTitles();
        this.search("");
        // The queue is replaced only after that search is issued, so a cancel inside it sees the
        // previous queue or none.
        if(requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.getActivity());
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement SearchAddressListener, otherwise attaching fails with a
            // ClassCastException naming the activity.
            this.listener = (SearchAddressListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SearchAddressFragment");
        }
    }


}
