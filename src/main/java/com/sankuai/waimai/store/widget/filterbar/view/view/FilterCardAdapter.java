/*
 * Backs a list of filter option cards built from one FilterGroup, binding each card's title,
 * background, selected look, icon and bubble in getView. A tap on a card's background view goes
 * through FilterCardClickListener, which calls toggleItemSelection for multi-select groups and
 * selectSingleItem otherwise; both report the option id to the OnFilterSelectListener. The
 * starting selection comes from a selectedMap keyed by option id that the caller shares with the
 * adapter. In single-select groups, selectedValue tracks the current id, with "0" meaning nothing
 * is selected. Each method first offers its call to PatchProxy and skips its own body when the
 * proxy dispatches it.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.platform.widget.filterbar.view.view.PoiFilterActivityDialogFragment;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.StringUtils2;
import com.sankuai.waimai.store.widget.filterbar.domain.model.FilterModel;

import java.util.ArrayList;

/**
 * The adapter keeps its own list of options, but selectedMap is the caller's object and is only
 * read here.
 */
public final class FilterCardAdapter extends BaseAdapter {
    /**
     * Static redirect that every PatchProxy.isSupport check in this class receives; the anonymous
     * image callback declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Filled once in the constructor. getFilterItem returns null for positions at or past its end.
     */
    public ArrayList<FilterModel.FilterGroup.FilterOption> items;
    private PoiFilterActivityDialogFragment.OnFilterSelectListener listener;
    /**
     * Copied from the group. Decides which click handler FilterCardClickListener runs.
     */
    private boolean multiSelect;
    /**
     * Raw map keyed by option id, where only a non-null value counts as selected; getView reads it
     * on every bind and the adapter never writes it.
     */
    private ArrayMap selectedMap;
    /**
     * Id of the single selected card in single-select mode; "0" or empty means none, and then no
     * onDeselected is sent for it.
     */
    private String selectedValue;

    /**
     * Radio-style selection that still lets a card be cleared. Example: with "a" selected, tapping
     * "b" sends onDeselected("a"), then onSelected("b"), marks b's card and rebinds every row.
     * Tapping "b" again sends onDeselected("b") and resets selectedValue to "0".
     */
    public static void selectSingleItem(FilterCardAdapter filterCardAdapter, ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, filterCardAdapter, changeQuickRedirect2, false, "9c7d0a49305906c5eedab83c93440628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, filterCardAdapter, changeQuickRedirect2, false, "9c7d0a49305906c5eedab83c93440628");
            return;
        }
        FilterModel.FilterGroup.FilterOption filterItem = filterCardAdapter.getFilterItem(i);
        // The background view's selected flag, set by setItemSelected, is the card's current
        // state.
        if (viewHolder.bgText.isSelected()) {
            filterCardAdapter.listener.onDeselected(filterItem.id);
            // Going back to the "0" sentinel stops the next tap on another card from sending
            // onDeselected for this cleared id.
            filterCardAdapter.selectedValue = "0";
            filterCardAdapter.setItemSelected(viewHolder, false);
            // Only this branch reloads the icon by hand; the select branch ends in
            // notifyDataSetChanged, and the rebind calls loadIcon for every visible row.
            filterCardAdapter.loadIcon(viewHolder, i);
            return;
        }
        // The previous id is reported as deselected only when one is really held, so the first
        // selection sends just onSelected.
        if (!TextUtils.isEmpty(filterCardAdapter.selectedValue) && !"0".equals(filterCardAdapter.selectedValue)) {
            filterCardAdapter.listener.onDeselected(filterCardAdapter.selectedValue);
        }
        filterCardAdapter.selectedValue = filterItem.id;
        filterCardAdapter.listener.onSelected(filterItem.id);
        filterCardAdapter.setItemSelected(viewHolder, true);
        // Rebinds the visible rows, so every other card's selected look is worked out again from
        // selectedMap.
        filterCardAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the four views of one inflated card. The holder is stored as the row view's tag so
     * that recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public ImageView icon;
        public TextView titleText;
        public TextView bgText;
        public TextView bubbleText;

