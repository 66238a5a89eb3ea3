/*
 * A dialog fragment that shows filter groups as grids, two-column lists or slider lists, tracks
 * which filter keys are turned on, and reports changes, clears, submits and outside taps to a
 * FilterDialog.Listener. Callers fill the public fields filterGroups, selectedKeys, sliderFilters
 * and listener. onViewCreated then binds the views and builds the groups, and onHiddenChanged
 * rebuilds them each time the fragment is shown again. Selection lives in selectedMap:
 * populateSelectedKeys seeds it, and the choice and slider callbacks passed to each adapter update
 * it. Its size drives the count badge and its keys form the submitted list. Four show flags choose
 * which of the content, loading, no-result or error panels is visible.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.log.judas.JudasManualManager;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.widget.DynamicHeightScrollView;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.SliderValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PoiFilterActivityDialogFragmentHome extends DialogFragment {

    /**
     * Static, so the screen is measured once and every instance shares the result; zero means not
     * yet measured, which onAttach checks.
     */
    private static int screenHeight;
    private static int collapsedHeight;
    private static int expandedHeight;

    private View filterBlockView;
    private TextView filterNumText;
    private LinearLayout condContainer;
    private DynamicHeightScrollView scrollContainer;
    private View containerView;
    private View pageLoadView;
    private View noResultView;
    private View errorView;

    private boolean showContainer = false;
    private boolean showPageLoad = false;
    private boolean showNoResult = false;
    private boolean showError = false;
    public FilterDialog.Listener listener;
    public List<FilterDomain.FilterGroup> filterGroups;
    public Set<String> selectedKeys;
    public Map<String, SliderValue> sliderFilters;
    private int entryType = 0;

    /**
     * Only the keys matter here; every value the shown code stores is true, and the same map is
     * handed to each HomeFilterListAdapter so adapters and badge see one selection.
     */
    private ArrayMap<String, Boolean> selectedMap = new ArrayMap<>();

    public PoiFilterActivityDialogFragmentHome() {
    }

    /**
     * The type goes into the arguments bundle, so a fragment recreated by the system still has it;
     * getArgType reads it back, where 0 enables expand toggles and 1 hides group titles.
     */
    public static PoiFilterActivityDialogFragmentHome newInstance(int type) {
        PoiFilterActivityDialogFragmentHome fragment = new PoiFilterActivityDialogFragmentHome();
        Bundle args = new Bundle();
        args.putInt("", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments this falls back to 0, the same default the bundle lookup uses.
     */
    private int getArgType() {
        if (getArguments() == null) {
            return 0;
        }

        return getArguments().getInt("", 0);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Measurement runs only while screenHeight is still 0; if getMetrics throws, screenHeight
        // stays 0, both heights become 0, and the next attach tries again.
        if (screenHeight == 0) {
            try {
                DisplayMetrics metric = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                screenHeight = metric.heightPixels;
            } catch (Exception e) {
            }

            // For a 1920 px tall screen this gives collapsed 768 px and expanded 960 px.
            collapsedHeight = (int) ((float) screenHeight * 0.4F);
            expandedHeight = (int) ((float) screenHeight * 0.5F);
        }

    }

    public void onDetach() {
        super.onDetach();
        // Every callback checks listener for null, so clearing it here stops events from reaching
        // a host that is no longer attached.
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the dialog container.
        View rootView = inflater.inflate(R.layout.wm_widget_filter_bar_filter_dialog_fragment_home, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because refreshViews and addFilterGroups use condContainer and
        // containerView, which it looks up.
        initViews(view);
        refreshViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On re-show the map is emptied and rebuilt from the current selectedKeys and
        // sliderFilters, so choices made but not submitted are dropped unless the caller has
        // updated those fields; the scroll also returns to the top.
        if (!hidden) {
            this.selectedMap.clear();
            if(this.scrollContainer != null){
                this.scrollContainer.smoothScrollTo(0,0);
            }
            refreshViews();
        }
    }

    /**
     * The badge shows the number of selected keys and is hidden at zero; for example two chosen
     * items plus one open slider show 3.
     */
    private void refreshFilterNumText() {
        int selectedNum = selectedMap.size();
        if (selectedNum > 0) {
            filterNumText.setText("" + String.valueOf(selectedNum) + "");
            filterNumText.setVisibility(View.VISIBLE);
        } else {
            filterNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Each choice updates the map, then the badge, then the listener, in that order; selecting a
     * key already present leaves the count unchanged because map keys are unique.
     */
    ChoiceChangeListener choiceListener = new ChoiceChangeListener() {

        @Override
        public void onChoiceSelected(String key) {
            selectedMap.put(key, true);
            refreshFilterNumText();
            if (listener != null) {
                listener.onChoiceChanged(key, true);
            }
        }

        @Override
        public void onChoiceDeselected(String key) {
            selectedMap.remove(key);
            refreshFilterNumText();
            if (listener != null) {
                listener.onChoiceChanged(key, false);
            }
        }

    };

    SliderChangeListener sliderListener = new SliderChangeListener() {

        @Override
        public void onSliderChanged(String key, int value1, int value2, boolean isOpen) {
            // An empty key skips the map and badge, but the listener is still told the slider
            // values.
            if (!TextUtils.isEmpty(key)) {
                // An open slider counts as one selected key; closing it removes that key from the
                // count.
                if (isOpen) {
                    selectedMap.put(key, true);
                } else {
                    selectedMap.remove(key);
                }
                refreshFilterNumText();
            }

            if(listener != null){
                listener.onSliderChanged(key,value1,value2);
            }
        }
    };

    public interface ChoiceChangeListener {

        void onChoiceSelected(String key);

        void onChoiceDeselected(String key);
    }

    public interface SliderChangeListener {

        void onSliderChanged(String key, int v1, int v2, boolean isOpen);
    }

    private void initViews(View view) {
        // Taps on the root and on the block view both go to dismissClickListener, which only
        // forwards them to the listener.
        view.setOnClickListener(dismissClickListener);
        filterBlockView = view.findViewById(R.id.block_filter);
        filterBlockView.setOnClickListener(dismissClickListener);
        scrollContainer = (DynamicHeightScrollView) view.findViewById(R.id.sroll_container);
        // The scroll area is capped at half the screen height, while the loading, no-result and
        // error panels use the 40% height.
        scrollContainer.setDynamicHeight(expandedHeight);
        containerView = view.findViewById(R.id.ll_container);
        condContainer = ((LinearLayout) view.findViewById(R.id.ll_cond_container));
        noResultView = view.findViewById(R.id.ll_no_result);
        noResultView.getLayoutParams().height = collapsedHeight;
        pageLoadView = view.findViewById(R.id.page_load);
        pageLoadView.getLayoutParams().height = collapsedHeight;
        TextView clearText = (TextView) view.findViewById(R.id.txt_clear_choose);
        clearText.setOnClickListener(clearClickListener);
        if (entryType == 1) {
            JudasManualManager.view("").setKey("").send();
        }
        filterNumText = (TextView) view.findViewById(R.id.txt_poi_activity_filter_num);
        View confirmView = view
                .findViewById(R.id.ll_submit_choose);
        confirmView.setOnClickListener(confirmClickListener);
        errorView = view.findViewById(R.id.page_error);
        errorView.getLayoutParams().height = collapsedHeight;
        // This applies any show flags set through the setters before the views existed, since
        // those setters skip null views.
        updateVisibility();
    }

    private void refreshViews() {
        // With no groups nothing is rebuilt, and the badge is left as it was.
        if (filterGroups == null || filterGroups.isEmpty()) {
            return;
        }

        // This only adds keys to selectedMap; keys removed from selectedKeys stay until something
        // clears the map, as onHiddenChanged and the clear button do.
        populateSelectedKeys();
        // Before initViews has run, only the map is seeded and no views are touched.
        if (containerView != null) {
            refreshFilterNumText();
            addFilterGroups();
        }
    }

    /**
     * The fragment never dismisses itself on these taps; closing is left to the listener.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOutsideClick();
            }
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After the map is emptied, all groups are rebuilt so every adapter redraws with
            // nothing selected; sliderFilters is not changed here, so slider adapters get the same
            // map as before.
            selectedMap.clear();
            refreshFilterNumText();
            addFilterGroups();

            if (listener != null) {
                listener.onClear();
            }
            if (entryType == 1) {
                JudasManualManager.click("").setKey("").send();
            }

        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener receives this fragment and the selected keys first, then
            // onSubmitFinished; with no selection the key list is null.
            if (listener != null) {
                listener.onSubmit(PoiFilterActivityDialogFragmentHome.this, getSelectedKeys());
                listener.onSubmitFinished();
            }
        }
    };

    private void addFilterGroups() {
        // Old group views are removed first so repeated rebuilds don't stack duplicate groups.
        condContainer.removeAllViewsInLayout();
        for (FilterDomain.FilterGroup group : filterGroups) {
            // When the fragment is detached the context is null, and each add method then returns
            // without adding anything.
            Context context = getContext();
            // A displayType other than 0, 1 or 2 adds no view for that group.
            switch (group.displayType) {
                case 0:
                    addGridGroup(context, group, condContainer);
                    break;
                case 1:
                    addTwoColumnGroup(context, group, condContainer);
                    break;
                case 2:
                    addSliderGroup(context, group, condContainer);
                    break;
            }
        }
    }

    // 没有选中项时返回 null
    private ArrayList<String> getSelectedKeys() {
        ArrayList<String> result = null;
        if (selectedMap != null && !selectedMap.isEmpty()) {
            result = new ArrayList<>();
            result.addAll(selectedMap.keySet());
        }
        return result;
    }

    private void addTwoColumnGroup(Context context, FilterDomain.FilterGroup group, LinearLayout condContainer) {
        if (context == null || group == null || group.items == null || group.items.isEmpty()) {
            return;
        }
        View layout = View.inflate(context, R.layout.wm_widget_filter_bar_filter_dialog_filter_two_column_list_group_home, null);
        TextView titleTextView = (TextView) layout.findViewById(R.id.title);
        titleTextView.setText(group.title);
        // The title is hidden for type 1 or when the group has no title.
        titleTextView.setVisibility(this.getArgType() != 1 && !TextUtils.isEmpty(group.title) ? View.VISIBLE : View.GONE);

        TextView expandView = (TextView) layout.findViewById(R.id.txt_expand);
        // Collapsing applies only for type 0; for example 6 items give maxCount 4 with the toggle
        // shown, while 4 items show all and hide the toggle.
        boolean needExpand = getArgType() == 0 && group.items.size() > 4;
        int maxCount = needExpand ? 4 : group.items.size();

        GridView gridView = (GridView) layout.findViewById(R.id.gv_two_column_list);
        final HomeFilterListAdapter adapter = new HomeFilterListAdapter(context, group, choiceListener, selectedMap, maxCount);
        gridView.setAdapter(adapter);
        condContainer.addView(layout);
        bindExpandToggle(expandView, needExpand, new SortToggleListener() {

            @Override
            public void onToggle(Boolean needExpand) {
                // The adapter's showAll follows the toggle state, so collapsing again goes back to
                // maxCount items.
                adapter.showAll = needExpand;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addGridGroup(Context context, FilterDomain.FilterGroup group, ViewGroup container) {
        if (context == null || group == null || group.items == null || group.items.isEmpty()) {
            return;
        }

        View layout = View.inflate(context, R.layout.wm_widget_filter_bar_filter_dialog_filter_group_with_title_home, null);
        TextView txtChoose = (TextView) layout.findViewById(R.id.txt_choose);
        txtChoose.setText(group.title);
        // Same title rule as the other group kinds: hidden for type 1 or an empty title.
        txtChoose.setVisibility((this.getArgType() == 1 || TextUtils.isEmpty(group.title)) ? View.GONE : View.VISIBLE);
        bindGridItems(layout, context, group, container);
    }

    private void bindGridItems(View groupLayout, Context context, FilterDomain.FilterGroup group, ViewGroup layout) {
        if (group == null || group.items == null) {
            return;
        }

        TextView titleView = (TextView) groupLayout.findViewById(R.id.txt_expand);
        // Three columns, or four when the reported screen width is at least 720; the collapsed
        // view holds two rows.
        int maxGridColumn = 3;
        if (PlatformInfo.getInstance().getScreenWidth() >= 720) {
            maxGridColumn = 4;
        }

        // For example, width 1080 gives 4 columns, so 10 items set needExpand and show 8 at first;
        // 8 or fewer items show all with no toggle.
        boolean needExpand = getArgType() == 0 && group.items.size() > maxGridColumn * 2;
        int maxCount = needExpand ? (maxGridColumn * 2) : group.items.size();

        GridView gridView = (GridView) groupLayout.findViewById(R.id.gv_choose);
        // A transparent selector removes the GridView's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        final HomeFilterListAdapter adapter = new HomeFilterListAdapter(context, group, choiceListener, selectedMap, maxCount);
        gridView.setNumColumns(maxGridColumn);
        gridView.setAdapter(adapter);
        layout.addView(groupLayout);

        bindExpandToggle(titleView, needExpand, new SortToggleListener() {

            @Override
            public void onToggle(Boolean needExpand) {
                adapter.showAll = needExpand;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The toggle's tag holds its expanded state and starts as false (collapsed); without
     * needExpand the toggle is simply hidden.
     */
    private void bindExpandToggle(final TextView txt, boolean needExpand, final SortToggleListener listener) {
        if (!needExpand) {
            txt.setVisibility(View.GONE);
            return;
        }
        txt.setText("");
        txt.setTag(Boolean.valueOf(false));
        txt.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_down_home),
                null);
        txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Object tag = txt.getTag();
                // Each click flips the tag, swaps the arrow icon, tells the listener the new
                // state, and then stores it.
                if (tag instanceof Boolean) {
                    Boolean old = (Boolean) tag;
                    Boolean newTag = !(old);
                    if (newTag) {
                        txt.setText("");
                        txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_up_home),
                                null);
                    } else {
                        txt.setText("");
                        txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.wm_widget_filter_bar_tab_icon_sort_drop_down_home),
                                null);
                    }
                    if (listener != null) {
                        listener.onToggle(newTag);
                    }
                    txt.setTag(newTag);

                    // 展开收起后，滚动到该分组的顶部
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // scrollContainer is read when the runnable runs, using the instance
                            // bound in initViews.
                            scrollContainer.smoothScrollTo(0, ((ViewGroup) txt.getParent().getParent()).getTop());
                        }
                    }, 20);
                }
            }
        });
    }

    private void addSliderGroup(Context context, FilterDomain.FilterGroup group, ViewGroup layout) {
        if (context == null || group == null || group.items == null || group.items.isEmpty()) {
            return;
        }

        View sliderGroup = View.inflate(context, R.layout.wm_widget_filter_bar_filter_dialog_filter_slider_group, null);
        TextView sliderTitle = (TextView) sliderGroup.findViewById(R.id.txt_title);
        // The slider title is hidden for type 1 or an empty title, and is set only otherwise.
        if (this.getArgType() == 1 || TextUtils.isEmpty(group.title)) {
            sliderTitle.setVisibility(View.GONE);
        } else {
            sliderTitle.setText(group.title);
        }
        NoScrollListView sliderContainer = (NoScrollListView) sliderGroup.findViewById(R.id.list_slider_container);
        sliderContainer.setExpanded(true);
        sliderContainer.setDivider(null);
        // Slider adapters report through sliderListener, which keeps selectedMap and the badge in
        // step, and they receive the caller's sliderFilters.
        sliderContainer.setAdapter(new SliderListAdapter(context, group, sliderListener, sliderFilters));
        layout.addView(sliderGroup);
    }

    public interface SortToggleListener {

        void onToggle(Boolean isOpen);
    }

    public final void refresh() {
        // Callers call this after changing the public fields to rebuild the groups.
        refreshViews();
    }

    public final void setPageLoadVisible(boolean b) {
        this.showPageLoad = b;
        // Turning one panel on clears the other three flags, so at most one panel shows; turning
        // it off only hides that panel.
        if (b) {
            this.showContainer = false;
            this.showError = false;
            this.showNoResult = false;
        }

        this.updateVisibility();
    }

    public final void setContainerVisible(boolean b) {
        this.showContainer = true;
        this.showError = false;
        this.showPageLoad = false;
        this.showNoResult = false;
        this.updateVisibility();
    }

    public final void setNoResultVisible(boolean b) {
        this.showNoResult = b;
        if (b) {
            this.showContainer = false;
            this.showError = false;
            this.showPageLoad = false;
        }

        this.updateVisibility();
    }

    public final void setErrorVisible(boolean b) {
        this.showError = b;
        if (b) {
            this.showContainer = false;
            this.showPageLoad = false;
            this.showNoResult = false;
        }

        this.updateVisibility();
    }

    /**
     * Each update is skipped while its view is still null, so the flags can be set before the view
     * exists.
     */
    private void updateVisibility() {
        this.updateContainerVisibility();
        this.updatePageLoadVisibility();
        this.updateNoResultVisibility();
        this.updateErrorVisibility();
    }

    private void updateContainerVisibility() {
        if (containerView == null) {
            return;
        }
        containerView.setVisibility(this.showContainer ? View.VISIBLE : View.GONE);
    }

    private void updatePageLoadVisibility() {
        if (this.pageLoadView == null) {
            return;
        }
        this.pageLoadView.setVisibility(this.showPageLoad ? View.VISIBLE : View.GONE);
    }

    private void updateNoResultVisibility() {
        if (this.noResultView == null) {
            return;
        }
        this.noResultView.setVisibility(this.showNoResult ? View.VISIBLE : View.GONE);
    }

    private void updateErrorVisibility() {
        if (this.errorView == null) {
            return;
        }

        this.errorView.setVisibility(this.showError ? View.VISIBLE : View.GONE);
    }

    private void populateSelectedKeys() {
        if (selectedKeys != null) {
            for (String s : selectedKeys) {
                // Null entries in selectedKeys are skipped.
                if (s != null) {
                    selectedMap.put(s, true);
                }
            }
        }

        if (sliderFilters != null) {
            for (Map.Entry<String, SliderValue> entry : sliderFilters.entrySet()) {
                if (entry != null) {
                    String key = entry.getKey();
                    SliderValue f = entry.getValue();
                    // A slider counts as selected only with a non-empty key and a non-null value
                    // whose isSelected is true.
                    if(!TextUtils.isEmpty(key) && f != null && f.isSelected()){
                        selectedMap.put(key, Boolean.TRUE);
                    }
                }
            }
        }
    }
}
