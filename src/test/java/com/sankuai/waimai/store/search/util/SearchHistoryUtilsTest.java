package com.sankuai.waimai.store.search.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sankuai.waimai.store.util.ColorUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The in-shop search history: kept per store, newest first, a repeated word moved to the front,
 * at most ten words.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryUtilsTest {

    @Test
    public void historyIsKeptPerStoreNewestFirstWithoutRepeats() {
        ColorUtils2.init(RuntimeEnvironment.getApplication());
        SearchHistoryUtils.saveSearchHistory("milk", 7L);
        SearchHistoryUtils.saveSearchHistory("eggs", 7L);
        SearchHistoryUtils.saveSearchHistory("milk", 7L);
        assertEquals(Arrays.asList("milk", "eggs"), SearchHistoryUtils.getSearchHistory(7L));
        assertNull(SearchHistoryUtils.getSearchHistory(8L));

        for (int i = 0; i < 12; i++) {
            SearchHistoryUtils.saveSearchHistory("word" + i, 7L);
        }
        List<String> history = SearchHistoryUtils.getSearchHistory(7L);
        assertEquals(10, history.size());
        assertEquals("word11", history.get(0));
    }
}
