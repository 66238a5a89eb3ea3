package com.meituan.android.cipstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageHandleTest {

    @Test
    public void aNamedStoreKeepsItsValuesAndItsUserGroupFollowsTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        StorageHandle store = StorageHandle.getInstance(app, "waimai_test_store", 1);
        assertSame(store, StorageHandle.getInstance(app, "waimai_test_store", 2));

        store.setLong("last_sntp_sync_time", 1234L);
        StorageHandle.updateUserId("u1", app);
        store.setString("coupon", "c1", StorageGroup.USER_STORAGE);

        StorageHandle.updateUserId("u2", app);
        assertEquals("", store.getString("coupon", "", StorageGroup.USER_STORAGE));
        assertEquals(1234L, StorageHandle.getInstance(app, "waimai_test_store").getLong("last_sntp_sync_time", 0L));

        StorageHandle.updateUserId("u1", app);
        assertEquals("c1", store.getString("coupon", "", StorageGroup.USER_STORAGE));
        StorageHandle.updateUserId("", app);
    }
}
