package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaLin.data.ContactStore;
import com.galtaLin.data.ContactsLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Invite friends: from the drawer's Invite row, pick a contact from the local copy of the phone's contacts,
 * compose within 160 characters and send; the server records the invite.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InviteTest extends AppTest
{
	/** The phone's contacts: two people with a number, and one without. */
	public static final class Contacts extends ContentProvider
	{
		private static final String[][] PEOPLE = { { "1", "Zoe Park", "(415) 555-0177" }, { "2", "Ben Ortiz", "+1 415-555-0188" },
				{ "3", "No Number", null } };

		@Override
		public boolean onCreate() { return true; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			if (uri.getPath().startsWith("/data/phones"))
			{
				MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				for (String[] person : PEOPLE)
				{
					if (person[0].equals(args[0]) && person[2] != null)
					{
						phones.addRow(new Object[] { person[2] });
					}
				}
				return phones;
			}
			MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			for (String[] person : PEOPLE)
			{
				people.addRow(new Object[] { person[0], person[1], person[2] == null ? "0" : "1" });
			}
			return people;
		}

		@Override
		public String getType(Uri uri) { return null; }

		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }

		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** From a signed-in start with the phone's contacts copied, the drawer's Invite row, once its two contacts show. */
	private static InviteActivity openInvite() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		new ContactsLoader(ContactStore.getInstance()).run();

		main.leftDrawerList.performItemClick(null, 2, 2);
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, waitForStarted(main, InviteActivity.class))
				.setup().get();
		final ListView contacts = (ListView) invite.findViewById(R.id.contactsList);
		waitUntil("the contacts", new Callable<Boolean>() {
			public Boolean call() { return contacts.getChildCount() == 2; }
		});
		return invite;
	}

	@Test
	public void picksAContactComposesAndSendsTheInvite() throws Exception
	{
		final InviteActivity invite = openInvite();
		ListView contacts = (ListView) invite.findViewById(R.id.contactsList);
		System.out.println("Invite shows: " + visibleTexts(invite));
		assertEquals("Ben Ortiz", ((TextView) contacts.getChildAt(0).findViewById(R.id.nameText)).getText().toString());

		contacts.getChildAt(1).performClick();
		invite.findViewById(R.id.headerButtonSendInvite).performClick();
		System.out.println("Compose page shows: " + visibleTexts(invite));
		assertEquals("Zoe Park", ((TextView) invite.findViewById(R.id.inviteToName)).getText().toString());
		invite.findViewById(R.id.headerButtonSendInvite).performClick();
		waitUntil("the invite to be sent", new Callable<Boolean>() {
			public Boolean call() { return invite.isFinishing(); }
		});
		assertEquals("Thank you for inviting your friends!", ShadowToast.getTextOfLatestToast());
		JSONArray invites = server.state().getJSONArray("invites");
		System.out.println("Server invites: " + invites);
		assertEquals(1, invites.length());
		JSONObject sent = invites.getJSONObject(0);
		assertEquals("4155550177", sent.getString("phone"));
		assertTrue(sent.getString("message").length() <= 160);
	}

	/**
	 * Deselecting the first of two picked contacts keeps the other one and Send; a typed number changed after
	 * going back from the compose page is the one invited.
	 */
	@Test
	public void recipientsThatStayChosenAreInvited() throws Exception
	{
		final InviteActivity invite = openInvite();
		ListView contacts = (ListView) invite.findViewById(R.id.contactsList);
		View send = invite.findViewById(R.id.headerButtonSendInvite);
		TextView names = (TextView) invite.findViewById(R.id.nameListText);

		contacts.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		contacts.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		contacts.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(send.isEnabled());
		assertEquals("Ben Ortiz", names.getText().toString());
		contacts.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		EditText phone = (EditText) invite.findViewById(R.id.phoneEditText);
		phone.setText("4155550111");
		send.performClick();
		invite.findViewById(R.id.headerButtonBack).performClick();
		phone.setText("4155550122");
		send.performClick();
		assertEquals("4155550122", ((TextView) invite.findViewById(R.id.inviteToName)).getText().toString());
		send.performClick();
		waitUntil("the invite to be sent", new Callable<Boolean>() {
			public Boolean call() { return invite.isFinishing(); }
		});
		JSONArray invites = server.state().getJSONArray("invites");
		assertEquals("4155550122", invites.getJSONObject(invites.length() - 1).getString("phone"));
	}
}
