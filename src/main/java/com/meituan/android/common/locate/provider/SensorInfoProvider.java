package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the accelerometer and the magnetic field while it is enabled (the trace server enables
 * it), so that each recorded point carries the device's acceleration and heading.
 */
public class SensorInfoProvider implements SensorEventListener {

    /** The sensor readings at one moment: acceleration in m/s² and heading in degrees from north. */
    public static class SensorDataModel {
        public final float accX;
        public final float accY;
        public final float accZ;
        public final float heading;

        public SensorDataModel(float accX, float accY, float accZ, float heading) {
            this.accX = accX;
            this.accY = accY;
            this.accZ = accZ;
            this.heading = heading;
        }
    }

    private final SensorManager sensorManager;
    private final Handler handler;
    private float[] gravity;
    private float[] geomagnetic;
    private volatile boolean enabled;

    public SensorInfoProvider(Context context, Looper looper) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        handler = new Handler(looper);
    }

    public synchronized void setModuleEnable(boolean enable) {
        if (enable == enabled || sensorManager == null) {
            return;
        }
        enabled = enable;
        if (enable) {
            register(Sensor.TYPE_ACCELEROMETER);
            register(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            sensorManager.unregisterListener(this);
            gravity = null;
            geomagnetic = null;
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
        }
    }

    /** The latest readings, or null while disabled or before the accelerometer has spoken. */
    public synchronized SensorDataModel getCurrentSensorData() {
        if (!enabled || gravity == null) {
            return null;
        }
        float heading = 0;
        if (geomagnetic != null) {
            float[] rotation = new float[9];
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
            }
        }
        return new SensorDataModel(gravity[0], gravity[1], gravity[2], heading);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
