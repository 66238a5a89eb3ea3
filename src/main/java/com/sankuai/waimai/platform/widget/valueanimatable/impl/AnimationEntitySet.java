/*
 * Groups animation entities behind one ValueAnimatableParent so callers hold a single object. add
 * walks each given entity and, through addRecursively, its getChildren tree, storing every node
 * once in the flat entities set. setValue, startAnimation and stopAnimation are then forwarded to
 * each stored node, and the start, current and end values are folded over them with min or max.
 * When PatchProxy reports a redirect for a method, the call is dispatched there and the local body
 * is skipped.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueAnimatableParent;

import java.util.HashSet;
import java.util.Set;

/**
 * 集合动画对象, 通过这种方式实现简单多态, 使用者持有 AnimationEntity 而不是持有 Collection<AnimationEntity>, 客户端操作也更加简单. <p>
 * 约束: <p>
 * 1. 不允许添加外部 Collection/数组. We control diff <br>
 * 2. 不允许递归添加相同元素. A ->B ->A, JUST DON'T ADD A!
 */

public final class AnimationEntitySet implements ValueAnimatableParent {

    /**
     * Flat set of all nodes gathered by add. As a HashSet, membership follows equals and hashCode,
     * a node reached twice is kept once, and iteration order is not fixed.
     */
    public Set<ValueAnimatableParent> entities;

    public static ChangeQuickRedirect patchRedirect;
    public AnimationEntitySet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb2c2031df31e6a7c9963c4c8c6684e9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb2c2031df31e6a7c9963c4c8c6684e9");
        } else {
            // Created once here; add only grows it, and nothing in this class removes members.
            entities = new HashSet<>();
        }
    }

    /**
     * Adds one node and then its children depth first. The recursion descends only when
     * HashSet.add reports the node as new, so a duplicate or a cycle stops there. Example: A has
     * children B and C, and B has child A; adding A stores A, then B, finds A already present and
     * stops, then stores C, ending with {A, B, C}. Returns this.
     */
    private AnimationEntitySet addRecursively(ValueAnimatableParent entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8702a4613b473e4480c6cd1718d5122a", 4611686018427387904L)) {
            return (AnimationEntitySet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8702a4613b473e4480c6cd1718d5122a");
        }

        // Null nodes are dropped, including null entries inside a children set.
        if (entity == null) {
            return this;
        }
        if (entities.add(entity)) {
            Set<ValueAnimatableParent> children = entity.getChildren();
            if (CollectionUtils2.isNotEmpty(children)) {
                for (ValueAnimatableParent tmpEntity : children) {
                    addRecursively(tmpEntity);
                }
            }
        }
        return this;
    }

    /**
     * Accepts any number of entities and flattens each one. A null or empty argument array adds
     * nothing. The result is this, so calls chain, as in new AnimationEntitySet().add(a,
     * b).add(c).
     */
    public final AnimationEntitySet add(ValueAnimatableParent... entities) {
        Object[] objArr = {entities};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9acdc0f585640768c07a93e321600cc", 4611686018427387904L)) {
            return (AnimationEntitySet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9acdc0f585640768c07a93e321600cc");
        }
        if (CollectionUtils2.isNotEmpty(entities)) {
            for (ValueAnimatableParent entity : entities) {
                addRecursively(entity);
            }
        }
        return this;
    }

    @Override
    public final int getStartValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abc291af4bf99da1d25d9e8f65c77d30", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abc291af4bf99da1d25d9e8f65c77d30");
        } else {
            // Smallest start value among the members. It starts at 0, so the result is never above
            // 0, and an empty set gives 0; members starting at 5 and 10 still give 0.
            int value = 0;
            for (ValueAnimatableParent entity : entities) {
                value = Math.min(value, entity.getStartValue());
            }
            return value;
        }
    }

    @Override
    public final int getCurrentValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50651a10fd71084e0e77a225954eb246", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50651a10fd71084e0e77a225954eb246");
        } else {
            // Largest current value among the members, floored at 0: members at -3 and 7 give 7,
            // and a single member at -3 gives 0.
            int value = 0;
            for (ValueAnimatableParent entity : entities) {
                value = Math.max(value, entity.getCurrentValue());
            }
            return value;
        }
    }

    @Override
    public final int getEndValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3e578e1581f34f0513bcc1bb596665d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3e578e1581f34f0513bcc1bb596665d");
        }
        // Largest end value among the members. Starts at 0, so the result is never below 0, and an
        // empty set gives 0.
        int value = 0;
        for (ValueAnimatableParent entity : entities) {
            value = Math.max(value, entity.getEndValue());
        }
        return value;
    }

    @Override
    public final void setValue(int value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "594e982718a736cc10f3ec6b9078e5d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "594e982718a736cc10f3ec6b9078e5d2");
            return;
        }
        // Every member receives the same value, not a share of it. Nested nodes were flattened
        // into the set, so each one is set directly, once.
        LogUtils2.debug(AnimationEntitySet.class.getSimpleName(), "set value %d", value);
        for (ValueAnimatableParent entity : entities) {
            entity.setValue(value);
        }
    }

    @Override
    public final void stopAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69c45f253d33d3bf19b5ac1068ff582b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69c45f253d33d3bf19b5ac1068ff582b");
            return;
        }
        // Forwards to each member in set order; no order between members is guaranteed.
        for (ValueAnimatableParent entity : entities) {
            entity.stopAnimation();
        }
    }

    @Override
    public final void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbe0094109a5d11f111801c8cb715ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbe0094109a5d11f111801c8cb715ad6");
            return;
        }
        LogUtils2.debug(AnimationEntitySet.class.getSimpleName(), "reset");
        for (ValueAnimatableParent entity : entities) {
            entity.startAnimation();
        }
    }

    @Override
    public final Set<ValueAnimatableParent> getChildren() {
        // A set added into another set is therefore kept there as one member, and its own members
        // receive the forwarded calls through this set.
        return null;  // 结构已经平铺展开, 故不再容纳子ValueAnimatableParent. 故 this 只能作为父节点！
    }
}
