package com.meituan.metrics;

import android.os.Looper;
import android.view.Choreographer;

import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.meituan.snare.CrashHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Performance metrics of the app: frame rates of custom scenes (between startCustomFPS and
 * stopCustomFPS, counted by the Choreographer), speed-meter reports and the network traffic that
 * the wrappers count.
 */
public final class Metrics {

    public static volatile boolean debug;

    private static final Metrics INSTANCE = new Metrics();
    private static volatile Environment environment;

    private final AppConfig appConfig = new AppConfig();
    private final Map<String, FpsMeter> fpsMeters = new HashMap<>();
    private final Map<String, Double> fpsResults = Collections.synchronizedMap(new HashMap<String, Double>());
    private final List<MetricsSpeedMeterTask> speedMeterReports = Collections.synchronizedList(new ArrayList<MetricsSpeedMeterTask>());
    private final Map<String, long[]> traffic = new HashMap<>();

    private Metrics() {
    }

    public static Metrics getInstance() {
        return INSTANCE;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** Starts counting frames for this scene; a running count of the same scene starts over. */
    public void startCustomFPS(String scene) {
        if (scene == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        FpsMeter meter = fpsMeters.remove(scene);
        if (meter != null) {
            meter.stop();
        }
        meter = new FpsMeter();
        fpsMeters.put(scene, meter);
        meter.start();
    }

    /** Stops counting and keeps the scene's frames per second. */
    public void stopCustomFPS(String scene) {
        FpsMeter meter = scene == null ? null : fpsMeters.remove(scene);
        if (meter != null) {
            meter.stop();
            fpsResults.put(scene, meter.fps());
        }
    }

    /** The frames per second of the scene's last finished count, or null. */
    public Double getCustomFPS(String scene) {
        return fpsResults.get(scene);
    }

    public void addSpeedMeterReport(MetricsSpeedMeterTask task) {
        speedMeterReports.add(task);
    }

    public List<MetricsSpeedMeterTask> getSpeedMeterReports() {
        synchronized (speedMeterReports) {
            return new ArrayList<>(speedMeterReports);
        }
    }

    /** Adds one request's bytes to the host's traffic. */
    public void addTraffic(String host, long upBytes, long downBytes) {
        synchronized (traffic) {
            long[] counts = traffic.get(host);
            if (counts == null) {
                counts = new long[3];
                traffic.put(host, counts);
            }
            counts[0] += Math.max(upBytes, 0);
            counts[1] += Math.max(downBytes, 0);
            counts[2]++;
        }
    }

    /** Bytes up, bytes down and requests counted for the host so far. */
    public long[] getTraffic(String host) {
        synchronized (traffic) {
            long[] counts = traffic.get(host);
            return counts == null ? new long[3] : counts.clone();
        }
    }

    /** Settings of the app for the metrics module. */
    public static final class AppConfig {
        private volatile CrashHandler reportStrategy;
        private volatile String anrOption;

        public CrashHandler getReportStrategy() {
            return reportStrategy;
        }

        public void setReportStrategy(CrashHandler reportStrategy) {
            this.reportStrategy = reportStrategy;
        }

        public String getAnrOption() {
            return anrOption;
        }

        public void setAnrOption(String anrOption) {
            this.anrOption = anrOption;
        }
    }

    private static final class FpsMeter implements Choreographer.FrameCallback {
        private long firstFrameNanos;
        private long lastFrameNanos;
        private int frames;
        private boolean running;

        void start() {
            running = true;
            Choreographer.getInstance().postFrameCallback(this);
        }

        void stop() {
            running = false;
            Choreographer.getInstance().removeFrameCallback(this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            boolean advanced = frames == 0 || frameTimeNanos > lastFrameNanos;
            if (frames == 0) {
                firstFrameNanos = frameTimeNanos;
            }
            lastFrameNanos = frameTimeNanos;
            frames++;
            // A clock that did not move (no display) waits a frame's time instead of spinning.
            if (advanced) {
                Choreographer.getInstance().postFrameCallback(this);
            } else {
                Choreographer.getInstance().postFrameCallbackDelayed(this, 16);
            }
        }

        double fps() {
            long span = lastFrameNanos - firstFrameNanos;
            return frames < 2 || span <= 0 ? 0 : (frames - 1) * 1e9 / span;
        }
    }
}
