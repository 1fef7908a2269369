/*
 * Maps VersionApkInfo objects to rows of the VERSION_APK_INFO table. Properties fixes each field's
 * column and ordinal. The create statement, both bindValues methods and both readEntity methods
 * rely on that same order: the bind index is the ordinal plus one, and the cursor index is the
 * offset plus the ordinal. Insert binds a null id so SQLite assigns the row id, which
 * updateKeyAfterInsert then stores on the entity.
 */
package com.norvavan.hoursekeeper.library.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VersionApkInfoDao extends AbstractDao<VersionApkInfo, Long> {

    public static final String TABLENAME = "VERSION_APK_INFO";

    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the indexes used when binding
         * and reading; adding a column means updating all of them together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionCode = new Property(1, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionName = new Property(2, String.class, "versionName", false, "VERSION_NAME");
        public final static Property Declare = new Property(3, String.class, "declare", false, "DECLARE");
        public final static Property VersionUrl = new Property(4, String.class, "versionUrl", false, "VERSION_URL");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property VersionSize = new Property(6, long.class, "versionSize", false, "VERSION_SIZE");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
    }


    public VersionApkInfoDao(DaoConfig config) {
        super(config);
    }

    public VersionApkInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there; with
        // false it fails instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_APK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 1: versionCode
                "\"VERSION_NAME\" TEXT," + // 2: versionName
                "\"DECLARE\" TEXT," + // 3: declare
                "\"VERSION_URL\" TEXT," + // 4: versionUrl
                "\"PATH\" TEXT," + // 5: path
                "\"VERSION_SIZE\" INTEGER NOT NULL ," + // 6: versionSize
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_APK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionApkInfo entity) {
        // Statements are reused across entities, so without clearing, a field that is null now and
        // therefore skipped below would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id unbound inserts NULL, which makes the AUTOINCREMENT column pick a new row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound; only object fields can be null and skipped.
        stmt.bindLong(2, entity.getVersionCode());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }

        String declare = entity.getDeclare();
        if (declare != null) {
            stmt.bindString(4, declare);
        }

        String versionUrl = entity.getVersionUrl();
        if (versionUrl != null) {
            stmt.bindString(5, versionUrl);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getVersionSize());
        // Example: createTime has ordinal 7 and so binds at index 8.
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionApkInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersionCode());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }

        String declare = entity.getDeclare();
        if (declare != null) {
            stmt.bindString(4, declare);
        }

        String versionUrl = entity.getVersionUrl();
        if (versionUrl != null) {
            stmt.bindString(5, versionUrl);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getVersionSize());
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so reads work even when
        // these columns are not first in the select.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VersionApkInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so SQL NULL becomes a Java null; NOT NULL
        // columns are read straight into primitives. Example: with offset 3, versionSize is read
        // from cursor index 9.
        VersionApkInfo entity = new VersionApkInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // versionCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // declare
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
                cursor.getLong(offset + 6), // versionSize
                cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VersionApkInfo entity, int offset) {
        // Fills an existing entity in place, using the same column order as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionCode(cursor.getInt(offset + 1));
        entity.setVersionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeclare(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionSize(cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(VersionApkInfo entity, long rowId) {
        // rowId comes from the insert; writing it back makes hasKey true, so later updates and
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VersionApkInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VersionApkInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
