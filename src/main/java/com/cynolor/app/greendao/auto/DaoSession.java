/*
 * Builds the two DAOs for one session. Each DAO takes its own copy of the DaoMaster config with a
 * fresh identity scope, and both are registered by entity class so that the session's generic
 * calls reach the right DAO.
 */
package com.cynolor.app.greendao.auto;

import com.cynolor.app.live.bean.db.LiveIdDB;
import com.cynolor.app.live.bean.db.MqttLiveIM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, as greenDAO's generator makes it for the app's entities.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mqttLiveIMDaoConfig;
    private final DaoConfig liveIdDBDaoConfig;

    private final MqttLiveIMDao mqttLiveIMDao;
    private final LiveIdDBDao liveIdDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, while the configs in daoConfigMap are
        // shared by every session.
        mqttLiveIMDaoConfig = daoConfigMap.get(MqttLiveIMDao.class).clone();
        mqttLiveIMDaoConfig.initIdentityScope(type);

        liveIdDBDaoConfig = daoConfigMap.get(LiveIdDBDao.class).clone();
        liveIdDBDaoConfig.initIdentityScope(type);

        mqttLiveIMDao = new MqttLiveIMDao(mqttLiveIMDaoConfig, this);
        liveIdDBDao = new LiveIdDBDao(liveIdDBDaoConfig, this);

        // Registering by entity class is what lets insertOrReplace(Object) and delete(Object), as
        // DaoSessionUtils calls them, find this DAO.
        registerDao(MqttLiveIM.class, mqttLiveIMDao);
        registerDao(LiveIdDB.class, liveIdDBDao);
    }

    public void clear() {
        // Drops the cached entities of both DAOs; DaoSessionUtils.delete calls this after a bulk
        // delete.
        mqttLiveIMDaoConfig.clearIdentityScope();
        liveIdDBDaoConfig.clearIdentityScope();
    }

    public MqttLiveIMDao getMqttLiveIMDao() {
        return mqttLiveIMDao;
    }

    public LiveIdDBDao getLiveIdDBDao() {
        return liveIdDBDao;
    }
}
