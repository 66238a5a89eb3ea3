package com.meituan.android.common.locate.megrez;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.location.collector.locator.megrez.MegrezErrorBridgeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Megrez, the locate library's inertial navigation: from a start fix and heading it moves the
 * position one step length along the heading for each step the step detector reports; the
 * rotation vector sensor, where there is one, turns the heading. It is ready where the device
 * has a step detector.
 */
public final class MegrezManager {
    /** Metres a step. */
    static final double STEP_LENGTH = 0.7;
    private static final double EARTH_RADIUS = 6378137.0;
    private static final CopyOnWriteArrayList<MegrezErrorBridgeListener> errorListeners = new CopyOnWriteArrayList<>();
    private static SensorManager sensorManager;
    private static boolean running;
    private static double latitude;
    private static double longitude;
    private static double heading;
    private static float altitude;
    private static long lastEventTime;
    private static int exceptionReason;

    private static final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            onSensorEvent(event.sensor.getType(), event.values, event.timestamp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private MegrezManager() {
    }

    private static SensorManager sensorManager() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static boolean isReady() {
        SensorManager manager = sensorManager();
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null;
    }

    /** Starts from the fix, heading in degrees from north (east positive); false when not ready or running. */
    public static synchronized boolean start(Location location, double startHeading, int mode) {
        if (running || location == null || !isReady()) {
            return false;
        }
        sensorManager = sensorManager();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.hasAltitude() ? (float) location.getAltitude() : 0f;
        heading = startHeading;
        lastEventTime = 0;
        exceptionReason = 0;
        running = sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_GAME);
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (running && rotation != null) {
            sensorManager.registerListener(sensorListener, rotation, SensorManager.SENSOR_DELAY_GAME);
        }
        return running;
    }

    /** Stops; true when it was running. */
    public static synchronized boolean stop(String reason) {
        if (!running) {
            return false;
        }
        running = false;
        sensorManager.unregisterListener(sensorListener);
        return true;
    }

    /** The position now; null when not running. */
    public static synchronized InertialLocation getCurrentLocation() {
        return running ? new InertialLocation(latitude, longitude, exceptionReason) : null;
    }

    /** The start fix's altitude; 0 when it had none. */
    public static float getAltitude() {
        return altitude;
    }

    public static void addMegrezErrorListener(MegrezErrorBridgeListener listener) {
        errorListeners.addIfAbsent(listener);
    }

    public static void removeMegrezErrorListener(MegrezErrorBridgeListener listener) {
        errorListeners.remove(listener);
    }

    static void onSensorEvent(int type, float[] values, long timestamp) {
        synchronized (MegrezManager.class) {
            if (!running) {
                return;
            }
            if (timestamp < lastEventTime) {
                exceptionReason = 1;
            } else {
                lastEventTime = timestamp;
                if (type == Sensor.TYPE_STEP_DETECTOR) {
                    double distance = STEP_LENGTH;
                    double rad = Math.toRadians(heading);
                    latitude += Math.toDegrees(distance * Math.cos(rad) / EARTH_RADIUS);
                    longitude += Math.toDegrees(distance * Math.sin(rad) / (EARTH_RADIUS * Math.cos(Math.toRadians(latitude))));
                } else if (type == Sensor.TYPE_ROTATION_VECTOR) {
                    float[] matrix = new float[9];
                    float[] orientation = new float[3];
                    SensorManager.getRotationMatrixFromVector(matrix, values);
                    SensorManager.getOrientation(matrix, orientation);
                    heading = Math.toDegrees(orientation[0]);
                }
                return;
            }
        }
        for (MegrezErrorBridgeListener listener : errorListeners) {
            listener.onNewErrorHappended(1);
        }
    }
}
