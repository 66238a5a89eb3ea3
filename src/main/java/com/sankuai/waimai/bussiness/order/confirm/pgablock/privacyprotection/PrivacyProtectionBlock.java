/*
 * Order-confirm block that shows a privacy-protection section: it builds a
 * PrivacyProtectionViewModel and a PrivacyProtectionView and ties them to the OrderConfirmPage
 * host. The constructor subscribes to three page actions. privacyExpandAction may auto-expand the
 * section, submitParams receives the privacy_selected flag, and collectExpandTogglesAction
 * receives an ExpandToggle that reads and drives the view. refreshView pulls privacyDataSource
 * into the view model, binds the view, then reports the root visibility through privacyVisibility.
 * Each method first asks PatchProxy whether a replacement is registered on the static
 * quickRedirect and, if so, returns or runs that instead of its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.privacyprotection;

import com.meituan.android.cube.pga.common.Tuple;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection.PrivacyProtectionView;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection.PrivacyProtectionViewModel;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.List;
import java.util.Map;

/**
 * 隐私保护块。
 */
@DynamicBinder
public class PrivacyProtectionBlock extends com.meituan.android.cube.pga.block.Block {

    /**
     * Static, so one value covers every instance; each PatchProxy.isSupport call in this class
     * passes it so that a registered redirect can take over the method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built in the constructor and handed to the page on each collectExpandTogglesAction; it stays
     * null if the constructor's first redirect check succeeds and returns early.
     */
    private ExpandToggle helper;

