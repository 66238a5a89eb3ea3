/*
 * Supplies the rows of a coupon list shown in a dialog. It picks one of seven row layouts for each
 * coupon and binds the coupon's fields onto that row. getItemViewType makes the choice: coupons
 * carrying allowanceInfo or couponExtInfo render through an ActInfoMach template, and the rest are
 * split by the showVipStyle flag and by each coupon's isVipCoupon and couponSource values. getView
 * inflates a new row or reuses one, keeps the row's holder in the view tag, and then calls that
 * holder's bind with the coupon at that position. Mach holders register a refresh callback in
 * exposeManager keyed by row position. Clicks on the use-limit area or on sub-pictures go out
 * through CouponClickListener.
 */
package com.sankuai.waimai.business.page.home.actinfo.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.actinfo.ActInfoCallbackRegistry;
import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoMach;
import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoLogReporter;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoSubPic;
import com.sankuai.waimai.business.page.home.head.mach.ExposeParams;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps a reference to the list it was given and reads its size and elements on every
 * call. Inner holder classes read the adapter's context, config, listener and helper methods
 * directly.
 */
public final class CouponAdapter extends BaseAdapter {
    /**
     * These are view type ids, and each of the values 0 to 6 is used exactly once. That matches
     * the 7 returned by getViewTypeCount, so ListView can keep a separate recycle pool per id.
     * Values 2 and 3 are declared out of numeric order.
     */
    public static final int VIEW_TYPE_COMMON_COUPON = 0;
    public static final int VIEW_TYPE_SKYFALL_COUPON = 1;
    public static final int VIEW_TYPE_VIP_COUPON = 3;
    public static final int VIEW_TYPE_SKYFALL_COUPON_IMG = 2;
    public static final int VIEW_TYPE_COMMON_VIP_COUPON = 4;
    public static final int VIEW_TYPE_MACH_ALLOWANCE = 5;
    public static final int VIEW_TYPE_MACH = 6;

    /**
     * Passed to the PatchProxy.isSupport and accessDispatch checks in the adapter's own methods.
     * Each nested holder class declares its own field for the same role.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Coupons indexed by row position. getCount, getCoupon and getView read this list directly.
     */
    private List<ActInfoCoupon> coupons;
    private LayoutInflater inflater;

    private Context context;

    /**
     * Source of the Mach style templates. The two Mach holders look templates up here by a string
     * key.
     */
    private ActInfo config;
    /**
     * Shared per adapter. Each Mach row registers a refresh callback here under its position as a
     * string.
     */
    public ActInfoCallbackRegistry exposeManager;

    /**
     * pageName and sourceTag are only handed to CommonTextUtil.bindUseButton, and only for rows
     * whose isVipCoupon is not 1.
     */
    public String pageName;
    public String sourceTag;
    /**
     * Read when a click happens, not when a row is bound. Assigning it after rows exist therefore
     * still takes effect for them.
     */
    public CouponClickListener listener;

    /**
     * Chooses between the two layout families in getItemViewType: true gives types 1, 2 and 3;
     * false gives types 0 and 4.
     */
    private boolean showVipStyle;
    /**
     * Used only to size Mach renders. getDialogWidth and getDialogHeight return 0 when it is null.
     */
    private Dialog dialog;

