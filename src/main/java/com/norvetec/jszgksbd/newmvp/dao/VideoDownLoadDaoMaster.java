/*
 * Holds schema version 1 of the video-download database, whose only table belongs to
 * VideoDownLoadDBBeanDao, and creates sessions for it. The open helpers create the table when a
 * new database file is made. DevOpenHelper handles a version change by dropping the table and
 * rebuilding it, which discards all stored rows. newDevSession chains the steps: it opens a
 * writable database through DevOpenHelper, wraps it in a master, and returns a session whose DAO
 * is built from the registered config.
 */
package com.norvetec.jszgksbd.newmvp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class VideoDownLoadDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster; raising it makes existing databases
     * run onUpgrade when next opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoDownLoadDBBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoDownLoadDBBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because onUpgrade is not implemented here; subclasses decide what a version change
     * does.
     */
    public static abstract class VideoDownLoadOpenHelper extends DatabaseOpenHelper {
        public VideoDownLoadOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public VideoDownLoadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses a plain CREATE TABLE, which is enough because onCreate runs only for a database
            // without the table.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends VideoDownLoadOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop comes first so that onCreate's plain CREATE TABLE does not hit an existing
            // table; every saved download row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public static VideoDownLoadDaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and opens the named database file writable.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        VideoDownLoadDaoMaster daoMaster = new VideoDownLoadDaoMaster(db);
        return daoMaster.newSession();
    }
    
    public VideoDownLoadDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public VideoDownLoadDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class puts its config into daoConfigMap, which the sessions below
        // need in order to build the DAO.
        registerDaoClass(VideoDownLoadDBBeanDao.class);
    }
    
    public VideoDownLoadDaoSession newSession() {
        // IdentityScopeType.Session caches loaded entities by key within the session, so repeated
        // loads of one id return the same object.
        return new VideoDownLoadDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public VideoDownLoadDaoSession newSession(IdentityScopeType type) {
        return new VideoDownLoadDaoSession(db, type, daoConfigMap);
    }
    
}
