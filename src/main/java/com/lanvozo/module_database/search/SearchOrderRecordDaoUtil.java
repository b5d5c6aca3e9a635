package com.lanvozo.module_database.search;

import android.content.Context;

import com.lanvozo.module_database.DaoManager;

import java.util.List;

/**
 * Every method opens the database through its DaoManager and closes it before returning, so no
 * connection is held between calls.
 */
public class SearchOrderRecordDaoUtil {

    private final DaoManager daoManager;

    public SearchOrderRecordDaoUtil(Context context) {
        daoManager = new DaoManager(context);
    }

    public void deleteAll() {
        daoManager.getDaoSession().getSearchOrderRecordDao().c();
        daoManager.close();
    }

    public void save(SearchOrderRecord record) {
        daoManager.getDaoSession().getSearchOrderRecordDao().b(record);
        daoManager.close();
    }

    public List<SearchOrderRecord> loadAll() {
        List<SearchOrderRecord> records = daoManager.getDaoSession().getSearchOrderRecordDao().o();
        daoManager.close();
        return records;
    }

    public boolean insert(SearchOrderRecord record) {
        // The result is true unless h(record) returned -1.
        boolean flag = daoManager.getDaoSession().getSearchOrderRecordDao().h(record) != -1;
        daoManager.close();
        return flag;
    }
}
