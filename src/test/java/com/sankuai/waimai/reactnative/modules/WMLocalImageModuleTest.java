package com.sankuai.waimai.reactnative.modules;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The photo albums module, which the start's RnInit gives every engine through the app's
 * package builder (ReactXBuilder): a script asks for the album list and gets the recent photos
 * first, then one album per bucket with its cover (its first photo) and count.
 */
@RunWith(RobolectricTestRunner.class)
public class WMLocalImageModuleTest {

    /** The device's photos: bucket id, album name, path. */
    public static class Photos extends ContentProvider {
        static final Object[][] ROWS = {{7, "Camera", "/sdcard/a1.jpg"}, {7, "Camera", "/sdcard/a2.jpg"}, {3, "Shots", "/sdcard/b1.jpg"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> columns = Arrays.asList("bucket_id", "bucket_display_name", "_data");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MRNEngine engine;

    @After
    public void tearDown() {
        engine.release();
    }

    @Test
    public void theAlbumListStartsWithTheRecentPhotosThenOneAlbumPerBucket() {
        Robolectric.buildContentProvider(Photos.class).create("media");
        engine = EngineManager.getInstance().createEngine(RuntimeEnvironment.getApplication(), "rn_waimai_photos",
                new ArrayList<ReactPackage>(), null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        engine.reactInstanceManager.getCurrentReactContext().setCurrentActivity(page);
        final List<Object> answers = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void invoke(Object... args) {
                answers.add(args[0]);
            }
        };

        ((CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance())
                .callNativeMethod("WMMRNAssetService", "getGroupList", Collections.emptyList(), callback, callback);

        ReadableArray groups = (ReadableArray) answers.get(0);
        assertEquals(3, groups.size());
        assertGroup(groups.getMap(0), -1, "/sdcard/a1.jpg", 3);
        assertGroup(groups.getMap(1), 7, "/sdcard/a1.jpg", 2);
        assertEquals("Camera", groups.getMap(1).getString("title"));
        assertGroup(groups.getMap(2), 3, "/sdcard/b1.jpg", 1);
    }

    private static void assertGroup(ReadableMap group, int index, String cover, int count) {
        assertEquals(index, group.getInt("index"));
        assertEquals(cover, group.getString("group_image_local_id"));
        assertEquals(count, group.getInt("count"));
    }
}
