/*
 * SQLiteOpenHelper for the database file named "database" at schema version 1. It creates two
 * tables, facebook and contacts, with identical columns: phone is declared varchar(11), and name,
 * phone and email are not null.
 */
package com.galtaLin.init;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "database";
    /**
     * Raising this number triggers onUpgrade on devices holding an older file.
     */
    private final static int VERSION = 1;
    Context context;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(
                " CREATE TABLE IF NOT EXISTS facebook (_id integer primary key autoincrement,"
                        + " type integer, invited integer, installed integer, uid VARCHAR(32), name varchar(50) not null,"
                        + " phone varchar(11) not null," + " email varchar(50) not null,"
                        + " photo varchar(128));");
        database.execSQL(
                " CREATE TABLE IF NOT EXISTS contacts (_id integer primary key autoincrement,"
                        + " type integer, invited integer, installed integer, uid VARCHAR(32), name varchar(50) not null,"
                        + " phone varchar(11) not null," + " email varchar(50) not null,"
                        + " photo varchar(128));");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade discards all stored rows: after a long toast on the helper's context, both
        // tables are dropped and recreated empty.
        Toast.makeText(context, "This will update the database.", Toast.LENGTH_LONG).show();
        database.execSQL("DROP TABLE IF EXISTS facebook");
        database.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(database);
    }
}
