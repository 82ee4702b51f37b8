/*
 * Process-wide wrapper around DatabaseHelper that hands out one shared instance and exposes a
 * name-sorted read of the contacts table. open() must run before queryContacts(), which returns
 * null while the database is unset or closed.
 */
package com.galtaLin.init;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.f.util.SpLogger;

public final class ContactsDatabase {
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;

    private Context context;

    private static ContactsDatabase instance;
    private static Object lock = new Object();

    private ContactsDatabase(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    public static synchronized ContactsDatabase getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is kept; contexts passed later are ignored.
            instance = new ContactsDatabase(context);
        }
        return instance;
    }

    public final void open() {
        SpLogger.logDebug(this, "Open the write&read dataBase");
        database = dbHelper.getWritableDatabase();
    }

    public final Cursor queryContacts() {
        if (database != null && database.isOpen()) {
            return database.query("contacts", null, null, null, null, null, "name ASC");
        }
        return null;
    }

}
