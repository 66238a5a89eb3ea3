/*
 * Turns a view or a map marker to follow the device heading reported by the orientation sensor.
 * The constructor fetches the sensor service and the sensor; start registers this object as
 * listener, and stop unregisters it and clears any running animation. Each event either animates
 * the view from the last stored angle or sets the marker rotation directly. Every method except
 * onAccuracyChanged first lets the patch redirect take the call and skip its own body.
 */
package com.sankuai.waimai.platform.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.amap.api.maps.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 罗盘的转动感应器
 */
public final class CompassRotator implements SensorEventListener {
    public static ChangeQuickRedirect patchRedirect;

    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Azimuth of the last animated event, used as the start of the next rotation; it starts at 0
     * and is only updated on the view path.
     */
    private float lastAngle;

    private View rotatingView = null; //将要进行转动的图标
    public Marker marker = null; //高德地图的方位图标

    /************************************************** 接口事件 ***************************************************/

    /**
     * CompassRotator
     *
     * @param context 上下文环境
     */
    public CompassRotator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "916b9c168c72309743a4e0179e8def63", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "916b9c168c72309743a4e0179e8def63");
            return;
        }
        if (null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    /**
     * start
     */
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "41a1ad85d41fcab7da39ef7baefe118f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "41a1ad85d41fcab7da39ef7baefe118f");
            return;
        }
        if (null != sensorManager) {
            // SENSOR_DELAY_GAME asks for a faster event rate than the default, keeping the
            // rotation smooth.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * stop
     */
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2ed47be9447a448daf55e81453787af6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2ed47be9447a448daf55e81453787af6");
            return;
        }
        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
        }

        if (null != rotatingView) {
            rotatingView.clearAnimation();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, patchRedirect, false, "d01274224d3b0629f2e2b0b9a9f1f6c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, patchRedirect, false, "d01274224d3b0629f2e2b0b9a9f1f6c1");
            return;
        }
        // For the orientation sensor, the first value is the azimuth in degrees from magnetic
        // north.
        float angle = sensorEvent.values[0];

        // The view takes precedence; the marker is only turned when no view is set.
        if (null != rotatingView) {
            // Cancels the previous 200 ms turn before starting the next, since events can arrive
            // before it finishes.
            rotatingView.clearAnimation();
            RotateAnimation rotateAnimation = new RotateAnimation(lastAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotatingView.startAnimation(rotateAnimation);
            lastAngle = angle;
        } else if (null != marker) {
            //获取与正北方向的夹角
            marker.setRotateAngle(360 - angle);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }
}
