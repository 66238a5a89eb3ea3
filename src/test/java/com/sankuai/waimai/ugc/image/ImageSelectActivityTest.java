package com.sankuai.waimai.ugc.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.meituan.android.singleton.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    /** The device's photo library: two photos in one album. */
    public static class MediaProvider extends ContentProvider {
        private static final Object[][] PHOTOS = {{7, "Camera", "/sdcard/DCIM/a.jpg"}, {7, "Camera", "/sdcard/DCIM/b.jpg"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] photo : PHOTOS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = "bucket_id".equals(projection[i]) ? photo[0] : "bucket_display_name".equals(projection[i]) ? photo[1] : photo[2];
                }
                cursor.addRow(row);
            }
            return cursor;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPhotoPickedFromTheLibraryIsReturned() {
        // The app's Application does this at start (AppApplication.onCreate).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectActivity.startPicker(host, 5, 1);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), started.intent.getComponent().getClassName());

        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, started.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_image_select);
        // The camera cell comes first, then the two photos.
        assertEquals(3, grid.getAdapter().getCount());
        TextView finish = picker.findViewById(R.id.finish);
        assertTrue(!finish.isEnabled());
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.checkbox_image_select).performClick();
        // The limit is one photo: a second one is refused.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.checkbox_image_select).performClick();
        assertEquals("1", ((TextView) picker.findViewById(R.id.text_selected_image_count)).getText().toString());

        finish.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> paths = result.getStringArrayListExtra("selected_images");
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).endsWith("/sdcard/DCIM/b.jpg"));
    }
}
