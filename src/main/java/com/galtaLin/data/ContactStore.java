/*
 * Static holder for the contact data ContactsLoader builds: the loaded list, its sorted array,
 * phone chunks, and the database helper and cursor. lock guards that loader's database section.
 */
package com.galtaLin.data;

import android.database.Cursor;

import com.galtaLin.init.ContactsDatabase;

import java.util.ArrayList;

/**
 * Contact store for storing contacts in db
 *
 */
public final class ContactStore {
	private static ContactStore instance;
	static Object lock = new Object();

	public static ContactsDatabase dbHelper;
	public static Cursor contactsCursor;
	public static ContactRecord[] contactsArray;
	public static ArrayList contactList;
	public static ArrayList contactChunks;

	public static synchronized ContactStore getInstance(){
		if(instance == null) { instance = new ContactStore(); }
		return instance;
	}
}
