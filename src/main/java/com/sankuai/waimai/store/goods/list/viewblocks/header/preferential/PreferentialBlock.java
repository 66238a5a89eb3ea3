/*
 * Builds a store header strip with three parts: promotion labels in a one-line flow layout, a
 * horizontal coupon list, and a button that opens the full coupons-and-activities dialog.
 * setupViews must run first, because it creates both adapters and the button that updateCoupons
 * and the click handlers use. updateCoupons fills both adapters, logs exposures and shows the
 * strip only when either adapter has content. Tapping a coupon leads to one of four actions:
 * GoodsListHelper handles it, a CouponCollector collects it, a CouponCallback grabs it, or its
 * scheme URL opens. From construction until onDetach the block listens to CouponManager and merges
 * updated coupons into its list by coupon id.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.preferential;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.coupon.CouponContext;
import com.sankuai.waimai.store.coupon.CouponDialogPresenter;
import com.sankuai.waimai.store.coupon.collect.CouponCollector;
import com.sankuai.waimai.store.coupons.CouponsDialogManager;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.utils.GoodsCouponUtils;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayout;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widgets.recycler.ExtendedLinearLayoutManager;

import java.util.List;

/**
 * Abstract because the PreferentialView callbacks the adapters call back into, such as
 * createCouponHolder and isLabelBold, are not implemented here.
 */
