/*
 * Receives filter bar events for a CityDeliveryLayer. A reset posts a ScrollToTopTask onto the
 * layer's nested scroll view. A changed selection scrolls the list back, lets scrollToHeaderOffset
 * reposition it, copies the selection into the presenter's current page params and reloads the POI
 * list. Tab selection callbacks do nothing, and the other two handlers first let PatchProxy take
 * the call.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.support.v7.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.modular.utils.RecyclerLayoutUtils;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterOption;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterSelection;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class FilterBarCallback implements FilterBarViewController.FilterListener {

	public final CityDeliveryLayer layer;

	public FilterBarCallback(CityDeliveryLayer layer) {
		this.layer = layer;
	}

	@SuppressWarnings("unused")
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public final void onFilterReset() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
			return;
		}
		// The scroll runs later from the view's queue rather than inside this callback.
		layer.nestedScrollView.post(new ScrollToTopTask(this));
	}

	@Override
	public final void onFilterChanged(FilterSelection selection) {
		if (PatchProxy.isSupport(new Object[]{selection}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{selection}, this, changeQuickRedirect, false, "");
			return;
		}
		// The logged topDistance is always 0.
		LogUtils2.debug("CityDeliveryViewLayer", new StringBuilder("topDistance=").append(0).toString());
		LinearLayoutManager layoutManager = RecyclerLayoutUtils.getLinearLayoutManager(layer.recyclerView);
		if (layoutManager != null) {
			// The list jumps to item 0 with no offset before scrollToHeaderOffset picks its final
			// position.
			layoutManager.scrollToPositionWithOffset(0, 0);
		}
		layer.scrollToHeaderOffset();

		// store the new filter selection on the current tab and reload it
		CategoryRootPresenter presenter = layer.getPresenter();
		Long categoryId = selection.categoryId;
		Set<String> selectedKeys = selection.selectedKeys;
		Map<String, FilterOption> options = selection.options;
		// currentParams is replaced by the entry for the current categoryIndex. If there is none,
		// it becomes null and no load starts.
		presenter.currentParams = presenter.pageParamsByIndex.get(presenter.categoryIndex);
		if (presenter.currentParams != null) {
			// A null categoryId is stored as 0.
			presenter.currentParams.categoryId = categoryId == null ? 0L : categoryId.longValue();
			// A null key set keeps the previous filterCodes; otherwise they are replaced by a new
			// list copied from the set.
			if (selectedKeys != null) {
				presenter.currentParams.filterCodes = new ArrayList<>();
				presenter.currentParams.filterCodes.addAll(selectedKeys);
			}
			// filterCodeString is rebuilt from filterCodes even when the key set was null.
			presenter.currentParams.filterCodeString = FilterTab.join(presenter.currentParams.filterCodes);
			presenter.currentParams.sliderData = SliderSelectData.fromMap(options);
			// The page state is reset, filterChanged is set and loadType is set to 0 before
			// loadPoiList is called with true.
			presenter.pageState.setReset(true);
			presenter.currentParams.filterChanged = true;
			presenter.currentParams.loadType = 0;
			presenter.getModel().loadPoiList(presenter.currentParams, true);
		}
	}

	@Override
	public final void onTabSelected(int position) {
	}

	@Override
	public final void onTabUnselected(int position) {

	}
}
