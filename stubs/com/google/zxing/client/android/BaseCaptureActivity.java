// Stand-in for the maker's QR code capture screen (com.google.zxing.client.android.BaseCaptureActivity),
// written from its callers; obfuscated names kept: a(String) is given the text of a code read,
// g() is told that the camera can't be used.
// The camera is a device that isn't here: the screen shows an empty preview, asks for the camera
// permission as the real screen needs it, and onPreviewFrame(Bitmap) stands for a camera frame:
// zxing decodes it, and the text of a QR code found goes to a(String).
package com.google.zxing.client.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public abstract class BaseCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            g();
        }
    }

    /** The text of the code read. */
    public abstract void a(String text);

    /** The camera can't be opened. */
    public abstract void g();

    /** A frame of the camera: answers whether a QR code was read in it. */
    public boolean onPreviewFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            a(result.getText());
            return true;
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return false;
        }
    }
}