public abstract class PreferentialBlock extends BaseBlock implements PreferentialView, CouponManager.CouponChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LabelAdapter labelAdapter;
    /**
     * Package-private so CouponCallback can redraw it after a grab; it is null until setupViews
     * runs.
     */
    PreferentialAdapter couponAdapter;
    private TextView allButton;

    /**
     * Package-private so CouponCallback can show toasts and read string resources with it.
     */
    @NonNull
    SCBaseActivity activity;
    PoiManager poiManager;
    private String pageId;

    /**
     * Used only for coupons of type 20016, which are collected for the whole store and page
     * instead of grabbed one at a time.
     */
    private CouponCollector couponController;


    /**
     * Exposes and handles clicks for coupons whose show type is 4; it is built with the store id
     * read at construction.
     */
    private GoodsListHelper couponItemHelper;

    public PreferentialBlock(@NonNull SCBaseActivity activity, PoiManager poiManager, String pageId) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, poiManager, pageId}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, poiManager, pageId}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.poiManager = poiManager;
        this.pageId = pageId;
        // poiManager must be non-null here, since its store id is read to build the helper on the
        // next line.
        couponController = new CouponDialogPresenter(new CouponContext(activity));
        couponItemHelper = new GoodsListHelper(activity, poiManager.getPoiId());

        // Paired with removeListener in onDetach, so coupon updates stop reaching the block once
        // it is detached.
        CouponManager.getInstance().addListener(this);
    }

    @Override
    public final void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // The header keeps labels to a single line of the flow layout.
        FlowLayout flowLayout = (FlowLayout) findView(R.id.preferential_activity);
        flowLayout.setMaxLines(1);
        labelAdapter = new LabelAdapter(this);
        flowLayout.setAdapter(labelAdapter);

        allButton = (TextView) findView(R.id.preferential_all);
        ArrowDrawableFactory arrow = ArrowDrawableFactory.create(getContext(), R.dimen.wm_sc_common_dimen_7, R.dimen
                .wm_sc_common_dimen_4, R.color
                .wm_sg_color_666460, ArrowDrawableFactory.ArrowDirection.DOWN);
        allButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.preferential_details);
        // Turned off so the horizontal coupon list stays out of nested scrolling with the
        // enclosing vertical page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new ExtendedLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        couponAdapter = new PreferentialAdapter(this);
        recyclerView.setAdapter(couponAdapter);

    }

    /**
     * Call only after setupViews. labelList always replaces the labels. A null poiCouponEntity
     * clears the coupons and gives the all button null categories, while activityItemList is
     * passed through unchanged.
     */
    public final void updateCoupons(List<Poi.LabelInfoListItem> labelList, Poi.PoiCouponEntity
            poiCouponEntity, List<ActivityItem> activityItemList) {
        if (PatchProxy.isSupport(new Object[]{labelList, poiCouponEntity, activityItemList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelList, poiCouponEntity, activityItemList}, this, changeQuickRedirect, false, "");
            return;
        }
        labelAdapter.setData(labelList);

        if (poiCouponEntity != null) {
            couponAdapter.setData(poiCouponEntity.getPoiCouponItems());
            // The store-level exposure is logged only when at least one coupon is present. Each
            // coupon with show type 4 is then also exposed through couponItemHelper.
            if (!couponAdapter.isEmpty()) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else {
                    JudasTracker.exposure(getContext(), "").put("", Long.valueOf(poiManager.getPoiId())).send();
                }
                // Walks the adapter by position, skipping any position for which getItem returns
                // null.
                for (int i = 0; i < couponAdapter.getItemCount(); i++) {
                    Poi.PoiCouponItem poiCouponItem = couponAdapter.getItem(i);
                    if (poiCouponItem != null && poiCouponItem.couponShowType == 4) {
                        couponItemHelper.exposeCoupon(poiCouponItem);
                    }
                }
            }
        } else {
            couponAdapter.setData(null);
        }

        // Hidden only when both adapters are empty; for example, no labels and one coupon still
        // shows the strip.
        if (labelAdapter.isEmpty() && couponAdapter.isEmpty()) {
            hide();
        } else {
            show();
            // The listener is rebuilt on every shown update, so it carries the latest categories
            // and activities. When the strip is hidden, the previous listener stays in place.
            allButton.setOnClickListener(new CouponClickListener(activity, poiManager,
                    poiCouponEntity != null ? poiCouponEntity.getPoiCouponCategoryList() : null, activityItemList));
        }
    }


    /**
     * Handles a tap on a coupon; asks the user to log in first.
     *
     * @param view     the tapped view
     * @param position 当前点击的索引
     */
    @Override
    public final void onItemClick(View view, int position) {
        if (PatchProxy.isSupport(new Object[]{view, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, position}, this, changeQuickRedirect, false, "");
            return;
        }
        // When the user is logged out, login starts and this tap is dropped. The login callback
        // only refreshes the store data by id, so the coupon is not acted on until the user taps
        // again.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.login(view.getContext(), new Runnable() {
                @Override
                public void run() {
                    // Fully qualified because this PoiManager singleton is a different class from
                    // the type of the poiManager field.
                    com.sankuai.waimai.store.manager.poi.PoiManager.getInstance().refresh(poiManager.getPoiId());
                }
            });
            return;
        }
        Poi.PoiCouponItem couponItem = couponAdapter.getItem(position);
        // A null item skips both the coupon action and the click log.
        if (couponItem != null) {
            onCouponClicked(couponItem, view);
            JudasTracker.click(getContext(), "").put("index", position).put("coupon_source", couponItem.mCouponType)
                    .put("is_new", couponItem.mIsLimitNewUser ? 1 : 0).put("", getPoiId())
                    .put("coupon_id", couponItem.mCouponId).put("status", couponItem.mCouponStatus).send();
        }
    }

    /**
     * Gone coupons are ignored. For status 0, show type 4 is checked before coupon type, so a
     * type-20016 coupon with show type 4 still goes to couponItemHelper. Other type-20016 coupons
     * are collected through couponController, and any other coupon is grabbed behind a loading
     * dialog. Status 1 opens the scheme URL when it is non-empty. Any other status does nothing.
     */
    private void onCouponClicked(Poi.PoiCouponItem couponItem, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItem, view}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem, view}, this, changeQuickRedirect,
                    false, "");
        } else if (!couponItem.isCouponHasGone()) {
            Long poiId = getPoiId();
            if (couponItem.mCouponStatus == 0) {
                if (couponItem.couponShowType == 4) {
                    couponItemHelper.clickCoupon(couponItem, view);
                } else if (couponItem.mCouponType == 20016) {
                    couponController.collect(poiId, pageId, null);
                } else {
                    // CouponCallback dismisses this dialog on both success and failure, so it must
                    // receive this exact instance.
                    Dialog loadingDialog = DialogUtils2.showLoading(activity);
                    GoodsCouponUtils.grabCoupon(pageId, poiId,
                            couponItem, new CouponCallback(this, loadingDialog, couponItem));
                }
            } else if (couponItem.mCouponStatus == 1) {
                String url = couponItem.mSchemeUrl;
                if (!TextUtils.isEmpty(url)) {
                    Router.open(activity, url);
                }
            }
        }
    }

    @Override
    public final long getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return poiManager.getPoiId();
    }

    @Override
    public final boolean isSingleCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // True only for exactly one item; zero or several give false. It reads couponAdapter, so
        // it needs setupViews to have run.
        return couponAdapter.getItemCount() == 1;
    }


    @Override
    public final void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDetach();
        // Undoes the constructor's addListener. After this, onCouponUpdated no longer receives
        // CouponManager updates.
        CouponManager.getInstance().removeListener(this);
    }

    /**
     * Copies the update into every item with the same mCouponId, so duplicate entries all change.
     * The list is redrawn even when nothing matched, and a null update is ignored.
     */
    @Override
    public final void onCouponUpdated(Poi.PoiCouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItem}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem}, this, changeQuickRedirect, false,
                    "");
        } else if (couponItem == null) {
            return;
        } else {
            for (int i = 0; i < couponAdapter.getItemCount(); i++) {
                Poi.PoiCouponItem poiCouponItem = couponAdapter.getItem(i);
                if (poiCouponItem != null && poiCouponItem.mCouponId == couponItem.mCouponId) {
                    poiCouponItem.copyValueFrom(couponItem);
                }
            }
            couponAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Coupon list adapter whose rows come from the PreferentialView's createCouponHolder, so each
     * subclass decides how a coupon row looks.
     */
    public static final class PreferentialAdapter extends BaseListAdapter2<Poi
            .PoiCouponItem, PreferentialView> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private: only the enclosing block creates it, passing itself as the PreferentialView.
         */
        private PreferentialAdapter(PreferentialView preferentialView) {
            super(preferentialView);
            if (PatchProxy.isSupport(new Object[]{preferentialView}, this, changeQuickRedirect,
                    false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{preferentialView}, this,
                        changeQuickRedirect, false, "");
            }
        }

        @NonNull
        @Override
        public final BaseListHolder createHolder(int viewType) {
            if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect,
                    false,
                    "", 4611686018427387904L)) {
                return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{viewType}, this,
                        changeQuickRedirect, false, "");
            } else {
                return callback.createCouponHolder();
            }
        }


    }

    /**
     * Supplies label items to the FlowLayout, creating a LabelHolder for every view type.
     */
    public static final class LabelAdapter extends FlowLayoutAdapter<Poi
            .LabelInfoListItem, PreferentialView> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LabelAdapter(PreferentialView preferentialView) {
            super(preferentialView);
            if (PatchProxy.isSupport(new Object[]{preferentialView}, this, changeQuickRedirect,
                    false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{preferentialView}, this,
                        changeQuickRedirect, false, "");
            }
        }

        @Override
        public final BaseListHolder createHolder(int viewType) {
            if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect,
                    false,
                    "", 4611686018427387904L)) {
                return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{viewType}, this,
                        changeQuickRedirect, false, "");
            } else {
                return new LabelHolder();
            }
        }

        @Override
        public final boolean isFullSpan(int position) {
            // No label claims a full row, so labels sit side by side within the single allowed
            // line.
            return false;
        }


        /**
         * Binds one label. The layout root is a LabelView whose bold text follows the
         * PreferentialView's isLabelBold, and its text, border and fill colors come from the
         * label's color strings.
         */
        public static final class LabelHolder extends BaseListHolder {

            public static ChangeQuickRedirect changeQuickRedirect;

            private LabelView labelView;

            private LabelHolder() {
            }

            @Override
            public final void initView(@NonNull View itemView) {
                if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false,
                        "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect,
                            false, "");
                } else {
                    // The inflated root of wm_sc_shop_header_preferential_activity must itself be
                    // a LabelView, or this cast throws.
                    labelView = (LabelView) itemView;
                    labelView.getPaint().setFakeBoldText(((PreferentialView) callback).isLabelBold());
                }

            }

            @Override
            public final int getLayoutId() {
                return R.layout.wm_sc_shop_header_preferential_activity;
            }

            @Override
            public final void bind(Object o, int pos) {
                // A non-label item throws ClassCastException here, before the patch check and
                // outside the try block below.
                Poi.LabelInfoListItem labelInfoText = (Poi.LabelInfoListItem) o;
                if (PatchProxy.isSupport(new Object[]{labelInfoText, pos}, this, changeQuickRedirect,
                        false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{labelInfoText, pos}, this,
                            changeQuickRedirect, false, "");
                    return;
                }
                // A null label leaves the holder showing whatever it was last bound to.
                if (labelInfoText == null) {
                    return;
                }
                // Errors while binding are logged and not rethrown, so one bad label does not
                // break the whole flow layout.
                try {
                    String content = labelInfoText.content;
                    // The second argument is the color used when the string yields none. Text gets
                    // opaque 0xFFFB4E44, the frame gets the same RGB at alpha 0x5A (90 of 255,
                    // about 35 percent), and the background is fully transparent.
                    int textColor = ColorUtil.parseColor(labelInfoText.contentColor, 0xFFFB4E44);
                    int frameColor = ColorUtil.parseColor(labelInfoText.labelFrameColor, 0x5AFB4E44);
                    int backgroundColor = ColorUtil.parseColor(labelInfoText.labelBackgroundColor, 0x00000000);
                    labelView.setText(content);
                    // Only the first of the four color slots is given; the other three are passed
                    // as null.
                    labelView.setTextColors(textColor, null, null, null);
                    labelView.getBorderColors().setColors(frameColor, null, null, null);
                    labelView.getSolidColors().setColors(backgroundColor, null, null, null);
                } catch (Exception e) {
                    LogUtil2.error(e);
                }

            }
        }


    }

    /**
     * Opens the store's full coupons dialog with the category and activity lists captured when
     * updateCoupons created it; either list may be null.
     */
    public static final class CouponClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Activity activity;
        private PoiManager poiManager;
        private List<Poi.CouponCategoryList> categories;
        private List<ActivityItem> activityItems;

        private CouponClickListener(Activity activity, PoiManager poiManager, List<Poi.CouponCategoryList> categories, List<ActivityItem> activityItemList) {
            if (PatchProxy.isSupport(new Object[]{activity, poiManager, categories, activityItemList}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{activity, poiManager, categories, activityItemList}, this, changeQuickRedirect, false, "");
                return;
            }
            this.activity = activity;
            this.poiManager = poiManager;
            this.categories = categories;
            this.activityItems = activityItemList;
        }

        @Override
        public final void onClick(View v) {

            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            } else {
                JudasTracker.click(v.getContext(), "").put("", Long.valueOf(poiManager.getPoiId())).send();
            }
            // The captured lists are never refreshed in the listener itself, which is why
            // updateCoupons installs a new listener on each shown update.
            CouponsDialogManager.getInstance().showCouponsWithActivities(activity, poiManager,
                    categories, activityItems);

        }
    }

}
