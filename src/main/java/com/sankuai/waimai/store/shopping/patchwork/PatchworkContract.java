/*
 * Defines the contract between the patchwork screen's view and its presenter. The presenter keeps
 * the view it is given and drives it through loading, tip, list and error calls. The view supplies
 * its text and answers whether a refresh is allowed, and the presenter uses that answer to decide
 * whether to repeat a request.
 */
package com.sankuai.waimai.store.shopping.patchwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.patchwork.model.CategoryItem;

import java.util.List;

public interface PatchworkContract {

    interface PatchworkView {

        String getText();

        void showSpus(List<CategoryItem> categoryList, int categoryFocus, List<GoodsSpu> spus);

        void showError(String msg, int code);

        void showLoading();

        void hideLoading();

        void showTip(String tip);

        /**
         * The presenter reads this when the distance it receives equals the stored one: true makes
         * that call send nothing.
         */
        boolean canRefresh();
    }

    abstract class BasePresenter {

        public static ChangeQuickRedirect patchRedirect;
        protected PatchworkView view;

        /**
         * The view is stored only on the normal path, and subclasses reach it through the
         * protected field.
         */
        public BasePresenter(PatchworkView view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            } else {
                this.view = view;
            }
        }

        public abstract void setDistance(double distance);

        public abstract PoiManager getPoi();

        public abstract void refresh();
    }
}
