/*
 * Hosts the food reunion feed as a cube fragment and forwards lifecycle and visibility changes to
 * a FoodReunionPresenter2, which it builds in createPresenter. Settings that can arrive before the
 * presenter exists are held in fields: the visible rect, expose helper and page fragment are
 * copied over at creation, and the preloaded flag is copied in onCreate. Later settings are pushed
 * straight to the presenter. When the fragment becomes visible with no feed items, it either
 * observes the page's preloaded FoodReunionViewModel result or asks the presenter to retry; when
 * hidden, it pauses the presenter. loadIfNeeded acts only until the visibility path has marked the
 * presenter entered, and pendingRefresh defers one reload to onActivityCreated.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.cube.core.CubePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionViewModel;
import com.sankuai.waimai.platform.cube.BaseCubeFragment;

public class FoodReunionFragment extends BaseCubeFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until createPresenter runs; each forwarding method below checks it before use.
     */
    public FoodReunionPresenter2 presenter;

    /* 列表暴露回调 */
    public ExposeHelper exposeCallback;
    /**
     * Copied to the presenter in onCreate, and only if the presenter already exists at that point.
     */
    public boolean preloaded;
    /* 列表尺寸 */
    public Rect viewRect;
    /**
     * When set, onActivityCreated asks the presenter to reload and then clears the flag, whether
     * or not a presenter exists.
     */
    public boolean pendingRefresh;

    /**
     * Handed to the presenter so it can fetch the FoodReunionViewModel scoped to this fragment;
     * while it is null the preload branch is never taken.
     */
    public PageFragment pageFragment;

    @Override
    public final CubePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f8740bcf8ff68f16b292496695284af", 4611686018427387904L)) {
            return (CubePresenter)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f8740bcf8ff68f16b292496695284af");
        } else {
            // The presenter receives the rect even if it is still null, but receives the expose
            // helper only when one was set.
            this.presenter = new FoodReunionPresenter2(this);
            this.presenter.setVisibleRect(this.viewRect);
            if (this.exposeCallback != null) {
                this.presenter.attachExposeHelper(this.exposeCallback);
            }
            // 关联pageFragment，以便绑定ViewModel
            this.presenter.pageFragment = this.pageFragment;
            return this.presenter;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // When a Robust patch is installed for this method, PatchProxy routes the call to it and
        // the logic below is skipped.
        if (PatchProxy.isSupport(new Object[] {visible ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "e2b75ac1a7657803fe92c40ef0abe1c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {visible ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "e2b75ac1a7657803fe92c40ef0abe1c1");
        } else {
            super.onVisibilityChanged(visible);
            if (this.presenter != null) {
                FoodReunionPresenter2 current = this.presenter;
                if (PatchProxy.isSupport(new Object[] {visible ? (byte)1 : (byte)0}, current, FoodReunionPresenter2.changeQuickRedirect, false, "76e78deb0b57e00568e1705fbe60cbd5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {visible ? (byte)1 : (byte)0}, current, FoodReunionPresenter2.changeQuickRedirect, false, "76e78deb0b57e00568e1705fbe60cbd5");
                    return;
                }
                // Loading starts only when the fragment is visible, the presenter has no feed
                // items and it is not marked preloaded. Setting entered first makes later
                // loadIfNeeded calls return early.
                if (visible && !current.hasFeedItems() && !current.preloaded) {
                    current.entered = true;
                    // 预加载已开启并已发起时，等待预加载结果
                    boolean preloadReady = true;
                    // preloadReady ends true only when a pageFragment exists and its view model
                    // has both preloadEnabled and hasResult. Example: preloadEnabled true but
                    // hasResult false gives false, so the feed is retried at once.
                    if (PatchProxy.isSupport(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "38f0a58e43a9ac0e6be2415fa73a0e4e", 4611686018427387904L)) {
                        preloadReady = (Boolean) PatchProxy.accessDispatch(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "38f0a58e43a9ac0e6be2415fa73a0e4e");
                    } else if (current.pageFragment != null) {
                        if (current.viewModel == null) {
                            // A null factory makes ViewModelProviders use its default one, so this
                            // instance is shared with any other reader scoped to the same
                            // pageFragment. The result is cached on the presenter.
                            current.viewModel = ViewModelProviders.of(current.pageFragment, null).get(FoodReunionViewModel.class);
                        }
                        if (!current.viewModel.preloadEnabled || !current.viewModel.hasResult) {
                            preloadReady = false;
                        }
                    } else {
                        preloadReady = false;
                    }
                    if (preloadReady) {
                        if (PatchProxy.isSupport(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "318f5184d39b246d50942a13d38b4a81", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "318f5184d39b246d50942a13d38b4a81");
                        } else {
                            // Because the observer is bound to pageFragment's lifecycle, it
                            // receives results only while that fragment is active.
                            current.viewModel.resultLiveData.observe(current.pageFragment, new FoodReunionPresenter2.PreloadObserver(current));
                        }
                    } else {
                        current.retryFeed();
                    }
                }
                // Hiding pauses the presenter regardless of the load branch above.
                if (!visible) {
                    current.onPause();
                }
            }
        }
    }

    /**
     * 设置列表区域
     */
    public final void setViewRect(Rect viewRect) {
        // The rect is kept for a presenter created later, and is also pushed at once to one that
        // already exists.
        if (PatchProxy.isSupport(new Object[]{viewRect}, this, changeQuickRedirect, false, "0a7179700e764ad0ffbf22015ddf8af6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewRect}, this, changeQuickRedirect, false, "0a7179700e764ad0ffbf22015ddf8af6");
        } else {
            this.viewRect = viewRect;
            if (this.presenter != null) {
                this.presenter.setVisibleRect(viewRect);
            }
        }
    }

    /**
     * 设置列表曝光回调
     */
    public final void setExposeCallback(ExposeHelper exposeCallback) {
        // Works the same way as setViewRect: the helper is stored for createPresenter and also
        // attached immediately if a presenter exists.
        if (PatchProxy.isSupport(new Object[]{exposeCallback}, this, changeQuickRedirect, false, "939a840ad3c3bb0526df6bf388271360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exposeCallback}, this, changeQuickRedirect, false, "939a840ad3c3bb0526df6bf388271360");
        } else {
            this.exposeCallback = exposeCallback;
            if (this.presenter != null) {
                this.presenter.attachExposeHelper(exposeCallback);
            }
        }
    }

    /**
     * 根据可见状态恢复或发起数据加载
     */
    public final void loadIfNeeded(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c918f96f1612285ca97e6a5ce210a0d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c918f96f1612285ca97e6a5ce210a0d9");
        } else if (this.presenter != null) {
            FoodReunionPresenter2 current = this.presenter;
            if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, current, FoodReunionPresenter2.changeQuickRedirect, false, "52569583b44f5e9e9e1e7f6e60b8b2f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, current, FoodReunionPresenter2.changeQuickRedirect, false, "52569583b44f5e9e9e1e7f6e60b8b2f9");
                return;
            }
            // Does nothing before the presenter's view is created, or once the visibility path has
            // set entered.
            if (!current.viewCreated || current.entered) {
                return;
            }
            // When visible, the feed is fully reloaded. When hidden, it is retried only if there
            // are no feed items and the page state shows no pending request.
            if (visible) {
                current.reloadFeed();
                return;
            }
            if (!current.hasFeedItems() && !FoodReunionPresenter2.getPageState(current).pending) {
                current.retryFeed();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "835d12a80a91125f3393f20d46615af8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "835d12a80a91125f3393f20d46615af8");
        } else {
            super.onActivityCreated(savedInstanceState);
            // pendingRefresh is consumed here: a single reload runs if a presenter exists, and the
            // flag is cleared either way.
            if (this.pendingRefresh) {
                if (this.presenter != null) {
                    FoodReunionPresenter2 current = this.presenter;
                    if (PatchProxy.isSupport(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "0b642d20a592d42ec4f0155dff2a2f0d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], current, FoodReunionPresenter2.changeQuickRedirect, false, "0b642d20a592d42ec4f0155dff2a2f0d");
                    } else {
                        current.reloadFeed();
                    }
                }
                this.pendingRefresh = false;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "08ce700843f45c849e8a7d0a17b43cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "08ce700843f45c849e8a7d0a17b43cc1");
        } else {
            super.onCreate(savedInstanceState);
            // Passes the preloaded flag on so the presenter's visibility check can skip loading.
            if (this.presenter != null) {
                this.presenter.preloaded = this.preloaded;
            }
        }
    }
}
