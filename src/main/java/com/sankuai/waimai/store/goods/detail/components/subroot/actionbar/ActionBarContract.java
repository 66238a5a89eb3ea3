/*
 * Defines how the action-bar presenter and its view work together. The presenter gets the goods
 * item, the coupon info and the activity uuid through setters, and share() then acts on them.
 * Results reach the user only through the view's showMessage, and getUrl gives the presenter the
 * view's URL.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.actionbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;

public interface ActionBarContract {

    abstract class ActionBarPresenter {
        /**
         * Patch hook: when PatchProxy reports a patch for a call, the patched code runs and the
         * original body is skipped.
         */
        public static ChangeQuickRedirect patchRedirect;
        protected ActionBarView2 view;

        public abstract void setActivityUuid(String activityUuid);

        public abstract void setCouponInfo(ShareGetCouponInfo shareGetCouponInfo);

        public abstract void setSpu(GoodsSpu GoodsSpu);

        public abstract void share();

        /**
         * Keeps the view that subclasses use for messages and URLs; when a constructor patch takes
         * over, this assignment does not run.
         */
        public ActionBarPresenter(final ActionBarView2 view) {
            if (PatchProxy.isSupport(new Object[]{view}, (Object) this, ActionBarPresenter.patchRedirect, false, ""
                    , 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, (Object) this, ActionBarPresenter.patchRedirect, false,
                        "");
                return;
            }
            this.view = view;
        }
    }

    interface ActionBarView2 {
        void showMessage(String msg);

        String getUrl();
    }
}
