/*
 * greenDAO access object mapping Draft to the DRAFT table. Column positions are fixed in three
 * places that must agree: the Properties ordinals, the column order in createTable, and the bind
 * and read indices. Bind indices run one higher, because SQLite parameters start at 1 while cursor
 * columns start at offset. Writes go through bindValues and reads through readKey and readEntity,
 * and after an insert the generated row id is copied into the entity.
 */
package com.brinofen.app.db.draft;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brinofen.app.db.DaoSession;
import com.brinofen.app.db.bean.Draft;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DRAFT" (greenDAO).
 */
public class DraftDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "DRAFT";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 plus the primary-key flag mark id as the key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DraftId = new Property(1, String.class, "draftId", false, "DRAFT_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property CoverPath = new Property(5, String.class, "coverPath", false, "COVER_PATH");
        public final static Property DraftJsonData = new Property(6, String.class, "draftJsonData", false, "DRAFT_JSON_DATA");
    };

    public DraftDao(DaoConfig config) {
        super(config);
    }

    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DRAFT", so
        // running it on a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAFT_ID\" TEXT," + // 1: draftId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CATEGORY\" TEXT," + // 3: category
                "\"TITLE\" TEXT," + // 4: title
                "\"COVER_PATH\" TEXT," + // 5: coverPath
                "\"DRAFT_JSON_DATA\" TEXT);"); // 6: draftJsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "DRAFT"; with false, dropping a
        // missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Draft entity) {
        // Clearing first is needed because the helpers below skip null values; without it, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column assigns a new key on
        // insert.
        bindLong(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getDraftId());
        bindString(stmt, 3, entity.getUserId());
        bindString(stmt, 4, entity.getCategory());
        bindString(stmt, 5, entity.getTitle());
        bindString(stmt, 6, entity.getCoverPath());
        bindString(stmt, 7, entity.getDraftJsonData());
    }

    private static void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Draft readEntity(Cursor cursor, int offset) {
        Draft entity = new Draft();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Draft entity, int offset) {
        // Each column is checked with isNull so that SQL NULL comes back as Java null, and a NULL
        // id is not read as 0. With offset 0, draftJsonData comes from column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDraftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDraftJsonData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Draft entity, long rowId) {
        // Copies the generated row id into the entity, so later updates and deletes find the same
        // row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Draft entity) {
        // Returns null both for a null entity and for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows from Draft entities.
        return true;
    }

}
