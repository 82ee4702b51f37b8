/*
 * Lists the user's favorite drivers from AccountSession and shows an empty state when recentIds is
 * empty. onCreateView builds an adapter over AccountSession.activeDrivers. If every id in
 * recentIds already has a driverIndexMap entry, it attaches the adapter at once. Otherwise it
 * shows a loading dialog and asks the account to load driver data, and DriverDataCallback fills
 * the session maps and attaches the adapter. The views, adapter and dialog are static fields, so
 * the click, back and data callbacks reach them directly, and each onCreateView replaces them.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.views.FavoriteDriversAdapter;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.listeners.FavoriteDriversListener;

public final class FavoriteDriversFragment extends Fragment {

    
    /**
     * Static and shared with DriverDataCallback, which dismisses whichever dialog was shown last.
     */
    static LoadingDialog loadingDialog;
    static LinearLayout parentView;
    public FavoriteDriversFragment(){
        // no-arg constructor needed for processes killed by the OS, and 
        // fragment recreation by the OS. 
    }

    public FavoriteDriversFragment(byte unused) {
    }

    /**
     * Set in onAttach; the back listener calls closeFavoriteDrivers on it.
     */
    FavoriteDriversListener listener;
    
    static String TAG = "Account Payment";
    private static Button backButton;
    private static LinearLayout emptyView;
    static ListView driverListView;
    /**
     * Null until the first onCreateView, which is why onResume checks it.
     */
    static FavoriteDriversAdapter driverAdapter = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logDebug(this, "called");
        
        // Inflate the layout for this fragment
        View inflatedView = inflater.inflate(R.layout.activity_favorite_drivers, container, false);
        
        logDebug(this, "called");
        
        parentView = (LinearLayout) inflatedView.findViewById(R.id.activityFavoriteDriversParentView);
        backButton = (Button) inflatedView.findViewById(R.id.headerButtonBack);
        emptyView = (LinearLayout) inflatedView.findViewById(R.id.emptyStateContainer);
        driverListView = (ListView) inflatedView.findViewById(R.id.driverListView);
        
        // initialize the driver adapter that we tie to the list view
        driverAdapter = new FavoriteDriversAdapter(getActivity(), AccountSession.activeDrivers);
       driverListView.setOnItemClickListener(new FavoriteDriverItemClickListener(this));
        backButton.setOnClickListener(new FavoriteDriversBackClickListener(this));
        
        logDebug(this, "Fav driver list:" + AccountSession.recentIds.size());
        if (AccountSession.recentIds.size() > 0) {
            emptyView.setVisibility(View.GONE);
            for (int i = 0; i < AccountSession.recentIds.size(); i++) {
                // Ids are scanned in order, and the adapter is attached here only when the last id
                // is also cached. The first uncached id starts one load and stops the scan. For
                // example, with ids 5, 8 and 9 where 8 is uncached, nothing is attached here and
                // DriverDataCallback attaches it.
                if (AccountSession.driverIndexMap.containsKey(AccountSession.recentIds.get(i))) {
                    if (i == AccountSession.recentIds.size() - 1)
                        driverListView.setAdapter(driverAdapter);
                } else {
                    // Any dialog from an earlier onCreateView is dismissed first, because the
                    // static field is about to be overwritten.
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    loadingDialog = LoadingDialog.show(getActivity(), "");
                    
                    ManagerHolder.getInstance().getAccount().loadDriverData(new DriverDataCallback(this));
                    break;
                }
            } // end for
        } else {
            // With no favorites the list is hidden; onResume then makes the empty view visible.
            driverListView.setVisibility(View.GONE);
        }
        
        return inflatedView;
    }
    
    @Override
    public void onAttach(Activity activity) {
        logDebug(this, "called");
        super.onAttach(activity);
        try {
            listener = (FavoriteDriversListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logDebug(this, "called");
        
        // Refreshes the rows on every resume so that session changes made while away show up.
        if (driverAdapter != null)
            driverAdapter.notifyDataSetChanged();

        // Checked again on resume, so a favorites list emptied elsewhere switches to the empty
        // state.
        if (AccountSession.recentIds.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            driverListView.setVisibility(View.GONE);
        }
    }
}
