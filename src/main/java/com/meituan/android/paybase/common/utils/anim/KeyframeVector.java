package com.meituan.android.paybase.common.utils.anim;

/**
 * One animated value of a PathAnimation: keys at times (ms from the animation's start) with a
 * value or a colour each. Between two keys the value goes linearly from one to the other; before
 * the first key it is the first value, after the last the last. With no keys it is the default.
 */
public class KeyframeVector {

    public int[] times;
    private float[] values;
    private int[] colors;
    private final float defaultValue;

    public KeyframeVector(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setValues(float... values) {
        this.values = values;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getTimes() {
        return times;
    }

    /** Whether keys were given (values or colours). */
    public boolean hasKeys() {
        return times != null && times.length > 0 && (values != null || colors != null);
    }

    public float getValue(int time) {
        if (times == null || values == null || times.length == 0 || values.length == 0) {
            return defaultValue;
        }
        int last = Math.min(times.length, values.length) - 1;
        if (time <= times[0]) {
            return values[0];
        }
        for (int i = 1; i <= last; i++) {
            if (time < times[i]) {
                float fraction = (float) (time - times[i - 1]) / (times[i] - times[i - 1]);
                return values[i - 1] + (values[i] - values[i - 1]) * fraction;
            }
        }
        return values[last];
    }

    /** The colour at the time, each of its channels going linearly between the keys. */
    public int getColor(int time) {
        if (times == null || colors == null || times.length == 0 || colors.length == 0) {
            return 0;
        }
        int last = Math.min(times.length, colors.length) - 1;
        if (time <= times[0]) {
            return colors[0];
        }
        for (int i = 1; i <= last; i++) {
            if (time < times[i]) {
                float fraction = (float) (time - times[i - 1]) / (times[i] - times[i - 1]);
                return blend(colors[i - 1], colors[i], fraction);
            }
        }
        return colors[last];
    }

    private static int blend(int from, int to, float fraction) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            color |= (Math.round(a + (b - a) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
