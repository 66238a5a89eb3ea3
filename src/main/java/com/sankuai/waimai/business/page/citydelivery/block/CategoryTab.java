/*
 * Controls one category tab. onCreateView inflates an icon and two text rows, each inside a
 * ClipFrameLayout. bindView fills them from a ChannelSubCategory, and setSelectedState restyles
 * the bottom row. onCreateView must run first, because the other two methods use the views it
 * looks up and setSelectedState reapplies the padding it records. Within onCreateView, a vertical
 * offset in [0, tabHeight] clips the bottom row from the top and the top row from the bottom, and
 * the top text grows once the offset passes scaleThreshold. SelectionLinearLayoutNew calls
 * setSelectedState and reads subCategory, and CategoryTab$1 reads categoryCode.
 */
package com.sankuai.waimai.business.page.citydelivery.block;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.header.ClipFrameLayout;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.platform.base.BaseController;

public final class CategoryTab extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView icon;
    public TextView bottomText;
    public TextView topText;
    public View rootView;
    /**
     * Set by bindView and passed by SelectionLinearLayoutNew to its listeners when this tab is
     * selected, so it is null until bindView runs.
     */
    public ChannelSubCategory subCategory;
    private ClipFrameLayout topContainer;
    private ClipFrameLayout bottomContainer;
    private View topSelectedLine;
    private int normalPaddingLeft;
    private int normalPaddingRight;
    private int normalPaddingTop;
    private int normalPaddingBottom;
    /**
     * Package-private so CategoryTab$1 can put it in the exposure event; it is fixed by the
     * constructor.
     */
    long categoryCode;
    /**
     * May be null, in which case bindView registers no exposure callback.
     */
    public ExposureReporter judas;
    private int tabHeight;
    /**
     * Offset above which the top text starts to scale: 90% of tabHeight, truncated to an int.
     */
    private int scaleThreshold;
    public int tabWidth;

    public CategoryTab(@NonNull Context context, ExposureReporter exposureReporter, long categoryCode) {
        super(context);
        Object[] objArr = new Object[]{context, exposureReporter, Long.valueOf(categoryCode)};
        ChangeQuickRedirect changeQuickRedirect = CategoryTab.changeQuickRedirect;
        // When a patch redirect is installed for the constructor, it takes over and none of the
        // fields below are initialised here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6343487616aa810b35db2f295a56e7c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6343487616aa810b35db2f295a56e7c");
            return;
        }
        this.categoryCode = 0;
        this.judas = exposureReporter;
        this.categoryCode = categoryCode;
        // Sizes are converted from dp to pixels once, here. Example: if dp2px maps 30dp to 60px,
        // scaleThreshold is (int)(60 * 0.9f) = 54.
        this.tabWidth = DisplayUtils.dp2px(this.context, 54.0f);
        this.tabHeight = DisplayUtils.dp2px(this.context, 30.0f);
        this.scaleThreshold = (int) (((float) this.tabHeight) * 0.9f);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = CategoryTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66548746cec1f4f1ccf58fa50fb68ab0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66548746cec1f4f1ccf58fa50fb68ab0");
        }
        // attachToRoot is false, so the inflated view is only returned and the caller decides
        // where to attach it.
        this.rootView = layoutInflater.inflate(R.layout.wm_page_citydelivery_layout_header_tab, viewGroup, false);
        this.icon = (ImageView) this.rootView.findViewById(R.id.city_delivery_tab_icon);
        this.bottomContainer = (ClipFrameLayout) this.rootView.findViewById(R.id.city_delivery_bottom_tab_container);
        this.bottomText = (TextView) this.rootView.findViewById(R.id.city_delivery_bottom_tab_text);
        this.topContainer = (ClipFrameLayout) this.rootView.findViewById(R.id.city_delivery_top_tab_container);
        this.topText = (TextView) this.rootView.findViewById(R.id.city_delivery_top_tab_text);
        this.topSelectedLine = this.rootView.findViewById(R.id.city_delivery_top_tab_text_selected_line);
        // Uses the same colour that setSelectedState gives the selected bottom text.
        this.topSelectedLine.setBackgroundColor(this.context.getResources().getColor(R.color.wm_citydelivery_category_selected_color));
        this.bottomText.setBackgroundResource(0);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f4cfd03ce1dee319a9b24b94f745e6d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f4cfd03ce1dee319a9b24b94f745e6d5");
        } else {
            // Recorded once so setSelectedState can put back the same padding in both states. The
            // right side uses getTotalPaddingRight, which also counts any compound-drawable
            // padding.
            this.normalPaddingLeft = this.bottomText.getPaddingLeft();
            this.normalPaddingRight = this.bottomText.getTotalPaddingRight();
            this.normalPaddingTop = this.bottomText.getPaddingTop();
            this.normalPaddingBottom = this.bottomText.getPaddingBottom();
        }
        Object[] objArr3 = new Object[]{Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "6620d226c251be7cba568864a5a80393", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "6620d226c251be7cba568864a5a80393");
        } else {
            TextViewUtils.setMargins(this.icon, Integer.MIN_VALUE, 0, Integer.MIN_VALUE, Integer.MIN_VALUE);
            // This is the initial layout for an offset of 0. If clamp leaves a value already
            // inside [0, tabHeight] unchanged, the bottom row shows with no top clip and the top
            // row is GONE.
            int offset = ScrollUtils.clamp(0, 0, this.tabHeight);
            if (offset < this.tabHeight) {
                this.bottomContainer.setVisibility(View.VISIBLE);
                this.bottomContainer.setClipTop(offset);
            } else {
                // The bottom row is hidden only once the offset reaches the full tabHeight.
                this.bottomContainer.setVisibility(View.GONE);
            }
            if (offset > 0) {
                // The top row is given a bottom clip of the remaining height. Example: with
                // tabHeight 60 and offset 20, it is clipped by 40.
                this.topContainer.setClipBottom(this.tabHeight - offset);
                float scale = 1.0f;
                // At or below scaleThreshold the top text stays at scale 1. Above it, the scale is
                // interpolated between 1.0 and 1.2 by the offset's progress between scaleThreshold
                // and tabHeight, for example between 54 and 60 px.
                if (offset > this.scaleThreshold) {
                    scale = ScrollUtils.lerp(1.0f, 1.2f, ScrollUtils.progress(offset, this.scaleThreshold, this.tabHeight));
                }
                this.topText.setScaleX(scale);
                this.topText.setScaleY(scale);
                this.topContainer.setVisibility(View.VISIBLE);
            } else {
                this.topContainer.setVisibility(View.GONE);
            }
        }
        return this.rootView;
    }

    /**
     * Shows this category: its name on both text rows and its icon; its exposure is reported once
     * the header's row of tabs comes to rest.
     */
    public final void bindView(ChannelSubCategory category, boolean report) {
        // Needs onCreateView first: the text views, icon and rootView are all null before it runs.
        this.subCategory = category;
        this.bottomText.setText(category.name);
        this.topText.setText(category.name);
        // The icon is loaded by URL through ImageLoader, and no placeholder or error image is set
        // here.
        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
        request.url = category.iconUrl;
        request.into(this.icon);
        // Exposure is registered only when report is true and a reporter was given. The key is the
        // category code as a string, and the callback is a CategoryTab$1 bound to this tab and
        // this category.
        if (report && this.judas != null) {
            this.judas.register(String.valueOf(category.code), this.rootView, new CategoryTab$1(this, category));
        }
    }

    /**
     * SelectionLinearLayoutNew.setSelection calls this for every tab. Only the bottom text and the
     * selected line change; the top text keeps its look.
     */
    public final void setSelectedState(boolean selected) {
        // The boolean is passed to the patch check as a byte: 1 for true, 0 for false.
        Object[] objArr = new Object[]{Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = CategoryTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faedd4d7d944ad78a59d9c5b72619b37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faedd4d7d944ad78a59d9c5b72619b37");
        } else if (selected) {
            // Both branches apply the same recorded padding, so the two states differ only in
            // colour, weight, size and the line.
            this.bottomText.setPadding(this.normalPaddingLeft, this.normalPaddingTop, this.normalPaddingRight, this.normalPaddingBottom);
            this.bottomText.setTextColor(this.context.getResources().getColor(R.color.wm_citydelivery_category_selected_color));
            // A selected tab gets bold 13dp text, and the
            // selected line is shown.
            this.bottomText.setTypeface(null, Typeface.BOLD);
            this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            this.topSelectedLine.setVisibility(View.VISIBLE);
        } else {
            this.bottomText.setPadding(this.normalPaddingLeft, this.normalPaddingTop, this.normalPaddingRight, this.normalPaddingBottom);
            this.bottomText.setTextColor(this.context.getResources().getColor(R.color.wm_page_kingkong_category_normal_txt_colot));
            // An unselected tab gets normal 11dp text, and the selected line is gone.
            this.bottomText.setTypeface(null, Typeface.NORMAL);
            this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
            this.topSelectedLine.setVisibility(View.GONE);
        }
    }
}
