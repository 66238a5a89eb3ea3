package com.meituan.android.common.kitefly;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * One log of the app: its type (tag), raw text, details (JSON text), option tags, value, report
 * channel, token and time, and the thread it was written on.
 */
public class Log {

    public String tag;
    public String raw;
    public String details;
    public String log;
    public long ts;
    public Map<String, Object> option = new HashMap<>();
    public Map<String, Object> envMaps;
    public String reportChannel;
    public int status;
    public String token;
    public Double value;
    public String threadName;
    public String threadId;
    public boolean isMainThread;

    /** Combines two values of logs of one kind, such as their counts. */
    public interface ValueStrategy {
        Long calculate(Long a, Long b);
    }

    /** Builds a log from its raw text. */
    public static class Builder {
        String raw;
        String tag;
        String details;
        String log;
        long ts;
        Map<String, Object> option = new HashMap<>();
        String reportChannel;
        String token;
        Long value;
        int status;
        Map<String, Object> envMaps;

        public Builder(String raw) {
            this.raw = raw;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder log(String log) {
            this.log = log;
            return this;
        }

        public Builder ts(long ts) {
            this.ts = ts;
            return this;
        }

        public Builder optional(Map<String, Object> option) {
            if (option != null) {
                this.option.putAll(option);
            }
            return this;
        }

        public Builder reportChannel(String reportChannel) {
            this.reportChannel = reportChannel;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder value(long value) {
            this.value = value;
            return this;
        }

        /** Environment values sent with the log (container, versions...). */
        public Builder env(Map<String, Object> envMaps) {
            this.envMaps = envMaps;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.status = realtime ? 0 : 1;
            return this;
        }

        /** Combines this builder's value with another one: value = strategy(value or 0, other). */
        public Builder reduce(ValueStrategy strategy, long other, long defaultValue) {
            this.value = strategy.calculate(value == null ? defaultValue : value, other);
            return this;
        }

        public Log build() {
            Log result = new Log();
            result.raw = raw;
            result.tag = tag;
            result.details = details;
            result.log = log;
            result.ts = ts > 0 ? ts : System.currentTimeMillis();
            result.option = new HashMap<>(option);
            result.reportChannel = reportChannel;
            result.token = token;
            result.value = value == null ? null : value.doubleValue();
            result.status = status;
            result.envMaps = envMaps;
            Thread thread = Thread.currentThread();
            result.threadName = thread.getName();
            result.threadId = String.valueOf(thread.getId());
            result.isMainThread = Looper.myLooper() == Looper.getMainLooper();
            return result;
        }
    }
}
