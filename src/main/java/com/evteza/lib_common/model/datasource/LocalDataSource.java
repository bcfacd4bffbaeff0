/*
 * Single enum-instance access point for stored User records. Each method fetches the User DAO from
 * DbManager's shared session on every call and passes its arguments straight through; the add and
 * delete methods take a varargs batch in one transaction call.
 */
package com.evteza.lib_common.model.datasource;

import com.evteza.lib_common.dao.DbManager;
import com.evteza.lib_common.model.User;

import java.util.List;

public enum LocalDataSource {
    INSTANCE;

    public void addOrUpdateUser(User... users) {
        DbManager.INSTANCE.getDaoSession().getUserDao().insertOrReplaceInTx(users);
    }

    public void deleteUser(User... users) {
        DbManager.INSTANCE.getDaoSession().getUserDao().deleteInTx(users);
    }

    public User findUser(Long id) {
        return DbManager.INSTANCE.getDaoSession().getUserDao().load(id);
    }

    public List<User> findUsers() {
        return DbManager.INSTANCE.getDaoSession().getUserDao().loadAll();
    }

}
