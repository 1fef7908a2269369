/*
 * Builds per-session DAOs for the two entity types from the configs a DaoMaster registered. Each
 * config is cloned, so the identity scope chosen for this session stays separate from other
 * sessions. clear empties those caches, and the getters return the DAOs created once in the
 * constructor.
 */
package com.norvavan.hoursekeeper.library.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig versionApkInfoDaoConfig;
    private final DaoConfig versionDeviceInfoDaoConfig;

    private final VersionApkInfoDao versionApkInfoDao;
    private final VersionDeviceInfoDao versionDeviceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope and clearIdentityScope from touching the shared config
        // in the DaoMaster map or in other sessions.
        versionApkInfoDaoConfig = daoConfigMap.get(VersionApkInfoDao.class).clone();
        versionApkInfoDaoConfig.initIdentityScope(type);

        versionDeviceInfoDaoConfig = daoConfigMap.get(VersionDeviceInfoDao.class).clone();
        versionDeviceInfoDaoConfig.initIdentityScope(type);

        versionApkInfoDao = new VersionApkInfoDao(versionApkInfoDaoConfig, this);
        versionDeviceInfoDao = new VersionDeviceInfoDao(versionDeviceInfoDaoConfig, this);

        // Maps each entity class to its DAO so the generic AbstractDaoSession methods can route an
        // entity to the right table.
        registerDao(VersionApkInfo.class, versionApkInfoDao);
        registerDao(VersionDeviceInfo.class, versionDeviceInfoDao);
    }

    /**
     * Drops cached entities only; rows in the database are unchanged, and later loads build fresh
     * objects.
     */
    public void clear() {
        versionApkInfoDaoConfig.clearIdentityScope();
        versionDeviceInfoDaoConfig.clearIdentityScope();
    }

    public VersionApkInfoDao getVersionApkInfoDao() {
        return versionApkInfoDao;
    }

    public VersionDeviceInfoDao getVersionDeviceInfoDao() {
        return versionDeviceInfoDao;
    }

}
