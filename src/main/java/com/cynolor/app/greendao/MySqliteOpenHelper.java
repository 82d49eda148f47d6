package com.cynolor.app.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cynolor.app.greendao.auto.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database. The tables hold only a cache of live chat messages, so an upgrade drops
 * and recreates them.
 */
public class MySqliteOpenHelper extends DaoMaster.OpenHelper {

    public MySqliteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
    }
}
