/*
 * Records a view's starting values for each property named in transition-property (or the
 * transition shorthand), then on each animate call compares the view's current state with those
 * values, builds animators from old to new and keeps the new values as the next baseline. The
 * constructor stores the optional transform origin and takes the first snapshot. Callers change
 * the view first and then call animate, which puts color and alpha back to the old values and
 * animates them forward. Every animator built in one call is played together in a single
 * AnimatorSet timed by the transition-duration, transition-delay and transition-timing-function
 * entries.
 */
package com.sankuai.waimai.mach.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransitionAnimator extends TransitionBase {

    /**
     * Maps each transition property to its last seen value: a Float alpha, an Integer color, a Map
     * of transform values, or otherwise the result of copyLayoutParams; each entry is the "old"
     * side of the next animation.
     */
    private Map<String, Object> transitionValues;
    /**
     * Created at most once, with zero duration, so the parsed transform is applied to the view at
     * once instead of animated.
     */
    private ObjectAnimator transformAnimator;

    public TransitionAnimator(View target, Map<String, Object> props) {
        super();
        this.target = target;
        transitionValues = new HashMap<>();
        // The origin is stored before prepareTransition runs, because the transform branch there
        // calls applyTransformOrigin.
        if (props.containsKey("transform-origin")) {
            final String transformOrigin = props.get("transform-origin").toString();
            this.transformOrigin = MapAdapter.split(transformOrigin);
        }
        prepareTransition(props);
    }

    //todo 考虑target 变化时需要重新prepare，transitionValues里存储原target的值

    private void prepareTransition(Map<String, Object> props) {
        String[] transitionProp;
        // transition-property wins over transition; if neither key is present, the get returns
        // null and toString throws a NullPointerException, so one of them is required.
        if (props.containsKey("transition-property")) {
            transitionProp =
                    MapAdapter.split(props.get("transition-property").toString());
        } else {
            transitionProp = MapAdapter.split(props.get("transition").toString());
        }

        for (String prop : transitionProp) {
            switch (prop) {
                //transform 累积变化
                case "transform":
                    // Transform values are parsed from props rather than read from the view, and
                    // this map becomes the baseline that computeTransformChanges compares against.
                    Map<String, Float> transform = parseTransform(props.get(prop));
                    transitionValues.put("transform", transform);
                    if (transformAnimator == null) {
                        List<PropertyValuesHolder> propertyValuesHolders = new ArrayList<>();
                        for (Map.Entry<String, Float> entry : transform.entrySet()) {
                            propertyValuesHolders.add(
                                    PropertyValuesHolder
                                            .ofFloat(entry.getKey(),
                                                    entry.getValue().floatValue()));
                        }
                        // An empty transform map gives no animator, so nothing is applied to the
                        // view.
                        if (propertyValuesHolders.size() > 0) {
                            transformAnimator = new ObjectAnimator();
                            transformAnimator.setDuration(0);
                            transformAnimator.setAutoCancel(true);
                            transformAnimator
                                    .setValues(propertyValuesHolders.toArray(new PropertyValuesHolder[propertyValuesHolders.size()]));
                            transformAnimator.setTarget(target);
                            applyTransformOrigin();
                            transformAnimator.start();
                        }
                    }
                    break;
                case "opacity":
                    transitionValues.put(prop, target.getAlpha());
                    break;
                // Only a ColorDrawable background is recorded; with any other background the
                // property gets no entry and is never animated.
                case "background-color":
                    final Drawable background = target.getBackground();
                    if(background != null && background instanceof ColorDrawable) {
                        transitionValues.put(prop, ((ColorDrawable)background).getColor());
                    }
                    break;
                default:
                    // Any other property name stores layout params, which
                    // computeLayoutParamsChanges later casts to FrameLayout.LayoutParams.
                    transitionValues.put(prop, copyLayoutParams(target
                                    .getLayoutParams()));
                    break;
            }
        }
    }

    @Override
    public final void animate(View target, Map<String, Object> props) {
        // Snapshots belong to the view given at construction, so calls for any other view are
        // ignored.
        if (this.target != target) {
            return;
        }
        applyTransformOrigin();
        final ArrayList<Animator> animators = computeAnimator(target, props);
        playAnimators(props, animators);
    }

    /**
     * Returns null when no values were recorded; playAnimators treats null like an empty list.
     */
    private ArrayList<Animator> computeAnimator(View target, Map<String, Object> props) {
        ArrayList<Animator> animators = null;
        if (transitionValues.size() != 0) {
            List<PropertyValuesHolder> propertyValuesHolders = new ArrayList<>();
            animators = new ArrayList<>();
            for (Map.Entry<String, Object> entry : transitionValues.entrySet()) {
                switch (entry.getKey()) {
                    case "background-color":
                        // If the background is no longer a ColorDrawable, the stored color stays
                        // as it was.
                        if (target.getBackground() instanceof ColorDrawable) {
                            int oldColor = (int) entry.getValue();
                            int newColor = ((ColorDrawable) target.getBackground()).getColor();
                            // Example: stored red, current blue; the view is set back to red, blue
                            // becomes the baseline, and backgroundColor is animated from red to
                            // blue.
                            if (oldColor != newColor) {
                                target.setBackgroundColor(oldColor);
                                entry.setValue(newColor);
                                propertyValuesHolders.add(PropertyValuesHolder
                                        .ofInt("backgroundColor", oldColor,
                                                newColor));
                            }
                        }
                        break;
                    case "opacity":
                        float oldAlpha = (float) entry.getValue();
                        float alpha = target.getAlpha();
                        // Example: stored 1.0, current 0.5; alpha is reset to 1.0, 0.5 is stored,
                        // and alpha runs 1.0 to 0.5. Equal values add nothing.
                        if (oldAlpha != alpha) {
                            entry.setValue(alpha);
                            target.setAlpha(oldAlpha);
                            propertyValuesHolders.add(PropertyValuesHolder.ofFloat("alpha", oldAlpha, alpha));
                        }
                        break;
                    case "transform":
                        propertyValuesHolders.addAll(computeTransformChanges(props));
                        break;
                    default:
                        // Layout changes come back as finished animators, not holders, so they are
                        // added straight to the list.
                        animators.addAll(computeLayoutParamsChanges(target, entry));
                        break;
                }
                // the holders collected so far are played together on the target
                if(propertyValuesHolders.size() > 0) {
                    animators.add(ObjectAnimator.ofPropertyValuesHolder(target,
                            propertyValuesHolders.toArray(new PropertyValuesHolder[propertyValuesHolders.size()])));
                }
            }
        }
        return animators;
    }

    /**
     * The stored params are replaced by a fresh copy even when nothing differs, so the next call
     * compares against the current layout; keys outside these cases update the baseline but add no
     * animator.
     */
    private ArrayList<Animator> computeLayoutParamsChanges(View target, Map.Entry<String, Object> entry) {
        ArrayList<Animator> animators = new ArrayList<>();
        FrameLayout.LayoutParams oldParams = (FrameLayout.LayoutParams) entry.getValue();
        FrameLayout.LayoutParams newParams = copyLayoutParams(target.getLayoutParams());
        entry.setValue(newParams);
        switch (entry.getKey()) {
            case "width":
                // Example: a stored width of 100 and a current width of 200 add one "width"
                // animator; equal widths add none.
                if (oldParams.width != newParams.width) {
                    animators.add(LayoutParamsAnimator.create(target, "width", oldParams, newParams));
                }
                break;
            // horizontal position changes are animated through the "width" property
            case "left":
            case "right":
            case "margin-left":
            case "margin-right":
                // All four horizontal keys compare only leftMargin, so a change to the right side
                // alone produces no animator.
                if (oldParams.leftMargin != newParams.leftMargin) {
                    animators.add(LayoutParamsAnimator.create(target, "width", oldParams, newParams));
                }
                break;
            case "height":
                if (oldParams.height != newParams.height) {
                    animators.add(LayoutParamsAnimator.create(target, "height", oldParams, newParams));
                }
                break;
            // vertical position changes are animated through the "height" property
            case "top":
            case "bottom":
            case "margin-top":
            case "margin-bottom":
                // Likewise, all four vertical keys compare only topMargin.
                if (oldParams.topMargin != newParams.topMargin) {
                    animators.add(LayoutParamsAnimator.create(target, "height", oldParams, newParams));
                }
                break;
            default:
                break;
        }
        return animators;
    }

    private ArrayList<PropertyValuesHolder> computeTransformChanges(Map<String, Object> props) {
        ArrayList<PropertyValuesHolder> propertyValuesHolders;
        propertyValuesHolders = new ArrayList<>();
        // Only keys present in both the old and the new map can animate; keys that appear only in
        // the new map take effect without animation through the stored map.
        final Map<String, Float> oldMap =
                (Map<String, Float>) transitionValues.get("transform");
        Map<String, Float> newMap = parseTransform(props.get("transform"));
        final Set<String> oldKeys = oldMap.keySet();
        for (String key : oldKeys) {
            if (newMap.containsKey(key)) {
                float oldValue = oldMap.get(key);
                float newValue = newMap.get(key);
                // Example: stored rotation 0 and new rotation 90 give a holder animating rotation
                // from 0 to 90.
                if (oldValue != newValue) {
                    propertyValuesHolders.add(PropertyValuesHolder
                            .ofFloat(key, oldValue, newValue));
                }
            }
        }
        // The whole new map replaces the baseline, so keys missing from props are dropped from
        // later comparisons.
        transitionValues.put("transform", newMap);
        return propertyValuesHolders;
    }


    private void playAnimators(Map<String, Object> props, ArrayList<Animator> animators) {
        // An empty or null list means nothing changed, so no AnimatorSet is created.
        if (animators == null || animators.isEmpty()) {
            return;
        }
        AnimatorSet as = new AnimatorSet();
        // Each timing setting is applied only when its key is present; otherwise the set keeps its
        // own defaults for that setting.
        if (props.containsKey("transition-duration")) {
            as.setDuration(MapAdapter.parseTime(props.get("transition-duration").toString()));
        }
        if (props.containsKey("transition-delay")) {
            as.setStartDelay(MapAdapter.parseTime(props.get("transition-delay").toString()));
        }
        if (props.containsKey("transition-timing-function")) {
            as.setInterpolator(parseInterpolator(props.get("transition-timing-function").toString()));
        }
        // All animators start at the same moment under the shared duration, delay and
        // interpolator.
        as.playTogether(animators);
        as.start();
    }
}
