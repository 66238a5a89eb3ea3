package com.sankuai.waimai.mach.animator;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.utils.DensityUtils2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The base of a node's CSS transition: the view it animates, its transform origin, and the
 * readers of the transition's style values (transform, timing function).
 */
public abstract class TransitionBase {

    private static final Pattern FUNCTION = Pattern.compile("([a-zA-Z0-9]+)\\(([^)]*)\\)");

    protected View target;
    /** The two words or lengths of "transform-origin" (x, then y); null for the centre. */
    protected String[] transformOrigin;

    /** Animates the view from the values it had to the ones the new style gives it. */
    public abstract void animate(View target, Map<String, Object> props);

    /** Puts the view's pivot where "transform-origin" says; without one the pivot stays the centre. */
    protected void applyTransformOrigin() {
        if (target == null || transformOrigin == null || transformOrigin.length == 0) {
            return;
        }
        target.setPivotX(originOf(transformOrigin[0], target.getWidth()));
        target.setPivotY(originOf(transformOrigin.length > 1 ? transformOrigin[1] : "center", target.getHeight()));
    }

    private static float originOf(String value, int size) {
        switch (value) {
            case "left":
            case "top":
                return 0;
            case "right":
            case "bottom":
                return size;
            case "center":
                return size / 2f;
            default:
                if (value.endsWith("%")) {
                    return size * parseFloat(value.substring(0, value.length() - 1)) / 100f;
                }
                return DensityUtils2.parseDimension(value);
        }
    }

    /**
     * The view properties of a CSS transform, e.g. "translateX(10) scale(2) rotate(45deg)" gives
     * translationX (in pixels), scaleX and scaleY, rotation; an empty map for none.
     */
    protected Map<String, Float> parseTransform(Object transform) {
        Map<String, Float> values = new LinkedHashMap<>();
        if (transform == null) {
            return values;
        }
        Matcher matcher = FUNCTION.matcher(transform.toString());
        while (matcher.find()) {
            String[] args = MapAdapter.split(matcher.group(2));
            String first = args.length > 0 ? args[0] : "";
            String second = args.length > 1 ? args[1] : null;
            switch (matcher.group(1)) {
                case "translate":
                    values.put("translationX", DensityUtils2.parseDimension(first));
                    values.put("translationY", second == null ? 0f : DensityUtils2.parseDimension(second));
                    break;
                case "translateX":
                    values.put("translationX", DensityUtils2.parseDimension(first));
                    break;
                case "translateY":
                    values.put("translationY", DensityUtils2.parseDimension(first));
                    break;
                case "scale":
                    values.put("scaleX", parseFloat(first));
                    values.put("scaleY", second == null ? parseFloat(first) : parseFloat(second));
                    break;
                case "scaleX":
                    values.put("scaleX", parseFloat(first));
                    break;
                case "scaleY":
                    values.put("scaleY", parseFloat(first));
                    break;
                case "rotate":
                case "rotateZ":
                    values.put("rotation", parseFloat(first.replace("deg", "")));
                    break;
                case "rotateX":
                    values.put("rotationX", parseFloat(first.replace("deg", "")));
                    break;
                case "rotateY":
                    values.put("rotationY", parseFloat(first.replace("deg", "")));
                    break;
                default:
                    break;
            }
        }
        return values;
    }

    /** A copy of the view's params, so that later changes to them don't reach the copy. */
    protected FrameLayout.LayoutParams copyLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return params == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(params);
    }

    /** The interpolator of a CSS timing function; "ease" for one it doesn't know. */
    protected TimeInterpolator parseInterpolator(String timingFunction) {
        switch (timingFunction.trim()) {
            case "linear":
                return new LinearInterpolator();
            case "ease-in":
                return new AccelerateInterpolator();
            case "ease-out":
                return new DecelerateInterpolator();
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
