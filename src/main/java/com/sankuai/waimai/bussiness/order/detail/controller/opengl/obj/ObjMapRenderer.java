/*
 * Draws a 3D model from the wm_rider.obj asset on top of an AMap map as a CustomRenderer. The
 * model is placed at position and turned to a heading. onSurfaceCreated loads the model parts and
 * wraps them in a SpiritGroup, and onSurfaceChanged folds a fixed view matrix into modelMatrix.
 * onDrawFrame rebuilds modelMatrix from the map's view and projection matrices and passes it to
 * each spirit. setTargetRotation and onDrawFrame share targetRotation, currentRotation and
 * animationStartTime to turn the model smoothly, and the static scale follows map zoom through
 * updateScale.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.obj;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils.MatrixHelper;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ObjMapRenderer implements CustomRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every renderer instance; only updateScale writes it.
     */
    private static float scale;
    /**
     * Read in onSurfaceCreated and in every drawn frame, so it has to be set before the surface is
     * created.
     */
    public LatLng position;
    private ArrayList<ObjLoader.ObjPart> models;
    private SpiritGroup spiritGroup;
    /**
     * uptimeMillis at which the current turn began; a turn lasts abs(target - current) / 360 *
     * 1000 ms, so 90 degrees takes 250 ms.
     */
    private long animationStartTime;
    /**
     * In degrees and not wrapped: it can leave 0..360 because setTargetRotation adds a short
     * signed step to currentRotation.
     */
    private double targetRotation;
    private double currentRotation;
    /**
     * Once true, the fallback load in onDrawFrame no longer runs.
     */
    private boolean loaded;
    /**
     * Column-major 4x4 matrix in the android.opengl.Matrix layout.
     */
    private float[] modelMatrix;
    private float[] tempMatrix;
    private AMap map;
    private Context context;

    public ObjMapRenderer(AMap aMap, Context context) {
        Object[] objArr = {aMap, context};
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        // When PatchProxy reports support, the call goes to accessDispatch and the normal body is
        // skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0603fa0dda2922f90cccc59f26bfc0ba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0603fa0dda2922f90cccc59f26bfc0ba");
            return;
        }
        this.currentRotation = 0.0d;
        this.loaded = false;
        this.modelMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.map = aMap;
        this.context = context;
    }

    /**
     * d is the new heading in degrees; any value works, since only its difference from the shown
     * angle, modulo 360, is used.
     */
    public final void setTargetRotation(double d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2760826c8d33bce39b3d88ecc2c173a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2760826c8d33bce39b3d88ecc2c173a2");
            return;
        }
        // Restarts the animation clock. Interpolation begins from the angle shown at this moment,
        // and the target is reached the short way round.
        long uptimeMillis = SystemClock.uptimeMillis();
        double abs = (Math.abs(this.targetRotation - this.currentRotation) / 360.0d) * 1000.0d;
        if (uptimeMillis - this.animationStartTime < abs) {
            // Mid-turn, currentRotation jumps to the angle now on screen: current 0, target 180
            // (500 ms) and 250 ms elapsed give 90.
            this.currentRotation += ((uptimeMillis - this.animationStartTime) / abs) * (this.targetRotation - this.currentRotation);
        } else {
            this.currentRotation = this.targetRotation;
        }
        // The step is wrapped into [-180, 180): current 350 and d 10 give ((-340 % 360) + 540) %
        // 360 - 180 = 20, so the target becomes 370, not 10.
        this.targetRotation = this.currentRotation + ((((d - this.currentRotation) % 360.0d) + 540.0d) % 360.0d) - 180.0d;
        this.animationStartTime = uptimeMillis;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        Object[] objArr = {gl10, eGLConfig};
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9da56b5fbe794f1fea32f0780f4dfb2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9da56b5fbe794f1fea32f0780f4dfb2e");
            return;
        }
        // Set before the load is tried, so the fallback in onDrawFrame stays off even if loading
        // throws.
        this.loaded = true;
        try {
            this.models = ObjLoader.load("wm_rider.obj", this.context.getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If loading threw, models is still null and SpiritGroup builds an empty group, so frames
        // draw nothing.
        this.spiritGroup = new SpiritGroup(this.models, this.context.getResources());
        // The light is placed at the model's projected map point.
        PointF openGLLocation = this.map.getProjection().toOpenGLLocation(this.position);
        MatrixHelper.setLightPosition(openGLLocation.x, openGLLocation.y, 0.0f);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
        Object[] objArr = {gl10, i, i2};
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "478502fa789d7373200d7b5392d450d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "478502fa789d7373200d7b5392d450d3");
            return;
        }
        // Camera at the origin looking down -Z with Y up; onDrawFrame resets modelMatrix to
        // identity before drawing, so this product does not reach a drawn frame.
        MatrixHelper.setLookAt(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        Matrix.multiplyMM(this.modelMatrix, 0, MatrixHelper.getViewMatrix(), 0, this.modelMatrix, 0);
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        double d;
        Object[] objArr = {gl10};
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f36bf3a68e5fea11e5f281433ebd7a0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f36bf3a68e5fea11e5f281433ebd7a0c");
        } else if (this.spiritGroup == null) {
            try {
                if (!this.loaded && ListUtils.isEmpty(this.models)) {
                    this.loaded = true;
                    this.models = ObjLoader.load("wm_rider.obj", this.context.getResources());
                    this.spiritGroup = new SpiritGroup(this.models, this.context.getResources());
                    MatrixHelper.setLightPosition(1.0f, 1.0f, 0.0f);
                    MatrixHelper.setLookAt(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
                    Matrix.multiplyMM(this.modelMatrix, 0, MatrixHelper.getViewMatrix(), 0, this.modelMatrix, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Recomputed every frame so the model follows zoom changes.
            updateScale();
            gl10.glEnable(2929);
            gl10.glDepthMask(true);
            // Cleared so this frame's transform does not build on the previous one.
            Matrix.setIdentityM(this.modelMatrix, 0);
            // Rotation animates at 360 degrees per second towards the target
            double abs = (Math.abs(this.targetRotation - this.currentRotation) / 360.0d) * 1000.0d;
            long uptimeMillis = SystemClock.uptimeMillis();
            if (uptimeMillis - this.animationStartTime < abs) {
                d = (((uptimeMillis - this.animationStartTime) / abs) * (this.targetRotation - this.currentRotation)) + this.currentRotation;
            } else {
                double d2 = this.targetRotation;
                // currentRotation is settled here once an animation has finished.
                this.currentRotation = d2;
                d = d2;
            }
            PointF openGLLocation = this.map.getProjection().toOpenGLLocation(this.position);
            // Later transforms multiply on the right, so vertices go through them in reverse:
            // scale, heading about Y, 90 degrees about X, translation to the map point, map view,
            // then projection.
            Matrix.multiplyMM(this.modelMatrix, 0, this.map.getViewMatrix(), 0, this.modelMatrix, 0);
            Matrix.multiplyMM(this.modelMatrix, 0, this.map.getProjectionMatrix(), 0, this.modelMatrix, 0);
            Matrix.translateM(this.modelMatrix, 0, openGLLocation.x, openGLLocation.y, 0.0f);
            // Turning 90 degrees about X maps the model's Y axis onto the map's Z axis, so the
            // heading turn below spins it about the map's vertical.
            Matrix.rotateM(this.modelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(this.modelMatrix, 0, (float) d, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(this.modelMatrix, 0, scale, scale, scale);
            SpiritGroup spiritGroup = this.spiritGroup;
            float[] fArr = this.modelMatrix;
            float[] viewMatrix = this.map.getViewMatrix();
            // The group is drawn here directly: each spirit receives the full transform and the
            // map's view matrix.
            Object[] objArr2 = {fArr, viewMatrix};
            ChangeQuickRedirect changeQuickRedirect2 = SpiritGroup.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, spiritGroup, changeQuickRedirect2, false, "e46f58ffae88e6a063b3558384eeb9cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, spiritGroup, changeQuickRedirect2, false, "e46f58ffae88e6a063b3558384eeb9cd");
                return;
            }
            for (int i = 0; i < spiritGroup.spirits.size(); i++) {
                spiritGroup.spirits.get(i).apply(fArr, viewMatrix);
            }
        }
    }

    @Override
    public final void OnMapReferencechanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b50f259328caa725252c9c61ea875fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b50f259328caa725252c9c61ea875fe");
        } else {
            // The map's reference changed, so the static scale is recomputed from the current
            // scale per pixel.
            updateScale();
        }
    }

    private void updateScale() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ObjMapRenderer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e68a132d3bc86d305a264ca54a4086cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e68a132d3bc86d305a264ca54a4086cd");
        } else {
            // Size follows zoom and screen density: scale per pixel 0.5 on a density 3 screen
            // gives 0.5 * 1.6 * 3 = 2.4.
            scale = this.map.getScalePerPixel() * 1.6f * this.context.getResources().getDisplayMetrics().density;
        }
    }
}
