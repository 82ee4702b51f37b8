/*
 * Reads the phone's address book on the thread that runs it and appends each contact that has a
 * phone number and a name not starting with '#' to ContactStore.contactList. It then copies the
 * list into ContactStore.contactsArray sorted by name and joins the phones into '~'-separated
 * chunks of up to 50 in ContactStore.contactChunks. Inside ContactStore.lock, it rewrites the
 * contacts table unless the table's row count already equals the array length. contactList must be
 * assigned before run, because run appends to it without creating it.
 */
package com.galtaLin.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract;

import com.f.util.SpLogger;
import com.reporting.core.ErrorReporter;
import com.galtaLin.init.ContactsDatabase;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.InputValidator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is to load contact from phone and suck them into the database
 *
 * 
 */
public final class ContactsLoader implements Runnable {
	final ContactStore owner;

	public ContactsLoader(ContactStore contactStore) {
		owner = contactStore;
	}

	@Override
	public final void run() {
		ContentResolver cr = ManagerHolder.getInstance().getContext().getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		SpLogger.logDebug(this, "contacts => starting to get address book");
		if (cur != null && cur.getCount() > 0) {
			while (cur.moveToNext()) {
				String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String phone = "";

				try {
					// HAS_PHONE_NUMBER is parsed as an int, and contacts without a phone are
					// skipped. Any exception for one contact, such as charAt on an empty name, is
					// logged and the loop moves on to the next.
					if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
						Cursor pCur = cr.query(	ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
												null,
												ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
												new String[] { id },
												null);

						// Each number overwrites phone, so a contact keeps only its last listed
						// number, after normalizing.
						while (pCur.moveToNext()) {
							String normalizedPhone = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							normalizedPhone = InputValidator.normalizePhone(normalizedPhone);
							phone = normalizedPhone;
						}
						pCur.close();

						if (!phone.equals("") && name.charAt(0) != '#') {
							// uid is left empty, and email and photo are the literal string NULL,
							// which is what gets stored.
							ContactRecord contact = new ContactRecord("", name, phone, "NULL", "NULL");
							ContactStore.contactList.add(contact);
						}
					}
				} catch (Exception ex) {
					SpLogger.logDebug(this, "Exception: " + ex);
				}
			}

		}
		if (cur != null) {
			cur.close();
		}
		SpLogger.logDebug(this, "contacts => got address book.");

		ContactStore.contactsArray = new ContactRecord[ContactStore.contactList.size()];

		String contactChunk = "";
		int count = 0;
		ContactStore.contactChunks = new ArrayList();

		for (int a = 0; a < ContactStore.contactList.size(); a++) {
			try {
				ContactRecord contact = (ContactRecord) ContactStore.contactList.get(a);
				ContactStore.contactsArray[a] = contact;

				// CHUNKER
				if (count != 0) {
					contactChunk += "~";
				}
				contactChunk += contact.phone;
				count++;

				// Example: 120 contacts give chunks of 50, 50 and 20 phones, each like a~b~c with
				// no trailing separator.
				if (count == 50) {
					ContactStore.contactChunks.add(contactChunk);
					contactChunk = "";
					count = 0;
				}
			} catch (ArrayIndexOutOfBoundsException err) {
				SpLogger.logError(this, err);
				continue;
			}
		}

		// Flushes the last partial chunk; with no contacts the chunk list stays empty.
		if (!contactChunk.equals("")) {
			ContactStore.contactChunks.add(contactChunk);
		}

		// Sort alphabetically by name
		Arrays.sort(ContactStore.contactsArray, new ContactNameComparator());

		// Clean the db, init it if necessary

		synchronized (ContactStore.lock) {
			// Opens the database and queries its current rows while ContactStore.lock is held.
			ContactStore.dbHelper = ContactsDatabase.getInstance(ManagerHolder.getInstance().getContext());
			ContactStore.dbHelper.open();
			ContactStore.contactsCursor = ContactStore.dbHelper.queryContacts();

			int dbcount = ContactStore.contactsCursor.getCount();
			SpLogger.logDebug(this, "contacts => we've got " + dbcount + " rows already in the database");

			// Only row counts are compared: when the table already holds as many rows as were
			// loaded, nothing is rewritten, even if the contacts differ.
			if (dbcount == ContactStore.contactsArray.length) {
				SpLogger.logDebug(this, "contacts => this database already exists!");
			} else {
				ContactsDatabase helper = ContactStore.dbHelper;
				if (helper.database != null && helper.database.isOpen()) {
					// Empties the contacts table before inserting, so the rewrite does not pile
					// onto old rows; the facebook table is not cleared here.
					helper.database.execSQL("DELETE FROM contacts");
				}
				SpLogger.logDebug(this, "contacts => begin contacts insert");

				for (int x = 0; x < ContactStore.contactsArray.length; x++) {
					ContactRecord tmp = ContactStore.contactsArray[x];

					if (tmp != null && ContactStore.dbHelper.database.isOpen()) {
						ContactsDatabase db = ContactStore.dbHelper;
						if (db.database != null && db.database.isOpen()) {
							try {
								ContentValues values = new ContentValues();
								// invited always starts at 0; type and installed come from the
								// record's defaults of 1 and 0.
								values.put("type", Integer.valueOf(tmp.contactType));
								values.put("invited", Integer.valueOf(0));
								values.put("installed", Integer.valueOf(tmp.installed));
								values.put("uid", tmp.uid);
								values.put("name", tmp.name);
								values.put("phone", tmp.phone);
								values.put("email", tmp.email);
								values.put("photo", tmp.photo);
								// type 0 rows go to the facebook table
								if (tmp.contactType == 0) {
									db.database.insert("facebook", null, values);
								} else {
									db.database.insert("contacts", null, values);
								}
							} catch (NullPointerException e) {
								// A failed insert is reported or logged, and the loop continues
								// with the next contact.
								ErrorReporter.report("DbHandler", "insertContact", e);
							} catch (SQLiteException e) {
								SpLogger.logError(db, e);
							}
						}
					}
				}

				SpLogger.logDebug(this, "contacts => inserted all contacts");
				// The helper is closed only after a rewrite; when the counts match it stays open,
				// along with contactsCursor.
				if (ContactStore.dbHelper.database.isOpen()) {
					ContactStore.dbHelper.dbHelper.close();
				}
			}
		}
	}
}