        private ViewHolder() {
        }
    }

    /**
     * filterGroup must not be null, because its multiSelect is read directly. Null or empty
     * options leave the adapter with zero rows.
     */
    public FilterCardAdapter(Context context, FilterModel.FilterGroup filterGroup, PoiFilterActivityDialogFragment.OnFilterSelectListener filterSelectionListener, ArrayMap arrayMap) {
        Object[] objArr = {context, filterGroup, filterSelectionListener, arrayMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11d2167cb502155f5fc4ad82875b176b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11d2167cb502155f5fc4ad82875b176b");
            return;
        }
        this.items = new ArrayList<>();
        this.listener = null;
        // Starts with no single selection; getView can replace this with an id found in
        // selectedMap.
        this.selectedValue = "0";
        this.context = context;
        this.multiSelect = filterGroup.multiSelect;
        this.items.clear();
        // Options are copied into the adapter's own list only when present, so items is never
        // null.
        if (filterGroup != null && filterGroup.options != null && filterGroup.options.size() > 0) {
            this.items.addAll(filterGroup.options);
        }
        this.listener = filterSelectionListener;
        // The map is kept by reference, so entries the caller changes show up on the next bind.
        this.selectedMap = arrayMap;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a42c61a3db5c34b48c445ea095ec7a5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a42c61a3db5c34b48c445ea095ec7a5")).intValue();
        }
        // The row count is the size of the copied option list.
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Returns null for positions at or past the end of the list instead of throwing.
        return getFilterItem(i);
    }

    /**
     * Positions at or past size give null, while a negative position reaches ArrayList.get and
     * throws IndexOutOfBoundsException.
     */
    private FilterModel.FilterGroup.FilterOption getFilterItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc79f50f47565f6f3152cddf41794fd7", 4611686018427387904L)) {
            return (FilterModel.FilterGroup.FilterOption) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc79f50f47565f6f3152cddf41794fd7");
        }
        if (i < this.items.size()) {
            return this.items.get(i);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The position doubles as the id, so ids move when the list contents change.
        return i;
    }

    /**
     * Reuses or inflates the row, then binds it in a fixed order: title, background, selected
     * state, icon, bubble and click listener. Each step has its own PatchProxy check, so one step
     * can be redirected while the rest still run.
     */
    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f15335d2526d63125ca96d2f9acaa07", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f15335d2526d63125ca96d2f9acaa07");
        }
        // A new row is inflated and its child views are cached in a ViewHolder tag; a recycled row
        // reads the same holder back from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = StringUtils2.inflate(viewGroup.getContext(), R.layout.wm_sc_widget_filter_bar_filter_dialog_filter_card_item, viewGroup, false);
            viewHolder.titleText = (TextView) view.findViewById(R.id.txt_activity_cond);
            viewHolder.bgText = (TextView) view.findViewById(R.id.txt_bg_activity_cond);
            viewHolder.icon = (ImageView) view.findViewById(R.id.img_activity_cond);
            viewHolder.bubbleText = (TextView) view.findViewById(R.id.txt_bubble);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Object[] objArr2 = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2543f5efc39ec89e55a45ee3461150a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2543f5efc39ec89e55a45ee3461150a4");
        } else {
            Object[] objArr3 = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "572e431f589127df3079fda2905c0f62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "572e431f589127df3079fda2905c0f62");
            } else {
                FilterModel.FilterGroup.FilterOption filterItem = getFilterItem(i);
                // Positions handed in by the list stay below getCount, so the option here is
                // non-null.
                viewHolder.titleText.setText(filterItem.name);
            }
            Object[] objArr4 = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "dd7b39a289051ec9162fef5ca7d9c515", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "dd7b39a289051ec9162fef5ca7d9c515");
            } else {
                // The background is set on every bind, so a recycled row always gets the card's
                // drawable again.
                viewHolder.bgText.setBackgroundResource(R.drawable.wm_sg_widget_filter_bar_filter_dialog_card_item_background);
            }
            Object[] objArr5 = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "a094ba16cc66eb32b4dfec73136471d0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "a094ba16cc66eb32b4dfec73136471d0");
            } else {
                FilterModel.FilterGroup.FilterOption filterItem = getFilterItem(i);
                // The selected look comes from selectedMap and not from earlier taps. In
                // single-select mode a matching id also becomes selectedValue, so tapping a
                // different card later first sends onDeselected for that id.
                if (this.selectedMap != null && this.selectedMap.get(filterItem.id) != null) {
                    if (!this.multiSelect) {
                        this.selectedValue = filterItem.id;
                    }
                    setItemSelected(viewHolder, true);
                } else {
                    setItemSelected(viewHolder, false);
                }
            }
            // Runs after the selected state is set. A row without a URL hides its icon here, even
            // if a recycled row showed one before.
            loadIcon(viewHolder, i);
            Object[] objArr6 = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect7 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "ac1ca4066b87907fe6301424ce657512", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "ac1ca4066b87907fe6301424ce657512");
            } else {
                FilterModel.FilterGroup.FilterOption filterItem = getFilterItem(i);
                // The bubble is shown only when the option has a state object whose visible flag
                // is true. A missing state hides it.
                if (filterItem.state != null && filterItem.state.visible) {
                    viewHolder.bubbleText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bubbleText.setVisibility(View.GONE);
                }
            }
            Object[] objArr7 = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect8 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect8, false, "8b879b5c4147611752e834cb1f1752bb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect8, false, "8b879b5c4147611752e834cb1f1752bb");
            } else {
                // A fresh listener is made on each bind and captures the current holder and
                // position, so a recycled card reports the option it now shows.
                FilterCardClickListener filterCardClickListener = new FilterCardClickListener(this, viewHolder, i);
                viewHolder.bgText.setOnClickListener(filterCardClickListener);
            }
        }
        return view;
    }

    /**
     * Loads the option's value string as the card's image. An empty value hides the icon, a failed
     * load hides it again, and success leaves it visible. Nothing happens when the layout has no
     * icon view.
     */
    private void loadIcon(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "932d239313fcae7b950c0a3ed1341b98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "932d239313fcae7b950c0a3ed1341b98");
            return;
        }
        FilterModel.FilterGroup.FilterOption filterItem = getFilterItem(i);
        if (viewHolder.icon != null) {
            if (!TextUtils.isEmpty(filterItem.value)) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest load = ImageLoader.load(filterItem.value, ImageQualityUtil.getQuality());
                load.context = this.context;
                ImageConfig.ImageLoadRequest into = load.into((View) viewHolder.icon);
                // The failure callback hides the icon so that a broken image does not leave an
                // empty slot; success needs no action.
                into.listener = new ImageConfig.LoadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                    public final void onSuccess() {
                    }

                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                    public final void onFailed() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e19c15d49a43e1e52fb81febffe12404", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e19c15d49a43e1e52fb81febffe12404");
                        } else {
                            viewHolder.icon.setVisibility(View.GONE);
                        }
                    }
                };
                into.into(viewHolder.icon);
                return;
            }
            // An option without a value string shows no icon.
            viewHolder.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the selected flag of the background, title and icon together and bolds the title when
     * selected. The click handlers read back the background's flag as the card's state.
     */
    private void setItemSelected(ViewHolder viewHolder, boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array passed to PatchProxy.
        Object[] objArr = {viewHolder, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eeae212d219ae964ceb833ce5008a1a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eeae212d219ae964ceb833ce5008a1a7");
            return;
        }
        viewHolder.bgText.setSelected(z);
        viewHolder.titleText.setSelected(z);
        if (z) {
            viewHolder.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.titleText.setTypeface(Typeface.DEFAULT);
        }
        viewHolder.icon.setSelected(z);
    }

    /**
     * Multi-select toggle: it flips only the tapped card and reports its id. It does not touch
     * selectedValue or rebind, so the other cards keep their state.
     */
    public static void toggleItemSelection(FilterCardAdapter filterCardAdapter, ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, filterCardAdapter, changeQuickRedirect2, false, "9728795e4601f34126a0e5656ddad0b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, filterCardAdapter, changeQuickRedirect2, false, "9728795e4601f34126a0e5656ddad0b9");
            return;
        }
        FilterModel.FilterGroup.FilterOption filterItem = filterCardAdapter.getFilterItem(i);
        if (viewHolder.bgText.isSelected()) {
            filterCardAdapter.setItemSelected(viewHolder, false);
            filterCardAdapter.listener.onDeselected(filterItem.id);
            return;
        }
        // The view is updated before the listener is told here, the reverse of the order used in
        // selectSingleItem.
        filterCardAdapter.setItemSelected(viewHolder, true);
        filterCardAdapter.listener.onSelected(filterItem.id);
    }

    /**
     * Static accessor that lets FilterCardClickListener read the mode on each click.
     */
    public static boolean isMultiSelect(FilterCardAdapter filterCardAdapter) {
        return filterCardAdapter.multiSelect;
    }
}
