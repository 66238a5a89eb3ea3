/*
 * Defines the two sides of the member home screen: a view that shows a load state or a list of
 * MemberHomeModel rows, and a presenter base that keeps the view given to its constructor so that
 * loadData implementations can report back to it.
 */
package com.sankuai.waimai.store.member.home.component.root;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.member.home.entity.MemberHomeModel;

import java.util.List;

public interface MemberHomeRootContract {

    interface RootView {
        void showError(int state, String message);

        void showItems(List<MemberHomeModel> list);
    }

    /**
     * The view is assigned only in this constructor, so subclasses rely on super(rootView) having
     * run before loadData reports anything.
     */
    abstract class RootPresenter {
        public static ChangeQuickRedirect quickRedirect;
        protected RootView view;

        public abstract void loadData(String domain);

        public RootPresenter(RootView rootView) {
            Object[] objArr = {rootView};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8f3d18ebaa2ae8dc0c6eded9e3d0a9e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8f3d18ebaa2ae8dc0c6eded9e3d0a9e");
                return;
            }
            this.view = rootView;
        }
    }
}
