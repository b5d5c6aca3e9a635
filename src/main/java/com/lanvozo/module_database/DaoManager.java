/*
 * Opens the greenDAO database named tospino_mall on first use and hands out one cached DaoSession
 * built on its writable database. close() drops the session, master and helper, so the next
 * getDaoSession() opens a fresh connection and a new session.
 */
package com.lanvozo.module_database;

import android.content.Context;

public class DaoManager {
    private static final String DB_NAME = "tospino_mall";
    private com.tospino.greendao.gen.DaoSession daoSession;
    private com.tospino.greendao.gen.DaoMaster daoMaster;
    private com.tospino.greendao.gen.DaoMaster.DevOpenHelper openHelper;
    private final Context context;

    public DaoManager(Context context) {
        this.context = context;
    }

    /**
     * The helper and the master are created together, so openHelper is non-null whenever daoMaster
     * is.
     */
    private com.tospino.greendao.gen.DaoMaster getDaoMaster() {
        if (null == daoMaster) {
            openHelper = new com.tospino.greendao.gen.DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new com.tospino.greendao.gen.DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    public void close() {
        daoMaster = null;
        if (null != openHelper) {
            openHelper.close();
            openHelper = null;
        }
        if (null != daoSession) {
            daoSession.clear();
            daoSession = null;
        }
    }

    public com.tospino.greendao.gen.DaoSession getDaoSession() {
        if (null == daoSession) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
