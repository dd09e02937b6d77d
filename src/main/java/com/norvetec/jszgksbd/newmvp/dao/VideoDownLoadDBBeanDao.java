/*
 * Maps VideoDownLoadDBBean objects to and from the 24-column table VIDEO_DOWN_LOAD_DBBEAN for
 * greenDAO. The column position is shared by three places that must stay in step: the Properties
 * ordinals, the CREATE TABLE column order, and the bind and cursor indices. Writes go through
 * bindValues, which uses 1-based statement indices. Reads go through readKey and readEntity, which
 * use 0-based cursor positions shifted by an offset. The id is the only nullable key: an entity
 * inserted without one gets its row id back through updateKeyAfterInsert.
 */
package com.norvetec.jszgksbd.newmvp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_DOWN_LOAD_DBBEAN".
*/
public class VideoDownLoadDBBeanDao extends AbstractDao<VideoDownLoadDBBean, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "VIDEO_DOWN_LOAD_DBBEAN";

    /**
     * Properties of entity VideoDownLoadDBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: cursor column offset + n and
         * statement bind index n + 1. idProperty is the only one flagged as primary key, and it
         * maps to the "_id" column.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * int fields map to INTEGER NOT NULL columns, while String fields map to nullable TEXT
         * columns; see createTable.
         */
        public final static Property userIdProperty = new Property(1, int.class, "userid", false, "USERID");
        public final static Property appIdProperty = new Property(2, int.class, "appid", false, "APPID");
        public final static Property videoIdProperty = new Property(3, String.class, "videoid", false, "VIDEOID");
        public final static Property videoNameProperty = new Property(4, String.class, "videoname", false, "VIDEONAME");
        public final static Property videoImageProperty = new Property(5, String.class, "videoimage", false, "VIDEOIMAGE");
        /**
         * The only double field; it is stored as REAL and written with bindDouble.
         */
        public final static Property videoSizeProperty = new Property(6, double.class, "videosize", false, "VIDEOSIZE");
        public final static Property videoAuthProperty = new Property(7, String.class, "videoauth", false, "VIDEOAUTH");
        public final static Property videoPathProperty = new Property(8, String.class, "videopath", false, "VIDEOPATH");
        public final static Property courseTitleProperty = new Property(9, String.class, "coursetitle", false, "COURSETITLE");
        public final static Property courseIdProperty = new Property(10, int.class, "courseid", false, "COURSEID");
        /**
         * Unlike most columns, the mixed-case property names courseImage and bookImage map to
         * underscored column names (COURSE_IMAGE, BOOK_IMAGE).
         */
        public final static Property courseImageProperty = new Property(11, String.class, "courseImage", false, "COURSE_IMAGE");
        public final static Property bookTitleProperty = new Property(12, String.class, "booktitle", false, "BOOKTITLE");
        public final static Property bookIdProperty = new Property(13, int.class, "bookid", false, "BOOKID");
        public final static Property bookImageProperty = new Property(14, String.class, "bookImage", false, "BOOK_IMAGE");
        public final static Property chapterTitleProperty = new Property(15, String.class, "chaptertitle", false, "CHAPTERTITLE");
        public final static Property chapterIdProperty = new Property(16, int.class, "chapterid", false, "CHAPTERID");
        public final static Property studyProgressProperty = new Property(17, int.class, "studyprogress", false, "STUDYPROGRESS");
        public final static Property studyNumProperty = new Property(18, int.class, "studynum", false, "STUDYNUM");
        public final static Property downloadProgressProperty = new Property(19, int.class, "downloadprogress", false, "DOWNLOADPROGRESS");
        public final static Property videoCacheProperty = new Property(20, int.class, "videocache", false, "VIDEOCACHE");
        public final static Property videoNumProperty = new Property(21, int.class, "videonum", false, "VIDEONUM");
        public final static Property downloadSpeedProperty = new Property(22, String.class, "downloadspeed", false, "DOWNLOADSPEED");
        public final static Property videoEndTimeProperty = new Property(23, String.class, "videoendtime", false, "VIDEOENDTIME");
    }


    public VideoDownLoadDBBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well as the config, so the DAO is tied to the VideoDownLoadDaoSession
     * that created it.
     */
    public VideoDownLoadDBBeanDao(DaoConfig config, VideoDownLoadDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order 0 to 23; inserting one in the middle would shift
        // every bind and cursor index below. _id is AUTOINCREMENT, so SQLite supplies it when the
        // insert binds NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWN_LOAD_DBBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"APPID\" INTEGER NOT NULL ," + // 2: appid
                "\"VIDEOID\" TEXT," + // 3: videoid
                "\"VIDEONAME\" TEXT," + // 4: videoname
                "\"VIDEOIMAGE\" TEXT," + // 5: videoimage
                "\"VIDEOSIZE\" REAL NOT NULL ," + // 6: videosize
                "\"VIDEOAUTH\" TEXT," + // 7: videoauth
                "\"VIDEOPATH\" TEXT," + // 8: videopath
                "\"COURSETITLE\" TEXT," + // 9: coursetitle
                "\"COURSEID\" INTEGER NOT NULL ," + // 10: courseid
                "\"COURSE_IMAGE\" TEXT," + // 11: courseImage
                "\"BOOKTITLE\" TEXT," + // 12: booktitle
                "\"BOOKID\" INTEGER NOT NULL ," + // 13: bookid
                "\"BOOK_IMAGE\" TEXT," + // 14: bookImage
                "\"CHAPTERTITLE\" TEXT," + // 15: chaptertitle
                "\"CHAPTERID\" INTEGER NOT NULL ," + // 16: chapterid
                "\"STUDYPROGRESS\" INTEGER NOT NULL ," + // 17: studyprogress
                "\"STUDYNUM\" INTEGER NOT NULL ," + // 18: studynum
                "\"DOWNLOADPROGRESS\" INTEGER NOT NULL ," + // 19: downloadprogress
                "\"VIDEOCACHE\" INTEGER NOT NULL ," + // 20: videocache
                "\"VIDEONUM\" INTEGER NOT NULL ," + // 21: videonum
                "\"DOWNLOADSPEED\" TEXT," + // 22: downloadspeed
                "\"VIDEOENDTIME\" TEXT);"); // 23: videoendtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWN_LOAD_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDownLoadDBBean entity) {
        // Null fields are skipped below rather than bound, so clearing first makes each skipped
        // column NULL instead of keeping the value from the previous entity bound on this
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the insert lets SQLite choose the row id; for
        // example, after rows 1 to 6 the new row gets 7, which updateKeyAfterInsert then stores in
        // the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each int getter is widened to long for bindLong; the bind index is always the Property
        // ordinal plus one, e.g. userid ordinal 1 → index 2.
        stmt.bindLong(2, entity.getUserid());
        stmt.bindLong(3, entity.getAppid());
 
        String videoid = entity.getVideoid();
        if (videoid != null) {
            stmt.bindString(4, videoid);
        }
 
        String videoname = entity.getVideoname();
        if (videoname != null) {
            stmt.bindString(5, videoname);
        }
 
        String videoimage = entity.getVideoimage();
        if (videoimage != null) {
            stmt.bindString(6, videoimage);
        }
        // Index 7 holds videosize, ordinal 6, and is the only bindDouble call.
        stmt.bindDouble(7, entity.getVideosize());
 
        String videoauth = entity.getVideoauth();
        if (videoauth != null) {
            stmt.bindString(8, videoauth);
        }
 
        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(9, videopath);
        }
 
        String coursetitle = entity.getCoursetitle();
        if (coursetitle != null) {
            stmt.bindString(10, coursetitle);
        }
        // Primitive columns are bound unconditionally, so their NOT NULL constraints are always
        // met.
        stmt.bindLong(11, entity.getCourseid());
 
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(12, courseImage);
        }
 
        String booktitle = entity.getBooktitle();
        if (booktitle != null) {
            stmt.bindString(13, booktitle);
        }
        stmt.bindLong(14, entity.getBookid());
 
        String bookImage = entity.getBookImage();
        if (bookImage != null) {
            stmt.bindString(15, bookImage);
        }
 
        String chaptertitle = entity.getChaptertitle();
        if (chaptertitle != null) {
            stmt.bindString(16, chaptertitle);
        }
        stmt.bindLong(17, entity.getChapterid());
        stmt.bindLong(18, entity.getStudyprogress());
        stmt.bindLong(19, entity.getStudynum());
        stmt.bindLong(20, entity.getDownloadprogress());
        stmt.bindLong(21, entity.getVideocache());
        stmt.bindLong(22, entity.getVideonum());
 
        String downloadspeed = entity.getDownloadspeed();
        if (downloadspeed != null) {
            stmt.bindString(23, downloadspeed);
        }
 
        String videoendtime = entity.getVideoendtime();
        if (videoendtime != null) {
            // Index 24 is the last column, matching the 24 columns created in createTable.
            stmt.bindString(24, videoendtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDownLoadDBBean entity) {
        // Same binding as the DatabaseStatement version, but for the platform SQLiteStatement; any
        // change to columns or indices must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserid());
        stmt.bindLong(3, entity.getAppid());
 
        String videoid = entity.getVideoid();
        if (videoid != null) {
            stmt.bindString(4, videoid);
        }
 
        String videoname = entity.getVideoname();
        if (videoname != null) {
            stmt.bindString(5, videoname);
        }
 
        String videoimage = entity.getVideoimage();
        if (videoimage != null) {
            stmt.bindString(6, videoimage);
        }
        stmt.bindDouble(7, entity.getVideosize());
 
        String videoauth = entity.getVideoauth();
        if (videoauth != null) {
            stmt.bindString(8, videoauth);
        }
 
        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(9, videopath);
        }
 
        String coursetitle = entity.getCoursetitle();
        if (coursetitle != null) {
            stmt.bindString(10, coursetitle);
        }
        stmt.bindLong(11, entity.getCourseid());
 
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(12, courseImage);
        }
 
        String booktitle = entity.getBooktitle();
        if (booktitle != null) {
            stmt.bindString(13, booktitle);
        }
        stmt.bindLong(14, entity.getBookid());
 
        String bookImage = entity.getBookImage();
        if (bookImage != null) {
            stmt.bindString(15, bookImage);
        }
 
        String chaptertitle = entity.getChaptertitle();
        if (chaptertitle != null) {
            stmt.bindString(16, chaptertitle);
        }
        stmt.bindLong(17, entity.getChapterid());
        stmt.bindLong(18, entity.getStudyprogress());
        stmt.bindLong(19, entity.getStudynum());
        stmt.bindLong(20, entity.getDownloadprogress());
        stmt.bindLong(21, entity.getVideocache());
        stmt.bindLong(22, entity.getVideonum());
 
        String downloadspeed = entity.getDownloadspeed();
        if (downloadspeed != null) {
            stmt.bindString(23, downloadspeed);
        }
 
        String videoendtime = entity.getVideoendtime();
        if (videoendtime != null) {
            stmt.bindString(24, videoendtime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoDownLoadDBBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so the same code works
        // when they follow other columns; with offset 5, userid comes from cursor column 6. The
        // arguments must follow the entity constructor's parameter order exactly.
        VideoDownLoadDBBean entity = new VideoDownLoadDBBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // appid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoimage
            cursor.getDouble(offset + 6), // videosize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoauth
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videopath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coursetitle
            cursor.getInt(offset + 10), // courseid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseImage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // booktitle
            cursor.getInt(offset + 13), // bookid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bookImage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // chaptertitle
            cursor.getInt(offset + 16), // chapterid
            cursor.getInt(offset + 17), // studyprogress
            cursor.getInt(offset + 18), // studynum
            cursor.getInt(offset + 19), // downloadprogress
            cursor.getInt(offset + 20), // videocache
            cursor.getInt(offset + 21), // videonum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // downloadspeed
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // videoendtime
        );
        // A new object on every call; caching it under its key is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoDownLoadDBBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor-based readEntity, so a loaded object can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.getInt(offset + 1));
        entity.setAppid(cursor.getInt(offset + 2));
        entity.setVideoid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoimage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideosize(cursor.getDouble(offset + 6));
        entity.setVideoauth(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideopath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoursetitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourseid(cursor.getInt(offset + 10));
        entity.setCourseImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBooktitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBookid(cursor.getInt(offset + 13));
        entity.setBookImage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChaptertitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChapterid(cursor.getInt(offset + 16));
        entity.setStudyprogress(cursor.getInt(offset + 17));
        entity.setStudynum(cursor.getInt(offset + 18));
        entity.setDownloadprogress(cursor.getInt(offset + 19));
        entity.setVideocache(cursor.getInt(offset + 20));
        entity.setVideonum(cursor.getInt(offset + 21));
        entity.setDownloadspeed(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVideoendtime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoDownLoadDBBean entity, long rowId) {
        // Writes the SQLite row id into the entity, so an object inserted with a null id has its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoDownLoadDBBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoDownLoadDBBean entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // object.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows.
        return true;
    }
    
}
