/*
 * Renders coupon labels as TextViews inside a HorizontalFlowLayout. bindLabels passes the raw
 * labels through wrapLabels and hides the container when nothing comes back; otherwise it clears
 * the container and inflates one TextView for each label that has text. Every view gets the shared
 * padding. It then gets either a background and text color resolved per label by getDrawable and
 * getTextColor, or a fixed gray look when the call marks the labels invalid. setPaddings and
 * setCornerRadii change instance state that is read at bind time, so they must run before
 * bindLabels for their values to show.
 */
package com.sankuai.waimai.store.coupons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.store.coupons.model.CouponLabelStyle;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.CouponLabel;
import com.sankuai.waimai.store.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public final class CouponLabelRenderer {

    /**
     * Each method below first asks PatchProxy.isSupport about itself through this field; when that
     * returns true, the arguments go to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠券标签的容器
     */
    private HorizontalFlowLayout container;

    /**
     * Default radius for all four corners, copied into cornerRadii by the constructor as is, with
     * no dp-to-px conversion.
     */
    private static float cornerRadius = 2f;

    /**
     * 优惠券内容的边框
     */
    private static float defaultBorderWidth = 0.5f;

    /**
     * Pixel padding applied by bindLabels in the order left, top, right, bottom; all zero until
     * setPaddings is called.
     */
    private int[] paddings;
    /**
     * Cast to int when handed to the drawable builder in getDrawable.
     */
    private float borderWidth;

    /**
     * Four radii passed to the drawable builder in index order; they start at the static default
     * and are replaced by setCornerRadii.
     */
    private float[] cornerRadii;

    /**
     * 优惠券文字颜色和边框颜色的默认值
     */
    private int defaultTextColor;
    /**
     * Used only as the fallback border color when a label's frame color is unset, not as a fill.
     */
    private int defaultBackgroundColor;

    /**
     * Layout inflated once per label; its root must be a TextView because inflateItemTextView
     * casts it.
     */
    @LayoutRes
    int itemLayoutRes;

    public final void setCornerRadii(Context context, float[] cornerRadiusDetail) {
        if (PatchProxy.isSupport(new Object[]{context, cornerRadiusDetail},
                this, changeQuickRedirect, false, "8586ebcfc0b0af8fe8949c5b358b80ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, cornerRadiusDetail}, this,
                    changeQuickRedirect, false, "8586ebcfc0b0af8fe8949c5b358b80ae");
            return;
        }
        // Exactly four entries are read, so cornerRadiusDetail needs at least four values or an
        // ArrayIndexOutOfBoundsException is thrown; extra values are ignored.
        for (int i = 0; i < 4; i ++) {
            // 把DP转换为PX
            cornerRadii[i] = DisplayUtils.dp2px(context, cornerRadiusDetail[i]);

        }
    }

    public final void setPaddings(Context context, int[] paddingArray) {
        if (PatchProxy.isSupport(new Object[]{context, paddingArray},
                this, changeQuickRedirect, false, "103255133a0fd8a5e48aa23690a60da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, paddingArray}, this,
                    changeQuickRedirect, false, "103255133a0fd8a5e48aa23690a60da8");
            return;
        }
        // The loop is bounded by the four-slot paddings array, so paddingArray must hold at least
        // four values, given as left, top, right, bottom in dp.
        for (int i = 0; i < paddings.length; i++) {
            // 把DP转换为PX
            paddings[i] = DisplayUtils.dp2px(context, paddingArray[i]);
        }
    }

    public CouponLabelRenderer(int defaultTextColor, int defaultBackgroundColor, HorizontalFlowLayout container) {
        if (PatchProxy.isSupport(new Object[]{defaultTextColor, defaultBackgroundColor, container},
                this, changeQuickRedirect, false, "cd5d2ad678ff2cb8e96d57dc2337f9a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{defaultTextColor, defaultBackgroundColor, container}, this,
                    changeQuickRedirect, false, "cd5d2ad678ff2cb8e96d57dc2337f9a5");
            return;
        }
        // Starts with zero padding, the static border width and corner radius, and the shared
        // label layout; the setters can change padding and radii afterwards.
        this.paddings = new int[]{0, 0, 0, 0};
        this.borderWidth = defaultBorderWidth;
        this.cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        this.itemLayoutRes = R.layout.wm_sc_order_confirm_delivery_adapter_coupon_type_label;
        this.defaultTextColor = defaultTextColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.container = container;
    }

    /**
     * validate applies to every label in this call: true uses per-label colors, false uses the
     * fixed invalid style for all of them.
     */
    public final void bindLabels(Context context, List<CouponLabel> list, boolean validate) {
        if (PatchProxy.isSupport(new Object[]{context, list, validate ?(byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, "5e0825dc0446a71f28cc1eedaf20832c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, list, validate ?(byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, false, "5e0825dc0446a71f28cc1eedaf20832c");
            return;
        }
        List<CouponLabelStyle> couponLabelStyles = wrapLabels(list);
        // The container is hidden when wrapLabels returns null for a null or empty input, or when
        // its result is otherwise empty.
        if (CollectionUtils2.isEmpty(couponLabelStyles)) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Views from an earlier bind are removed first, so calling bindLabels again replaces the
        // labels rather than appending to them.
        container.removeAllViews();

        for(int i = 0; i < couponLabelStyles.size(); i++) {
            CouponLabelStyle labelStyleWrapper = couponLabelStyles.get(i);
            // Labels without text are skipped only here, after the container was made visible; if
            // every label has an empty labelDoc, the container stays visible but empty.
            if (labelStyleWrapper == null || labelStyleWrapper.label == null || TextUtils.isEmpty(labelStyleWrapper.label.labelDoc)) {
                continue;
            }

            TextView labelView = inflateItemTextView(context);
            labelView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            if (validate) {
                labelView.setBackground(getDrawable(context, labelStyleWrapper));
                labelView.setTextColor(getTextColor(labelStyleWrapper));
            } else {
                // In the invalid branch per-label colors are ignored, and the fixed gray text and
                // invalid background resource are used instead; the padding set above still
                // applies.
                labelView.setTextColor(context.getResources().getColor(R.color.wm_sg_color_999999));
                labelView.setBackgroundResource(R.drawable.wm_sc_order_confirm_coupon_list_mark_bg_invalid);
            }
            labelView.setText(labelStyleWrapper.label.labelDoc);

            container.addView(labelView);
        }
    }

    private Drawable getDrawable(Context context, CouponLabelStyle labelStyleWrapper) {
        if (PatchProxy.isSupport(new Object[]{context, labelStyleWrapper},
                this, changeQuickRedirect, false, "41daa37580d892594667c0f56b262f84", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{context, labelStyleWrapper}, this,
                    changeQuickRedirect, false, "41daa37580d892594667c0f56b262f84");
        }
        // A new drawable is built for each label: corner radii and border width are shared, while
        // the fill and stroke colors are resolved per label.
        DrawableUtil.Builder builder = new DrawableUtil.Builder()
                .cornerRadii(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3])
                .color(getBackgroundColor(labelStyleWrapper))
                .strokeColor(getBorderColor(labelStyleWrapper))
                .strokeWidth((int) borderWidth);

        return builder.build();
    }

    private TextView inflateItemTextView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context},
                this, changeQuickRedirect, false, "861279749cceb19660d06fef800de6e8", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, "861279749cceb19660d06fef800de6e8");
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The item is inflated against the container without attaching it, so its layout params
        // come from the container type and bindLabels attaches it with addView.
        TextView labelView = (TextView)inflater.inflate(itemLayoutRes, container, false);
        return labelView;
    }

    private int getBackgroundColor(CouponLabelStyle labelStyleWrapper) {
        if (PatchProxy.isSupport(new Object[]{labelStyleWrapper},
                this, changeQuickRedirect, false, "88ad50225f208ad193ec9f578ff1f09c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{labelStyleWrapper}, this,
                    changeQuickRedirect, false, "88ad50225f208ad193ec9f578ff1f09c")).intValue();
        }
        // -2 marks an unset background color and is replaced by -1; any other value is used
        // unchanged.
        int couponLabelBgColor =
                labelStyleWrapper.getLabelBackgroundColor() == -2 ?
                        -1 : labelStyleWrapper.getLabelBackgroundColor();

        return couponLabelBgColor;
    }

    private int getBorderColor(CouponLabelStyle labelStyleWrapper) {
        if (PatchProxy.isSupport(new Object[]{labelStyleWrapper},
                this, changeQuickRedirect, false, "27d44b719a161c851451a120698b3d54", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{labelStyleWrapper}, this,
                    changeQuickRedirect, false, "27d44b719a161c851451a120698b3d54")).intValue();
        }
        // An unset (-2) frame color falls back to defaultBackgroundColor, so a label whose frame
        // color is -2 gets the border color given to the constructor.
        int couponLabelBorderColor =
                labelStyleWrapper.getLabelFrameColor() == -2 ?
                        defaultBackgroundColor : labelStyleWrapper.getLabelFrameColor();

        return couponLabelBorderColor;
    }

    private int getTextColor(CouponLabelStyle labelStyleWrapper) {
        if (PatchProxy.isSupport(new Object[]{labelStyleWrapper},
                this, changeQuickRedirect, false, "7abc36efd3f1bf0be0d06d655fa928ee", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{labelStyleWrapper}, this,
                    changeQuickRedirect, false, "7abc36efd3f1bf0be0d06d655fa928ee")).intValue();
        }
        // An unset (-2) content color falls back to defaultTextColor; any other value is used as
        // the text color directly.
        int couponLabelTextColor =
                labelStyleWrapper.getContentColor() == -2 ?
                        defaultTextColor : labelStyleWrapper.getContentColor();

        return couponLabelTextColor;
    }

    /**
     * Wraps each non-null label, in input order, in a new CouponLabelStyle that holds only the
     * label reference.
     */
    private List<CouponLabelStyle> wrapLabels(List<CouponLabel> labels) {
        if (PatchProxy.isSupport(new Object[]{labels},
                this, changeQuickRedirect, false, "9844879669114609a52239db1aa9be98", 4611686018427387904L)) {
            return (List<CouponLabelStyle>) PatchProxy.accessDispatch(new Object[]{labels}, this,
                    changeQuickRedirect, false, "9844879669114609a52239db1aa9be98");
        }
        // 校验数据
        if (CollectionUtils2.isEmpty(labels)) {
            // Returns null rather than an empty list; bindLabels handles both by hiding the
            // container.
            return null;
        }
        List<CouponLabelStyle> styles = new ArrayList<>();
        for (int i = 0;i<labels.size();i++) {
            CouponLabel originLabel = labels.get(i);
            if (originLabel == null) {
                continue;
            }
            CouponLabelStyle labelStyleWrapper= new CouponLabelStyle();
            labelStyleWrapper.label = originLabel;
            styles.add(labelStyleWrapper);
        }
        return styles;
    }
}
