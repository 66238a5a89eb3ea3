/*
 * Shows a bottom-anchored dialog listing a shop's coupons grouped by category, with an optional
 * header of shop activity items. Callers pass categories, activity items and a PoiManager through
 * setCouponData before the view is created, because onCreateView reads those fields to fill the
 * adapter and build the header. onCreateView flattens the categories into display rows for
 * CouponsAdapter, adds header and footer views, and gives the RecyclerView a
 * RecyclerAdapterWrapper around the adapter. onActivityCreated runs after onCreateView and builds
 * the DefaultCouponModel that handles coupon clicks; exposure callbacks are reported through
 * JudasTracker. onStart sizes and positions the dialog window.
 */
package com.sankuai.waimai.store.coupons;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.base.BaseCustomLinearLayout;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.coupons.adapter.CouponsAdapter;
import com.sankuai.waimai.store.coupons.expose.CouponExposeReporter;
import com.sankuai.waimai.store.coupons.listener.CouponListener;
import com.sankuai.waimai.store.coupons.model.CouponActionHandler;
import com.sankuai.waimai.store.coupons.model.impl.DefaultCouponModel;
import com.sankuai.waimai.store.coupons.viewholder.CouponDisplayItem;
import com.sankuai.waimai.store.coupons.viewholder.CouponViewHolder;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.viewblocks.header.PoiActivityView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The adapter is built with this fragment as its CouponListener, so clicks and exposures from
 * coupon rows come back to onCouponClick and onCouponShow.
 */
