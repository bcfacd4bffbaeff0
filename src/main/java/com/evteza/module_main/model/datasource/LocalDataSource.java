/*
 * Enum singleton that sends Group saves, deletions and lookups by id to the GroupDao of
 * DbManager's session. Saves or deletes of several groups each run in a single transaction.
 */
package com.evteza.module_main.model.datasource;

import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.dao.DbManager;

public enum LocalDataSource {
    INSTANCE;

    /**
     * Insert-or-replace overwrites a row with the same key, so re-adding a group updates it.
     */
    public void addOrUpdateGroup(Group... groups){
        DbManager.INSTANCE.getDaoSession().getGroupDao().insertOrReplaceInTx(groups);
    }

    public void deleteGroup(Group... groups){
        DbManager.INSTANCE.getDaoSession().getGroupDao().deleteInTx(groups);
    }

    public Group findGroup(Long id){
        return DbManager.INSTANCE.getDaoSession().getGroupDao().load(id);
    }
}
