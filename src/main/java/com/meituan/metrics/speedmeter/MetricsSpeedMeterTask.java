package com.meituan.metrics.speedmeter;

import com.meituan.metrics.Metrics;
import com.meituan.metrics.util.TimeUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times the steps of one custom task from its creation: each step records the milliseconds since
 * the start, and report hands the steps to {@link Metrics}.
 */
public class MetricsSpeedMeterTask {

    private final String name;
    private final long startTime;
    private final Map<String, Long> steps = new LinkedHashMap<>();

    private MetricsSpeedMeterTask(String name) {
        this.name = name;
        this.startTime = TimeUtil.elapsedTimeMillis();
    }

    public static MetricsSpeedMeterTask createCustomSpeedMeterTask(String name) {
        return new MetricsSpeedMeterTask(name);
    }

    public String getName() {
        return name;
    }

    public synchronized MetricsSpeedMeterTask recordStep(String step) {
        steps.put(step, TimeUtil.elapsedTimeMillis() - startTime);
        return this;
    }

    public synchronized MetricsSpeedMeterTask recordStepUseDefined(String step, long duration) {
        steps.put(step, duration);
        return this;
    }

    public synchronized Map<String, Long> getSteps() {
        return new LinkedHashMap<>(steps);
    }

    public void report() {
        Metrics.getInstance().addSpeedMeterReport(this);
    }
}
