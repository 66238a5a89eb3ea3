/*
 * Animation entity with no target. reset only logs, value changes are ignored, and setValue runs
 * the superclass handling and then logs the value against the start value. It fills an
 * AbstractAnimationEntity slot without touching any view.
 */
package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * 空AnimationEntity. 入参非法时可用
 */

public final class EmptyAnimationEntity extends AbstractAnimationEntity {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08b26175cacee2e0aa4b5c238697d6e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08b26175cacee2e0aa4b5c238697d6e1");
        } else {
            LogUtils2.debug(EmptyAnimationEntity.class.getSimpleName(), "reset");
        }
    }

    /**
     * Empty because the entity drives no view; progress updates end here.
     */
    @Override
    public final void onValueChanged(int currentValue, int currentProgress) {
    }

    @Override
    public final void setValue(int value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e6c0f516bb7d45296a77cd237b07025", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e6c0f516bb7d45296a77cd237b07025");
        } else {
            // The superclass call runs first, so the logged start value is read after it has
            // handled the new value.
            super.setValue(value);
            LogUtils2.debug(EmptyAnimationEntity.class.getSimpleName(), "value / start = %d / %d", value, getStartValue());
        }
    }
}
