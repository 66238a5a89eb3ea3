/*
 * Shows a restaurant's detail tab. It inflates a scrollable layout and fills it with address,
 * album, qualification, ranking, shop, delivery-tip and bulletin blocks, then loads the poi info
 * through RestaurantCache and binds the result into each block that exists. Loading follows
 * visibility: onVisibleChanged and requestReload call loadData once the view exists, and
 * pendingLoad carries an earlier visibility signal into onViewCreated. needsLoad is shared by
 * loadData and its response callback, so a successful load is not repeated until requestReload
 * marks the data stale. An EmptyLayout covers the content while loading or after an error, and its
 * retry button re-enters loadData; exposure logs are flushed on scroll state 0 and on pause, and
 * onDestroy drops the cache entry and the stored share texts.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.RestaurantCache;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiInfoResponse;
import com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.viewpager.PageVisibilityListener;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.DeliveryTimeBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.FoodPalaceBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAddressBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAlbumBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiInfoBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiInfoClickListener;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.QualificationBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.QualificationClickListener;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.RankingBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiShareHelper;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.WorryFreeInfo;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartPoiMix;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.ObservableSmoothScrollView;

public final class PoiDetailFragment extends BaseBlock implements PageVisibilityListener {
    /**
     * Created in onViewCreated and made visible only after a successful load; its scroll listener
     * flushes exposure logs.
     */
    ObservableSmoothScrollView scrollView;
    /**
     * Created in onViewCreated, so loadData, which calls showLoading on it, must not run before
     * the view exists; the callers in this class only call loadData from onViewCreated, from the
     * retry button, or after checking that getRootView() is non-null.
     */
    EmptyLayout emptyLayout;
    /**
     * Static redirect handle read by the PatchProxy.isSupport checks at the top of most methods
     * here; when isSupport returns true, the call goes to PatchProxy.accessDispatch and the
     * method's own body is skipped, returning the dispatched value where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    protected OrderManager orderParams;
    @NonNull
    ExposureReporter judasLogger;
    /**
     * True while the shown data is missing or stale; loadData does nothing while it is false, it
     * is cleared only in onSuccess, and the constructor and requestReload set it again.
     */
    boolean needsLoad;
    /**
     * Holds the latest visibility flag received before the root view existed, so onViewCreated can
     * start the load that onVisibleChanged could not; a hide that arrives before creation resets
     * it to false.
     */
    private boolean pendingLoad;
    @NonNull
    PoiClickListener clickListener;
    private PoiAddressBlock locationBlock;
    private DeliveryTimeBlock deliveryTipBlock;
    /**
     * Declared with the inner subclass types, which fixes which overrides run; deliveryTipBlock
     * stays null in self-delivery mode, and bindPoi checks for that.
     */
    private RankingInfoBlock poiInfoBlock;
    private QualifyBlock qualifyBlock;
    private PoiAlbumBlock albumBlock;
    private BulletinBlock bulletinBlock;
    private ShopBlock shopBlock;
    private int mode;

    public final class RankingInfoBlock extends RankingBlock {
        public RankingInfoBlock(Context context) {
            super(context);
        }
    }

    public final class QualifyBlock extends QualificationBlock {
        public QualifyBlock(@NonNull Context context, ExposureReporter exposureReporter, OrderManager orderManager) {
            super(context, exposureReporter, orderManager);
        }
    }

    public final class AlbumBlock extends PoiAlbumBlock {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes the shared logger and order state to PoiAlbumBlock; the outer fragment is part of
         * the dispatch arguments because this is an inner class.
         */
        public AlbumBlock(@NonNull Context context, ExposureReporter exposureReporter, OrderManager orderManager) {
            super(context, exposureReporter, orderManager);
            Object[] objArr = {PoiDetailFragment.this, context, exposureReporter, orderManager};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fe2e453c6f6b698316b6f86b8fc4efa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fe2e453c6f6b698316b6f86b8fc4efa");
            }
        }

        @Override // com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAlbumBlock
        public final void openAlbum(Poi poi) {
            Object[] objArr = {poi};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c4d5d93cf30f77d26f8b7ab5046b3a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c4d5d93cf30f77d26f8b7ab5046b3a2");
            } else if (poi != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("album_source_poi_id", poi.getAlbumSourcePoiId());
                Router.open(getContext(), "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=poialbum&mrn_component=WMPoiAlbumPage", bundle);
            }
        }

        @Override // com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAlbumBlock
        public final void openUrl(Context context, String str) {
            Object[] objArr = {context, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c585bc66b43c87ec55586510cd22006", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c585bc66b43c87ec55586510cd22006");
            } else {
                Router.open(context, str);
            }
        }
    }

    public final class ShopBlock extends FoodPalaceBlock {
        public ShopBlock(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * Callback that BulletinBlock.bindPoi forwards to; the constructor requires a non-null
     * instance, since bindPoi calls it without a check.
     */
    public interface PoiClickListener {
        void onPoiClick(Context context, Poi poi);
    }

    public final class BulletinBlock extends PoiInfoBlock {
        public ChangeQuickRedirect changeQuickRedirect;

        public BulletinBlock(@NonNull Activity activity) {
            super(activity);
            Object[] objArr = {PoiDetailFragment.this, activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08ef8fce3ad87a78e102a80606e34817", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08ef8fce3ad87a78e102a80606e34817");
            }
        }

        @Override // com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiInfoBlock
        public final void bindPoi(Activity activity, Poi poi) {
            Object[] objArr = {activity, poi};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fff33c21318e3fcd6c476113b44577ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fff33c21318e3fcd6c476113b44577ec");
            } else {
                PoiDetailFragment.this.clickListener.onPoiClick(activity, poi);
            }
        }
    }

    public final class DeliveryTipBlock extends DeliveryTimeBlock {
        public DeliveryTipBlock(@NonNull Context context) {
            super(context);
        }
    }

    public final class LocationBlock extends PoiAddressBlock {
        public ChangeQuickRedirect changeQuickRedirect;

        public LocationBlock(@NonNull Activity activity, OrderManager orderManager, PoiDetailFragment poiDetailFragment) {
            super(activity, orderManager, poiDetailFragment);
            Object[] objArr = {PoiDetailFragment.this, activity, orderManager, poiDetailFragment};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44c062815df0da9072f57c9a83902c73", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44c062815df0da9072f57c9a83902c73");
            }
        }

        @Override // com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks.PoiAddressBlock
        public final void openMap(Activity activity, Poi poi) {
            Object[] objArr = {activity, poi};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8dfe3beebf4af0284ce757ac4bb8b1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8dfe3beebf4af0284ce757ac4bb8b1a");
            } else if (poi != null) {
                // Self-delivery opens the page named by a string resource and passes degrees as
                // doubles, so a stored latitude of 39904200 becomes 39.9042; the return keeps the
                // default map page from opening as well.
                if (PoiDetailFragment.this.orderParams.isSelfDelivery) {
                    // Coordinates are stored as micro-degrees
                    Bundle bundle = new Bundle();
                    bundle.putDouble("poiLatitude", poi.getLatitude() / 1E06);
                    bundle.putDouble("poiLongitude", poi.getLongitude() / 1E06);
                    bundle.putString("poiName", poi.getName());
                    bundle.putString("address", poi.getAddress());
                    bundle.putString("poiIconUrl", poi.getPicture());
                    Router.open(PoiDetailFragment.this.getActivity(), PoiDetailFragment.this.getActivity().getResources().getString(R.string.wm_restaurant_selfdelivery_mrn_entry), bundle);
                    return;
                }
                // The default map page gets the stored coordinates cast to int without the 1E06
                // division, plus the distance text, which the self-delivery page does not receive.
                Bundle mapArgs = new Bundle();
                mapArgs.putInt("latitude", (int) poi.getLatitude());
                mapArgs.putInt("longitude", (int) poi.getLongitude());
                mapArgs.putString("poiName", poi.getName());
                mapArgs.putString("poiAddress", poi.getAddress());
                mapArgs.putString("distance", poi.getDistance());
                Router.open(activity, PageUris.poiAddressMap, mapArgs);
            }
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.framework.BaseBlock
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33fa3c08f60aa936c5f53ccca7c92a24", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33fa3c08f60aa936c5f53ccca7c92a24");
        }
        return layoutInflater.inflate(R.layout.wm_restaurant_detail_fragment, viewGroup, false);
    }

    @Override // com.sankuai.waimai.business.restaurant.framework.BaseBlock
    public final void onViewCreated(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe7f00d9e9a62ca19049571e1d406c2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe7f00d9e9a62ca19049571e1d406c2d");
            return;
        }
        // The parent's onViewCreated runs before any block is built.
        super.onViewCreated(view);
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d439c19b7473af0aff4b083a5fb29528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d439c19b7473af0aff4b083a5fb29528");
        } else {
            // The blocks are built and added in this order, which sets their order inside the
            // basic-info container: address, album, qualification, ranking, shop.
            this.locationBlock = new LocationBlock(getActivity(), this.orderParams, this);
            this.albumBlock = new AlbumBlock(getActivity(), this.judasLogger, this.orderParams);
            this.qualifyBlock = new QualifyBlock(getActivity(), this.judasLogger, this.orderParams);
            this.poiInfoBlock = new RankingInfoBlock(getActivity());
            this.shopBlock = new ShopBlock(getActivity());
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.layout_poi_detail_basic_info);
            viewGroup.addView(this.locationBlock.inflateView(viewGroup));
            viewGroup.addView(this.albumBlock.inflateView(viewGroup));
            viewGroup.addView(this.qualifyBlock.inflateView(viewGroup));
            viewGroup.addView(this.poiInfoBlock.inflateView(viewGroup));
            viewGroup.addView(this.shopBlock.inflateView(viewGroup));
            // The bulletin block is created before the second container is looked up, but it is
            // added last, so it comes after the delivery tip block when that exists.
            this.bulletinBlock = new BulletinBlock(getActivity());
            ViewGroup viewGroup2 = (ViewGroup) view.findViewById(R.id.layout_poi_detail_container);
            // In self-delivery mode no delivery tip block is created, so deliveryTipBlock stays
            // null and bindPoi skips the delivery section.
            if (!this.orderParams.isSelfDelivery) {
                this.deliveryTipBlock = new DeliveryTipBlock(getActivity());
                viewGroup2.addView(this.deliveryTipBlock.inflateView(viewGroup2));
            }
            viewGroup2.addView(this.bulletinBlock.inflateView(viewGroup2));
            // The empty layout starts in its loading state, and its retry button calls loadData,
            // which needsLoad still allows after a failure because only onSuccess clears it.
            this.emptyLayout = new EmptyLayout(view);
            this.emptyLayout.setOnRetryClickListener(new View.OnClickListener() { // from class: com.sankuai.waimai.business.restaurant.poicontainer.detail.PoiDetailFragment.1
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    Object[] objArr3 = {view2};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "e13ea5e12b0d9d3f24377c9be8509cab", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "e13ea5e12b0d9d3f24377c9be8509cab");
                    } else {
                        // This loadData call has no getRootView() check because the button exists
                        // only once the view has been created.
                        loadData();
                    }
                }
            });
            this.emptyLayout.showLoading();
            this.emptyLayout.setStateTypes(1, 2);
            // The content view stays as inflated until onSuccess makes it VISIBLE.
            this.scrollView = (ObservableSmoothScrollView) view.findViewById(R.id.layout_content);
            this.scrollView.setOnScrollListener(new ObservableSmoothScrollView.OnScrollListener() { // from class: com.sankuai.waimai.business.restaurant.poicontainer.detail.PoiDetailFragment.2
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.platform.widget.smoothnestedscroll.ObservableSmoothScrollView.OnScrollListener
                public final void onScrollStateChanged(ObservableSmoothScrollView observableSmoothScrollView, int i) {
                    Object[] objArr3 = {observableSmoothScrollView, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "574fd4dd64bff4b3247da95e89bdad57", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "574fd4dd64bff4b3247da95e89bdad57");
                    } else if (i == 0) {
                        PoiDetailFragment.this.judasLogger.report();
                    }
                }
            });
        }
        // Runs the load that a visibility signal asked for before the view existed; without this
        // step a tab shown before creation would keep showing its loading state until the next
        // visibility change.
        if (this.pendingLoad) {
            loadData();
        }
    }

    /**
     * The int argument is not stored; the fragment starts with needsLoad true, so the first
     * visible event or a pending load triggers a fetch. If the check at the top redirects, none of
     * the fields are assigned.
     */
    public PoiDetailFragment(int i, @NonNull PoiClickListener poiClickListener, OrderManager orderManager) {
        Object[] objArr = {1, poiClickListener, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ea83b1d557f05266c17664ef362573c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ea83b1d557f05266c17664ef362573c");
            return;
        }
        this.pendingLoad = false;
        this.needsLoad = true;
        this.mode = 1;
        this.orderParams = orderManager;
        this.clickListener = poiClickListener;
        this.judasLogger = new ExposureReporter();
    }

    /**
     * Requests poi info for the order's poi id through the cache that belongs to this block's tag,
     * then binds the result in onSuccess or shows the error state in onError.
     */
    public final void loadData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "140c60becf65e52cbf6bd8519413e065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "140c60becf65e52cbf6bd8519413e065");
        } else if (this.needsLoad) {
            long c = this.orderParams.getPoiId();
            Object[] objArr2 = {new Long(c)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c81a389bba27aa1d598fd37eafa1f83d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c81a389bba27aa1d598fd37eafa1f83d");
                return;
            }
            // The loading state covers any error state left by a previous attempt.
            this.emptyLayout.showLoading();
            // The same cache entry is removed in onDestroy, so the lifetime of the cache follows
            // this fragment.
            RestaurantCache.get(getBlockTag()).loadPoiInfo(c, this.orderParams.requestParams, new ResponseCallback<PoiInfoResponse>() { // from class: com.sankuai.waimai.business.restaurant.poicontainer.detail.PoiDetailFragment.3
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
                public final void onSuccess(PoiInfoResponse poiInfoResponse) {
                    Object[] objArr3 = {poiInfoResponse};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "a5010fa6e310bc9db14dcc38cb8215cb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "a5010fa6e310bc9db14dcc38cb8215cb");
                        return;
                    }
                    // needsLoad is cleared before binding, so a visibility change fired during
                    // binding does not start a second request.
                    PoiDetailFragment.this.needsLoad = false;
                    PoiDetailFragment fragment = PoiDetailFragment.this;
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = PoiDetailFragment.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, fragment, changeQuickRedirect5, false, "d46ee027d661383a0ae539d088ffbfc4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, fragment, changeQuickRedirect5, false, "d46ee027d661383a0ae539d088ffbfc4");
                    } else {
                        // Show the content and hide the loading state
                        fragment.scrollView.setVisibility(View.VISIBLE);
                        fragment.emptyLayout.dismiss();
                    }
                    // The poi is stored in the shared order state first, and bindPoi receives it
                    // back from orderParams.poi rather than straight from the response; the
                    // requested id c is passed along so bindPoi can detect a different returned
                    // id.
                    PoiDetailFragment.this.orderParams.setPoi(poiInfoResponse.poi, 2);
                    PoiDetailFragment.bindPoi(PoiDetailFragment.this, c, PoiDetailFragment.this.orderParams.poi, poiInfoResponse.mWorryFreeInfo);
                    // markLoaded runs after binding, once the blocks hold the new poi.
                    PoiDetailFragment.this.judasLogger.markLoaded();
                }

                @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
                public final void onError(ApiException apiException) {
                    Object[] objArr3 = {apiException};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "d4cbea60cfdc74d6c5193f97474216ee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "d4cbea60cfdc74d6c5193f97474216ee");
                        return;
                    }
                    // A toast is shown only for network failures; every error, network or not,
                    // switches the empty layout to its error state with the retry button.
                    if (apiException.code == ApiException.CODE_NETWORK) {
                        ToastUtils.show(PoiDetailFragment.this.getActivity(), AppContextHolder.application.getString(R.string.wm_restaurant_bad_net_retry_later_1));
                    }
                    PoiDetailFragment.this.emptyLayout.showError();
                }

                @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
                public final void onComplete() {
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "a6e34c991e6b629a9bdaf3e03b8c717b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "a6e34c991e6b629a9bdaf3e03b8c717b");
                    }
                }
            });
        }
    }

    /**
     * Binds a loaded poi into each block; it is static and takes the fragment explicitly. A null
     * poi leaves every block with its previous content.
     */
    public static void bindPoi(PoiDetailFragment poiDetailFragment, long j, Poi poi, WorryFreeInfo worryFreeInfo) {
        Object[] objArr = {new Long(j), poi, worryFreeInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, poiDetailFragment, changeQuickRedirect2, false, "88502df0aa02c2c5b50707f4633f8acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, poiDetailFragment, changeQuickRedirect2, false, "88502df0aa02c2c5b50707f4633f8acd");
        } else if (poi != null) {
            long id = poi.getId();
            // The server may answer with another poi id than the one requested
            if (j != id) {
                GlobalCartManager.getInstance().addNewPoiId(j, id);
                GlobalCartPoiMix.INSTANCE.addNewPoiId("poi_info", j, id);
            }
            // A null worry-free info keeps whatever the poi already held, while the bulletin block
            // below still receives the raw argument, null included.
            if (worryFreeInfo != null) {
                poi.mWorryFreeInfo = worryFreeInfo;
            }
            PoiShareHelper.saveShareTip(poiDetailFragment.getActivity(), poi);
            QualificationBlock qualificationBlock = poiDetailFragment.qualifyBlock;
            Object[] objArr2 = {poi};
            ChangeQuickRedirect changeQuickRedirect3 = QualificationBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, qualificationBlock, changeQuickRedirect3, false, "b8abc37b1f77fb2778b7d3c4aa9b8520", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, qualificationBlock, changeQuickRedirect3, false, "b8abc37b1f77fb2778b7d3c4aa9b8520");
            } else if (poi.isShowPoiQualify()) {
                qualificationBlock.qualificationLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(poi.poiQualifyContent())) {
                    qualificationBlock.qualificationText.setText(poi.poiQualifyContent());
                }
                qualificationBlock.qualificationLayout.setOnClickListener(new QualificationClickListener(qualificationBlock, poi));
            } else {
                qualificationBlock.qualificationLayout.setVisibility(View.GONE);
            }
            // The ranking and shop blocks bind the same poi object that was just updated with the
            // worry-free info.
            poiDetailFragment.poiInfoBlock.bindPoi(poi);
            poiDetailFragment.shopBlock.bindPoi(poi);
            PoiInfoBlock bulletinBlock = poiDetailFragment.bulletinBlock;
            Object[] objArr3 = {poi, worryFreeInfo};
            ChangeQuickRedirect changeQuickRedirect4 = PoiInfoBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, bulletinBlock, changeQuickRedirect4, false, "04d91c6ef03eb2c5c5166f2977d1dda1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, bulletinBlock, changeQuickRedirect4, false, "04d91c6ef03eb2c5c5166f2977d1dda1");
            } else {
                bulletinBlock.bindWorryFree(poi, worryFreeInfo);
                Object[] objArr4 = {poi};
                ChangeQuickRedirect changeQuickRedirect5 = PoiInfoBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, bulletinBlock, changeQuickRedirect5, false, "9252c24679e8fcee7392c0e61a844ff0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, bulletinBlock, changeQuickRedirect5, false, "9252c24679e8fcee7392c0e61a844ff0");
                } else {
                    // setTextIfNotEmpty reports whether bulletin text was set; the click listener
                    // is attached only then and cleared otherwise, so an empty bulletin does not
                    // keep a listener bound to an earlier poi.
                    if (TextViewUtils.setTextIfNotEmpty(bulletinBlock.bulletinLayout, bulletinBlock.bulletinText, poi.getRestBulletin())) {
                        bulletinBlock.bulletinLayout.setOnClickListener(new PoiInfoClickListener(bulletinBlock, poi));
                    } else {
                        bulletinBlock.bulletinLayout.setOnClickListener(null);
                    }
                    // Visibility is recomputed after the text is set, so it reflects the current
                    // bulletin.
                    bulletinBlock.updateVisibility(bulletinBlock.bulletinLayout);
                }
                bulletinBlock.bindServices(poi);
            }
            // Address and album are bound after the bulletin, and delivery last.
            poiDetailFragment.locationBlock.bindPoi(poi);
            poiDetailFragment.albumBlock.bindAlbum(poi);
            // The delivery block exists only outside self-delivery mode.
            if (poiDetailFragment.deliveryTipBlock != null) {
                DeliveryTimeBlock deliveryTimeBlock = poiDetailFragment.deliveryTipBlock;
                Object[] objArr5 = {poi};
                ChangeQuickRedirect changeQuickRedirect6 = DeliveryTimeBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, deliveryTimeBlock, changeQuickRedirect6, false, "df8008fad337251c7177d758712766b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, deliveryTimeBlock, changeQuickRedirect6, false, "df8008fad337251c7177d758712766b3");
                    return;
                }
                Object[] objArr6 = {poi};
                ChangeQuickRedirect changeQuickRedirect7 = DeliveryTimeBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr6, deliveryTimeBlock, changeQuickRedirect7, false, "731e466e3b6986e5360d20e79615b360", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, deliveryTimeBlock, changeQuickRedirect7, false, "731e466e3b6986e5360d20e79615b360");
                } else if (poi.isMtDelivery()) {
                    deliveryTimeBlock.deliveryTipLayout.setVisibility(View.VISIBLE);
                    deliveryTimeBlock.distributionIcon.setVisibility(View.VISIBLE);
                    deliveryTimeBlock.distributionIcon.setImageResource(R.drawable.wm_common_bg_meituan_send);
                    deliveryTimeBlock.thirdPartyTipText.setText(Html.fromHtml(poi.getMtDeliveryTip()));
                } else {
                    if (poi.isCityDelivery()) {
                        deliveryTimeBlock.distributionIcon.setVisibility(View.VISIBLE);
                        deliveryTimeBlock.distributionIcon.setImageResource(R.drawable.wm_shopcart_city_delivery_icon);
                    } else {
                        deliveryTimeBlock.distributionIcon.setVisibility(View.GONE);
                    }
                    String appDeliveryTip = poi.getAppDeliveryTip();
                    if (TextUtils.isEmpty(appDeliveryTip)) {
                        deliveryTimeBlock.deliveryTipLayout.setVisibility(View.GONE);
                    } else {
                        deliveryTimeBlock.deliveryTipLayout.setVisibility(View.VISIBLE);
                        deliveryTimeBlock.thirdPartyTipText.setText(Html.fromHtml(appDeliveryTip));
                    }
                }
                // Shipping time is shown whichever delivery branch ran above.
                deliveryTimeBlock.showShippingTime(poi);
            }
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.framework.BaseBlock
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "750241b198b888290d6bda29b781db4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "750241b198b888290d6bda29b781db4c");
            return;
        }
        // The cache entry is removed before the share texts are cleared, and super.onDestroy()
        // runs last, after both.
        RestaurantCache.remove(getBlockTag());
        Context context = getActivity();
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = PoiShareHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "5bbd26ea71746914c2594f7509e2e1f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "5bbd26ea71746914c2594f7509e2e1f8");
        } else {
            // Clear the cached share info of this poi
            SharedPreferences.Editor editor = context.getSharedPreferences("waimai_takeout", Context.MODE_PRIVATE).edit();
            editor.putString("poi_share_title", null);
            editor.putString("poi_share_content", null);
            editor.putString("poi_share_icon_url", null);
            editor.putString("poi_share_url", null);
            editor.putString("poi_description", null);
            editor.putString("poi_share_wx_mini_program_path", null);
            editor.apply();
        }
        super.onDestroy();
    }

    @Override // com.sankuai.waimai.business.restaurant.framework.viewpager.PageVisibilityListener
    public final void onVisibleChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82177732fd7cc7bfcb989cc6f715bee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82177732fd7cc7bfcb989cc6f715bee2");
        } else if (getRootView() != null) {
            if (z) {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8c6462b06db3475f3ec4e0a892336a5a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8c6462b06db3475f3ec4e0a892336a5a");
                } else {
                    loadData();
                }
            }
            // Uses orderParams.poi, which holds whatever setPoi last stored, so it can be the poi
            // from a previous load while a new one is in flight.
            PoiShareHelper.saveShareTip(getActivity(), this.orderParams.poi);
        } else {
            this.pendingLoad = z;
        }
    }

    /**
     * Marks the data stale and reloads at once when the view exists; otherwise the fetch waits for
     * onViewCreated with pendingLoad set, or for the next onVisibleChanged(true).
     */
    public final void requestReload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23c9dbcfd5d0c5d8ce252559dad690b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23c9dbcfd5d0c5d8ce252559dad690b5");
            return;
        }
        this.needsLoad = true;
        if (getRootView() != null) {
            loadData();
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.framework.BaseBlock
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e235d3ddfcfb9851ef42789b9ec6f2f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e235d3ddfcfb9851ef42789b9ec6f2f3");
            return;
        }
        super.onPause();
        flushStats();
    }

    /**
     * Sends the exposure data collected so far; it is called on pause and, through the same report
     * call, when the scroll state becomes 0.
     */
    public final void flushStats() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f2271d282073319dae173b8a30ef0d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f2271d282073319dae173b8a30ef0d6");
        } else {
            this.judasLogger.report();
        }
    }
}
