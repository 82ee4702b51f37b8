/*
 * Backs a menu list whose first row shows the signed-in account and whose other rows each show an
 * icon and a label from a NameCount item. getView inflates one of two layouts by position, and
 * getViewTypeCount with getItemViewType keeps the list from reusing an account row for a menu slot
 * or the reverse. Account text is read from the static AccountSession and PaymentState fields each
 * time the row is bound, so it only changes when the list rebinds that row.
 */
package com.galtaLin.adapters;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.libs.util.DebugLog;
import com.cynerix.libs.views.config.NameCount;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;

import java.util.ArrayList;

/**
 *
 * this is the "account" adapter for menu display
 *
 */
public final class AccountMenuAdapter extends BaseAdapter {

	private Context context;
    /**
     * Entries at position 1 and above must be NameCount: name becomes the label and count is
     * passed to setImageResource as a drawable id. Entry 0 is counted but never read by getView.
     */
    private ArrayList items;
	private boolean accountShown = false;
    /**
	 *
	 * Constructor for AccountMenuAdapter
	 *
	 */
    public AccountMenuAdapter(Context context, ArrayList items) {
        DebugLog.silence(this);

		this.context = context;
        this.items = items;
    }

    /**
	 * fetches number of items
	 */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
	 * item fetcher
	 */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
	 * unused but required
	 */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
	 * account row and menu rows use different layouts
	 */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the account row and type 1 is every other row; both must stay below
        // getViewTypeCount(), which is 2.
        return position == 0 ? 0 : 1;
    }

    /**
	 * XML view generator
	 */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	DebugLog.logDebug(AccountMenuAdapter.this, "Menu getView " + position + " " + convertView);
    	if (convertView == null) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (position == 0) {
				DebugLog.logDebug(AccountMenuAdapter.this, "Menu menu_account_item");
		        convertView = inflater.inflate(R.layout.menu_account_item, parent, false);
		        TextView accountName = (TextView)convertView.findViewById(R.id.menu_account_name);
		        TextView accountNumber = (TextView)convertView.findViewById(R.id.menu_account_number);
		        // Fills the fields here only when both name and phone are non-empty; otherwise the
		        // new views keep their layout text until the block further down runs.
		        if(!AccountSession.userName.equals("") && !AccountSession.userPhone.equals(""))
		        {
		        	accountShown = true;
		        	accountName.setText(AccountSession.userName);
		        	accountNumber.setText(PhoneNumberUtils.formatNumber(AccountSession.userPhone));
		        }
			} else {
		    	DebugLog.logDebug(AccountMenuAdapter.this, "Menu menu_list_item");
		    	convertView = inflater.inflate(R.layout.menu_list_item, parent, false);
			}
    	}
    	// Runs for new and reused views alike, because a reused menu row still shows the item it
    	// last held.
    	if (position != 0) {
		        ImageView icon = (ImageView)convertView.findViewById(R.id.menu_item_icon);
		        TextView label = (TextView)convertView.findViewById(R.id.menu_item_label);
		        icon.setImageResource(((NameCount)items.get(position)).count);
	        	label.setText(((NameCount)items.get(position)).name);
    	}
    	// Rebinds the account row on every call. The name follows AccountSession.userName, and the
    	// number field ends up holding the formatted PaymentState.lastFourDigits, replacing any
    	// phone set while inflating.
    	if(position == 0)
        {
	        TextView accountName = (TextView)convertView.findViewById(R.id.menu_account_name);
	        TextView accountNumber = (TextView)convertView.findViewById(R.id.menu_account_number);
        	accountShown = true;
        	accountName.setText(AccountSession.userName);
        	accountNumber.setText(PhoneNumberUtils.formatNumber(PaymentState.lastFourDigits));
        }

        return convertView;
    }
}