    public CouponAdapter(Context context, List<ActInfoCoupon> coupons, ActInfo config, boolean showVipStyle, Dialog dialog) {
        // Dispatch guard: when PatchProxy reports support, the arguments go to accessDispatch and
        // the constructor returns before any field below is set. The boolean is passed as a byte,
        // 1 or 0.
        if (PatchProxy.isSupport(new Object[]{context, coupons, config, showVipStyle ? (byte) 1 : (byte) 0, dialog}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, coupons, config, showVipStyle ? (byte) 1 : (byte) 0, dialog}, this, changeQuickRedirect, false, "");
            return;
        }
        // A new registry is created per adapter, so callbacks registered by this adapter's rows
        // are kept apart from those of any other adapter.
        this.exposeManager = new ActInfoCallbackRegistry();
        this.coupons = coupons;
        // Created once from the constructor's context and reused for every row inflated in
        // getView.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.config = config;
        this.showVipStyle = showVipStyle;
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return coupons.size();
    }

    @Override
    public final Object getItem(int position) {
        // Delegates to the unchecked getCoupon, so a position outside the list throws the list's
        // index exception rather than returning null.
        return getCoupon(position);
    }

    private ActInfoCoupon getCoupon(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ActInfoCoupon) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
        // No bounds check is done here. Callers pass positions that ListView or getView already
        // holds.
        return coupons.get(position);
    }

    @Nullable
    public final ActInfoCoupon findCoupon(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ActInfoCoupon) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return getCoupon(position);
    }

    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "")).intValue();
        }
        // Mach kinds win over every other rule. A coupon with allowanceInfo is type 5 even when
        // isVipCoupon is 1 or couponSource is 2.
        int kind = getCouponKind(position);
        if (kind > 0) {
            return kind;
        }
        // With showVipStyle set, VIP coupons get type 3 and the rest get type 1 or 2. Without it,
        // VIP coupons get type 4 and the rest get type 0.
        if (showVipStyle) {
            if (isVipAt(position)) {
                return VIEW_TYPE_VIP_COUPON;//当前是否为vip
            } else {
                boolean skyfallImage = false;
                // Inline skyfall-image test with its own nested dispatch guards. If a guard is
                // supported, its dispatched result replaces the coupon check below.
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    skyfallImage = (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                } else {
                    ActInfoCoupon coupon = findCoupon(position);
                    if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        skyfallImage = (boolean) PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
                    } else {
                        // couponSource 2 selects the image layout. Example: showVipStyle true,
                        // isVipCoupon 0, couponSource 2 and no Mach info gives type 2; the same
                        // coupon with couponSource 1 gives type 1.
                        skyfallImage = coupon != null && coupon.couponSource == 2;
                    }
                }

                if (skyfallImage) {
                    return VIEW_TYPE_SKYFALL_COUPON_IMG;
                } else {
                    return VIEW_TYPE_SKYFALL_COUPON;
                }
            }
        } else {
            if (isVipAt(position)) {
                return VIEW_TYPE_COMMON_VIP_COUPON;
            } else {
                return VIEW_TYPE_COMMON_COUPON;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay greater than the largest view type id, 6. ListView rejects type ids outside
        // the range 0 to count minus 1.
        return 7;
    }

    /**
     * Returns 5 when allowanceInfo is present, 6 when only couponExtInfo is present, and -1
     * otherwise. Because -1 is below zero, the "> 0" tests in getItemViewType and isSpecialCoupon
     * treat non-Mach coupons as ordinary. A coupon with both fields gives 5 because allowanceInfo
     * is checked first.
     */
    private int getCouponKind(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }

        ActInfoCoupon coupon = getCoupon(position);

        if (coupon != null) {
            if (coupon.allowanceInfo != null) {
                return VIEW_TYPE_MACH_ALLOWANCE;
            } else if (coupon.couponExtInfo != null) {
                return VIEW_TYPE_MACH;
            } else {
                return -1;
            }
        }
        return -1;
    }


    /**
     * True exactly for rows that MachAllowanceViewHolder or MachNormalViewHolder render.
     */
    public final boolean isSpecialCoupon(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }

        return getCouponKind(position) > 0;
    }
    /**
     * 当前位置优惠券是否为vip券
     */
    private boolean isVipAt(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }

        // Uses findCoupon, so a position outside the list answers false instead of throwing.
        ActInfoCoupon coupon = findCoupon(position);
        if (coupon == null) {
            return false;
        }
        return coupon.isVipCoupon == 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "");
        }

        // The type is computed once and drives both the inflate branch and the reuse branch, so
        // the holder class always matches the row's layout.
        int viewType = getItemViewType(position);
        BaseCouponViewHolder holder = null;
        // Fresh row: each case inflates with the parent for layout params but does not attach,
        // because ListView adds the returned view itself. The holder is then stored as the tag for
        // later reuse.
        if (convertView == null) {
            View view = null;
            switch (viewType) {
                case VIEW_TYPE_COMMON_VIP_COUPON:
                    view = inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_common_vip_member, parent, false);
                    holder = new CommonVipViewHolder(view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_COMMON_COUPON:
                    view = inflater.inflate(R.layout.wm_page_main_dialog_coupon_item, parent, false);
                    holder = new CommonCouponViewHolder(view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_SKYFALL_COUPON:
                    view = inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_new_common, parent, false);
                    holder = new UseLimitViewHolder(view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_SKYFALL_COUPON_IMG:
                    view = inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_new_img, parent, false);
                    holder = new SkyfallImageViewHolder(view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_VIP_COUPON:
                    view = inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_new_vip_member, parent, false);
                    holder = new VipMemberViewHolder(view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_MACH_ALLOWANCE:
                    // The Mach layouts are cast to ViewGroup because the holder's ActInfoMach
                    // renderer attaches the template content into them at bind time.
                    view = inflater.inflate(R.layout.wm_page_skyfall_allowance_mach_empty, parent, false);
                    holder = new MachAllowanceViewHolder((ViewGroup) view);
                    view.setTag(holder);
                    break;
                case VIEW_TYPE_MACH:
                    view = inflater.inflate(R.layout.wm_page_skyfall_coupon_mach_empty, parent, false);
                    holder = new MachNormalViewHolder((ViewGroup) view);
                    view.setTag(holder);
                    break;
            }
            convertView = view;
        } else {
            // ListView only passes back a convertView that was created for the same view type, so
            // the tag holds a holder of exactly the class cast in each case.
            switch (viewType) {
                case VIEW_TYPE_COMMON_VIP_COUPON:
                    holder = (CommonVipViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_COMMON_COUPON:
                    holder = (CommonCouponViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_SKYFALL_COUPON:
                    holder = (UseLimitViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_SKYFALL_COUPON_IMG:
                    holder = (SkyfallImageViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_VIP_COUPON:
                    holder = (VipMemberViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_MACH_ALLOWANCE:
                    holder = (MachAllowanceViewHolder)convertView.getTag();
                    break;
                case VIEW_TYPE_MACH:
                    holder = (MachNormalViewHolder)convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // When the parent is a StatisticsListView with skipBinding set, the row is returned
        // without bind. A freshly inflated row then shows only its layout defaults.
        if (parent instanceof StatisticsListView && ((StatisticsListView) parent).skipBinding) {
            return convertView;
        }
        // Holders are reused across positions, so each bind must overwrite every view it touches.
        // The holders set visibility on both branches for this reason.
        holder.bind(coupons.get(position), position);
        return convertView;
    }

    /**
     * Non-static inner class, so every holder can reach the adapter's context, config, listener
     * and helper methods. The container field is only assigned by the two Mach holders.
     */
    public abstract class BaseCouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected ViewGroup container;

        /**
         * Private, but the nested subclasses can still call it because they belong to the same
         * top-level class.
         */
        private BaseCouponViewHolder() {
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this}, this, changeQuickRedirect, false, "");
            }
        }

        public abstract void bind(ActInfoCoupon coupon, int position);
    }

    /**
     * Renders coupons whose kind is VIEW_TYPE_MACH. It fills an empty container with an
     * ActInfoMach template chosen per poi.
     */
    public final class MachNormalViewHolder extends BaseCouponViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        ActInfoMach machRenderer;

        public MachNormalViewHolder(ViewGroup container) {
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, container}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, container}, this, changeQuickRedirect, false, "");
                return;
            }

            this.container = container;
        }

        @Override
        public void bind(final ActInfoCoupon coupon, final int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            container.setVisibility(View.VISIBLE);
            // The renderer is created on the first bind and kept for the holder's lifetime. The
            // position given here is from that first bind; later positions reach it through
            // attachExposeInfo. The cast requires the adapter to have been built with an Activity
            // context.
            if (machRenderer == null) {
                machRenderer = new ActInfoMach((Activity) context, "MachCommonViewHolder", position);
            }
            // The template key is built from the poi, so poiId 42 looks up "coupon_42".
            String styleTemplate = config.getStyleTemplate("coupon_" + coupon.poiId);
            attachExposeInfo(machRenderer, coupon, position, styleTemplate);
            // Registers under the row position as a string, for example "2" for the third row. The
            // callback refreshes this holder's renderer, which is whatever the holder was last
            // bound to.
            exposeManager.register(String.valueOf(position), new ActInfoCallbackRegistry.Callback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    MachNormalViewHolder.this.machRenderer.refresh();
                }
            });
            machRenderer.setExposeParams(new ExposeParams("",""));
            // Attached before render so the template has a container to draw into. Each Mach
            // holder passes its own name string here.
            machRenderer.attachView(container, "heavenNormalStyle");
            // An empty template hides the row. That is why visibility is reset to VISIBLE at the
            // top of bind, since a recycled row may have been hidden before.
            if (!StringUtils2.isEmpty(styleTemplate)) {
                MonitorEvent.Builder builder = new MonitorEvent.Builder();
                builder.type = "ad_type_3";
                builder.style = styleTemplate;
                builder.tag = "";
                MonitorEvent monitorEvent = builder.build();

                // coupon.serializeToMap() is called twice: once for the monitor event and once as
                // the render data.
                machRenderer.reportMonitor(monitorEvent, coupon.serializeToMap());
                // Both sizes come from the dialog and are 0 when no dialog was given.
                int realWidth = getDialogWidth();
                int realHeight = getDialogHeight();

                machRenderer.render(styleTemplate,
                        coupon.serializeToMap(),
                        realWidth, realHeight);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Width is the dialog width resource minus 10dp on each side. For example, a 300px dimension
     * at density 3, where 10dp is 30px, gives 300 - 60 = 240. It returns 0 unless the dialog, its
     * window and its decor view all exist.
     */
    private int getDialogWidth(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        if (dialog != null && dialog.getWindow()!=null && dialog.getWindow().getDecorView() != null) {
            int mDialogWidth = (int) context.getResources().getDimension(R.dimen.wm_page_main_actinfo_dialog_width) - DisplayUtils.dp2px(context, 10.0F) * 2;
            return mDialogWidth;
        } else {
            return 0;
        }
    }
    /**
     * Fixed height of 90dp whenever a dialog exists; at density 3 that is 270px. Otherwise it
     * returns 0.
     */
    private int getDialogHeight(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        if (dialog != null) {
            return DisplayUtils.dp2px(context, 90.0F);
        } else {
            return 0;
        }
    }
    /**
     * Renders coupons whose kind is VIEW_TYPE_MACH_ALLOWANCE, through a single template shared by
     * all such rows.
     */
    public final class MachAllowanceViewHolder extends BaseCouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        ActInfoMach machRenderer;

        public MachAllowanceViewHolder(ViewGroup container) {
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, container}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, container}, this, changeQuickRedirect, false, "");
                return;
            }
            this.container = container;
        }

        @Override
        public void bind(final ActInfoCoupon coupon, final int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            container.setVisibility(View.VISIBLE);
            if (machRenderer == null) {
                machRenderer = new ActInfoMach((Activity) context, "MachCommonViewHolder", position);
            }
            // A fixed key, unlike the per-poi key in MachNormalViewHolder, so every allowance row
            // uses the same template.
            String styleTemplate = config.getStyleTemplate("allowance_style");
            attachExposeInfo(machRenderer, coupon, position, styleTemplate);
            exposeManager.register(String.valueOf(position), new ActInfoCallbackRegistry.Callback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    MachAllowanceViewHolder.this.machRenderer.refresh();
                }
            });

            machRenderer.setExposeParams(new ExposeParams("",""));
            machRenderer.attachView(container, "heavenAllowance");

            // Renders only when the template is non-empty and allowanceInfo is present. The render
            // and monitor data are allowanceInfo itself rather than the serialized coupon.
            if (!StringUtils2.isEmpty(styleTemplate) && coupon.allowanceInfo != null) {
                MonitorEvent.Builder builder = new MonitorEvent.Builder();
                builder.type = "ad_type_3";
                builder.style = styleTemplate;
                builder.tag = "";
                MonitorEvent monitorEvent = builder.build();

                machRenderer.reportMonitor(monitorEvent, coupon.allowanceInfo);
                int realWidth = getDialogWidth();
                int realHeight = getDialogHeight();

                machRenderer.render(styleTemplate,
                        coupon.allowanceInfo,
                        realWidth,
                        realHeight);

            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the row position into the renderer's tracking data in three ways: as the string
     * api_pos in logReporter.trackingParams, and as the Integer params poi_index and index.
     * Position 4 gives "4", 4 and 4.
     */
    public final void attachExposeInfo(ActInfoMach machRenderer,
                                  ActInfoCoupon coupon, int position, String styleTemplate) {
        if (PatchProxy.isSupport(new Object[]{machRenderer, coupon, new Integer(position), styleTemplate}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{machRenderer, coupon, new Integer(position), styleTemplate}, this, changeQuickRedirect, false, "");
            return;
        }
        String apiPos = "" + position;
        // Nested guards stand in for ActInfoMach and ActInfoLogReporter methods. If either reports
        // support, the direct write into trackingParams is skipped.
        if (PatchProxy.isSupport(new Object[]{"api_pos", apiPos}, machRenderer, ActInfoMach.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{"api_pos", apiPos}, machRenderer, ActInfoMach.changeQuickRedirect, false, "");
        } else {
            ActInfoLogReporter trackingParams = machRenderer.logReporter;
            if (PatchProxy.isSupport(new Object[]{"api_pos", apiPos}, trackingParams, ActInfoLogReporter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{"api_pos", apiPos}, trackingParams, ActInfoLogReporter.changeQuickRedirect, false, "");
            } else if (!StringUtils2.isEmpty("api_pos") && !StringUtils2.isEmpty(apiPos)) {
                trackingParams.trackingParams.put("api_pos", apiPos);
            }
        }
        machRenderer.addParam("poi_index", Integer.valueOf(position));
        machRenderer.addParam("index", Integer.valueOf(position));
    }

    /**
     * Shared base for the five non-Mach layouts. It looks up the title, amount, sign, price-limit,
     * icon, ad and use views by id and binds title, amount and the use button.
     */
    public class CouponViewHolder extends BaseCouponViewHolder {
        /**
         * Guard field for this class's own checks. Each subclass uses its own changeQuickRedirect
         * field instead.
         */
        public static ChangeQuickRedirect changeQuickRedirect11;
        public TextView titleView;
        public TextView moneySignView;
        public TextView amountView;
        public TextView amountDecimalView;
        public TextView discountSignView;
        public TextView priceLimitView;

        public View itemLayout;
        public ImageView iconView;
        public TextView useView;

        /**
         * Set on every bind. SkyfallImageViewHolder reads it as poi_index in its logs.
         */
        protected int position;

        public ImageView adView;


        public CouponViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect11, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect11, false, "");
                return;
            }

            itemLayout = view.findViewById(R.id.layout_coupon_icon);
            iconView = view.findViewById(R.id.img_coupon_icon);
            adView = view.findViewById(R.id.img_ad);
            titleView = view.findViewById(R.id.txt_coupon_title);
            moneySignView = view.findViewById(R.id.txt_coupon_money_sign);
            amountView = view.findViewById(R.id.txt_coupon_amount);
            amountDecimalView = view.findViewById(R.id.txt_coupon_amount_decimal);
            discountSignView = view.findViewById(R.id.txt_coupon_discount_sign);
            priceLimitView = view.findViewById(R.id.txt_coupon_price_limit);
            useView = (TextView) view.findViewById(R.id.txt_go_use);
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect11, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect11, false, "");
                return;
            }
            this.position = position;
            TextViewUtils.setText(titleView, coupon.title);

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect11, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect11, false, "");
            } else {
                // couponType 2 is shown as a discount: the money sign is hidden and the discount
                // sign is shown. Any other type shows the money sign. The amount is split the same
                // way in both branches.
                if (coupon.couponType != 2) {
                    moneySignView.setVisibility(View.VISIBLE);
                    amountView.setText(NumberUtils.formatInteger(coupon.amount));
                    amountDecimalView.setText(formatAmount(coupon.amount));
                    discountSignView.setVisibility(View.GONE);
                } else {
                    moneySignView.setVisibility(View.GONE);
                    amountView.setText(NumberUtils.formatInteger(coupon.amount));
                    amountDecimalView.setText(formatAmount(coupon.amount));
                    discountSignView.setVisibility(View.VISIBLE);
                }
            }
            // VIP coupons (isVipCoupon 1) skip the use-button binding, so their use view is left
            // as the layout or an earlier bind set it.
            if (coupon.isVipCoupon != 1) {
                CommonTextUtil.bindUseButton(pageName, useView, context, sourceTag);
            }
        }
    }

    /**
     * Supplies the decimal part shown next to the integer amount. For 100 or more it returns an
     * empty string; for example, 150 shows only formatInteger(150). Below 100 the text comes from
     * NumberUtils.formatDecimal.
     */
    private String formatAmount(double amount) {
        if (PatchProxy.isSupport(new Object[]{amount}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{amount}, this, changeQuickRedirect, false, "");
        }


        if (amount >= 100) {
            return "";
        } else {
            return NumberUtils.formatDecimal(amount);
        }
    }

    /**
     * Row for type 0. It adds the coupon icon, shipping mark, valid time, mutex type and ad icon
     * on top of the base binding.
     */
    public final class CommonCouponViewHolder extends CouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView validTimeView;
        private ImageView shippingIcon;
        private ImageView mutexView;


        public CommonCouponViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "");
                return;
            }
            shippingIcon = (ImageView) view.findViewById(R.id.coupon_mt_send);
            validTimeView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            mutexView = (ImageView) view.findViewById(R.id.img_mutex_type);
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }

            // The base bind runs first so the title, amount and use button are set before the
            // extra views.
            super.bind(coupon, position);

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                CommonTextUtil.bindCouponIcon(coupon, context, itemLayout, iconView);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                // Only shippingType 1 shows the shipping icon; any other value hides it.
                shippingIcon.setVisibility(coupon.shippingType == 1 ? View.VISIBLE : View.GONE);
                TextViewUtils.setText(validTimeView, coupon.validTimeDesc);
                TextViewUtils.setText(priceLimitView, coupon.priceLimit);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                CommonTextUtil.bindMutexType(coupon, mutexView);
            }


            // The last guard returns before the ad icon when dispatched, so in that case
            // bindAdIcon is not called here.
            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
                return;
            }
            CommonTextUtil.bindAdIcon(context, coupon, adView);
        }
    }

    /**
     * Row for type 1. It adds a use-limit area whose click goes to listener.onCouponClick.
     */
    public final class UseLimitViewHolder extends CouponViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private View useLimitLayout;
        private TextView validTimeView;
        private TextView useLimitView;
        private TextView shippingView;
        /**
         * Remembers the coupon from the latest bind so that onClick reports the coupon currently
         * shown, not the one shown when the holder was created.
         */
        private ActInfoCoupon coupon;

        public UseLimitViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "");
                return;
            }

            shippingView = (TextView) view.findViewById(R.id.coupon_mt_send);
            validTimeView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            useLimitView = (TextView) view.findViewById(R.id.txt_use_limit);
            useLimitLayout = view.findViewById(R.id.layout_use_limit);
            // The click listener is set once at creation. Because the handler reads the coupon
            // field, a recycled holder still reports its current coupon.
            useLimitLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                return;
            }

            // Clicks are ignored when no listener has been assigned.
            if (view.getId() == R.id.layout_use_limit && listener != null) {
                listener.onCouponClick(coupon);
            }
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            super.bind(coupon, position);
            this.coupon = coupon;
            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                shippingView.setVisibility(coupon.shippingType == 1 ? View.VISIBLE : View.GONE);

                TextViewUtils.setText(validTimeView, coupon.validTimeDesc);
                TextViewUtils.setText(priceLimitView, coupon.priceLimit);
                // Unlike the other text fields, useLimits is set through the three-argument form,
                // which also receives the default use-limit string from resources.
                TextViewUtils.setText(useLimitView, coupon.useLimits, context.getString(R.string.wm_page_home_coupon_dialog_use_limit_default));
            }
        }
    }

    /**
     * Row for type 3, the VIP layout used when showVipStyle is true.
     */
    public final class VipMemberViewHolder extends CouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView validTimeView;
        private ImageView shippingIcon;
        private View remainSpace;

        public VipMemberViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "");
                return;
            }
            shippingIcon = (ImageView) view.findViewById(R.id.coupon_mt_send);
            validTimeView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            remainSpace = view.findViewById(R.id.remain_space);
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            super.bind(coupon, position);
            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                shippingIcon.setVisibility(coupon.shippingType == 1 ? View.VISIBLE : View.GONE);
                // remainSpace is visible exactly when the shipping icon is gone. shippingType 1
                // shows the icon and hides the space; shippingType 0 does the reverse.
                remainSpace.setVisibility(coupon.shippingType != 1 ? View.VISIBLE : View.GONE);
                TextViewUtils.setText(validTimeView, coupon.validTimeDesc);
                TextViewUtils.setText(priceLimitView, coupon.priceLimit);
            }
        }
    }

    /**
     * Row for type 4. It runs the same binding steps as CommonCouponViewHolder, but on the VIP
     * layout.
     */
    public final class CommonVipViewHolder extends CouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView validTimeView;
        private ImageView shippingIcon;
        private ImageView mutexView;

        public CommonVipViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "");
                return;
            }
            shippingIcon = (ImageView) view.findViewById(R.id.coupon_mt_send);
            validTimeView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            mutexView = (ImageView) view.findViewById(R.id.img_mutex_type);
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            super.bind(coupon, position);

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                CommonTextUtil.bindCouponIcon(coupon, context, itemLayout, iconView);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                shippingIcon.setVisibility(coupon.shippingType == 1 ? View.VISIBLE : View.GONE);
                TextViewUtils.setText(validTimeView, coupon.validTimeDesc);
                TextViewUtils.setText(priceLimitView, coupon.priceLimit);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                CommonTextUtil.bindMutexType(coupon, mutexView);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
                return;
            }
            CommonTextUtil.bindAdIcon(context, coupon, adView);
        }
    }

    /**
     * Row for type 2. It shows a logo and up to two sub-pictures, reports their exposure and
     * clicks, and forwards picture clicks with the picture's link.
     */
    public final class SkyfallImageViewHolder extends CouponViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView leftImage;
        private FrameLayout leftContainer;
        private ImageView rightImage;
        private FrameLayout rightContainer;
        private ImageView mutexView;
        /**
         * Recomputed on every bind. It is true when at least one sub-picture was shown, and only
         * then is the ad icon bound.
         */
        private boolean hasImage;
        private ActInfoCoupon coupon;
        public int position2;

        public SkyfallImageViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this, view}, this, changeQuickRedirect, false, "");
                return;
            }

            hasImage = false;

            mutexView = (ImageView) view.findViewById(R.id.img_mutex_type);
            leftImage = (ImageView) view.findViewById(R.id.food_img_left);
            rightImage = (ImageView) view.findViewById(R.id.food_img_right);
            leftContainer = (FrameLayout) view.findViewById(R.id.layout_img_left);
            rightContainer = (FrameLayout) view.findViewById(R.id.layout_img_right);

            // Listeners are set on the images themselves, not on their containers, so onClick
            // matches on the image ids.
            leftImage.setOnClickListener(this);
            rightImage.setOnClickListener(this);
        }

        @Override
        public void bind(ActInfoCoupon coupon, int position) {
            if (PatchProxy.isSupport(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }
            super.bind(coupon, position);
            position2 = position;

            this.coupon = coupon;
            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                // An empty logoUrl hides the whole icon layout. Otherwise the logo loads through a
                // quality URL sized to the icon dimension, with a placeholder and a rounded
                // center-crop transform.
                if (TextUtils.isEmpty(coupon.logoUrl)) {
                    itemLayout.setVisibility(View.GONE);
                } else {
                    itemLayout.setVisibility(View.VISIBLE);

                    String url = ImageQualityUtil.getQualityUrl(context, coupon.logoUrl, 0,
                            context.getResources().getDimensionPixelSize(R.dimen.wm_page_main_actinfo_dialog_coupon_icon));
                    ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                    builder.context = context;
                    builder.url = url;
                    builder.placeholder = R.drawable.wm_common_poi_default_logo;
                    builder.transform(new BitmapTransformation[]{
                                    new RoundAndCenterCropTransform(context, true)})
                            .into(iconView);
                }
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                ActInfoSubPic first;
                ActInfoSubPic second;
                // Everything is reset first because the holder is reused. Without this, a row with
                // no sub-pictures would keep the previous coupon's images and ad icon.
                hasImage = false;
                leftContainer.setVisibility(View.GONE);
                rightContainer.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
                if (coupon.subPics != null) {

                    // Takes at most two pictures: one picture fills only the left slot, and two or
                    // more fill both. With three pictures the third is ignored. An empty list
                    // leaves both slots hidden.
                    if (coupon.subPics.size() == 1) {
                        first = coupon.subPics.get(0);
                        second = null;
                    } else if (coupon.subPics.size() > 1) {
                        first = coupon.subPics.get(0);
                        second = coupon.subPics.get(1);
                    } else {
                        first = null;
                        second = null;
                    }


                    // Each slot is shown only for a non-null picture with a non-empty url. Its
                    // exposure is then reported with slot index 0 for left or 1 for right.
                    if (first != null && !TextUtils.isEmpty(first.url)) {
                        leftContainer.setVisibility(View.VISIBLE);
                        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                        builder.context = context;
                        builder.url = first.url;
                        builder.placeholder = R.drawable.wm_common_good_img_default;
                        builder.into(leftImage);
                        bindSubPic(first, 0);
                        hasImage = true;
                    }

                    if (second != null && !TextUtils.isEmpty(second.url)) {
                        rightContainer.setVisibility(View.VISIBLE);

                        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                        builder.context = context;
                        builder.url = second.url;
                        builder.placeholder = R.drawable.wm_common_good_img_default;
                        builder.into(rightImage);
                        bindSubPic(second, 1);
                        hasImage = true;
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                TextViewUtils.setText(priceLimitView, coupon.priceLimit);
            }

            if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
            } else {
                CommonTextUtil.bindMutexType(coupon, mutexView);
            }
            // The ad icon was hidden during the reset above, so without images it stays hidden.
            if (hasImage) {
                if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "");
                    return;
                }
                CommonTextUtil.bindAdIcon(context, coupon, adView);
            }
        }

        /**
         * Reports exposure of one sub-picture, and only for advertType 1. It builds JSON with
         * adType and the picture's chargeInfo, sends a JudasLogger view event with the poi, the
         * picture's spu, the slot index and the row position as poi_index, and then calls
         * MtwmadLogger.reportExpose. It runs on every bind, so rebinding a row reports again.
         */
        private void bindSubPic(ActInfoSubPic pic, int position) {
            if (PatchProxy.isSupport(new Object[]{pic, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pic, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }

            // 天降券图片位置，只有一张图时为0，如果有两张图，那么第一张为0，第二张为1
            if (coupon.advertType == 1) {
                try {
                    JSONObject couponInfo = new JSONObject();
                    couponInfo.put("adType", coupon.adType);
                    couponInfo.put("adChargeInfo", JsonUtils.toJson(pic.chargeInfo));
                    JudasLogger.view("").page("").put("", couponInfo.toString()).put("", coupon.poiId).
                            put("", pic.spuId).put("index", position).put("poi_index", SkyfallImageViewHolder.this.position).send();

                    MtwmadLogger.getInstance().reportExpose("", "p_homepage-b_skyfallcoupon_spu", pic, pic.chargeInfo, 6, null);

                } catch (JSONException e) {
                    // A JSON error is logged and swallowed, which also skips the MtwmadLogger call
                    // for that picture.
                    LogUtils2.log(e);
                }
            }
        }

        /**
         * Click counterpart of bindSubPic, called from onClick. It sends a JudasLogger click event
         * with the same fields, then MtwmadLogger.reportClick with the picture's chargeInfo, again
         * only for advertType 1.
         */
        private void reportSubPic(ActInfoSubPic pic, int position) {
            if (PatchProxy.isSupport(new Object[]{pic, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pic, new Integer(position)}, this, changeQuickRedirect, false, "");
                return;
            }


            if (coupon.advertType == 1) {
                try {
                    JSONObject couponInfo = new JSONObject();
                    couponInfo.put("adType", coupon.adType);
                    couponInfo.put("adChargeInfo", JsonUtils.toJson(pic.chargeInfo));
                    JudasLogger.click("").page("").put("", couponInfo.toString()).put("", coupon.poiId).
                            put("", pic.spuId).put("index", position).put("poi_index", SkyfallImageViewHolder.this.position).send();

                    MtwmadLogger.getInstance().reportClick("", pic.chargeInfo);
                } catch (JSONException e) {
                    LogUtils2.log(e);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }

            // A null subPics means no picture was bound, so there is nothing to click.
            if (coupon.subPics == null) {
                return;
            }
            // The left image maps to index 0 and the right image to index 1, as in bind. The
            // isEmpty and size checks keep each get within the list. The link is handed to the
            // listener before the click is reported.
            if (v.getId() == R.id.food_img_left && !coupon.subPics.isEmpty()) {
                ActInfoSubPic p = coupon.subPics.get(0);
                if (p != null) {
                    listener.onCouponClickWithSource(coupon, p.link);
                    reportSubPic(p, 0);
                }
            }
            if (v.getId() == R.id.food_img_right && coupon.subPics.size() > 1) {
                ActInfoSubPic p = coupon.subPics.get(1);
                if (p != null) {
                    listener.onCouponClickWithSource(coupon, p.link);
                    reportSubPic(p, 1);
                }
            }
        }
    }

    /**
     * Receiver for row clicks. onCouponClick comes from the use-limit area of type 1 rows;
     * onCouponClickWithSource comes from a sub-picture of type 2 rows and carries that picture's
     * link.
     */
    public interface CouponClickListener {
        void onCouponClick(ActInfoCoupon coupon);

        void onCouponClickWithSource(ActInfoCoupon coupon, String link);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

}
