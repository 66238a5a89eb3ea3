/*
 * Adds exposure tracking and fixed extension points to the single-store row. The parent
 * constructor has already built the PoiListItemView and run initView by the time this constructor
 * body runs. The body then caches that view, builds an ExposeBidEntity for the whole row keyed by
 * getExposeKey, and registers it only when the activity implements ExposeTarget. initView and
 * bindVerticality are final and call the onInitView and onBindVerticality hooks, so subclasses
 * extend behavior through those hooks and getExposeKey.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poilist.view.PoiListItemView;
import com.sankuai.waimai.store.poilist.view.PoiListView;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

/**
 * Desc: 曝光专属Holder
 */
public class PoiExposeHolder extends PoiVerticalityHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	protected PoiListItemView verticalityView;
	public ExposeBidEntity exposeEntity;

	/**
	 * Called from the parent constructor after pageParam has been assigned, so pageParam is
	 * already set here; being final keeps the view type fixed, which the getPoiView cast in the
	 * constructor relies on.
	 */
	@Override
	public final PoiListView createPoiView(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			return (PoiListView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
		}
		return new PoiListItemView (context , pageParam);
	}

	public PoiExposeHolder(View view, SCBaseActivity activity, PoiListParam pageParam) {
		super(view, activity, pageParam);
		if (PatchProxy.isSupport(new Object[]{view, activity, pageParam}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
			PatchProxy.accessDispatch(new Object[]{view, activity, pageParam}, this, changeQuickRedirect, false, "");
			return;
		}
		// getPoiView is an unchecked cast that resolves to PoiListItemView here, and it holds
		// because createPoiView above always returns one.
		verticalityView = getPoiView();
		// getExposeKey is virtual and runs before any subclass constructor body, so overrides must
		// not read fields their own constructor assigns.
		String pageKey = getExposeKey();
		exposeEntity = new ExposeBidEntity(pageKey, view);
		if (this.activity instanceof ExposeTarget) {
			ExposeManager.getInstance().register(this.activity, exposeEntity);
		}
	}

	@Override
	public final void initView(View view) {
		if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
			return;
		}

		super.initView(view);
		onInitView(view);
	}

	/**
	 * The subclass hook runs before the parent binds the poi view, and it is reached even for a
	 * null item, so overrides must handle null themselves.
	 */
	@Override
	public final void bindVerticality(PoiVerticality item, int position) {
		if (PatchProxy.isSupport(new Object[]{item, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{item, position}, this, changeQuickRedirect, false, "");
			return;
		}

		if (PatchProxy.isSupport(new Object[]{item, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{item, position}, this, changeQuickRedirect, false, "");
		} else {
			onBindVerticality(item, position);
		}
		super.bindVerticality(item, position);
	}

	/**
	 * exposeKey追加的值
	 */
	public String getExposeKey() {
		return "";
	}

	/**
	 * 初始化设置
	 */
	public void onInitView(View view) {

	}

	/**
	 * 绑定数据
	 */
	public void onBindVerticality(PoiVerticality item, int position) {

	}
}
