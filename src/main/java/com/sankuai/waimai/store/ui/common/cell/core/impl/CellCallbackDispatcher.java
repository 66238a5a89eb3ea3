/*
 * Presents both cell callback interfaces as one object and forwards every call to a real handler:
 * reporting events go to eventCallback and user actions to actionCallback. Both targets are public
 * fields that may be assigned or swapped at any time; while one is null, calls meant for it are
 * dropped without error. Arguments are passed on unchanged, so the handler sees exactly the goods,
 * holder, view and position it was called with. Each method first lets a Robust patch take over
 * when one supports it.
 */
package com.sankuai.waimai.store.ui.common.cell.core.impl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.CellEventCallback;
import com.sankuai.waimai.store.util.FloatHolder;

public final class CellCallbackDispatcher implements CellActionCallback, CellEventCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target for onCartAdd, onCartRemove, onSpecClick and onItemClick; null turns those calls into
     * no-ops.
     */
    public CellActionCallback actionCallback;
    /**
     * Target for onShow, onClick, onCartChange and onLike; null turns those calls into no-ops.
     */
    public CellEventCallback eventCallback;

    /**
     * The field is read at call time, so a callback assigned after the dispatcher was handed out
     * still receives later calls.
     */
    @Override
    public final void onShow(GoodsSpu goodsSpu, int wrapperPosition) {
        Object[] objArr = {goodsSpu, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch supports this method, the call goes to the patch and eventCallback is not
        // reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "911acf00055f6faf3eff53c3faf4606e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "911acf00055f6faf3eff53c3faf4606e");
        } else if (eventCallback != null) {
            eventCallback.onShow(goodsSpu, wrapperPosition);
        }
    }

    @Override
    public final void onClick(GoodsSpu goodsSpu, int wrapperPosition) {
        Object[] objArr = {goodsSpu, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62ffaf4c75b0666556fa6940ee9e5975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62ffaf4c75b0666556fa6940ee9e5975");
        } else if (eventCallback != null) {
            eventCallback.onClick(goodsSpu, wrapperPosition);
        }
    }

    @Override
    public final void onCartChange(GoodsSpu goodsSpu, int wrapperPosition) {
        Object[] objArr = {goodsSpu, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "399e575f8486647ef8739896ed4daf50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "399e575f8486647ef8739896ed4daf50");
        } else if (eventCallback != null) {
            eventCallback.onCartChange(goodsSpu, wrapperPosition);
        }
    }

    @Override
    public final void onLike(GoodsSpu goodsSpu, int wrapperPosition) {
        Object[] objArr = {goodsSpu, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a097f0642444af865078b826d622e99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a097f0642444af865078b826d622e99");
        } else if (eventCallback != null) {
            eventCallback.onLike(goodsSpu, wrapperPosition);
        }
    }

    /**
     * Event and action sides are independent: a cart add reaches only actionCallback, so if
     * eventCallback should also hear of it, onCartChange must be called separately.
     */
    @Override
    public final void onCartAdd(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
        Object[] objArr = {goodsSpu, holder, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "378ec4449aee5b5c9e5e7a8ac3ce85e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "378ec4449aee5b5c9e5e7a8ac3ce85e0");
        } else if (actionCallback != null) {
            actionCallback.onCartAdd(goodsSpu, holder, wrapperPosition);
        }
    }

    /**
     * There is no queueing; a call made while actionCallback is null is lost rather than delivered
     * once it is set.
     */
    @Override
    public final void onSpecClick(GoodsSpu goodsSpu, int wrapperPosition) {
        Object[] objArr = {goodsSpu, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86f606bb72275a191612fb0a770d70e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86f606bb72275a191612fb0a770d70e6");
        } else if (actionCallback != null) {
            actionCallback.onSpecClick(goodsSpu, wrapperPosition);
        }
    }

    /**
     * cellView is passed through as given, and the dispatcher keeps no reference to it or to the
     * holder.
     */
    @Override
    public final void onItemClick(GoodsSpu goodsSpu, View cellView, FloatHolder holder, int wrapperPosition) {
        Object[] objArr = {goodsSpu, cellView, holder, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c71263b8c174b0bd947907b536a4bbc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c71263b8c174b0bd947907b536a4bbc8");
        } else if (actionCallback != null) {
            actionCallback.onItemClick(goodsSpu, cellView, holder, wrapperPosition);
        }
    }

    /**
     * Mirrors onCartAdd: with actionCallback unset, a removal request is dropped and the caller
     * gets no sign of it.
     */
    @Override
    public final void onCartRemove(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
        Object[] objArr = {goodsSpu, holder, Integer.valueOf(wrapperPosition)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62de6067510eb898a67f09a67f5ffc49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62de6067510eb898a67f09a67f5ffc49");
        } else if (actionCallback != null) {
            actionCallback.onCartRemove(goodsSpu, holder, wrapperPosition);
        }
    }
}
