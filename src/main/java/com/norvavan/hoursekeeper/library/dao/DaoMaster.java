/*
 * Defines the greenDAO schema for two tables and hands out sessions over it. createAllTables and
 * dropAllTables run each DAO's static DDL. The constructors wrap a database and register both DAO
 * classes, so every DaoSession built from this master gets a config for each. OpenHelper creates
 * the tables when the database file is first created, and DevOpenHelper answers any version change
 * by dropping and recreating them, so stored rows do not survive an upgrade through it.
 */
package com.norvavan.hoursekeeper.library.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /** The schema version passed to {@link org.greenrobot.greendao.database.DatabaseOpenHelper}. */
    public static final int SCHEMA_VERSION = 100;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VersionApkInfoDao.createTable(db, ifNotExists);
        VersionDeviceInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VersionApkInfoDao.dropTable(db, ifExists);
        VersionDeviceInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or onUpgrade against
        // SCHEMA_VERSION before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession later looks up in daoConfigMap must be registered here; a
        // missing one would make that lookup return null.
        registerDaoClass(VersionApkInfoDao.class);
        registerDaoClass(VersionDeviceInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope caches loaded entities by key within one session, so loading
        // the same id twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this CREATE fails if a table already exists; it runs only
            // for a new file or after the drops in DevOpenHelper.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first lets the following onCreate succeed, since it creates without IF NOT
            // EXISTS; every row in both tables is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
