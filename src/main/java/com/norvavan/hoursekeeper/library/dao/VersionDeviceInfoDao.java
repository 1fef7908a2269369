/*
 * Maps VersionDeviceInfo objects to the VERSION_DEVICE_INFO table, which holds eleven columns.
 * Properties fixes each field's ordinal. createTable, the two bindValues methods and the two
 * readEntity methods follow that order, binding at the ordinal plus one and reading at the offset
 * plus the ordinal. Inserting with a null id lets SQLite assign the row id, and
 * updateKeyAfterInsert copies it to the entity so later updates and deletes address that row.
 */
package com.norvavan.hoursekeeper.library.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VersionDeviceInfoDao extends AbstractDao<VersionDeviceInfo, Long> {

    public static final String TABLENAME = "VERSION_DEVICE_INFO";

    public static class Properties {
        /**
         * The ordinal order must match the column list in createTable and every bind and read
         * index below; a new field means editing all of them in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * type, versionCode, versionSize and createTime are primitives backed by NOT NULL columns,
         * so they always have a value; the string fields map to nullable TEXT columns.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property VersionCode = new Property(3, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionName = new Property(4, String.class, "versionName", false, "VERSION_NAME");
        public final static Property Declaration = new Property(5, String.class, "declaration", false, "DECLARATION");
        public final static Property VersionUrl = new Property(6, String.class, "versionUrl", false, "VERSION_URL");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property Model = new Property(8, String.class, "model", false, "MODEL");
        public final static Property VersionSize = new Property(9, long.class, "versionSize", false, "VERSION_SIZE");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
    }


    public VersionDeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public VersionDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; without it a second call fails because
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the ordinals used by Properties, by the bind indexes and
        // by the cursor reads.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_DEVICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 3: versionCode
                "\"VERSION_NAME\" TEXT," + // 4: versionName
                "\"DECLARATION\" TEXT," + // 5: declaration
                "\"VERSION_URL\" TEXT," + // 6: versionUrl
                "\"PATH\" TEXT," + // 7: path
                "\"MODEL\" TEXT," + // 8: model
                "\"VERSION_SIZE\" INTEGER NOT NULL ," + // 9: versionSize
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 10: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionDeviceInfo entity) {
        // Clearing is required because the statement is reused; a null field is skipped below and
        // would otherwise carry over the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id inserts NULL, so the AUTOINCREMENT key picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getVersionCode());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(5, versionName);
        }

        String declaration = entity.getDeclaration();
        if (declaration != null) {
            stmt.bindString(6, declaration);
        }

        String versionUrl = entity.getVersionUrl();
        if (versionUrl != null) {
            stmt.bindString(7, versionUrl);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }

        String model = entity.getModel();
        if (model != null) {
            // Example: model has ordinal 8, so it binds at index 9.
            stmt.bindString(9, model);
        }
        stmt.bindLong(10, entity.getVersionSize());
        stmt.bindLong(11, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionDeviceInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getVersionCode());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(5, versionName);
        }

        String declaration = entity.getDeclaration();
        if (declaration != null) {
            stmt.bindString(6, declaration);
        }

        String versionUrl = entity.getVersionUrl();
        if (versionUrl != null) {
            stmt.bindString(7, versionUrl);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(9, model);
        }
        stmt.bindLong(10, entity.getVersionSize());
        stmt.bindLong(11, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VersionDeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; isNull guards turn SQL NULL into Java null for
        // the id and the strings. Example: with offset 0, DEVICE_ID is read at index 2 and
        // CREATE_TIME at index 10.
        VersionDeviceInfo entity = new VersionDeviceInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
                cursor.getInt(offset + 3), // versionCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // declaration
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // versionUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // model
                cursor.getLong(offset + 9), // versionSize
                cursor.getLong(offset + 10) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VersionDeviceInfo entity, int offset) {
        // Refills an existing entity in place, reading the same indexes as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionCode(cursor.getInt(offset + 3));
        entity.setVersionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeclaration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersionSize(cursor.getLong(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(VersionDeviceInfo entity, long rowId) {
        // rowId is what the insert returned; storing it makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VersionDeviceInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VersionDeviceInfo entity) {
        // True whenever an id is set, whether it was assigned by an insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
