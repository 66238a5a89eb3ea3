/*
 * Model layer of a block: subclasses supply their items through createItems, and findItemByName
 * rebuilds that list on each call and returns the entry whose key matches. The last list built is
 * kept so onDestroy2 can clear it after unregistering from the event bus. Host context, lifecycle
 * and presenter all come from the shared block, not from fields of the model.
 */
package com.sankuai.waimai.modular.logiclayer.model;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.logiclayer.LogicLayer;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.utils.ListUtils;

import java.util.List;

public abstract class LogicModel<P extends LogicPresenter> extends LogicLayer {

    /**
     * Holds the list from the most recent findItemByName call; null until the first call.
     */
    private List<? extends ModelItem> items;


    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect9, false, "b8f60af2ce50c9dc05e54c7222f055bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect9, false, "b8f60af2ce50c9dc05e54c7222f055bf");
            return;
        }
        super.onCreate();
    }

    @Override
    public void onDestroy2() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect9, false, "570d6e112f9a68f6ebaad60460bd86a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect9, false, "570d6e112f9a68f6ebaad60460bd86a9");
            return;
        }
        super.onDestroy2();
        // Skips a null or empty list, so a model that was never queried is destroyed without
        // touching items.
        if (!ListUtils.isEmpty(items)) {
            items.clear();
        }
    }

    public abstract List<? extends ModelItem> createItems();

    /**
     * The context of the page that hosts the block (its http models make their requests with it).
     */
    public final Context getHostContext() {
        return getBlock().getContext();
    }

    /**
     * The lifecycle the block's requests live in: the host page's.
     */
    public final LifecycleOwner getHostScope() {
        return getLifecycle();
    }

    public final ModelItem findItemByName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect9, false, "6032577a426e521dd66fe6d866334472", 4611686018427387904L)) {
            return (ModelItem) PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect9, false, "6032577a426e521dd66fe6d866334472");
        }
        // createItems runs on every lookup and replaces the stored list, even when the name is
        // empty.
        List<? extends ModelItem> createItems = createItems();
        this.items = createItems;
        if (TextUtils.isEmpty(str) || ListUtils.isEmpty(createItems)) {
            return null;
        }
        // Linear search where the first equal key wins: with keys "a", "b", "b", looking up "b"
        // returns the second item; null when nothing matches.
        for (ModelItem modelItem : this.items) {
            if (str.equals(modelItem.getKey())) {
                return modelItem;
            }
        }
        return null;
    }

    public final P getPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect9, false, "e6069fa1e09106c52c26a6f8a29e96e7", 4611686018427387904L)) {
            return (P) PatchProxy.accessDispatch(new Object[0], this, quickRedirect9, false, "e6069fa1e09106c52c26a6f8a29e96e7");
        }
        // Unchecked cast of whatever presenter the block holds; a mismatch with P surfaces as a
        // ClassCastException where the caller uses it.
        return (P) getBlock().getPresenter();
    }

    public static ChangeQuickRedirect quickRedirect9;
}
