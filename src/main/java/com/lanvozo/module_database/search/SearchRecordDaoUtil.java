package com.lanvozo.module_database.search;

import android.content.Context;

import com.lanvozo.module_database.DaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens the database through its DaoManager and closes it before returning, so no
 * connection is held between calls.
 */
public class SearchRecordDaoUtil {

    private final DaoManager daoManager;

    public SearchRecordDaoUtil(Context context) {
        daoManager = new DaoManager(context);
    }

    public void deleteAll() {
        daoManager.getDaoSession().getSearchRecordDao().deleteAll();
        daoManager.close();
    }

    public void delete(SearchRecord record) {
        daoManager.getDaoSession().getSearchRecordDao().delete(record);
        daoManager.close();
    }

    public List<SearchRecord> loadAllNewestFirst() {
        List<SearchRecord> history = daoManager.getDaoSession().getSearchRecordDao().loadAll();
        daoManager.close();
        List<SearchRecord> newestFirst = new ArrayList<>();
        // This copies loadAll()'s list from last to first. For example, [a, b, c] becomes [c, b, a], and
        // an empty list stays empty.
        for (int i = history.size() - 1; i >= 0; i--) {
            newestFirst.add(history.get(i));
        }
        return newestFirst;
    }

    public boolean insert(SearchRecord record) {
        // The result is true unless insert(record) returned -1.
        boolean flag = daoManager.getDaoSession().getSearchRecordDao().insert(record) != -1;
        daoManager.close();
        return flag;
    }
}