    /**
     * Returns the concrete PrivacyProtectionViewModel that refreshView later casts viewModel to;
     * any other type here would make those casts fail.
     */
    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "f8ae7c02dda29359e53e738d30ca6bf5", 4611686018427387904L)) {
            return (PrivacyProtectionViewModel) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, "f8ae7c02dda29359e53e738d30ca6bf5");
        }
        return new PrivacyProtectionViewModel();
    }

    /**
     * Casts host to ConfirmDelegate, so the page passed to the constructor must implement it or a
     * ClassCastException follows.
     */
    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "dee13e0066ea8ea428876a17c152204e", 4611686018427387904L)) {
            return (PrivacyProtectionView) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, "dee13e0066ea8ea428876a17c152204e");
        }
        return new PrivacyProtectionView(getContext(), (ConfirmDelegate) host);
    }

    /**
     * When the first redirect check succeeds, the dispatched code replaces the whole body, so no
     * toggle is built, no padding is set and none of the page actions are subscribed.
     */
    public PrivacyProtectionBlock(OrderConfirmPage page) {
        super(page);
        if (PatchProxy.isSupport(new Object[]{page}, this, quickRedirect, false,
                "cfc9c85c6cd9bcc74e1aba59ee967b72", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, quickRedirect, false,
                    "cfc9c85c6cd9bcc74e1aba59ee967b72");
            return;
        }
        helper = new ExpandToggle() {
            // Checks the block's redirect and then the view's own redirect before evaluating, so a
            // replacement on either side decides the answer.
            @Override
            public final boolean isExpanded() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                        "8e501949bfe0cfc15763de35fa7ae5e6", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                            quickRedirect, false, "8e501949bfe0cfc15763de35fa7ae5e6");
                }
                PrivacyProtectionView privacyView = (PrivacyProtectionView) PrivacyProtectionBlock.this.view;
                if (PatchProxy.isSupport(new Object[0], privacyView, PrivacyProtectionView.quickRedirect, false,
                        "e20cd0bf6acaa6108c7790007f69bd4d", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], privacyView,
                            PrivacyProtectionView.quickRedirect, false, "e20cd0bf6acaa6108c7790007f69bd4d");
                }
                // 有隐私内容且尚未勾选
                boolean hasContent = !TextUtils.isEmpty(privacyView.privacyData.content);
                boolean checked = privacyView.isPrivacyChecked();
                // For example, content "abc" with the box unticked gives true, the same content
                // ticked gives false, and empty or null content gives false whatever the tick
                // state.
                return hasContent && !checked;
            }

            // Returns the view's tick state, the opposite of the unchecked condition in
            // isExpanded, so whenever isExpanded is true this returns false.
            @Override
            public final boolean isEnabled() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                        "6ccda1b792840b89ca9acaf90a1f4ef3", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                            quickRedirect, false, "6ccda1b792840b89ca9acaf90a1f4ef3");
                }
                return ((PrivacyProtectionView) PrivacyProtectionBlock.this.view).isPrivacyChecked();
            }

            // Collapses by delegating to the view's hideContent, the same call setExpanded makes
            // first.
            @Override
            public final void collapse() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                        "7e23fd124dfcec545b66ae702dd99fa7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                            "7e23fd124dfcec545b66ae702dd99fa7");
                    return;
                }
                ((PrivacyProtectionView) PrivacyProtectionBlock.this.view).hideContent();
            }

            @Override
            public final void setExpanded(boolean expanded) {
                if (PatchProxy.isSupport(new Object[]{expanded ? (byte) 1 : (byte) 0}, this, quickRedirect,
                        false, "82751ec2b82a937b90acd560f52d853a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{expanded ? (byte) 1 : (byte) 0}, this,
                            quickRedirect, false, "82751ec2b82a937b90acd560f52d853a");
                    return;
                }
                PrivacyProtectionView privacyView = (PrivacyProtectionView) PrivacyProtectionBlock.this.view;
                if (PatchProxy.isSupport(new Object[]{expanded ? (byte) 1 : (byte) 0}, privacyView,
                        PrivacyProtectionView.quickRedirect, false, "4c2c0bf45816c641e30ed1b9108ecdcc",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{expanded ? (byte) 1 : (byte) 0}, privacyView,
                            PrivacyProtectionView.quickRedirect, false, "4c2c0bf45816c641e30ed1b9108ecdcc");
                    return;
                }
                // Hides the content before any toggle so toggleExpand starts from the hidden
                // state; setExpanded(false) leaves it hidden, and setExpanded(true) hides and then
                // toggles once.
                privacyView.hideContent();
                if (expanded) {
                    privacyView.toggleExpand();
                }
            }
        };

        // The padding step has its own redirect check, so it can be replaced without replacing the
        // toggle or the subscriptions around it.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "d9c404860214fa02444a16a96db42f29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "d9c404860214fa02444a16a96db42f29");
        } else {
            int padding = DisplayUtils.dp2px(getContext(), 12f);
            View view = getRootView();
            // Top padding becomes the DisplayUtils.dp2px result for 12 minus 2 pixels, and the
            // bottom shrinks by 4 pixels from whatever the root already had; if dp2px returns 24,
            // the top is 22 and a bottom of 10 becomes 6.
            view.setPadding(view.getPaddingLeft(), padding - 2, view.getPaddingRight(), view.getPaddingBottom() - 4);
        }
        ((OrderConfirmPage) host).privacyExpandAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            @Override
            public final void onAction(Object o) {
                Boolean enabled = (Boolean) o;
                if (PatchProxy.isSupport(new Object[]{enabled}, this, quickRedirect, false,
                        "0b6dc745234e13d2d4f1d81010a9e1bc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{enabled}, this, quickRedirect, false,
                            "0b6dc745234e13d2d4f1d81010a9e1bc");
                    return;
                }
                // The payload is cast straight to Boolean; only true acts, asking the view to
                // expand itself if the box is still unticked, and false does nothing.
                if (enabled) {
                    ((PrivacyProtectionView) PrivacyProtectionBlock.this.view)
                            .autoExpandIfUnchecked();
                }
            }
        });

        ((OrderConfirmPage) host).submitParams.subscribe(
                new com.meituan.android.cube.pga.action.ActionCallback() {
                    @Override
                    public final void onAction(Object o) {
                        Tuple pageConfirm = (Tuple) o;
                        if (PatchProxy.isSupport(new Object[]{pageConfirm}, this, quickRedirect, false,
                                "d3b5b153f4eb98e9163f5815c0db862f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{pageConfirm}, this, quickRedirect,
                                    false, "d3b5b153f4eb98e9163f5815c0db862f");
                            return;
                        }
                        // Only a non-null Tuple with a non-null second element is touched; that
                        // element is treated as the submit parameter map and gets privacy_selected
                        // as 1 when ticked and 0 otherwise, read through the block's
                        // isPrivacyChecked, which is the view's selected field rather than the
                        // view's isPrivacyChecked method.
                        if (pageConfirm != null && pageConfirm.second != null) {
                            ((Map) pageConfirm.second).put("privacy_selected", isPrivacyChecked() ? 1 : 0);
                        }
                    }
                });

        ((OrderConfirmPage) host).collectExpandTogglesAction.subscribe(
                new com.meituan.android.cube.pga.action.ActionCallback() {

                    @Override
                    public final void onAction(Object o) {
                        List list = (List) o;
                        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false,
                                "665151b8e89386f050f2084c4265d4fb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false,
                                    "665151b8e89386f050f2084c4265d4fb");
                            return;
                        }
                        // Appends this block's toggle to the list the page passes around; a null
                        // list, or a helper left null by an early constructor return, adds
                        // nothing.
                        if (list != null && helper != null) {
                            list.add(helper);
                        }
                    }
                });
    }

    /**
     * super.refreshView() runs first. Privacy data is set on the view model before the view is bound to
     * privacyModel. Visibility is published last, so it reflects the data that was just bound.
     */
    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "aa74e26387cc0f6b84e0d2e2c6283f55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "aa74e26387cc0f6b84e0d2e2c6283f55");
            return;
        }
        super.refreshView();
        ((PrivacyProtectionViewModel) viewModel).setPrivacyData(((OrderConfirmPage) host).privacyDataSource.getValue());
        ((PrivacyProtectionView) view).bind(((PrivacyProtectionViewModel) viewModel).privacyInfo);
        ((OrderConfirmPage) host).privacyVisibility.trigger(Integer.valueOf(getRootView().getVisibility()));
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false,
                "fee5071a1a552b7f1bb5822caa1033e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false,
                    "fee5071a1a552b7f1bb5822caa1033e5");
            return;
        }
        // Restores in the same order saveState writes: the base block first, then the view, both
        // from the one bundle.
        super.restoreState(savedInstanceState);
        ((PrivacyProtectionView) view).restoreState(savedInstanceState);
    }

    @Override
    public final void saveState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false,
                "5a35a8b18598baea6878a84e0bacbba6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false,
                    "5a35a8b18598baea6878a84e0bacbba6");
            return;
        }
        // Writes the view's state into the same bundle the base block used, which restoreState
        // later hands back to the view.
        super.saveState(outState);
        ((PrivacyProtectionView) view).saveState(outState);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "8d5fd1896c4994585e19216475df7cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "8d5fd1896c4994585e19216475df7cc7");
            return;
        }
        super.onResume();
        // Only GONE suppresses onShown; a VISIBLE or INVISIBLE view still gets it on every resume.
        if (((PrivacyProtectionView) view).getView().getVisibility() != View.GONE) {
            ((PrivacyProtectionView) view).onShown();
        }
    }

    /**
     * Reads the view's selected field directly, not the view's isPrivacyChecked method that the
     * toggle uses; submitParams reports this value.
     */
    public final boolean isPrivacyChecked() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "59a89d21c6626d88f89777245b88cc3c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "59a89d21c6626d88f89777245b88cc3c");
        }
        return ((PrivacyProtectionView) view).selected;
    }
}
