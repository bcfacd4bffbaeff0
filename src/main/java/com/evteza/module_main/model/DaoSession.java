/*
 * Gives each session its own copy of the Group DAO configuration, with an identity scope of the
 * requested type, and builds the one GroupDao over it. clear empties that scope.
 */
package com.evteza.module_main.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session over the module_main database, handing out its DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupDaoConfig;

    private final GroupDao groupDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the scope set up here belongs to this session only, not to the master's
        // shared config.
        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        groupDao = new GroupDao(groupDaoConfig, this);

        registerDao(Group.class, groupDao);
    }

    public void clear() {
        groupDaoConfig.clearIdentityScope();
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }
}
