package com.meituan.android.cipstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CipStorageManagerTest {

    private static final TypeAdapter2<int[]> PAIR = new TypeAdapter2<int[]>() {
        @Override
        public String serialize(int[] value) {
            return value[0] + "," + value[1];
        }

        @Override
        public int[] deserialize(String value) {
            String[] parts = value.split(",");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        }
    };

    private static void awaitWrites() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CipherSpec.executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aStoresValuesReachItsMapFileAndAreReadBackAfterTheMemoryIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageHandle store = StorageHandle.getInstance(app, "waimai_sntp_time_status_test", 1);
        store.setLong("last_sntp_sync_time", 99L);
        store.setDouble("offset", 1.5, StorageGroup.STORAGE);
        awaitWrites();

        CacheKey key = new CacheKey("waimai_sntp_time_status_test", StorageGroup.STORAGE, "");
        assertTrue(new File(HashUtil.getMmkvName(key)).isFile());
        CipStorageManager.getInstance().clearMemoryCaches(null, null);
        MmkvStorage reopened = new MmkvStorage(key, 1);
        assertEquals(99L, reopened.getLong("last_sntp_sync_time", 0L));
        assertEquals(1.5, reopened.getDouble("offset", 0), 0);
        assertEquals(2, reopened.getAll().size());
    }

    @Test
    public void clearingTheCacheDropsTheCacheGroupsAndKeepsTheLastingOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageHandle.getInstance(app, "clear_test", 1);
        CacheKey cacheKey = new CacheKey("clear_test", StorageGroup.CACHE, "");
        CacheKey lastingKey = new CacheKey("clear_test", StorageGroup.STORAGE, "");
        MmkvStorage cache = new MmkvStorage(cacheKey, 1);
        MmkvStorage lasting = new MmkvStorage(lastingKey, 1);
        cache.putString("page", "home");
        lasting.putString("page", "home");

        CacheClearTask task = new CacheClearTask();
        task.manager = CipStorageManager.getInstance();
        task.run();

        assertFalse(new File(HashUtil.getMmkvName(cacheKey)).exists());
        assertEquals("", cache.getString("page", ""));
        assertEquals("home", lasting.getString("page", ""));
    }

    @Test
    public void objectsKeepTheirContentBesideTheMapAndGoWithTheirKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageHandle.getInstance(app, "object_test", 1);
        CacheKey key = new CacheKey("object_test", StorageGroup.STORAGE, "");
        MmkvStorage storage = new MmkvStorage(key, 1);
        assertTrue(storage.putObject("pos", new int[]{3, 4}, PAIR));
        assertFalse(storage.putString("::Object::pos", "x"));
        assertEquals(4, storage.getObject("pos", PAIR)[1]);
        assertTrue(storage.contains("pos"));

        CachedStorage cached = new CachedStorage(new MapStorage(storage));
        assertEquals("3,4", cached.getAll().get("pos"));
        assertEquals(3, cached.getValue("pos", PAIR)[0]);

        String content = HashUtil.hash(key) + HashUtil.hash("pos".getBytes());
        assertTrue(new File(content).isFile());
        storage.remove("pos");
        assertFalse(new File(content).exists());
        assertNull(storage.getObject("pos", PAIR));
        assertFalse(storage.contains("pos"));
    }

    @Test(expected = StorageException.class)
    public void clearingGroupsNeedsAList() {
        CipStorageManager.clearGroups(CipStorageManager.getInstance(), null);
    }
}
