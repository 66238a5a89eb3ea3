package com.sankuai.xm.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.imui.ChatTestSupport;
import com.sankuai.xm.imui.common.util.HighlightUtils;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaGridFragment;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaPickActivity;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaResult;
import com.sankuai.xm.integration.mediapreviewer.MediaPreviewer;
import com.sankuai.xm.integration.mediapreviewer.PreviewParams;
import com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private File photo;

    /**
     * The device's photo library: one photo.
     */
    public static final class PhotoLibrary extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE});
            cursor.addRow(new Object[]{1L, photo.getPath(), photo.length(), "image/png"});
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

    @Before
    public void setUp() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "milk.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoLibrary.photo = photo;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void aPickedPhotoIsHandedBackToTheChat() throws Exception {
        Robolectric.setupContentProvider(PhotoLibrary.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPickActivity.class).setType("image/*").putExtra("limit", 1);
        ActivityController<MediaPickActivity> controller = Robolectric.buildActivity(MediaPickActivity.class, intent).setup();
        MediaPickActivity activity = controller.get();
        final RecyclerView grid = activity.findViewById(R.id.xm_sdk_media_grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        activity.findViewById(R.id.xm_sdk_media_done).performClick();
        assertTrue(activity.isFinishing());
        List<MediaResult> results = (List<MediaResult>) shadowOf(activity).getResultIntent().getSerializableExtra(MediaGridFragment.EXTRA_RESULT);
        assertEquals(photo.getPath(), results.get(0).path);
        assertEquals(40, results.get(0).width);
    }

    @Test
    public void aChatImageOpensInThePreview() throws Exception {
        ChatTestSupport.init("http://127.0.0.1:9");
        ImageMessage image = new ImageMessage();
        image.setMsgUuid("img-1");
        image.setPath(photo.getPath());
        image.setNormalUrl("http://127.0.0.1:9/milk.png");
        image.setOriginUrl("http://127.0.0.1:9/milk.png");
        image.setType("png");
        HighlightUtils.getInstance().imageMessageCache.put("chat-1", Collections.singletonList(image));
        PreviewParams params = new PreviewParams();
        params.uuid = "img-1";
        params.chatActivityId = "chat-1";
        new MediaPreviewer().preview(RuntimeEnvironment.getApplication(), params, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        final View page = controller.get().findViewById(R.id.xm_sdk_preview_frame);
        assertNotNull(page);
        waitUntil(() -> ((ImageView) ((android.view.ViewGroup) page).getChildAt(0)).getDrawable() != null);
    }
}
