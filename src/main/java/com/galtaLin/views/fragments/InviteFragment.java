/*
 * Drives a two-page invite screen: the first page lists contacts from a local ContactsDatabase and
 * lets the user pick some or type a number, the second shows the recipients and an editable
 * message whose combined text is limited to 160 characters. onAttach has to run before
 * onCreateView, since it opens the database that initView queries and updateInvited writes.
 * Selections live in the parallel selectedPhones and selectedNames lists, which
 * ContactRowClickListener edits directly. The Send button first flips to the message page. On the
 * message page it builds one JSON object per selected phone and posts them through the account
 * manager, and InviteCallback reports the outcome to the hosting activity's listener.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.R;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.init.ContactsDatabase;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.DzViewFlipper;
import com.galtaLin.views.fragments.listeners.InviteFragmentListener;
import com.f.util.SpLogger;

import java.util.ArrayList;

public final class InviteFragment extends BaseFragment {

    // CONSTANTS
    private final int stepFirst = 1;
    private final int stepSecond = 2;
    /**
     * step is 0 on the contacts page and stepLast on the message page; the click handlers only
     * test for zero.
     */
    private final int stepLast = 4;

    // LAYOUT VIEWS
    LinearLayout parentView;
    DzViewFlipper viewFlipper;
    public ListView contactsList;
    private TextView descriptionText;
    private TextView prefixText;
    EditText messageEdit;
    TextView remainingText;
    private TextView postfixText;
    private TextView postfixUrlText;
    TextView inviteToText;
    EditText phoneEdit;
    TextView nameListText;
    private Button backButton;
    public Button sendButton;
    public ContactsDatabase database;
    public CursorAdapter adapter;
    
    // DATA
    InviteFragmentListener listener;
    int step = 0;
    /**
     * Parallel lists: the name at index i belongs to the phone at index i, while a typed number is
     * added to selectedPhones alone.
     */
    ArrayList selectedNames = new ArrayList();
    ArrayList selectedPhones = new ArrayList();
    /**
     * JSONObjects for the current send, rebuilt on each press of Send.
     */
    ArrayList invitees = new ArrayList();
    /**
     * Comma-joined selected names, rebuilt by ContactRowClickListener and shown in nameListText
     * and later in inviteToText.
     */
    String namesText = "";
    /**
     * Drawable ids for the Send button's two states; they stay 0 until initView assigns them.
     */
    int enabledBackground = 0;
    int disabledBackground = 0;

    // HELPERS
    ProgressHelper toaster;

    public InviteFragment() {
    }

    public InviteFragment(byte unused) {
    }

    // INIT
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SpLogger.logDebug(this, "DebugU: ------AddCard onCreateView-----");
        View rootView = inflater.inflate(R.layout.new_invite_main, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        SpLogger.logDebug(this, "DebugU: ------AddCard initView-----");

        parentView = (LinearLayout) rootView.findViewById(R.id.activityInviteNewParentView);
        viewFlipper = (DzViewFlipper) rootView.findViewById(R.id.invitesViewFlipper);
        contactsList = (ListView) rootView.findViewById(R.id.contactsList);
        descriptionText = (TextView) rootView.findViewById(R.id.invitesDescription);
        prefixText = (TextView) rootView.findViewById(R.id.invitePrefixMessage);
        messageEdit = (EditText) rootView.findViewById(R.id.editInvite);
        messageEdit.addTextChangedListener(messageWatcher);
        remainingText = (TextView) rootView.findViewById(R.id.inviteRemainingChars);
        postfixText = (TextView) rootView.findViewById(R.id.invitePostfix);
        postfixUrlText = (TextView) rootView.findViewById(R.id.invitePostfixUrl);
        phoneEdit = (EditText) rootView.findViewById(R.id.phoneEditText);
        phoneEdit.addTextChangedListener(phoneWatcher);
        nameListText = (TextView) rootView.findViewById(R.id.nameListText);
        inviteToText = (TextView) rootView.findViewById(R.id.inviteToName);

        // Each InviteStrings value replaces the layout's default text only when non-empty;
        // getMessageLength uses the values either way.
        if (!InviteStrings.inviteTitle.equals(""))
            descriptionText.setText(InviteStrings.inviteTitle);
        if (!InviteStrings.shareSubject.equals(""))
            prefixText.setText(InviteStrings.shareSubject);
        if (!InviteStrings.shareMessage.equals(""))
            messageEdit.setText(InviteStrings.shareMessage);
        if (!InviteStrings.appLinkPrefix.equals(""))
            postfixText.setText(InviteStrings.appLinkPrefix);
        if (!InviteStrings.inviteUrl.equals(""))
            postfixUrlText.setText(InviteStrings.inviteUrl);

        // The initial count; messageWatcher keeps it current as the message is edited.
        remainingText.setText((160 - getMessageLength()) + " characters remaining");

        enabledBackground = R.drawable.button_nav_primary_selector;
        disabledBackground = R.drawable.button_nav_rect_default_selected;

        // database is set in onAttach. The adapter is created only when contacts exist; an empty
        // cursor is closed and adapter stays null.
        Cursor cursor = database.queryContacts();
        if (cursor != null && cursor.getCount() > 0) {
            Context context = getActivity().getApplicationContext();
            String[] columns = new String[] { "_id, name"};
            int[] views = new int[] {android.R.id.text1};
            adapter = new ContactsAdapter(this, context, cursor);
            contactsList.setAdapter(adapter);
        } else if (cursor != null) {
            cursor.close();
        }

        sendButton = (Button) rootView.findViewById(R.id.headerButtonSendInvite);
        // Send stays disabled until a contact is chosen or at least 10 characters are typed.
        sendButton.setEnabled(false);
        sendButton.setBackgroundResource(disabledBackground);
        sendButton.setOnClickListener(new SendClickListener());
        backButton = (Button) rootView.findViewById(R.id.headerButtonBack);
        backButton.setOnClickListener(new BackClickListener2());
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        public void afterTextChanged(Editable text) {
            // Clearing the typed number brings back the name line and the contacts list and drops
            // any selection.
            if (text.length() == 0) {
                if (nameListText.getVisibility() == View.GONE)
                    nameListText.setVisibility(View.VISIBLE);
                if (contactsList.getVisibility() == View.GONE)
                    contactsList.setVisibility(View.VISIBLE);

                selectedNames.clear();
                selectedPhones.clear();
                sendButton.setEnabled(false);
                sendButton.setBackgroundResource(disabledBackground);
            } else {
                // Typing a number hides the name line and the contacts list, so entry is either
                // typed or picked.
                if (phoneEdit.getVisibility() == View.GONE) {
                    phoneEdit.setVisibility(View.VISIBLE);
                    nameListText.setVisibility(View.GONE);
                }

                if (contactsList.getVisibility() == View.VISIBLE)
                    contactsList.setVisibility(View.GONE);


                // For example "5551234567" (10 characters) enables Send; "555" disables it unless
                // names are already selected, in which case the state is left as it is.
                if (text.length() >= 10) {

                    sendButton.setEnabled(true);
                    sendButton.setBackgroundResource(enabledBackground);
                } else if (selectedNames.size() == 0) {
                    sendButton.setEnabled(false);
                    sendButton.setBackgroundResource(disabledBackground);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    private TextWatcher messageWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            remainingText.setText((160 - getMessageLength()) + " characters remaining");
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    /**
     * The four parts are joined with single spaces and trimmed, e.g. subject 20, message 100, link
     * prefix 10 and URL 25 give 20+1+100+1+10+1+25 = 158, shown as 2 characters remaining.
     */
    final int getMessageLength(){
        return (InviteStrings.shareSubject + " " +
                messageEdit.getText() + " " +
                InviteStrings.appLinkPrefix + " " +
                InviteStrings.inviteUrl).trim().length();
    }

    /**
     * Writes the invited flag for the phone, which is bound as a parameter, then requeries and
     * swaps the cursor so rows rebind with the new colour. A failed update is only logged, and the
     * requery still runs.
     */
    public final void updateInvited(int invited,
                              String receiverPhone) {

        ContactsDatabase dbHelper = this.database;
        SQLiteDatabase database = dbHelper.database;
        if (database != null && database.isOpen()) {
            try {
                String sql = "UPDATE " + "contacts" + " SET " + "invited" + " = " +
                        invited + " WHERE " + "phone" + " = ?";
                dbHelper.database.execSQL(sql, new Object[] { receiverPhone });
            } catch (Exception e) {
                SpLogger.logError(dbHelper, e);
            }
        }

        Cursor cursor = this.database.queryContacts();
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        SpLogger.logDebug(this, "DebugU: ------AddCard onAttach-----");
        super.onAttach(activity);
        try {
            // The host activity must implement InviteFragmentListener; otherwise attaching fails
            // with a ClassCastException naming the activity.
            this.listener = (InviteFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentListener");
        }

        toaster = new ProgressHelper(activity);
        // The shared database is opened here and its helper is closed in onDestroy.
        database = ContactsDatabase.getInstance(activity);
        database.open();
    }

    final class SendClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // The first press moves to the message page, marks step as non-zero and relabels the
            // button.
            if (step == 0) {
                viewFlipper.showNext();
                step = stepLast;
                sendButton.setText("Send");

                // A typed number is used only when it has 10 or more characters and no names are
                // picked, and it becomes the single entry in selectedPhones.
                if (phoneEdit.length() >= 10 && selectedNames.size() == 0) {
                    selectedPhones.clear();
                    selectedPhones.add(phoneEdit.getText().toString());
                    inviteToText.setText(phoneEdit.getText());
                } else {
                    inviteToText.setText(nameListText.getText());
                }

            } else {

                // Built the same way as getMessageLength, so the remaining-characters counter and
                // this 160 check agree.
                String message = (InviteStrings.shareSubject + " " +
                        messageEdit.getText() + " " +
                        InviteStrings.appLinkPrefix + " " +
                        InviteStrings.inviteUrl).trim();

                if (message.length() > 160) {
                    ProgressHelper.showToast(getActivity(), "Please reduce the length of your message to 160 characters or less");
                } else {
                    // Clearing first keeps repeated presses from sending duplicates.
                    // ArrayList.toString joins each JSONObject's text, so the posted body reads
                    // [{"phone":…,"message":…}, …].
                    invitees.clear();
                    for (int i = 0; i < selectedPhones.size(); i++) {
                        org.json.JSONObject invitee = new org.json.JSONObject();
                        try {
                            invitee.put("phone", selectedPhones.get(i));
                            invitee.put("message", message);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }

                        // An invitee is kept only if both puts succeeded.
                        if (invitee.has("phone") && invitee.has("message"))
                            invitees.add(invitee);

                    }

                    // The error and rejected paths of InviteCallback hide this progress; the
                    // success path hands over to listener.onInvitesSent.
                    toaster.showProgress2("", "Sending your invites");

                    // Do the actual post here
                    ManagerHolder.getInstance().getAccount().sendInvites(
                            invitees.toString(), new InviteCallback());
                }
            }
        }
    }

    private class InviteCallback implements ResponseCallback {
        @Override
        public final void onError(com.android.volley.VolleyError error) {
            ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), "Fail to send invitation.");
            toaster.hideProgress2();
        }

        @Override
        public final void onSuccess(org.json.JSONObject response) {
            try {
                // A false "success" shows the server's "reason"; a missing key throws
                // JSONException and takes the generic failure path.
                if (response.getBoolean("success")) {
                    ProgressHelper.showLongToast(getActivity().getApplicationContext(), "Thank you for inviting your friends!");
                    listener.onInvitesSent();
                } else {
                    ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), response.getString("reason"));
                    toaster.hideProgress2();
                }
            } catch (org.json.JSONException e) {

                ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), "Fail to send invitation.");
                e.printStackTrace();
                SpLogger.logError(this, e);
                toaster.hideProgress2();
            }
        }
    }

    final class BackClickListener2 implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            AppUtils.hideKeyboard(getActivity().getApplicationContext(), parentView);
            // On the contacts page Back asks the host to leave. On the message page it returns to
            // the list and restores the "Next" label.
            if (step == 0) {
                listener.onBackRequested();
            } else {
                viewFlipper.showPrevious();
                step = 0;
                sendButton.setText("Next");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the helper of the database opened in onAttach.
        database.dbHelper.close();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // changeCursor(null) makes CursorAdapter close the current cursor; adapter is null when no
        // contacts were found.
        contactsList.setAdapter(null);
        if (adapter != null)
            adapter.changeCursor(null);
    }
}
