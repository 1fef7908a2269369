package com.norvavan.hoursekeeper.library.dao;

import java.util.Map;

import org.greenrobot.a.c_2;
import org.greenrobot.a.e.d;
import org.greenrobot.a.f.a_2;

public class DaoSession extends c_2 {

    private final a_2 versionApkInfoDaoConfig;
    private final a_2 versionDeviceInfoDaoConfig;

    private final VersionApkInfoDao versionApkInfoDao;
    private final VersionDeviceInfoDao versionDeviceInfoDao;

    public DaoSession(org.greenrobot.a.d.a_2 db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config is fetched by DAO class. If DaoMaster did not register VersionApkInfoDao,
        // this line throws.
        versionApkInfoDaoConfig = daoConfigMap.get(VersionApkInfoDao.class).a();
        versionApkInfoDaoConfig.a(type);

        versionDeviceInfoDaoConfig = daoConfigMap.get(VersionDeviceInfoDao.class).a();
        versionDeviceInfoDaoConfig.a(type);

        versionApkInfoDao = new VersionApkInfoDao(versionApkInfoDaoConfig, this);
        versionDeviceInfoDao = new VersionDeviceInfoDao(versionDeviceInfoDaoConfig, this);

        registerDao(VersionApkInfo.class, versionApkInfoDao);
        registerDao(VersionDeviceInfo.class, versionDeviceInfoDao);
    }

    /**
     * Only these two configs are touched, so a DAO added to the session needs a matching call
     * here.
     */
    public void clear() {
        versionApkInfoDaoConfig.c();
        versionDeviceInfoDaoConfig.c();
    }

    public VersionApkInfoDao getVersionApkInfoDao() {
        return versionApkInfoDao;
    }

    public VersionDeviceInfoDao getVersionDeviceInfoDao() {
        return versionDeviceInfoDao;
    }

}
