/*
 * Maps LiveIdDB entities to rows of LIVE_ID_DB, which has an auto-incremented _id key and a unique
 * LIVE_ID text column. Writes go through the bindValues pair and reads through readKey and the
 * readEntity pair, all by the column positions set in Properties. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.cynolor.app.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynolor.app.live.bean.db.LiveIdDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_ID_DB", as greenDAO's generator makes it for LiveIdDB.
 */
public class LiveIdDBDao extends AbstractDao<LiveIdDB, Long> {

    public static final String TABLENAME = "LIVE_ID_DB";

    /**
     * Properties of entity LiveIdDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: this is the first column, read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LiveId = new Property(1, String.class, "liveId", false, "LIVE_ID");
    }

    public LiveIdDBDao(DaoConfig config) {
        super(config);
    }

    public LiveIdDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIVE_ID is UNIQUE, so a plain insert of a liveId that is already stored fails, while
        // insertOrReplace replaces the older row.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_ID_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LIVE_ID\" TEXT UNIQUE );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_ID_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveIdDB entity) {
        // Clearing first leaves null fields bound as NULL instead of the values a reused statement
        // held for its last entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL, and SQLite then picks the next id for the INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(2, liveId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveIdDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(2, liveId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is 0 unless other
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveIdDB readEntity(Cursor cursor, int offset) {
        // The argument order follows the Properties ordinals: id first, then liveId.
        LiveIdDB entity = new LiveIdDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // liveId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveIdDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveIdDB entity, long rowId) {
        // The _id column is the SQLite row id, so the rowId returned by the insert is the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveIdDB entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveIdDB entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
