/*
 * Renders one filter option inside CustomFilterBar. It inflates its own layout, shows a
 * FilterOption's description in a TextView and stores the option's filterCode as the tag that
 * FoodReunionFilterBar reads back. The two-argument bindData switches between bold text on a
 * yellow background and normal text on a gray one, according to its flag. initView must find the
 * TextView before either bindData runs, because both use it without a null check.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FilterOption;
import com.sankuai.waimai.business.page.home.widget.CustomFilterBar;

public final class FoodReunionFilterOption extends CustomFilterBar.FilterOptionView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView filterText;

    /**
     * The PatchProxy dispatch here has no return, but nothing else follows it; all setup is left
     * to the superclass.
     */
    public FoodReunionFilterOption(Context context, FilterOption filterOption) {
        super(context, filterOption);
        if (PatchProxy
                .isSupport(new Object[]{context, filterOption}, this, changeQuickRedirect, false, "",
                        6917529027641081856L)) {
            PatchProxy
                    .accessDispatch(new Object[]{context, filterOption}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final int getFilterViewLayoutRes() {
        // The view's layout comes from this resource, and initView looks up tv_filter_option
        // inside it.
        return R.layout.wm_page_home_food_reunion_filter_option;
    }

    @Override
    public final void initView() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.filterText = (TextView) findViewById(R.id.tv_filter_option);
    }

    @Override
    public final void bindData(Object obj) {
        // The cast throws ClassCastException for anything other than a FilterOption or null.
        FilterOption filterOption = (FilterOption) obj;
        if (PatchProxy
                .isSupport(new Object[]{filterOption}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{filterOption}, this, changeQuickRedirect, false, "");
            return;
        }
        if (filterOption == null) {
            return;
        }
        // With no description, neither the text nor the tag is set, so the bar's code strings skip
        // this option unless an earlier tag already was an Integer.
        if (filterOption.filterDesc != null) {
            this.filterText.setText(filterOption.filterDesc);
            setFilterOptionTag(filterOption.filterCode);
        }
    }

    /**
     * When z is true the text is bold (style 1) on the yellow background; when it is false the
     * text is normal (style 0) on the gray one.
     */
    @Override
    public final void bindData(Object obj, boolean z) {
        if (PatchProxy
                .isSupport(new Object[]{(FilterOption) obj, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{(FilterOption) obj, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "");
        } else if (z) {
            this.filterText.setTextColor(Color.parseColor(""));
            this.filterText.setTypeface(Typeface.defaultFromStyle(1));
            this.filterText.setBackgroundResource(R.drawable.wm_page_home_food_reunion_filter_option_bg_yellow);
        } else {
            this.filterText.setTextColor(Color.parseColor(""));
            this.filterText.setTypeface(Typeface.defaultFromStyle(0));
            this.filterText.setBackgroundResource(R.drawable.wm_page_home_food_reunion_filter_option_bg_gray);
        }
    }
}
