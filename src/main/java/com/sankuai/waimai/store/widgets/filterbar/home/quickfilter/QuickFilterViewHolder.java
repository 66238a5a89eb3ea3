/*
 * Draws one quick-filter chip and sends its taps back to the host. initViews must run first.
 * bindData then marks the chip selected when the host's selected codes contain the item's code,
 * paints the background, sets margins for single-select or multi-select mode and installs a fresh
 * click listener. A non-empty background URL shows a loaded image in place of the title and icon.
 * The bubble is set last, because choosing the bubble view depends on whether that image is
 * showing. Colors and backgrounds come from resolveStyle, which prefers the host's live filter
 * model over the fallback built at construction.
 */
package com.sankuai.waimai.store.widgets.filterbar.home.quickfilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.util.DrawableTintUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleInfoBean;
import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleStore;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterBarModel;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterConditionResponse;

public final class QuickFilterViewHolder extends BaseListHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup buttonContainer;
    private ViewGroup containerView;
    /**
     * The host given to the constructor. bindData and resolveStyle read the filter model through
     * it, while selection and mode are read through the base holder's callback.
     */
    private QuickFilterHost host;
    private ImageView imageBackground;
    private View imageBubbleView;
    private TextView name;
    private View textBubbleView;
    private TextView tvBubble;
    private ImageView icon;
    /**
     * Fallback style built once from the host's filter config. resolveStyle returns it when the
     * host has no model or its model sets useDefault.
     */
    private FilterBarModel style;

    // Gives the click listener access to the holder's callback.
    public static ListCallback callbackOf(QuickFilterViewHolder holder) {
        // The click listener casts this back to QuickFilterHost before calling onFilterClick.
        return (ListCallback) holder.callback;
    }

    public QuickFilterViewHolder(@NonNull QuickFilterHost callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9cbbc7a0a26e5c809f171456ac1923e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9cbbc7a0a26e5c809f171456ac1923e");
            return;
        }
        this.host = callback;
        this.style = FilterBarModel.fromConfig(callback.getFilterConfig());
    }

    /**
     * Picks the style for colors and backgrounds: a null host model gives the fallback, a model
     * with useDefault set also gives the fallback, and any other model is used as is.
     * getFilterModel is called again for each check rather than cached.
     */
    @NonNull
    private FilterBarModel resolveStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9150ba397b0431bec4aa327e4d3a0a0b", 4611686018427387904L)) {
            return (FilterBarModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9150ba397b0431bec4aa327e4d3a0a0b");
        } else if (this.host.getFilterModel() == null) {
            return this.style;
        } else {
            if (this.host.getFilterModel().useDefault) {
                return this.style;
            }
            return this.host.getFilterModel();
        }
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public final int getLayoutId() {
        return R.layout.wm_sc_filterbar_home_quick_filter_item;
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public final void initViews(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5977e04d02357fb68d143cda90f4373e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5977e04d02357fb68d143cda90f4373e");
            return;
        }
        // The ids come from the layout returned by getLayoutId. bindData and the three helpers
        // below all use these fields, so this must run before any bind.
        this.containerView = (ViewGroup) view.findViewById(R.id.rl_quick_filter_container);
        this.buttonContainer = (ViewGroup) view.findViewById(R.id.ll_quick_filter_button_container);
        this.name = (TextView) view.findViewById(R.id.tv_quick_filter_title);
        this.icon = (ImageView) view.findViewById(R.id.iv_quick_filter_title_icon);
        this.imageBackground = (ImageView) view.findViewById(R.id.iv_quick_filter_image_background);
        this.tvBubble = (TextView) view.findViewById(R.id.tv_quick_filter_bubble);
        this.textBubbleView = view.findViewById(R.id.v_filter_text_bubble);
        this.imageBubbleView = view.findViewById(R.id.v_filter_img_background_bubble);
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public final void bindData(Object data, int position) {
        // The cast comes before the redirect check. A null item makes the else-if skip all
        // binding, leaving the views as the previous bind left them.
        FilterConditionResponse.FilterGroup.FilterItem item = (FilterConditionResponse.FilterGroup.FilterItem) data;
        Object[] objArr = {item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c46342a04bf662491b15a59990943a9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c46342a04bf662491b15a59990943a9e");
        } else if (item != null) {
            // A chip is selected only when its code is in the host's selected set: a code present
            // in that set gives true. The value drives the container state, background, text style
            // and the click listener.
            boolean selected = ((QuickFilterHost) this.callback).getSelectedCodes().contains(item.code);
            this.containerView.setSelected(selected);
            // With no host model the container keeps whatever background it already had. The null
            // check is on the host model, but the drawable itself comes from resolveStyle.
            if (this.host.getFilterModel() != null) {
                Drawable background;
                if (selected) {
                    // Selected chips build a background from the resolved style's
                    // selectedBackground, going through the style's own redirect check when one is
                    // registered.
                    FilterBarModel currentStyle = resolveStyle();
                    Object[] styleArgs = new Object[0];
                    ChangeQuickRedirect styleRedirect = FilterBarModel.changeQuickRedirect;
                    background = PatchProxy.isSupport(styleArgs, currentStyle, styleRedirect, false, "cd7cec802e5d2a27f121569dd226b389", 4611686018427387904L)
                            ? (Drawable) PatchProxy.accessDispatch(styleArgs, currentStyle, styleRedirect, false, "cd7cec802e5d2a27f121569dd226b389")
                            : currentStyle.createBackground(currentStyle.selectedBackground);
                } else {
                    background = resolveStyle().getDefaultBackground();
                }
                this.containerView.setBackground(background);
            }
            // Both branches set both margins, including rightMargin = 0, so a recycled holder does
            // not keep spacing from the other mode. Multi-select uses the 10 and 4 dimens;
            // single-select uses the 6 dimen.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.containerView.getLayoutParams();
            if (((QuickFilterHost) this.callback).isMultiSelect()) {
                layoutParams.topMargin = this.containerView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_10);
                layoutParams.rightMargin = this.containerView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_4);
            } else {
                layoutParams.topMargin = this.containerView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_6);
                layoutParams.rightMargin = 0;
            }
            // The listener captures this bind's selected value, so a tap asks for the opposite of
            // what is drawn now.
            this.containerView.setOnClickListener(new QuickFilterViewHolder$1(this, selected, item));
            // An image background replaces the title and icon entirely, so
            // setTextOrTitleBackground is called only when the URL is empty or null.
            boolean hasUrlBackground = hasUrlBackground(item.backgroundUrl);
            if (!hasUrlBackground) {
                setTextOrTitleBackground(item.name, item.url, selected);
            }
            Context context = this.containerView.getContext();
            String code = item.code;
            BubbleInfoBean bubbleInfo = item.bubbleInfo;
            Object[] bubbleArgs = {context, code, bubbleInfo};
            ChangeQuickRedirect bubbleRedirect = BubbleStore.changeQuickRedirect;
            boolean showBubble;
            // When the call is not redirected, a bubble needs non-null info with isShow set and a
            // version above the one BubbleStore holds for this code. Version 3 against a stored 2
            // shows the bubble; against a stored 3 it does not.
            if (PatchProxy.isSupport(bubbleArgs, null, bubbleRedirect, true, "1251af1df5f0fb4afcdcc9f5a11a4756", 4611686018427387904L)) {
                showBubble = ((Boolean) PatchProxy.accessDispatch(bubbleArgs, null, bubbleRedirect, true, "1251af1df5f0fb4afcdcc9f5a11a4756")).booleanValue();
            } else {
                // The bubble shows until its version has been seen for this filter code.
                showBubble = bubbleInfo != null && bubbleInfo.isShow
                        && bubbleInfo.version > BubbleStore.getShownVersion(context, code);
            }
            // hasUrlBackground's result picks which bubble view to show in single-select mode.
            setBubbleBG(showBubble, hasUrlBackground);
        }
    }

    /**
     * Returns whether the item has a background image and sets the views to match. An empty or
     * null URL hides only the image view. A non-empty one shows the image view, hides the title
     * and icon, and starts loading the URL at the quality ImageQualityUtil reports.
     */
    private boolean hasUrlBackground(String backgroundUrl) {
        Object[] objArr = {backgroundUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb333c10d79375ba71a28a1d0abf4c71", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb333c10d79375ba71a28a1d0abf4c71")).booleanValue();
        }
        if (TextUtils.isEmpty(backgroundUrl)) {
            this.imageBackground.setVisibility(View.GONE);
            return false;
        }
        this.imageBackground.setVisibility(View.VISIBLE);
        this.name.setVisibility(View.GONE);
        this.icon.setVisibility(View.GONE);
        ImageConfig.Builder builder = ImageLoader.load(backgroundUrl, ImageQualityUtil.getQuality());
        builder.context = this.imageBackground.getContext();
        builder.type = 1;
        builder.into(this.imageBackground);
        return true;
    }

    /**
     * Sets the title and icon for chips without an image background. An empty title hides the
     * text. Otherwise the text is bold and uses the resolved style's selectedTextColor when
     * selected, or its textColor when not.
     */
    private void setTextOrTitleBackground(String title, String iconUrl, boolean isSelected) {
        Object[] objArr = {title, iconUrl, Byte.valueOf(isSelected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6174ad7f946c212bf658e60c6c910d27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6174ad7f946c212bf658e60c6c910d27");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            this.name.setVisibility(View.GONE);
        } else {
            this.name.setVisibility(View.VISIBLE);
            this.name.setText(title);
            this.name.getPaint().setFakeBoldText(isSelected);
            this.name.setSelected(isSelected);
            if (isSelected) {
                this.name.setTextColor(resolveStyle().selectedTextColor);
            } else {
                this.name.setTextColor(resolveStyle().textColor);
            }
        }
        // When the host model has hasBackground set, the icon slot shows backgroundRes tinted with
        // that model's selectedTextColor, read straight from the host model, so useDefault does
        // not apply here. Rule 13 is removed from the button container. When not selected, the
        // icon becomes INVISIBLE rather than GONE, so it keeps its space.
        if (((QuickFilterHost) this.callback).getFilterModel() != null && ((QuickFilterHost) this.callback).getFilterModel().hasBackground) {
            Context context = this.containerView.getContext();
            int backgroundRes = ((QuickFilterHost) this.callback).getFilterModel().backgroundRes;
            int tintColor = ((QuickFilterHost) this.callback).getFilterModel().selectedTextColor;
            Object[] tintArgs = {context, Integer.valueOf(backgroundRes), Integer.valueOf(tintColor)};
            ChangeQuickRedirect tintRedirect = DrawableTintUtil.changeQuickRedirect;
            Drawable backgroundDrawable = PatchProxy.isSupport(tintArgs, null, tintRedirect, true, "47b1a27376f73113fd9fef79c6dba2b5", 4611686018427387904L)
                    ? (Drawable) PatchProxy.accessDispatch(tintArgs, null, tintRedirect, true, "47b1a27376f73113fd9fef79c6dba2b5")
                    : DrawableTintUtil.tint(ContextCompat.getDrawable(context, backgroundRes), tintColor);
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).removeRule(13);
            this.icon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.icon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.icon.setImageDrawable(backgroundDrawable);
            this.icon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        } else if (TextUtils.isEmpty(iconUrl)) {
            this.icon.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).addRule(13);
            this.icon.setVisibility(View.VISIBLE);
            int size = this.containerView.getContext().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_20);
            this.icon.getLayoutParams().width = size;
            this.icon.getLayoutParams().height = size;
            ImageConfig.Builder builder = ImageLoader.load(iconUrl, ImageQualityUtil.getQuality());
            builder.context = this.icon.getContext();
            builder.type = 1;
            builder.into(this.icon);
        }
    }

    /**
     * Shows at most one bubble. All three are hidden first so a recycled holder drops any earlier
     * bubble, and isShow false leaves them all hidden. Otherwise multi-select mode uses tvBubble,
     * single-select with an image background uses imageBubbleView, and the rest use
     * textBubbleView.
     */
    private void setBubbleBG(boolean isShow, boolean hasImageBackground) {
        Object[] objArr = {Byte.valueOf(isShow ? (byte) 1 : 0), Byte.valueOf(hasImageBackground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a34b40ca15ed3c30df92ca9655db8d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a34b40ca15ed3c30df92ca9655db8d1");
            return;
        }
        this.tvBubble.setVisibility(View.GONE);
        this.textBubbleView.setVisibility(View.GONE);
        this.imageBubbleView.setVisibility(View.GONE);
        if (!isShow) {
            return;
        }
        if (((QuickFilterHost) this.callback).isMultiSelect()) {
            this.tvBubble.setVisibility(View.VISIBLE);
        } else if (hasImageBackground) {
            this.imageBubbleView.setVisibility(View.VISIBLE);
        } else {
            this.textBubbleView.setVisibility(View.VISIBLE);
        }
    }
}
