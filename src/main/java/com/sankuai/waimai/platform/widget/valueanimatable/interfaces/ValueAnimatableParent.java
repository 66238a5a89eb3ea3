/*
 * Declares an int-valued animation node with start, end and current values, start and stop calls,
 * and child nodes.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.interfaces;

import java.util.Set;

public interface ValueAnimatableParent extends ValueElement {

    void setValue(int value);

    int getStartValue();

    int getEndValue();

    int getCurrentValue();

    void startAnimation();

    void stopAnimation();

    Set<ValueAnimatableParent> getChildren();
}
