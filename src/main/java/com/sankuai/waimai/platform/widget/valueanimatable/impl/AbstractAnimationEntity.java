package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.FixedValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.SingleValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueAnimatableParent;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An animation driven by one value (a scroll offset): it starts where its enter range says (the
 * sum of its enter providers, 0 without), runs over its exit range (the sum of its value
 * providers, or a fixed distance) and tells onValueChanged how far into that range the value is.
 * An entity bound to another runs over the other's range; one that depends on another starts
 * where the other ends. An entity with a parent moves only when the parent moves it.
 */
public abstract class AbstractAnimationEntity implements ValueAnimatableParent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ValueProvider enterProvider;
    private ValueProvider enterProvider2;
    private ValueProvider rangeProvider;
    private ValueProvider rangeProvider2;
    private AbstractAnimationEntity bound;
    private AbstractAnimationEntity parent;
    private boolean dispatching;
    private final Set<ValueAnimatableParent> children = new LinkedHashSet<>();
    private int current;

    /**
     * Puts the animated views back at their start.
     */
    public abstract void reset();

    /**
     * The value reached within the range (0..range).
     */
    public abstract void onValueChanged(int currentValue, int range);

    public final void setValueProvider(ValueProvider provider, ValueProvider provider2) {
        this.rangeProvider = provider;
        this.rangeProvider2 = provider2;
    }

    public final void setValueProviders(ValueProvider provider, ValueProvider provider2) {
        setValueProvider(provider, provider2);
    }

    public final AbstractAnimationEntity setEnterRange(ValueProvider provider, ValueProvider provider2) {
        this.enterProvider = provider;
        this.enterProvider2 = provider2;
        return this;
    }

    public final AbstractAnimationEntity setExitRange(ValueProvider provider, ValueProvider provider2) {
        setValueProvider(provider, provider2);
        return this;
    }

    public final AbstractAnimationEntity setDistance(int distance) {
        return setExitRange(FixedValueProvider.create(distance), null);
    }

    /**
     * Starts this animation where entity ends.
     */
    public final AbstractAnimationEntity dependOn(AbstractAnimationEntity entity) {
        if (entity != null) {
            setEnterRange(SingleValueProvider.create(entity), null);
            entity.children.add(this);
        }
        return this;
    }

    /**
     * Runs this animation over entity's range.
     */
    public final AbstractAnimationEntity bindTo(AbstractAnimationEntity entity) {
        this.bound = entity;
        if (entity != null) {
            entity.children.add(this);
        }
        return this;
    }

    public final void setParent(AbstractAnimationEntity parent) {
        this.parent = parent;
    }

    private static int valueOf(ValueProvider provider, AbstractAnimationEntity entity) {
        return provider == null ? 0 : provider.getValue(entity);
    }

    public final int getRange() {
        return bound != null ? bound.getRange() : Math.max(0, valueOf(rangeProvider, this) + valueOf(rangeProvider2, this));
    }

    @Override
    public int getStartValue() {
        return bound != null ? bound.getStartValue() : valueOf(enterProvider, this) + valueOf(enterProvider2, this);
    }

    @Override
    public int getEndValue() {
        return getStartValue() + getRange();
    }

    @Override
    public int getCurrentValue() {
        return getStartValue() + current;
    }

    /**
     * Moves this animation to where value falls in its range. An entity with a parent takes the
     * value only while the parent is moving it.
     */
    @Override
    public void setValue(int value) {
        if (parent != null && !parent.dispatching) {
            return;
        }
        int range = getRange();
        int reached = Math.max(0, Math.min(value - getStartValue(), range));
        if (reached != current) {
            current = reached;
            dispatch(reached, range);
        }
    }

    /**
     * Moves this animation to the given share (0..1) of its range.
     */
    public void setRatio(float ratio) {
        int range = getRange();
        current = (int) (range * Math.max(0f, Math.min(ratio, 1f)));
        dispatch(current, range);
    }

    private void dispatch(int reached, int range) {
        dispatching = true;
        try {
            onValueChanged(reached, range);
        } finally {
            dispatching = false;
        }
    }

    @Override
    public void startAnimation() {
        current = 0;
        dispatching = true;
        try {
            reset();
        } finally {
            dispatching = false;
        }
    }

    @Override
    public void stopAnimation() {
        int range = getRange();
        current = range;
        dispatch(range, range);
    }

    /**
     * The entities that depend on or are bound to this one.
     */
    @Override
    public Set<ValueAnimatableParent> getChildren() {
        return children;
    }
}
