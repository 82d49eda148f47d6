/*
 * Maps MqttLiveIM entities to and from rows of the MQTT_LIVE_IM SQLite table for greenDAO, with
 * the Long id as primary key. createTable and dropTable manage the schema. bindValues writes an
 * entity into an insert or update statement in the column order that Properties gives, and
 * readEntity and readKey read a cursor row back in that same order, starting at a column offset.
 * After an insert, updateKeyAfterInsert copies the generated row id into the entity. The
 * Properties ordinals, the CREATE TABLE column order and the bind and read indexes must therefore
 * stay in step.
 */
package com.cynolor.app.greendao.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynolor.app.live.bean.db.MqttLiveIM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MQTT_LIVE_IM", as greenDAO's generator makes it for MqttLiveIM.
 */
public class MqttLiveIMDao extends AbstractDao<MqttLiveIM, Long> {

    public static final String TABLENAME = "MQTT_LIVE_IM";

    /**
     * Properties of entity MqttLiveIM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag tie this property to the "_id" column. The
         * ordinals of the other properties give each column's cursor offset as used by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive long to match the NOT NULL column, so it is always bound and
         * read without a null check.
         */
        public final static Property ReceivetTime = new Property(1, long.class, "receivetTime", false, "RECEIVET_TIME");
        public final static Property LiveId = new Property(2, String.class, "liveId", false, "LIVE_ID");
        public final static Property StrJson = new Property(3, String.class, "strJson", false, "STR_JSON");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
    }

    public MqttLiveIMDao(DaoConfig config) {
        super(config);
    }

    public MqttLiveIMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign the key when an entity with a null id is
        // inserted, and that key comes back through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"MQTT_LIVE_IM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECEIVET_TIME\" INTEGER NOT NULL ," +
                "\"LIVE_ID\" TEXT," +
                "\"STR_JSON\" TEXT," +
                "\"TAG\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MQTT_LIVE_IM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MqttLiveIM entity) {
        // Statements are reused, and a null field skips its bind; clearing first makes such a
        // parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which is NULL, so SQLite generates a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReceivetTime());

        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(3, liveId);
        }

        String strJson = entity.getStrJson();
        if (strJson != null) {
            stmt.bindString(4, strJson);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MqttLiveIM entity) {
        // Same bindings as the DatabaseStatement overload, and the two must stay identical because
        // either statement type may be used.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReceivetTime());

        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(3, liveId);
        }

        String strJson = entity.getStrJson();
        if (strJson != null) {
            stmt.bindString(4, strJson);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MqttLiveIM readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the Properties ordinals. Each nullable column is
        // checked with isNull because Cursor.getLong on NULL would give 0 rather than null.
        MqttLiveIM entity = new MqttLiveIM(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // receivetTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // liveId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strJson
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // tag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MqttLiveIM entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceivetTime(cursor.getLong(offset + 1));
        entity.setLiveId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MqttLiveIM entity, long rowId) {
        // rowId is the SQLite row id returned by the insert, and for an INTEGER PRIMARY KEY column
        // it equals the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MqttLiveIM entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MqttLiveIM entity) {
        // Unlike getKey this dereferences entity, so a null entity throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update path to write changed fields back into this
        // table.
        return true;
    }
}
