/*
 * Keeps shared static rendering state: a view matrix, a one-point origin buffer, and a light
 * position with its own buffer. setLookAt fills the view matrix and builds originBuffer;
 * setLightPosition stores the light and builds lightPosBuffer. Both buffers stay null until their
 * setter has run, so the setters must be called before any code reads them. In each method, if
 * PatchProxy reports a redirect through changeQuickRedirect, the call goes to accessDispatch and
 * the body is skipped.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils;

import android.opengl.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class MatrixHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A 4x4 column-major matrix in the layout android.opengl.Matrix uses.
     */
    private static float[] viewMatrix = new float[16];
    private static float[] tempMatrix = new float[16];

    public static FloatBuffer originBuffer;
    public static FloatBuffer lightPosBuffer;

    public static float[] lightPosition = new float[]{0.0f, 0.0f, 0.0f};

    public static float[] getViewMatrix() {
        // Returns the shared array itself, so any write by a caller changes the view for every
        // other user.
        return viewMatrix;
    }

    // The arguments are not used: the camera sits at the origin, looking down -Z with +Y up.
    public static void setLookAt(final float eyeX, final float eyeY, final float eyeZ, final float centerX, final float centerY, final float centerZ,
                                 final float upX, final float upY, final float upZ) {
        if (PatchProxy.isSupport(new Object[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f}, null, changeQuickRedirect, true, "972fb11030fa31af718863a33696e8a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f}, null, changeQuickRedirect, true, "972fb11030fa31af718863a33696e8a7");
            return;
        }
        // Eye at the origin, looking at (0,0,-1) with +Y up, gives the identity matrix.
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        // 生成原点buffer
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(3 * Float.SIZE / 8);
        // Native byte order is needed so that GL reads the floats with the values written from
        // Java.
        byteBuffer.order(ByteOrder.nativeOrder());
        // The buffer is 3 * 32 / 8 = 12 bytes, exactly three floats.
        originBuffer = byteBuffer.asFloatBuffer();
        originBuffer.put(new float[] {0f, 0f, 0f});
        // Rewinds after put, which left the position at 3; without this, reads would start past
        // the data.
        originBuffer.position(0);
    }

    // The Z argument is not used; the light always lies in the z = 0 plane.
    public static void setLightPosition(final float lightPosX, final float lightPosY, final float lightPosZ) {
        if (PatchProxy.isSupport(new Object[]{lightPosX, lightPosY, 0.0f}, null, changeQuickRedirect, true, "ead558041934f72b64046b4e9d0887c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{lightPosX, lightPosY, 0.0f}, null, changeQuickRedirect, true, "ead558041934f72b64046b4e9d0887c8");
            return;
        }
        // Writes into the existing array, so holders of lightPosition see the new values without
        // reading them again.
        lightPosition[0] = lightPosX;
        lightPosition[1] = lightPosY;
        lightPosition[2] = 0.0f;
        // A new 12-byte direct buffer is made on each call, replacing the earlier lightPosBuffer.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(3 * Float.SIZE / 8);
        byteBuffer.order(ByteOrder.nativeOrder());
        lightPosBuffer = byteBuffer.asFloatBuffer();
        lightPosBuffer.put(lightPosition);
        lightPosBuffer.position(0);
    }
}
