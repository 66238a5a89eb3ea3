/*
 * Builds a single horizontal row of equally weighted tab views from the string list inside an
 * MtSelectorModel, optionally separating neighbouring tabs with thin splitter views, and tracks
 * one selected tab index. setData stores the model, and setTabsData creates one inner
 * MtLayeredSelectorTabView per string through createTabView; each change to splitter visibility,
 * height or color calls updateTabs, which rebuilds all children from the stored list. A tab click
 * maps its label back to an index and goes through setSelectedTab, which marks that child selected
 * and reports the index to the model's onSelectorItemClickListener. Each method other than the
 * plain getters first asks PatchProxy whether its call is redirected and, if so, hands it to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.common.ui.selector;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MtTabSelector extends LinearLayout {
    /**
     * Passed to PatchProxy at the start of each method below to decide whether that method's call
     * is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value the constructors give mSelectedTabPosition, meaning no tab has been selected yet.
     */
    public static final int TAB_INVALID_POSITION = -1;
    /**
     * Holds the tab labels in data.data and also supplies the text size, background, text colors
     * and click listener; setContent writes its chosen defaults back into this shared model.
     */
    private MtSelectorModel mTabsData;
    /**
     * A tab index, not a child index; with splitters shown it differs from the child position.
     */
    private int mSelectedTabPosition;
    /**
     * When true, children alternate tab, splitter, tab, so the tab at index k is child 2k.
     */
    private boolean mTabSplitVisiable;
    /**
     * Pixel height of each splitter; a value of 0 or less is replaced by 15 the first time
     * createTabView builds a splitter.
     */
    private int mTabSplitHeight;
    private int mTabSplitColor;

    public MtTabSelector(Context context) {
        // Delegates to the three-argument constructor, so the layout setup has already run before
        // this redirect check, which therefore does not return early.
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "64f6bb8df29c95c059bb15117cabe414", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "64f6bb8df29c95c059bb15117cabe414");
        }
    }

    public MtTabSelector(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "74cfff15961a25e7cc9c153b328f007f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "74cfff15961a25e7cc9c153b328f007f");
        }
    }

    public MtTabSelector(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unlike the one- and two-argument constructors, a redirect here returns before the
        // orientation and gravity setup.
        if (PatchProxy.isSupport(args, this, redirect, false, "548837daa3c9538e589bdfb6fe6b9cc7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "548837daa3c9538e589bdfb6fe6b9cc7");
            return;
        }
        this.mSelectedTabPosition = -1;
        // Tabs form a single vertically centred row.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @RequiresApi(api = 21)
    public MtTabSelector(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a0a2e9127e245490952e4626af95f289", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a0a2e9127e245490952e4626af95f289");
            return;
        }
        this.mSelectedTabPosition = -1;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Ignores a null model or a model whose nested list is null, keeping the tabs already shown;
     * otherwise stores the model and rebuilds the row. The selected position is not reset here.
     */
    public void setData(@Nullable MtSelectorModel mtSelectorModel) {
        Object[] args = {mtSelectorModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ca72225f9fed021bec3c3fe3a36b4849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ca72225f9fed021bec3c3fe3a36b4849");
        } else if (mtSelectorModel == null || mtSelectorModel.data == null || mtSelectorModel.data.data == null) {
        } else {
            this.mTabsData = mtSelectorModel;
            setTabsData(this.mTabsData.data.data);
        }
    }

    public MtSelectorModel getData() {
        return this.mTabsData;
    }

    /**
     * Requires a non-null list; each label becomes a tab through createTabView, with its index
     * deciding whether a splitter follows.
     */
    private void setTabsData(@Nullable List<String> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aa5c7ca781ff46ed9c2b0894e635073b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aa5c7ca781ff46ed9c2b0894e635073b");
            return;
        }
        // Clearing first keeps repeated calls from appending a second set of tabs.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            createTabView(list.get(i), i);
        }
    }

    /**
     * Before setData has stored a model, updateTabs does nothing, so this only records the value
     * for the first build; afterwards it rebuilds the whole row.
     */
    public void setTabSplitVisible(boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f4debc1f1f28522a0dcd62c47e253f2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f4debc1f1f28522a0dcd62c47e253f2f");
            return;
        }
        this.mTabSplitVisiable = visible;
        updateTabs();
    }

    public boolean getTabSplitVisible() {
        return this.mTabSplitVisiable;
    }

    public void setTabSplitHeight(int height) {
        Object[] args = {Integer.valueOf(height)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d6cd06c8c9b014328124957855b96d09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d6cd06c8c9b014328124957855b96d09");
            return;
        }
        this.mTabSplitHeight = height;
        updateTabs();
    }

    public int getTabSplitHeight() {
        return this.mTabSplitHeight;
    }

    public void setTabSplitColor(int color) {
        Object[] args = {Integer.valueOf(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d4c6c145a89d3b7675bcd972cc8220d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d4c6c145a89d3b7675bcd972cc8220d7");
            return;
        }
        this.mTabSplitColor = color;
        updateTabs();
    }

    public int getTabSplitColor() {
        return this.mTabSplitColor;
    }

    /**
     * Marks one tab as selected by index and notifies the model's listener. Negative positions
     * are ignored and leave both the selection and the listener untouched.
     */
    public void setSelectedTab(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "38fdbb0166e03eadec9cea014220171a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "38fdbb0166e03eadec9cea014220171a");
        } else if (position < 0 || position * (this.mTabSplitVisiable ? 2 : 1) >= getChildCount()) {
        } else {
            // Reached only for a position whose child exists: with 3 tabs and splitters there are
            // 5 children, so position 2 maps to child 4 and is accepted, while position 3 maps to
            // child 6 and is ignored.
            this.mSelectedTabPosition = position;
            // With splitters shown, each tab but the last is followed by its splitter, so tab k
            // is child 2k.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != null) {
                    // Splitter children sit at odd indices and so are always set unselected, and
                    // the previously selected tab is cleared in the same pass.
                    getChildAt(i).setSelected(i == this.mSelectedTabPosition * (this.mTabSplitVisiable ? 2 : 1));
                }
            }
            if (this.mTabsData != null && this.mTabsData.onSelectorItemClickListener != null) {
                // Fires with 0 as the first argument and the tab index as the second, for
                // programmatic calls as well as clicks, and again if the same tab is selected
                // twice.
                this.mTabsData.onSelectorItemClickListener.onItemClick(0, this.mSelectedTabPosition);
            }
        }
    }

    /**
     * Adds one tab view and, when splitters are shown and this is not the last label, one splitter
     * after it; it does nothing while the model or its list is null.
     */
    private void createTabView(@Nullable final String text, int i) {
        Object[] args = {text, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "85b1fe9ea9cf6f2ad2b01649602cf310", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "85b1fe9ea9cf6f2ad2b01649602cf310");
        } else if (this.mTabsData == null || this.mTabsData.data == null || this.mTabsData.data.data == null) {
        } else {
            MtLayeredSelectorTabView mtLayeredSelectorTabView = new MtLayeredSelectorTabView(getContext());
            mtLayeredSelectorTabView.setContent(text);
            mtLayeredSelectorTabView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Object[] clickArgs = {view};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "fb30f7c39b84917fbb189a67349cc9fd", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "fb30f7c39b84917fbb189a67349cc9fd");
                    } else {
                        // The label is mapped back through indexOf, so duplicate labels all select
                        // the first occurrence, and a label no longer in the list gives -1, which
                        // setSelectedTab ignores.
                        MtTabSelector.this.setSelectedTab(MtTabSelector.this.mTabsData.data.data.indexOf(text));
                    }
                }
            });
            addView(mtLayeredSelectorTabView, createLayoutParamsForTab(text));
            // Splitters go only between tabs: n labels give n-1 splitters and 2n-1 children in
            // all.
            if (!this.mTabSplitVisiable || i >= this.mTabsData.data.data.size() - 1) {
                return;
            }
            View view = new View(getContext());
            if (this.mTabSplitHeight <= 0) {
                // The default is stored in the field, so getTabSplitHeight reports 15 from then
                // on.
                this.mTabSplitHeight = 15;
            }
            // The splitter is 1 pixel wide; the row's CENTER_VERTICAL gravity centres it against
            // the full-height tabs.
            view.setLayoutParams(new LinearLayout.LayoutParams(1, this.mTabSplitHeight));
            try {
                view.setBackgroundColor(this.mTabSplitColor);
            } catch (Exception ignored) {
            }
            addView(view);
        }
    }

    /**
     * The label is not used; every tab gets the same parameters.
     */
    private LinearLayout.LayoutParams createLayoutParamsForTab(String text) {
        Object[] args = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "96cee9d5e4096270d1849a45ed8987ef", 4611686018427387904L)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(args, this, redirect, false, "96cee9d5e4096270d1849a45ed8987ef");
        }
        // tabs share the row width equally
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the space left after splitters: a 302-pixel row with 3
        // tabs and 2 one-pixel splitters gives each tab 100 pixels.
        layoutParams.width = 0;
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    /**
     * Rebuilds every child so a new splitter setting takes effect; the new tab views start
     * unselected and mSelectedTabPosition is not changed here.
     */
    private void updateTabs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea1fb4b3fa8693a2a07f729f6b72683d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ea1fb4b3fa8693a2a07f729f6b72683d");
        } else if (this.mTabsData == null || this.mTabsData.data == null || this.mTabsData.data.data == null) {
        } else {
            // The rebuild iterates a copy of the model's list, and clearing the copy afterwards
            // leaves the model's list intact.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.addAll(this.mTabsData.data.data);
            removeAllViews();
            setTabsData(arrayList);
            arrayList.clear();
        }
    }

    /**
     * One tab: a single-line label followed by an arrow icon; it is an inner class so that
     * setContent can read and fill defaults in the outer selector's model.
     */
    public class MtLayeredSelectorTabView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView mIcon;
        private TextView mText;

        /**
         * Only createTabView creates these; the label and icon children are added later by
         * setContent.
         */
        private MtLayeredSelectorTabView(Context context) {
            super(context);
            Object[] args = {MtTabSelector.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "601f5eab7345662bd86369e5952990dc", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "601f5eab7345662bd86369e5952990dc");
            }
        }

        @Override // android.view.View
        public void setSelected(boolean selected) {
            Object[] args = {selected ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e47d8bee7799d628bf903346d9a9e84b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "e47d8bee7799d628bf903346d9a9e84b");
                return;
            }
            super.setSelected(selected);
            if (this.mText != null) {
                this.mText.setSelected(selected);
            }
            if (selected) {
                this.mIcon.setBackgroundResource(R.drawable.commonui_layeredselector_tab_icon_up);
            } else {
                this.mIcon.setBackgroundResource(R.drawable.commonui_layeredselector_tab_icon_down);
            }
        }

        public void setContent(@Nullable CharSequence charSequence) {
            Object[] args = {charSequence};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f94c3ff4705501ff426c61fbd4cd072a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f94c3ff4705501ff426c61fbd4cd072a");
                return;
            }
            setGravity(Gravity.CENTER);
            // Without a model only the gravity is set and no children are created.
            if (MtTabSelector.this.mTabsData == null) {
                return;
            }
            // The label and icon are created once and reused, so a second call only updates the
            // text and styling.
            if (this.mText == null) {
                this.mText = new TextView(getContext());
                this.mText.setSingleLine(true);
                this.mText.setEllipsize(TextUtils.TruncateAt.END);
                // Gives the label a random view id.
                this.mText.setId(UUID.randomUUID().hashCode());
                this.mText.setGravity(Gravity.CENTER);
            }
            this.mText.setText(charSequence);
            this.mText.setVisibility(View.VISIBLE);
            if (this.mIcon == null) {
                this.mIcon = new ImageView(getContext());
            }
            // Each call resets the arrow to its unselected image, whatever the tab's current
            // selected state.
            this.mIcon.setBackgroundResource(R.drawable.commonui_layeredselector_tab_icon_down);
            this.mIcon.setScaleType(ImageView.ScaleType.CENTER);
            this.mIcon.setVisibility(View.VISIBLE);
            // A positive itemTextSize is applied in sp. Otherwise the default dimension is applied
            // in raw pixels.
            if (MtTabSelector.this.mTabsData.itemTextSize <= 0.0f) {
                this.mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.commonui_text_size_h5));
            } else {
                this.mText.setTextSize(MtTabSelector.this.mTabsData.itemTextSize);
            }
            // Defaults are written back into the shared model, so the first tab resolves them and
            // later tabs and getData see the same values.
            if (MtTabSelector.this.mTabsData.itemBackgroundResId <= 0) {
                MtTabSelector.this.mTabsData.itemBackgroundResId = R.drawable.commonui_gridselector_item_background;
            }
            // mutate gives this tab its own drawable state, so state changes on one tab's
            // background do not carry over to other tabs loaded from the same resource.
            setBackground(ContextCompat.getDrawable(getContext(), MtTabSelector.this.mTabsData.itemBackgroundResId).mutate());
            if (MtTabSelector.this.mTabsData.itemTextColors == null) {
                MtTabSelector.this.mTabsData.itemTextColors = ContextCompat.getColorStateList(getContext(), R.color.commonui_tab_text_selecter_color_default);
            }
            this.mText.setTextColor(MtTabSelector.this.mTabsData.itemTextColors);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            setOrientation(LinearLayout.HORIZONTAL);
            // The indexOfChild checks stop repeated calls from adding the label or icon twice, and
            // keep the label before the icon.
            if (this.mText != null && indexOfChild(this.mText) < 0) {
                addView(this.mText, textParams);
            }
            if (this.mIcon == null || indexOfChild(this.mIcon) >= 0) {
                return;
            }
            // An 8-pixel left margin separates the arrow from the label.
            iconParams.setMargins(8, 0, 0, 0);
            addView(this.mIcon, iconParams);
        }
    }
}
