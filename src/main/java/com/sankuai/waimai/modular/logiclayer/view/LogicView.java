/*
 * View layer of a block: built with a context and its presenter, it inflates its root view once in
 * inflateView and then shows, hides or wraps that view. Subclasses give the layout id and react in
 * onViewCreated, while the hooks createPlaceholder, wrapView and createEmptyView default to null.
 * Child blocks are found through the block's fillWithBlock, and strings and the action bar through
 * the constructor's context.
 */
package com.sankuai.waimai.modular.logiclayer.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.LogicLayer;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBar2;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarView;
import com.sankuai.waimai.modular.wrapper.empty.EmptyView2;

public abstract class LogicView<P extends LogicPresenter> extends LogicLayer {

    /**
     * The constructor's context; the inflater, createActionBar and getString2 use it, while the
     * base context field may later be replaced by onCreate(activity, bundle).
     */
    public Context context2;
    /**
     * Set once in the constructor; getPresenter returns it rather than asking the block, unlike
     * LogicModel.getPresenter.
     */
    protected P presenter;
    protected LayoutInflater inflater;
    protected View rootView;
    /**
     * The parent passed to the first inflateView call that builds the view; later calls do not
     * change it.
     */
    protected ViewGroup container;

    public abstract int getLayoutId();

    public abstract void onViewCreated(View view);


    public LogicView(Context context, LogicPresenter aVar) {
        if (PatchProxy.isSupport(new Object[]{context, aVar}, this, quickRedirect8, false, "5137ccdf02af1370b7de804e6d95408c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, aVar}, this, quickRedirect8, false, "5137ccdf02af1370b7de804e6d95408c");
            return;
        }
        this.context2 = context;
        // The view knows its context from the start (views read it while they are built).
        this.context = context;
        this.inflater = LayoutInflater.from(this.context2);
        // Unchecked cast; a presenter not of type P fails where it is used.
        this.presenter = (P) aVar;
    }

    public EmptyView2 createEmptyView() {
        return null;
    }

    public final ActionBar2 createActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect8, false, "a3f6519e1f797d62c914e61a02ab7572", 4611686018427387904L)) {
            return (ActionBar2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect8, false, "a3f6519e1f797d62c914e61a02ab7572");
        }
        // A new ActionBarView on every call; nothing is cached.
        return new ActionBarView(this.context2);
    }

    public View wrapView(View view) {
        return null;
    }

    public View createPlaceholder() {
        return null;
    }

    public final View inflateView(Bundle bundle, ViewGroup viewGroup, boolean z) {
        if (PatchProxy.isSupport(new Object[]{bundle, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, quickRedirect8, false, "e9bda2bc075f4643b0b87c2b22524cd3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{bundle, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, quickRedirect8, false, "e9bda2bc075f4643b0b87c2b22524cd3");
        }
        // Inflation runs only while rootView is null, so later calls return the cached view and
        // ignore their arguments.
        if (this.rootView == null) {
            this.container = viewGroup;
            // A layout id of 0 or below selects the subclass placeholder. When z is true and
            // viewGroup is not null, LayoutInflater.inflate returns viewGroup itself, so rootView
            // becomes the container and hideView then hides the container.
            View createPlaceholder = getLayoutId() <= 0 ? createPlaceholder() : this.inflater.inflate(getLayoutId(), viewGroup, z);
            View wrapView = wrapView(createPlaceholder);
            // A null from wrapView keeps the unwrapped view. Example: layout id 0 with
            // createPlaceholder and wrapView both returning null leaves rootView null, so
            // onViewCreated receives null and the next inflateView call tries again.
            if (wrapView != null) {
                createPlaceholder = wrapView;
            }
            this.rootView = createPlaceholder;
            onViewCreated(this.rootView);
        }
        return this.rootView;
    }

    public void onRelease() {
    }

    /**
     * Toggles the container given to inflateView, not the root view. Does nothing before
     * inflateView has been called.
     */
    public final void setContainerVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, quickRedirect8, false, "95141b0adb18ffdfcf588356caae3fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, quickRedirect8, false, "95141b0adb18ffdfcf588356caae3fea");
        } else if (this.container != null) {
            this.container.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public final void showView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect8, false, "a7989b8e7334e87b7719b0f8f41b779f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect8, false, "a7989b8e7334e87b7719b0f8f41b779f");
        } else if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses View.GONE, so the hidden view takes no layout space.
     */
    public void hideView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect8, false, "624802105490ddb21b1911f8a66306bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect8, false, "624802105490ddb21b1911f8a66306bc");
        } else if (this.rootView != null) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public final String getString2(@StringRes int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect8, false, "59ca2109a7d822a4c3a4d96cd7e78ec3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect8, false, "59ca2109a7d822a4c3a4d96cd7e78ec3");
        }
        // Resolved against context2, not the context field that onCreate may replace.
        return this.context2.getString(i);
    }

    public final View getRootView() {
        return this.rootView;
    }

    public P getPresenter() {
        return this.presenter;
    }

    public final <T extends AbsBlock> T findBlock(@IdRes int i, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), cls}, this, quickRedirect8, false, "d70b6bde82613e218ad96a761b8f272c", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), cls}, this, quickRedirect8, false, "d70b6bde82613e218ad96a761b8f272c");
        }
        // Delegates the lookup by view id and class to the block.
        return getBlock().fillWithBlock(i, cls);
    }

    // the flag argument is not forwarded; the lookup always passes true
    public final <T extends AbsBlock> T findBlockWithFlag(@IdRes int i, Class<T> cls, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), cls, (byte) 1}, this, quickRedirect8, false, "df67ac3d61979d0d871b6c4ad82e758e", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), cls, (byte) 1}, this, quickRedirect8, false, "df67ac3d61979d0d871b6c4ad82e758e");
        }
        return getBlock().fillWithBlock(i, cls, true);
    }

    public static ChangeQuickRedirect quickRedirect8;
}
