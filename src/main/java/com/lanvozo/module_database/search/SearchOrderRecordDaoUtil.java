/*
 * Runs single operations on the SearchOrderRecord table through greenDAO. Every public method gets
 * a session from its own DaoManager, does one delete, load or insert, then closes the manager, so
 * each call reopens the database.
 */
package com.lanvozo.module_database.search;

import android.content.Context;

import com.lanvozo.module_database.DaoManager;

import java.util.List;

public class SearchOrderRecordDaoUtil {

    private final DaoManager daoManager;

    public SearchOrderRecordDaoUtil(Context context) {
        daoManager = new DaoManager(context);
    }

    public void deleteAll() {
        daoManager.getDaoSession().getSearchOrderRecordDao().deleteAll();
        daoManager.close();
    }

    public void delete(SearchOrderRecord record) {
        daoManager.getDaoSession().getSearchOrderRecordDao().delete(record);
        daoManager.close();
    }

    public List<SearchOrderRecord> loadAll() {
        // The loaded list is held in a local before close(), so it can still be returned after the
        // session is cleared.
        List<SearchOrderRecord> records = daoManager.getDaoSession().getSearchOrderRecordDao().loadAll();
        daoManager.close();
        return records;
    }

    public boolean insert(SearchOrderRecord record) {
        // The result is true unless insert(record) returned -1.
        boolean flag = daoManager.getDaoSession().getSearchOrderRecordDao().insert(record) != -1;
        daoManager.close();
        return flag;
    }
}