public class CouponsDialogFragment extends DialogFragment implements CouponListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in onCreateView when the host is an SCBaseActivity, then shared by the
     * adapter and the coupon model.
     */
    private GoodsListHelper goodsListHelper;
    private List<Poi.CouponCategoryList> couponCategories;
    /**
     * Stays null unless the host is an SCBaseActivity; onCouponClick ignores clicks while it is
     * null.
     */
    private CouponActionHandler couponModel;
    /**
     * The constructor sets a default instance; setCouponData replaces it with the caller's
     * manager.
     */
    private PoiManager poiManager;
    /**
     * Created on the first onCreateView and kept in this field.
     */
    private CouponsAdapter couponListAdapter;
    private List<ActivityItem> activityItems;

    public CouponsDialogFragment() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "2bf9ef470e33d95886495cabf66c7929", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "2bf9ef470e33d95886495cabf66c7929");
            return;
        }
        couponModel = null;
        poiManager = new PoiManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, "9e571b697ca2d55485f96938ecb53322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, "9e571b697ca2d55485f96938ecb53322");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof SCBaseActivity) {
            String buyType = ((SCBaseActivity) fragmentActivity).getBuyType();
            // goodsListHelper is already set here when the host is an SCBaseActivity, because
            // onCreateView runs before onActivityCreated.
            couponModel = new DefaultCouponModel(this, poiManager, buyType, goodsListHelper);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState},
                this, changeQuickRedirect, false, "3abe447161469219f720c98e7ee59574", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "3abe447161469219f720c98e7ee59574");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        BaseCustomLinearLayout view = (BaseCustomLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.wm_sc_common_coupons_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.wm_sc_common_coupons_view_recyclerview);
        TextView title = view.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_title_name);
        double screenHeight = DensityUtil.getScreenHeight(getContext());
        // Height is bounded between 60% and 80% of the screen, e.g. a 2000 px screen gives a
        // minimum of 1200 px and a maximum of 1600 px.
        int dialogHeight = (int) (0.8 * screenHeight);
        int minHeight = (int) (screenHeight * 0.6);
        view.setMaximumHeight(dialogHeight);
        view.setMinimumHeight(minHeight);
        view.setBackground(getResources().getDrawable(R.drawable.wm_sg_bg_poi_conpon_list));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayout headerContainer = null;
        // poiManager.getPoiId() is read here, so the helper uses the shop id from setCouponData
        // only if that call came first.
        if (goodsListHelper == null && getActivity() instanceof SCBaseActivity) {
            goodsListHelper = new GoodsListHelper((SCBaseActivity) getActivity(), poiManager.getPoiId());
        }
        if (couponListAdapter == null) {
            couponListAdapter = new CouponsAdapter(this, goodsListHelper);
        }
        // 把优惠券分类展开为列表项交给 adapter
        CouponsAdapter adapter = couponListAdapter;
        List<Poi.CouponCategoryList> categories = couponCategories;
        // If PatchProxy supplies a replacement for the adapter's fill method, the data goes there.
        // Otherwise the else branch fills the adapter inline and clears both of its lists first,
        // so rows are not duplicated.
        if (PatchProxy.isSupport(new Object[]{categories},
                adapter, CouponsAdapter.patchRedirect, false, "40ce7f6d7297c5c119a509710618d175", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categories}, adapter,
                    CouponsAdapter.patchRedirect, false, "40ce7f6d7297c5c119a509710618d175");
        } else {
            adapter.coupons.clear();
            if (adapter.specialCouponCollector != null) {
                adapter.specialCouponCollector.clear();
            }
            List<Poi.CouponCategoryList> source = categories == null ? new ArrayList<Poi.CouponCategoryList>() : categories;
            List<CouponDisplayItem> displayItems = new ArrayList<>();
            for (Poi.CouponCategoryList category : source) {
                // Null categories and categories with no coupons add nothing, not even a heading
                // row.
                if (category == null || !CollectionUtils2.isNotEmpty((Collection) category.poiCouponItems)) {
                    continue;
                }
                // Each remaining category adds a heading row before its coupons; e.g. coupons [a
                // with show type 4, b with show type 1] give heading, a as type 2, b as type 0.
                displayItems.add(new CouponDisplayItem(category.categoryName));
                for (Poi.PoiCouponItem couponItem : category.poiCouponItems) {
                    if (couponItem == null) {
                        continue;
                    }
                    // Show type 4 coupons become type 2 rows and are also collected in
                    // specialCouponCollector when that collector exists.
                    if (couponItem.couponShowType == 4) {
                        displayItems.add(new CouponDisplayItem(couponItem, 2));
                        if (adapter.specialCouponCollector != null) {
                            adapter.specialCouponCollector.add(couponItem);
                        }
                        continue;
                    }
                    displayItems.add(new CouponDisplayItem(couponItem, 0));
                }
            }
            adapter.coupons.addAll(displayItems);
            // The adapter is notified once, after all rows are added.
            adapter.notifyDataChanged();
        }
        // The title is changed only when a header exists; without activity items it keeps the text
        // from the layout.
        headerContainer = getHeaderView();
        if (headerContainer != null) {
            couponListAdapter.addHeaderView(headerContainer);
            Context context = getContext();
            Object[] titleArgs = {context, R.string.wm_sc_shop_with_preferential};
            // The title string comes from the ColorUtils2 dispatch when one is supplied; otherwise
            // it is read straight from resources.
            title.setText(PatchProxy.isSupport(titleArgs,
                    null, ColorUtils2.changeQuickRedirect, true, "ace167f9db1d3cb765c92fd74b5565cf", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(titleArgs, null,
                    ColorUtils2.changeQuickRedirect, true, "ace167f9db1d3cb765c92fd74b5565cf")
                    : context.getString(R.string.wm_sc_shop_with_preferential));
        }
        // A 14dp blank view is added after the last row.
        couponListAdapter.addFooterView(getFooterView(DensityUtil.dp2px(getContext(), 14)));
        // The coupon adapter is wrapped, so the RecyclerView talks to RecyclerAdapterWrapper, not to
        // CouponsAdapter directly.
        recyclerView.setAdapter(new RecyclerAdapterWrapper<>(couponListAdapter));
        //点击关闭按钮
        view.findViewById(R.id.wm_sc_common_coupons_recycler_view_item_title_close)
                .setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view},
                                this, changeQuickRedirect, false, "b84d980ae02ea2a29c71a0c44fd91dc4", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this,
                                    changeQuickRedirect, false, "b84d980ae02ea2a29c71a0c44fd91dc4");
                            return;
                        }
                        // dismissAllowingStateLoss lets the close button work even after the
                        // activity state is saved, where plain dismiss would throw.
                        CouponsDialogFragment.this.dismissAllowingStateLoss();
                    }
                });
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, "29ab35b0bcc3081a02585f70befaeedf", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, "29ab35b0bcc3081a02585f70befaeedf");
        }
        // The style is set before super.onCreateDialog so the dialog it builds has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * 设置布局和位置
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "ac6e93cad8a836f505488e0b19e103bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "ac6e93cad8a836f505488e0b19e103bc");
            return;
        }
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // The window is anchored to the bottom edge at full screen width, with height following
        // the content inside the bounds set in onCreateView.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // Zero decor padding and a transparent decor background let the content's own background
        // drawable reach the window edges.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundResource(R.color.transparent);
    }

    @Override
    public final void onCouponClick(CouponViewHolder holder, Poi.PoiCouponItem couponItem, int couponType) {
        if (PatchProxy.isSupport(new Object[]{holder, couponItem, couponType},
                this, changeQuickRedirect, false, "31cf80c49cc737e3e0edced24df32e5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, couponItem, couponType}, this,
                    changeQuickRedirect, false, "31cf80c49cc737e3e0edced24df32e5b");
            return;
        }
        // Clicks are dropped until couponModel exists, that is before onActivityCreated or under a
        // host that is not an SCBaseActivity.
        if (poiManager == null || couponModel == null) {
            return;
        }
        couponModel.onItemClick(holder, couponItem, couponType);
    }


    @Override
    public final void onCouponShow(Poi.PoiCouponItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, position},
                this, changeQuickRedirect, false, "7c38773ca62dcf90e9d8bc9107361af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, position}, this,
                    changeQuickRedirect, false, "7c38773ca62dcf90e9d8bc9107361af1");
            return;
        }
        if (item == null || poiManager == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Shop id and type come from the current poiManager; the adapter position is widened to
        // long for the report.
        long poiId = poiManager.getPoiId();
        int poiType = poiManager.getPoiType();
        long index = position;
        Object[] exposeArgs = {activity, poiId, poiType, index, item};
        // If the reporter supplies a redirect, the event is handed off and nothing is sent here;
        // otherwise the parameters are built and one exposure event is sent.
        if (PatchProxy.isSupport(exposeArgs,
                null, CouponExposeReporter.redirectTarget, true, "5c1ddbfff5229016d2a6affe367ab25c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(exposeArgs, null,
                    CouponExposeReporter.redirectTarget, true, "5c1ddbfff5229016d2a6affe367ab25c");
            return;
        }
        Map<String, Object> params = CouponExposeReporter.buildExposeParams(poiId, poiType, index, item);
        JudasTracker.exposeEvent(activity, "b_kf63fo1o").setParams(params).send();
    }

    private LinearLayout getHeaderView() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "366a376eb0e50b9d0f2d9adb4073a23e", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "366a376eb0e50b9d0f2d9adb4073a23e");
        }
        // With no activity items there is no header, so onCreateView skips addHeaderView and
        // leaves the title unchanged.
        if (CollectionUtils2.isEmpty(activityItems)) {
            return null;
        }
        // 所有标签放一起
        LinearLayout headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setPadding(DensityUtil.dp2px(getContext(), 16), DensityUtil.dp2px(getContext(), 12), DensityUtil.dp2px(getContext(), 16),0);
        // Folding needs coupons in the first category and more than 7 activity items; e.g. 10
        // items show 7 plus a view-more button, and a tap removes the button and appends the other
        // 3.
        Poi.CouponCategoryList headerItem = CollectionUtils2.get(couponCategories, 0);
        // 折叠
        if (headerItem != null
                && CollectionUtils2.size(headerItem.poiCouponItems) > 0
                && CollectionUtils2.size(activityItems) > 7) {
            this.renderActivityItems(headerContainer, activityItems.subList(0, 7));
            // Building the button has its own redirect check; when it is redirected, this method
            // renders only the first 7 items.
            if (PatchProxy.isSupport(new Object[]{headerContainer},
                    this, changeQuickRedirect, false, "5264ed5996592f3c3ef38015208bf968", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{headerContainer}, this,
                        changeQuickRedirect, false, "5264ed5996592f3c3ef38015208bf968");
            } else {
                // 添加展开按钮
                TextView viewMoreButton =
                        (TextView) LayoutInflater.from(getContext()).inflate(R.layout.wm_sg_common_coupons_view_more_button, null);
                LinearLayout.LayoutParams buttonLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.topMargin =
                        this.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_12);
                buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                viewMoreButton.setLayoutParams(buttonLayoutParams);
                // A down arrow is drawn to the right of the button text.
                viewMoreButton.setCompoundDrawables(null, null,
                        ArrowDrawableFactory.create(
                                this.getContext(),
                                R.dimen.wm_sc_common_dimen_5,
                                R.dimen.wm_sc_common_dimen_2_half,
                                R.color.wm_sg_color_c9c5c2,
                                ArrowDrawableFactory.ArrowDirection.DOWN),
                        null);
                viewMoreButton.setCompoundDrawablePadding(this.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_5));
                viewMoreButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The button is removed before the remaining items are rendered, so they
                        // follow the first 7 directly and the expansion can happen only once.
                        headerContainer.removeView(view);
                        renderActivityItems(headerContainer, activityItems.subList(7, activityItems.size()));
                    }
                });
                headerContainer.addView(viewMoreButton);
            }
        } else {
            // Otherwise every item is rendered and no button is added.
            this.renderActivityItems(headerContainer, activityItems);
        }

        return headerContainer;
    }

    private View getFooterView(int height) {
        if (PatchProxy.isSupport(new Object[]{height},
                this, changeQuickRedirect, false, "71886f802dded338b539809e6bd455f1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{height}, this,
                    changeQuickRedirect, false, "71886f802dded338b539809e6bd455f1");
        }
        View footer = new View(getContext());
        // Only a minimum height is set; the view adds blank space at the end of the list.
        footer.setMinimumHeight(height);
        return footer;
    }

    private void renderActivityItems(ViewGroup activityContainer, List<ActivityItem> activityItems) {
        if (PatchProxy.isSupport(new Object[]{activityContainer, activityItems},
                this, changeQuickRedirect, false, "88eab4f10af16635d295afa6dbf68ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activityContainer, activityItems}, this,
                    changeQuickRedirect, false, "88eab4f10af16635d295afa6dbf68ae0");
            return;
        }
        // Null or empty lists render nothing, and null entries are skipped.
        if (CollectionUtils2.isNotEmpty((Collection) activityItems)) {
            for(ActivityItem activityItem : activityItems) {
                if (activityItem == null) {
                    continue;
                }
                this.renderActivityItem(activityContainer, activityItem);
            }
        }
    }

    private void renderActivityItem(ViewGroup container, ActivityItem activityItem) {
        if (PatchProxy.isSupport(new Object[]{container, activityItem},
                this, changeQuickRedirect, false, "96d35cc6f38f07db1bc715984a16d4e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container, activityItem}, this,
                    changeQuickRedirect, false, "96d35cc6f38f07db1bc715984a16d4e4");
            return;
        }
        // Each item gets a new PoiActivityView: its view is created against the container, padded
        // vertically, attached, and only then bound to the item.
        PoiActivityView poiActivityItem = new PoiActivityView(getContext());
        View item = poiActivityItem.createView(container);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_4);
        item.setPadding(0, padding, 0, padding);
        container.addView(item);
        poiActivityItem.bindItem(activityItem);
    }

    /**
     * The lists are stored by reference, not copied; call this before the view is created, because
     * onCreateView and getHeaderView read these fields.
     */
    public final void setCouponData(List<Poi.CouponCategoryList> coupons,
                                    PoiManager helper, List<ActivityItem> list) {
        activityItems = list;
        this.couponCategories = coupons;
        this.poiManager = helper;
    }
}
