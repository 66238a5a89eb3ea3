package com.sankuai.waimai.ugc.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.singleton.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BaseImageUploaderTest {

    /** Answers every upload with the given reply and keeps what it was sent. */
    private static final class Uploader extends BaseImageUploader {
        String reply;
        String path;
        byte[] sent;

        Uploader(String reply) {
            super(0, 100, null);
            this.reply = reply;
        }

        @Override
        public String uploadBytes(Context context, String uploadPath, byte[] imageBytes, int quality, ProgressListener listener) {
            this.path = uploadPath;
            this.sent = imageBytes;
            return reply;
        }
    }

    @Test
    public void aPhotoIsShrunkSentAndItsAddressReadFromTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final int[] progress = {0};
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(int i) {
                progress[0] = i;
            }
        };

        Uploader uploader = new Uploader("{\"code\":0,\"data\":{\"url\":\"http://127.0.0.1/p/1.jpg\"}}");
        assertEquals("http://127.0.0.1/p/1.jpg", uploader.upload(context, photo.getPath(), listener));
        assertEquals(100, progress[0]);
        // The default endpoint, and the photo shrunk to fit 640 x 100.
        assertEquals("/comment/picture/upload", uploader.path);
        Bitmap sent = BitmapFactory.decodeByteArray(uploader.sent, 0, uploader.sent.length);
        assertTrue(sent.getHeight() <= 100 && sent.getWidth() <= 640);

        // The server's refusal (a code with a message), a reply without an address and no reply
        // at all give no address and no completion.
        progress[0] = 0;
        assertNull(new Uploader("{\"code\":1,\"msg\":\"too large\",\"data\":{\"url\":\"x\"}}").upload(context, photo.getPath(), listener));
        assertNull(new Uploader("{\"code\":0,\"data\":{}}").upload(context, photo.getPath(), listener));
        assertNull(new Uploader(null).upload(context, photo.getPath(), listener));
        assertEquals(0, progress[0]);
        photo.delete();
    }
}
