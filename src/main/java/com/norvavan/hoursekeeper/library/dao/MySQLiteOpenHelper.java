/*
 * Opens the database like DaoMaster.OpenHelper, but on a version change it passes both DAO classes
 * to MigrationHelper.migrate instead of dropping the tables, overriding the upgrade hook at the
 * Android SQLiteDatabase level.
 */
package com.norvavan.hoursekeeper.library.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, VersionApkInfoDao.class, VersionDeviceInfoDao.class);
    }
}
