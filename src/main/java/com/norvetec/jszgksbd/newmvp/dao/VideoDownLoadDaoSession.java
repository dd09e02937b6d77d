/*
 * Builds a greenDAO session on a given database that owns one DAO, for VideoDownLoadDBBean
 * records. The constructor copies that DAO's config from the map, sets its identity scope, builds
 * the DAO and registers it; clear empties that scope.
 */
package com.norvetec.jszgksbd.newmvp.dao;

import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session on the download database, holding the DAO of the download records.
 */
public class VideoDownLoadDaoSession extends AbstractDaoSession {
    private final DaoConfig videoDownLoadDBBeanDaoConfig;
    private final VideoDownLoadDBBeanDao videoDownLoadDBBeanDao;

    public VideoDownLoadDaoSession(Database db, IdentityScopeType type,
                                   Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that the identity scope set next belongs to this session and not
        // to the shared map entry; a map without this DAO class gives null here and throws.
        videoDownLoadDBBeanDaoConfig = daoConfigMap.get(VideoDownLoadDBBeanDao.class).clone();
        videoDownLoadDBBeanDaoConfig.initIdentityScope(type);
        videoDownLoadDBBeanDao = new VideoDownLoadDBBeanDao(videoDownLoadDBBeanDaoConfig, this);
        // Registering the DAO under the entity class lets the session's generic methods find it.
        registerDao(VideoDownLoadDBBean.class, videoDownLoadDBBeanDao);
    }

    /**
     * Only cached entities in the identity scope are dropped; rows in the database are untouched.
     */
    public void clear() {
        videoDownLoadDBBeanDaoConfig.clearIdentityScope();
    }

    public VideoDownLoadDBBeanDao getVideoDownLoadDBBeanDao() {
        return videoDownLoadDBBeanDao;
    }
}
