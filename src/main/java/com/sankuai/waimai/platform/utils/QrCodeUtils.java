/*
 * Renders text as a barcode Bitmap using ZXing. encodeBitmap forwards to encodeBitmapWithMode with
 * the standard writer selected. encodeBitmapWithMode builds the encode hints, encodes the content
 * into a BitMatrix and copies that matrix cell by cell into an ARGB_8888 bitmap. Before running
 * its own body, each method asks PatchProxy whether a redirect is installed and, if one is,
 * returns the dispatched result instead.
 */
package com.sankuai.waimai.platform.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

public final class QrCodeUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Passing true sends QR content through MultiFormatWriter, the same path every other format
     * takes.
     */
    public static Bitmap encodeBitmap(String content, BarcodeFormat format, int width, int height) {
        Object[] objArr = {content, format, Integer.valueOf(width), Integer.valueOf(height)};
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "e6f750ca8e0cbfaf1fe09f48c866cd1e", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "e6f750ca8e0cbfaf1fe09f48c866cd1e");
        }
        return encodeBitmapWithMode(content, format, width, height, true);
    }

    /**
     * Returns null when encoding fails, so callers must handle a missing bitmap.
     */
    public static Bitmap encodeBitmapWithMode(String content, BarcodeFormat format, int width, int height, boolean useStandardWriter) {
        Object[] objArr = {content, format, Integer.valueOf(width), Integer.valueOf(height), Byte.valueOf(useStandardWriter ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "e1a4148b4e5f7e6401d957f91df8036f", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "e1a4148b4e5f7e6401d957f91df8036f");
        }
        // The hints ask for UTF-8 text, a one-module quiet zone and error-correction level H, the
        // highest QR level, which keeps the code readable when part of it is covered.
        Hashtable hashtable = new Hashtable();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hashtable.put(EncodeHintType.MARGIN, 1);
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix bitMatrix = null;
        try {
            // QR codes use the in-package writer unless the standard writer is requested
            if (!useStandardWriter && format == BarcodeFormat.QR_CODE) {
                bitMatrix = new QRCodeWriter().encode(content, format, width, height, hashtable);
            } else {
                bitMatrix = new MultiFormatWriter().encode(content, format, width, height, hashtable);
            }
        } catch (WriterException ignored) {
        }
        if (bitMatrix == null) {
            return null;
        }
        // The bitmap takes its size from the matrix rather than from the requested width and
        // height, because the writer may return a different size.
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    // Pixels are stored row-major, so cell (x, y) lands at y*matrixWidth+x. Unset
                    // cells keep the int default 0, which is fully transparent in ARGB_8888, so
                    // only set modules are painted.
                    pixels[(y * matrixWidth) + x] = -16777216;
                }
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        // The stride of matrixWidth matches the row-major layout that the loop filled.
        createBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return createBitmap;
    }
}
