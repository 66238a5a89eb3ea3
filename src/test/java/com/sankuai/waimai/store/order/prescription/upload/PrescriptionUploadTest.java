package com.sankuai.waimai.store.order.prescription.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.xm.imui.ChatTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import apistub.ApiServer;

/** Prescription photos: picked images are uploaded one by one and keep the address the server gives them. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionUploadTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void pickedImagesAreUploadedAndTheirAddressesKept() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e/upload").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(page.getCacheDir(), "prescription.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryUploadView gallery = new GalleryUploadView(page);
        PrescriptionImageUploader uploader = new PrescriptionImageUploader(page, gallery, 4, 0, 9);
        gallery.uploadController = uploader;
        gallery.initialized = true;

        uploader.addImages(new ArrayList<>(Collections.singletonList(image.getPath())));
        assertTrue(uploader.isUploading());
        ChatTestSupport.waitUntil(() -> !uploader.isUploading());
        assertEquals(UploadItem.Status.OK, uploader.images.get(0).status);
        assertEquals("https://img.example/prescription-1.jpg", gallery.getAllUploadedUrls().get(0));
        assertTrue(server.requests().toString(), server.requests().toString().contains("/api/v1/upload/inquiry"));
    }
}
