/*
 * Maps Group objects to rows of the "GROUP" table and back. createTable and dropTable manage the
 * schema. bindValues writes the nine fields into statement parameters 1 to 9, and readEntity reads
 * them from cursor columns offset to offset+8 in the same order. Properties, the CREATE statement,
 * both bindValues and both readEntity methods must therefore change together. The key is widened
 * from the entity's Integer to a Long, and after an insert the row id is written back into the
 * entity.
 */
package com.evteza.module_main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP". The key is the group's id, which Group holds as an Integer, as a Long.
 */
public class GroupDao extends AbstractDao<Group, Long> {

    public static final String TABLENAME = "GROUP";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column position that readEntity adds to offset.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Announcement = new Property(4, String.class, "announcement", false, "ANNOUNCEMENT");
        public final static Property Owner = new Property(5, String.class, "owner", false, "OWNER");
        public final static Property MemberCount = new Property(6, int.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property Blocked = new Property(7, boolean.class, "blocked", false, "BLOCKED");
        public final static Property MyEstablish = new Property(8, boolean.class, "myEstablish", false, "MY_ESTABLISH");
    }


    public GroupDao(DaoConfig config) {
        super(config);
    }

    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GROUP is an SQL keyword, which is why the table name is quoted. An INTEGER PRIMARY KEY
        // column takes SQLite's row id, so inserting a Group with a null id gets a new id. The
        // last three columns are NOT NULL because they come from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SUBJECT\" TEXT," + // 2: subject
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ANNOUNCEMENT\" TEXT," + // 4: announcement
                "\"OWNER\" TEXT," + // 5: owner
                "\"MEMBER_COUNT\" INTEGER NOT NULL ," + // 6: memberCount
                "\"BLOCKED\" INTEGER NOT NULL ," + // 7: blocked
                "\"MY_ESTABLISH\" INTEGER NOT NULL );"); // 8: myEstablish
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // The statement is reused, so clearing first makes each null field skipped below go in as
        // NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: the id goes to parameter 1, while readEntity reads it from
            // offset + 0.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(5, announcement);
        }

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(6, owner);
        }
        // The primitive fields are always bound, with each boolean stored as 1 or 0.
        stmt.bindLong(7, entity.getMemberCount());
        stmt.bindLong(8, entity.getBlocked() ? 1L : 0L);
        stmt.bindLong(9, entity.getMyEstablish() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        // Binds the same values as the DatabaseStatement version, but for a raw SQLite statement;
        // the two must stay alike.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(5, announcement);
        }

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(6, owner);
        }
        stmt.bindLong(7, entity.getMemberCount());
        stmt.bindLong(8, entity.getBlocked() ? 1L : 0L);
        stmt.bindLong(9, entity.getMyEstablish() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id column as a Long key, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // Text columns turn NULL into null. The three NOT NULL columns are read directly, and a
        // boolean is true for any non-zero short.
        Group entity = new Group( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // announcement
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // owner
                cursor.getInt(offset + 6), // memberCount
                cursor.getShort(offset + 7) != 0, // blocked
                cursor.getShort(offset + 8) != 0 // myEstablish
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Refills an existing Group in place. Because setName and setAnnouncement notify, bound
        // views see the refreshed values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnnouncement(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemberCount(cursor.getInt(offset + 6));
        entity.setBlocked(cursor.getShort(offset + 7) != 0);
        entity.setMyEstablish(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        // The row id is narrowed to int for the entity, while the full long is returned as the
        // key. For example, row id 7 sets id 7 and returns 7L.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(Group entity) {
        // Returns null for a null entity or for an unsaved Group whose id is null.
        if(entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Group entity) {
        // True once an id is set, whether it came from the backend or from an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
