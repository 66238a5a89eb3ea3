/*
 * Builds the fall-coupon dialog content. init inflates the layout into the given container and
 * looks up the banner, coupon area, button strip and buttons; the later calls fill these in, so
 * init must come first. setActionListener wires the enter and exit buttons to an ActionListener
 * through EnterClickListener and ExitClickListener. setFallCouponBean parses the bean's colors,
 * tints the containers and the enter button, loads the banner with Picasso, and adds one
 * FallCouponItemView per coupon, wrapped in a fixed-height ScrollView when there are more than
 * three. The context saved by init is reused for resources, inflation and image loading.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.ui.component.FallCouponItemView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

public final class FallCouponView implements FallCouponCell {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    private ImageView bannerView;
    private FrameLayout couponContainer;
    private FrameLayout couponButtonContainer;
    private TextView enterButton;
    private ImageView exitButton;
    private View rootView;
    /**
     * Gray used both as Picasso's placeholder while the banner loads and as the banner background
     * when no banner URL is given.
     */
    private int placeholderColor;

    public FallCouponView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "831852b39ddf61df69581ccb28006415", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "831852b39ddf61df69581ccb28006415");
        } else {
            this.placeholderColor = Color.parseColor("#D8D8D8");
        }
    }

    @Override
    public final void init(Context context, @Nullable AttributeSet attrs, RelativeLayout container) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, container}, this, quickRedirect, false, "2fb790ab83392326ed0e74109ef4a051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, container}, this, quickRedirect, false, "2fb790ab83392326ed0e74109ef4a051");
            return;
        }
        this.context = context;
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the container's whole tree.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.legwork_dialog_fall_coupon, container, true);
        this.bannerView = (ImageView) this.rootView.findViewById(R.id.legwork_banner_container);
        this.couponContainer = (FrameLayout) this.rootView.findViewById(R.id.legwork_coupon_container);
        this.couponButtonContainer = (FrameLayout) this.rootView.findViewById(R.id.legwork_coupon_btn_container);
        this.exitButton = (ImageView) this.rootView.findViewById(R.id.legwork_exit);
        this.enterButton = (TextView) this.rootView.findViewById(R.id.legwork_enter);
    }

    @Override
    public final void setActionListener(FallCouponCell.ActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "e49223d34fead79aee34bbd8eae815f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "e49223d34fead79aee34bbd8eae815f4");
            return;
        }
        // A null listener returns early and leaves any previously set button handlers in place.
        if (listener == null) {
            return;
        }
        this.enterButton.setOnClickListener(EnterClickListener.create(listener));
        this.exitButton.setOnClickListener(ExitClickListener.create(listener));
    }

    @Override
    public final void setFallCouponBean(FallCouponBean fallCouponBean) {
        if (PatchProxy.isSupport(new Object[]{fallCouponBean}, this, quickRedirect, false, "99a560d8a56e22a10bf56dff78272cbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fallCouponBean}, this, quickRedirect, false, "99a560d8a56e22a10bf56dff78272cbd");
            return;
        }
        // The zeros are only starting values; both the try path and the catch path assign all
        // three colors.
        int bgColor = 0;
        int buttonColor = 0;
        int buttonTextColor = 0;
        try {
            // Each bean field is a hex string without the leading hash, so FF4A4A becomes #FF4A4A.
            // A null field yields #null, which parseColor rejects with an
            // IllegalArgumentException.
            bgColor = Color.parseColor("#" + fallCouponBean.popupBg);
            buttonColor = Color.parseColor("#" + fallCouponBean.homeButtonBg);
            buttonTextColor = Color.parseColor("#" + fallCouponBean.homeButtonTextBg);
        } catch (IllegalArgumentException e) {
            bgColor = this.context.getResources().getColor(R.color.legwork_fall_coupon_bg_red);
            buttonColor = this.context.getResources().getColor(R.color.legwork_fall_coupon_bg_yellow);
            buttonTextColor = this.context.getResources().getColor(R.color.legwork_common_text_color_FF333333);
        }
        // The same background color goes to the coupon area, the button strip and, further down,
        // both edges of every coupon item.
        this.couponContainer.setBackgroundColor(bgColor);
        this.couponButtonContainer.setBackgroundColor(bgColor);
        // This tints only a GradientDrawable background; the text color is set separately on the
        // next line.
        applyGradientColor(this.enterButton, buttonColor);
        this.enterButton.setTextColor(buttonTextColor);
        // An empty or null button text keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(fallCouponBean.homeButtonText)) {
            this.enterButton.setText(fallCouponBean.homeButtonText);
        }
        // With a URL, Picasso shows the gray placeholder until the image arrives; without one, the
        // banner gets a flat gray background and no image request is made.
        if (!TextUtils.isEmpty(fallCouponBean.banner)) {
            Picasso.with(this.context).load(fallCouponBean.banner).placeholder(new ColorDrawable(this.placeholderColor)).into(this.bannerView);
        } else {
            this.bannerView.setBackgroundColor(this.placeholderColor);
        }
        // All coupon items stack in this vertical layout, which takes the full width and the
        // height of its content.
        LinearLayout wrapLayout = new LinearLayout(this.context);
        wrapLayout.setOrientation(LinearLayout.VERTICAL);
        wrapLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Expects heavenCouponApiViews to be non-null; an empty list still adds an empty layout to
        // the coupon area.
        for (FallCouponBean.CouponBean item : fallCouponBean.heavenCouponApiViews) {
            // The item is inflated with no parent, so the LinearLayout params set below are the
            // ones it gets inside wrapLayout.
            FallCouponItemView layout = (FallCouponItemView) LayoutInflater.from(this.context).inflate(R.layout.legwork_item_fall_coupon, (ViewGroup) null);
            applyGradientColor(layout.findViewById(R.id.legwork_item_coupon_left), bgColor);
            applyGradientColor(layout.findViewById(R.id.legwork_item_coupon_right), bgColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 4 dp margin above and below each item places neighboring items 8 dp apart.
            params.setMargins(0, DisplayUtils.dp2px(4), 0, DisplayUtils.dp2px(4));
            layout.setLayoutParams(params);
            layout.setData(item);
            wrapLayout.addView(layout);
        }
        // More than three coupons are shown in a scrollable area of fixed height
        if (fallCouponBean.heavenCouponApiViews.size() > 3) {
            // Example: four coupons go into a 260 dp tall ScrollView, while three or fewer are
            // added directly and size to their content.
            ScrollView scrollView = new ScrollView(this.context);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(260)));
            // Keeps the scrollbar visible instead of letting it fade, so it shows that more
            // coupons lie below.
            scrollView.setScrollbarFadingEnabled(false);
            scrollView.addView(wrapLayout);
            this.couponContainer.addView(scrollView);
            return;
        }
        this.couponContainer.addView(wrapLayout);
    }

    /**
     * Recolors the view's background only when it is a GradientDrawable, which keeps its shape and
     * corners; any other background, or none at all, is left as is.
     */
    private void applyGradientColor(View view, int color) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(color)}, this, quickRedirect, false, "dc9d5df7ea84f6e1760b69b8565a1d03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(color)}, this, quickRedirect, false, "dc9d5df7ea84f6e1760b69b8565a1d03");
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(color);
        }
    }
}
