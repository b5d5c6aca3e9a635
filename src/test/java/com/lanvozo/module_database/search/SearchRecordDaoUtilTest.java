/*
 * Checks the search history kept by SearchRecordDaoUtil under Robolectric. Three inserted keywords
 * read back newest first. A deleted record stays gone for a second util built on the same Context,
 * so the removal reaches the store and not just one instance. deleteAll then leaves nothing.
 */
package com.lanvozo.module_database.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordDaoUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Maps records to their keywords in list order, so the asserts check the order as well as the
     * content.
     */
    private static List<String> keywords(List<SearchRecord> records) {
        List<String> words = new ArrayList<>();
        for (SearchRecord record : records) {
            words.add(record.getKeyword());
        }
        return words;
    }

    @Test
    public void historyIsKeptNewestFirstAndCanBeRemoved() {
        SearchRecordDaoUtil util = new SearchRecordDaoUtil(context);
        assertTrue(util.insert(new SearchRecord(null, "shoes")));
        assertTrue(util.insert(new SearchRecord(null, "phone")));
        assertTrue(util.insert(new SearchRecord(null, "bag")));
        assertEquals(List.of("bag", "phone", "shoes"), keywords(util.loadAllNewestFirst()));

        // Index 1 of the newest-first list is the middle insert, "phone", which leaves the first
        // and last keywords.
        util.delete(util.loadAllNewestFirst().get(1));
        assertEquals(List.of("bag", "shoes"), keywords(new SearchRecordDaoUtil(context).loadAllNewestFirst()));

        util.deleteAll();
        assertTrue(util.loadAllNewestFirst().isEmpty());
    }
}
