/*
 * Drives a list of AnimatableViews from one entity value. setChildren stores the list and builds
 * the value provider from its first element only. reset restarts each non-null child, and
 * onValueChanged forwards the same pair to each. Until setChildren is called, reset does nothing
 * and onValueChanged only logs.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.RangeValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.AnimatableView;

import java.util.List;

/**
 * 内部View列表的动画对象. 内部值发生变化时, 子 View 获取 onValueChanged 回调
 */

public final class ViewListAnimationEntity extends AbstractAnimationEntity {

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up on the
     * next callback.
     */
    protected List<? extends AnimatableView> children;

    public static ChangeQuickRedirect patchRedirect;

    public final void setChildren(List<? extends AnimatableView> children) {
        Object[] objArr = {children};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "736dddb59467567ac5f27b70966c15d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "736dddb59467567ac5f27b70966c15d1");
        } else {
            this.children = children;
            // Only element 0 feeds the provider, whatever the other children are. Calling
            // setChildren again replaces both the list and the provider.
            setValueProvider(RangeValueProvider.create(CollectionUtils2.get(this.children, 0)), null);
        }
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54609bd9628df24865c1e9ed4cdf3ba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54609bd9628df24865c1e9ed4cdf3ba9");
        } else if (this.children != null) {
            // Null entries are skipped, and the loop goes on past them.
            for (AnimatableView animatableView : this.children) {
                if (animatableView != null) {
                    animatableView.startAnimation();
                }
            }
        }
    }

    @Override
    public final void onValueChanged(int currentValue, int progress) {
        Object[] objArr = {currentValue, progress};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a07b592b1ef914a1756609f1cf40f67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a07b592b1ef914a1756609f1cf40f67");
        } else {
            // currentValue and progress go to every child unchanged, so all children in the list
            // receive the same step.
            LogUtils2.debug(ViewListAnimationEntity.class.getSimpleName(), "onValueChanged, offset / range = %d / %d", currentValue, progress);
            if (this.children != null) {
                for (AnimatableView animatableView : this.children) {
                    if (animatableView != null) {
                        animatableView.onValueChanged(currentValue, progress);
                    }
                }
            }
        }
    }
}
