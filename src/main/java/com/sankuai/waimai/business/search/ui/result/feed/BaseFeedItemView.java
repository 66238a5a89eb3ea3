/*
 * Abstract base for search-result feed items built on BaseController. The constructor fetches the
 * per-context SearchShareData, and attachContainer records the parent before handing it to
 * attachToParent. createView inflates the subclass layout, and onViewCreated passes the created
 * view to initViews after the base class step. Subclasses supply only a layout id, child-view
 * lookup in initViews and data binding in bindItem. createView and onViewCreated are final, so
 * every subclass is inflated and initialized the same way.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.platform.base.BaseController;

public abstract class BaseFeedItemView<T> extends BaseController {
	/**
	 * Static redirect checked at the start of each method. When PatchProxy reports support, the
	 * call is forwarded through accessDispatch and the normal body is skipped.
	 */
	public static ChangeQuickRedirect feedItemRedirect;
	protected SearchShareData shareData;
	protected View container;

	public BaseFeedItemView(@NonNull Context context) {
		super(context);
		// On the redirected path shareData is not assigned here and stays null.
		if (PatchProxy.isSupport(new Object[]{context}, this, feedItemRedirect, false, "8d695a68a2fc75c37830d971d4cd5931", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, feedItemRedirect, false, "8d695a68a2fc75c37830d971d4cd5931");
		} else {
			this.shareData = SearchShareData.getInstance(context);
		}
	}

	public void attachContainer(ViewGroup viewGroup) {
		if (PatchProxy.isSupport(new Object[]{viewGroup}, this, feedItemRedirect, false, "505e7bfaac48cf4d70d190e4ddb7ade8", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{viewGroup}, this, feedItemRedirect, false, "505e7bfaac48cf4d70d190e4ddb7ade8");
			return;
		}
		// The reference stays available to subclasses after attachment, as well as being passed on
		// to the base class.
		this.container = viewGroup;
		attachToParent(viewGroup);
	}

	@Override
	public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
		if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, feedItemRedirect, false, "6712732202777479bff2885e383e8859", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, feedItemRedirect, false, "6712732202777479bff2885e383e8859");
		}
		// attachToRoot is false, so the parent only supplies layout params and the inflated view
		// is not added to it here.
		return layoutInflater.inflate(getLayoutId(), viewGroup, false);
	}

	@Override
	public final void onViewCreated() {
		if (PatchProxy.isSupport(new Object[0], this, feedItemRedirect, false, "0c6acc9336fb8e640c0a411d7b62ed17", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, feedItemRedirect, false, "0c6acc9336fb8e640c0a411d7b62ed17");
			return;
		}
		// The base class step runs first, then getView() goes to initViews, so subclasses look up
		// their child views once per created view.
		super.onViewCreated();
		initViews(getView());
	}

	public abstract void bindItem(T t);

	public abstract int getLayoutId();

	public abstract void initViews(View view);
}
