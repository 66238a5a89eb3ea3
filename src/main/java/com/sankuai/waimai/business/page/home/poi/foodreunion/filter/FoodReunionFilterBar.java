/*
 * Drives a CustomFilterBar from a FoodReunionResponse. showFilterOptions puts the first four
 * filter options into the bar, and each later selection change rebuilds three strings that record
 * which option codes exist and which are selected. Those strings go out through
 * FilterDetailListener and FilterSelectionListener events, and each click sends a click log and
 * then a FilterSelectionListener refresh request. a(View) must run first, because it stores the
 * bar and registers this object for the bar's click and selection callbacks; g() detaches the
 * selection callback again. The hasSelectedFilter flag, set on each selection, decides whether
 * reportExposure logs anything.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.cube.core.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FilterOption;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.business.page.home.widget.CustomFilterBar;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class FoodReunionFilterBar extends f implements CustomFilterBar.OnFilterOptionClickListener,
        CustomFilterBar.OnFilterOptionSelectedListener {

    /**
     * When PatchProxy.isSupport accepts this redirect, a method that checks it hands its call to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int maxOptionCount;

    /**
     * Comma-separated codes of all Integer-tagged options in the bar, e.g. "101,102,103"; aW_()
     * clears it to empty.
     */
    public String filterCodes;
    /**
     * JSON array text of only the selected codes, e.g. "[101,103]"; notifySelectionChanged
     * receives this value.
     */
    public String selectedFilterCodes;
    /**
     * One code_flag pair per option, joined by #, e.g. "101_1#102_0#103_1"; it is sent with every
     * detail event and every click log.
     */
    public String filterDetail;
    /**
     * True when the last selection callback delivered a non-empty list; showFilterOptions and
     * aW_() reset it to false.
     */
    public boolean hasSelectedFilter;
    public boolean isFirstLoad;
    /**
     * Sent with click and exposure logs; this class never assigns it after the constructor sets it
     * to empty.
     */
    public String rankTraceId;

    public FoodReunionFilterBar() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.maxOptionCount = 4;
        this.hasSelectedFilter = false;
        this.isFirstLoad = true;
        this.rankTraceId = "";
    }

    /**
     * Null until a(View) runs; updateFilterState checks for null, but showFilterOptions and g()
     * use it directly.
     */
    public CustomFilterBar filterBar;

    @Override
    public final void a(@NonNull View view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        super.a(view);
        // The cast throws ClassCastException unless the bound view is a CustomFilterBar.
        this.filterBar = (CustomFilterBar) view;
        this.filterBar.addSelectedListener(this);
        this.filterBar.setOnFilterOptionClickListener(this);
    }

    /**
     * Returns true only when the bar was filled; the response must hold at least four options, and
     * only the first four are used.
     */
    public final boolean showFilterOptions(FoodReunionResponse foodReunionResponse) {
        if (PatchProxy
                .isSupport(new Object[]{foodReunionResponse}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{foodReunionResponse}, this,
                    changeQuickRedirect, false, "");
        }
        // The flags are reset before any check, so they are cleared even when false is returned.
        this.hasSelectedFilter = false;
        this.isFirstLoad = true;
        if (foodReunionResponse == null || !CollectionUtils2.isNotEmpty(foodReunionResponse.filterOptions)
                || foodReunionResponse.filterOptions.size() < 4) {
            // With too few options, aW_() clears the code strings and sends an empty detail before
            // returning false.
            aW_();
            return false;
        }
        // When m() is null nothing is shown, and unlike the case above the previous code strings
        // are kept.
        if (m() == null) {
            return false;
        }
        List<CustomFilterBar.FilterOptionView> options = new ArrayList<>();
        for (int index = 0; index < 4; index++) {
            FilterOption filterOption = foodReunionResponse.filterOptions.get(index);
            // Null entries are skipped, so the bar can end up with fewer than four options.
            if (filterOption != null) {
                options.add(new FoodReunionFilterOption(m(), filterOption));
            }
        }
        this.filterBar.replaceOptions(options);
        // Rebuilds the code strings from the new options and sends the detail event.
        updateFilterState();
        k();
        return true;
    }

    /**
     * Clears all three code strings and the selection flag, then sends the now empty detail so
     * listeners drop the old one.
     */
    @Override
    public final void aW_() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.aW_();
        this.selectedFilterCodes = "";
        this.filterCodes = "";
        this.filterDetail = "";
        this.hasSelectedFilter = false;
        dispatchFilterDetail();
    }

    @Override
    public final void onOptionsSelected(List<CustomFilterBar.FilterOptionView> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        // The delivered list only sets the flag; the codes themselves are read again from the
        // bar's own options below.
        this.hasSelectedFilter = CollectionUtils2.isNotEmpty(list);
        // This must run before the dispatch, so that notifySelectionChanged receives the fresh
        // selected codes.
        updateFilterState();
        dispatchSelectedFilters();
    }

    private void dispatchSelectedFilters() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        a(FilterSelectionListener.class).notifySelectionChanged(this.selectedFilterCodes);
    }

    /**
     * Rebuilds the selected codes as a JSON array, all codes comma separated and the
     * "code_selected#..." detail string from the options currently shown in the bar.
     */
    private void updateFilterState() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // If the bar is unset or holds no options, the strings keep their previous values, yet the
        // detail event below still fires with them.
        if (filterBar != null) {
            int index;
            List<CustomFilterBar.FilterOptionView> list = filterBar.getFilterOptions();
            if (CollectionUtils2.isNotEmpty(list)) {
                StringBuilder detailBuilder = new StringBuilder();
                StringBuilder codesBuilder = new StringBuilder();
                JSONArray jsonArray = new JSONArray();
                for (index = 0; index < list.size(); index++) {
                    CustomFilterBar.FilterOptionView filterOption = list.get(index);
                    if (filterOption != null) {
                        boolean selected = filterOption.isSelected();
                        Object tag = filterOption.getFilterOptionTag();
                        // An option whose tag is not an Integer adds nothing to any of the three
                        // strings. Example: tags 101 selected, 102 not, 103 selected give
                        // [101,103], 101,102,103 and 101_1#102_0#103_1.
                        if (tag instanceof Integer) {
                            if (selected) {
                                jsonArray.put(tag);
                            }
                            codesBuilder.append(tag);
                            detailBuilder.append(tag.toString()).append("_").append(selected ? 1 : 0);
                            if (index < list.size() - 1) {
                                detailBuilder.append("#");
                                codesBuilder.append(",");
                            }
                        }
                    }
                }
                this.selectedFilterCodes = jsonArray.toString();
                this.filterCodes = codesBuilder.toString();
                this.filterDetail = detailBuilder.toString();
            }
        }
        dispatchFilterDetail();
    }

    private void dispatchFilterDetail() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        a(FilterDetailListener.class).notifyFilterDetail(this.filterDetail);
    }

    @Override
    public final void onOptionClick(CustomFilterBar.FilterOptionView option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{option}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null option is ignored, with no log and no refresh request.
        if (option == null) {
            return;
        }
        String filterCode = "";
        Object tag = option.getFilterOptionTag();
        // A tag that is not an Integer leaves the logged filter code empty.
        if (tag instanceof Integer) {
            filterCode = String.valueOf(tag);
        }
        // This second PatchProxy check can replace only the click log; the refresh request below
        // runs either way.
        if (PatchProxy
                .isSupport(new Object[]{filterCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{filterCode}, this, changeQuickRedirect, false, "");
        } else {
            // filterDetail here is whatever updateFilterState stored last.
            JudasLogger.newClickEvent("").put("filter", filterCode).put("filter_detail", this.filterDetail)
                    .put("rank_trace_id", this.rankTraceId).setCid("").send();
        }
        a(FilterSelectionListener.class).refreshSelection();
    }

    public final void reportExposure() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Logs only while the bar is visible and the last selection was non-empty.
        if (isFilterBarVisible() && this.hasSelectedFilter) {
            JudasLogger.newViewEvent("").setCid("").put("rank_trace_id", this.rankTraceId).send();
        }
    }

    public final boolean isFilterBarVisible() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // INVISIBLE and GONE both count as hidden, and so does a null result from aV_().
        return aV_() != null && aV_().getVisibility() == View.VISIBLE;
    }

    @Override
    public final void g() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.g();
        // Only the selection listener is removed; the click listener set in a(View) stays on the
        // bar.
        this.filterBar.removeSelectedListener(this);
        LogUtils2.e("FoodReunionFilterBar", "onDestroy");
    }
}
