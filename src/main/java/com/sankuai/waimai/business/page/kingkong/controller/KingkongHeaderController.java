/*
 * Drives the header of the KingKong page: two search boxes, the service and recommend-word rows,
 * and a banner area fed by a separate banner request. The constructor wires the action-bar search
 * box. createView inflates the header, binds the holders and builds the banner presenter, so it
 * must run before any method that touches those views. onDataChanged fills the holders from
 * channel data, and loadBanner fetches banner data that handleBannerResponse hands to the
 * recommend, competitive-banner and banner presenter objects. onScrolled moves the search box
 * between the header and the action bar and fades the recommend words; setHidden and
 * setSearchSelected reapply that state.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.model.PoiTagModel;
import com.sankuai.waimai.business.page.common.model.TodayRecommend;
import com.sankuai.waimai.business.page.common.net.request.ChannelApi;
import com.sankuai.waimai.business.page.common.net.response.ChannelBannerInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.head.Dynamiclayout.DynamicTemplate;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.KingKongHelper;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Typed on Object because onDataChanged casts its argument to ChannelInfoResponse itself.
 */
public final class KingkongHeaderController extends KingKongDataController<Object> {
    /**
     * Redirect consulted by PatchProxy.isSupport at the top of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout categoryLayout;
    public FrameLayout filterBarLayout;
    /**
     * Last offset passed to onScrolled. It is stored even while hidden, so setHidden(false) can
     * replay it.
     */
    public int scrollOffset;
    /**
     * The activity's action bar controller. Its actionBar view height and getBackButtonEnd feed
     * the height and collapse math.
     */
    private KingKongHeaderController actionBar;
    /**
     * Search box inside the action bar part of headerView. onScrolled shows it once the scroll
     * passes the service area.
     */
    public View actionBarSearchBox;
    private long channelType;
    private CouponStatsReporter competitiveBannerHolder;
    public KingKongPlatinumController bannerPresenter;
    private ExposeHelper exposeHelper;
    /**
     * Search box inside the inflated header; null until createView has run.
     */
    private View headSearchBox;
    private ImageView headSearchButton;
    private TextView headSearchText;
    private View headerView;
    /**
     * While true, onScrolled only records the offset and changes no views.
     */
    private boolean hidden;
    private KingKongRecommendWordsController recommendWordsHolder;
    private ImageView searchButton;
    private android.view.View.OnClickListener searchClickListener;
    /**
     * Selection state applied to both search boxes; kept so it can be reapplied after data or
     * visibility changes.
     */
    private boolean searchSelected;
    private TextView searchText;
    private String pageTag;
    private KingKongHeaderServiceHolder serviceHolder;
    public RecommendConfig todayRecommendHolder;
    /**
     * Lazily built visible area for the banner, cached by getScreenRect.
     */
    private Rect screenRect;
    private KingkongInfo kingkongInfo;
    /**
     * True from dispatch of a banner request until its onNext or onError runs. loadBanner ignores
     * calls made in between.
     */
    boolean adLoading;

    public KingkongHeaderController(KingKongActivity kingKongActivity, String tag, View headerView, KingkongInfo kingkongInfo) {
        super(kingKongActivity);
        Object[] objArr = new Object[]{kingKongActivity, tag, headerView, kingkongInfo};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // normal body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9045649bcb2afbecee301a21d879bf1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9045649bcb2afbecee301a21d879bf1");
            return;
        }
        this.searchSelected = false;
        this.searchClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6be8c15724a578f736eef273d6c85180", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6be8c15724a578f736eef273d6c85180");
                    return;
                }
                // Opens search with the category code, name and source type from the activity's
                // kingkongInfo, not from the kingkongInfo passed to this constructor.
                KingKongHelper.startSearch(KingkongHeaderController.this.activity, null, KingkongHeaderController.this.activity.kingkongInfo.categoryCode, KingkongHeaderController.this.activity.kingkongInfo.name, KingkongHeaderController.this.activity.kingkongInfo.sourceType);
                // Logs the click with the category id and spread "1" or "0", taken from
                // KingKongCategoryController.clickPending.
                JudasLogger.create("b_aZbuD").put("cat_id", KingkongHeaderController.this.activity.kingkongInfo.categoryId).put("spread", KingKongCategoryController.clickPending ? "1" : "0").send();
            }
        };
        this.scrollOffset = 0;
        // activity is set by the super constructor, so it can be read here.
        this.actionBar = this.activity.actionBarController;
        this.pageTag = tag;
        this.headerView = headerView;
        // This box lives in headerView, which exists before createView, so the listener can be
        // attached in the constructor.
        this.actionBarSearchBox = this.headerView.findViewById(R.id.action_bar_title_search_box);
        this.kingkongInfo = kingkongInfo;
        this.channelType = kingkongInfo.channelType;
        // The holders are only constructed here; createView binds them to their views.
        this.serviceHolder = new KingKongHeaderServiceHolder(this.activity);
        this.recommendWordsHolder = new KingKongRecommendWordsController(this.activity);
        this.competitiveBannerHolder = new CouponStatsReporter(this.activity);
        this.todayRecommendHolder = new RecommendConfig(this.activity);
        this.actionBarSearchBox.setOnClickListener(this.searchClickListener);
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1161a7727f615e818fbdaa224a4faf5e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1161a7727f615e818fbdaa224a4faf5e");
        }
        // Inflated without a parent; the caller attaches the returned view.
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.wm_page_kingkong_header, null);
        this.serviceHolder.bindView(inflate, R.id.service);
        this.recommendWordsHolder.bindView(inflate, R.id.recommend_words);
        this.competitiveBannerHolder.inflateView(inflate);
        this.todayRecommendHolder.attach(inflate);
        this.headSearchBox = inflate.findViewById(R.id.head_search_box);
        // Both boxes use the same child ids, so each lookup is scoped to its own box to get the
        // right pair of text and icon views.
        this.searchText = (TextView) this.actionBarSearchBox.findViewById(R.id.search_txt);
        this.headSearchText = (TextView) this.headSearchBox.findViewById(R.id.search_txt);
        this.headSearchButton = (ImageView) this.headSearchBox.findViewById(R.id.search_button);
        this.searchButton = (ImageView) this.actionBarSearchBox.findViewById(R.id.search_button);
        this.categoryLayout = (FrameLayout) inflate.findViewById(R.id.category_recycler_view_layout);
        this.filterBarLayout = (FrameLayout) inflate.findViewById(R.id.layout_header_filter_bar);
        // The header box shares the listener with the action-bar box, so both start the same
        // search and log the same event.
        this.headSearchBox.setOnClickListener(this.searchClickListener);
        // For channel type 910 both boxes get the alternate background color, text color -1 and
        // the alternate search icon, and the recommend words holder gets its whiteText flag; this
        // must follow the lookups above.
        if (this.channelType == 910) {
            this.recommendWordsHolder.whiteText = true;
            this.headSearchBox.setBackgroundColor(1358954495);
            this.headSearchText.setTextColor(-1);
            this.actionBarSearchBox.setBackgroundColor(1358954495);
            this.searchText.setTextColor(-1);
            this.headSearchButton.setImageResource(R.drawable.wm_common_ic_search_white);
            this.searchButton.setImageResource(R.drawable.wm_common_ic_search_white);
        }
        // Built after the holders are bound. It gets the inflated header and this controller.
        this.bannerPresenter = new KingKongPlatinumController((Activity) this.context, inflate, this, this.kingkongInfo);
        this.exposeHelper = new ExposeHelper();
        KingKongPlatinumController kingKongPlatinumController = this.bannerPresenter;
        ExposeHelper exposeHelper = this.exposeHelper;
        // Inline form of the presenter's exposure setup: exposeManager is assigned before
        // initExposeNodes runs.
        Object[] objArr2 = new Object[]{exposeHelper};
        ChangeQuickRedirect changeQuickRedirect2 = KingKongPlatinumController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "4d45603a719dd3f603973efe4b348d30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "4d45603a719dd3f603973efe4b348d30");
        } else {
            kingKongPlatinumController.exposeManager = exposeHelper;
            kingKongPlatinumController.initExposeNodes();
        }
        return inflate;
    }

    /**
     * Requests banner data for the category pair; refresh is sent as 1 or 0. Results reach
     * handleBannerResponse from onNext or onError.
     */
    public final void loadBanner(long categoryId, long subCategoryId, boolean refresh) {
        Object[] objArr = new Object[]{Long.valueOf(categoryId), Long.valueOf(subCategoryId), Byte.valueOf(refresh ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e5f5ddde3f6cd0a4f8af531a7c92d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e5f5ddde3f6cd0a4f8af531a7c92d56");
        } else if (!this.adLoading) {
            // Each request gets a fresh list id. onNext stores it for the today-recommend block.
            final String listId = ListIDHelper.Holder.INSTANCE.generateListId();
            // Monitor key is type and name joined by "_", e.g. type 2 and name Tea give "2_Tea".
            // It matches the bizKey later put on the banner's MonitorEvent.
            String bizKey = this.kingkongInfo.type + "_" + this.kingkongInfo.name;
            MachMonitor.getInstance().startRecord(bizKey);
            // The network type comes from the banner presenter, so createView must have run before
            // the first call.
            RetrofitHelper.execute(RetrofitHelper.getService(ChannelApi.class).getBanner(categoryId, subCategoryId, this.bannerPresenter.getNetworkType(), refresh ? 1 : 0, listId), new RetrofitHelper.ResponseSubscriber() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onError(Throwable th) {
                    Object[] objArr = new Object[]{th};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60e6a369c05b4535faf03cc90642de39", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60e6a369c05b4535faf03cc90642de39");
                        return;
                    }
                    // The message is logged only when a Throwable is present; the reset and
                    // fallback below run either way.
                    if (th != null) {
                        LogUtils2.e("error", "load ad error: " + th.getMessage());
                    }
                    KingkongHeaderController.this.adLoading = false;
                    // Passes no data and code -1, so the recommend holder is cleared and the
                    // competitive banners get null.
                    KingkongHeaderController.handleBannerResponse(KingkongHeaderController.this, null, -1);
                }

                @Override
                public final void onNext(Object obj) {
                    BaseResponse baseResponse = (BaseResponse) obj;
                    Object[] objArr = new Object[]{baseResponse};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d00e2fce6bc95ee381ee486cb4e431e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d00e2fce6bc95ee381ee486cb4e431e");
                        return;
                    }
                    KingkongHeaderController.this.adLoading = false;
                    // The list id is stored before the response is checked, so it is recorded even
                    // for empty or failed responses.
                    ListIDHelper.Holder.INSTANCE.putListId("page", BlockNames.kingkongTodayRecommendBlock, listId);
                    // A null response, nonzero code or null data all go through the no-data path.
                    // The code is forwarded, or -1 when there is no response.
                    if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
                        KingkongHeaderController.handleBannerResponse(KingkongHeaderController.this, null, baseResponse == null ? -1 : baseResponse.code);
                    } else {
                        KingkongHeaderController.handleBannerResponse(KingkongHeaderController.this, (ChannelBannerInfoResponse) baseResponse.data, baseResponse.code);
                    }
                }
            }, this.pageTag);
            this.adLoading = true;
        }
    }

    @Override
    public final void onDataChanged(Object obj) {
        // Starts true and is cleared when channelInfo is missing or has an empty bgPicUrl.
        boolean hasBackground = true;
        ChannelInfoResponse channelInfoResponse = (ChannelInfoResponse) obj;
        Object[] objArr = new Object[]{channelInfoResponse};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b42bdb046aa1d69b5770b5b9690ef2e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b42bdb046aa1d69b5770b5b9690ef2e2");
        } else if (channelInfoResponse == null) {
            this.serviceHolder.setData(null);
            this.recommendWordsHolder.setData(null);
        } else {
            this.serviceHolder.setData(channelInfoResponse.channelServices);
            if (channelInfoResponse.channelInfo == null || TextUtils.isEmpty(channelInfoResponse.channelInfo.bgPicUrl)) {
                hasBackground = false;
            }
            // Recommend words are hidden when barStyle is 1, or when the service row is visible
            // over a background picture. Otherwise they use the light theme only when there is no
            // background.
            if (channelInfoResponse.barStyle == 1 || (this.serviceHolder.isVisible() && hasBackground)) {
                this.recommendWordsHolder.hideView();
            } else {
                this.recommendWordsHolder.lightTheme = !hasBackground;
                this.recommendWordsHolder.setData(channelInfoResponse.searchKeywords);
            }
            // Reapplies the stored selection to both search boxes after the holders are refreshed.
            setSearchSelected(this.searchSelected);
        }
    }

    /**
     * Action bar height plus service row height, a fixed 40dp, and the recommend-words height. For
     * example, 150 + 200 + 120 (40dp at density 3) + 90 gives 560 pixels.
     */
    public final int getTotalHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65b6e02abda7fde9e89bc5e760b2f08b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65b6e02abda7fde9e89bc5e760b2f08b")).intValue();
        }
        return this.actionBar.actionBar.getHeight() + this.serviceHolder.getViewHeight() + DisplayUtils.dp2px(this.context, 40.0f) + this.recommendWordsHolder.getViewHeight();
    }

    /**
     * Sum of the current heights of the category and filter-bar containers; both are 0 before
     * layout.
     */
    public final int getHeaderHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d683f08cff05b6661a3f76a9b1ce9d7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d683f08cff05b6661a3f76a9b1ce9d7")).intValue();
        }
        return this.categoryLayout.getHeight() + this.filterBarLayout.getHeight();
    }

    /**
     * Inline form of the action bar controller's own bottom calculation, which it dispatches
     * through its own redirect.
     */
    public final int getHeaderBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c423feaede3da5dc789101a22623c79a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c423feaede3da5dc789101a22623c79a")).intValue();
        }
        KingKongHeaderController actionBarController = this.actionBar;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = KingKongHeaderController.quickRedirect;
        if (PatchProxy.isSupport(objArr2, actionBarController, changeQuickRedirect2, false, "168b26b015e934e29d4d47409938e29d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr2, actionBarController, changeQuickRedirect2, false, "168b26b015e934e29d4d47409938e29d")).intValue();
        }
        // Screen y of the action bar top plus its height gives its bottom edge in screen
        // coordinates. For example, y 75 and height 150 give 225.
        int[] iArr = new int[2];
        actionBarController.actionBar.getLocationOnScreen(iArr);
        return iArr[1] + actionBarController.actionBar.getHeight();
    }

    /**
     * i is the scroll distance in pixels. Up to the service row height, only the header box shows.
     * The next 39dp slide and shrink the action-bar box into place next to the back button. Beyond
     * that it is pinned.
     */
    public final void onScrolled(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e70ab5ac39998d32c9d6150e7bae262b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e70ab5ac39998d32c9d6150e7bae262b");
            return;
        }
        // Recorded before the hidden check so a later setHidden(false) restores the right layout.
        this.scrollOffset = i;
        if (!this.hidden) {
            // With a 1080-pixel screen at density 3 and a back-button end of 150: collapseRange
            // 117, fullWidth 1020, collapsedWidth 900, backButtonEnd 120.
            int collapseRange = DisplayUtils.dp2px(this.context, 39.0f);
            int fullWidth = DisplayUtils.getScreenWidth(this.context) - (DisplayUtils.dp2px(this.context, 10.0f) * 2);
            int collapsedWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dp2px(this.context, 10.0f)) - this.actionBar.getBackButtonEnd();
            int backButtonEnd = this.actionBar.getBackButtonEnd() - DisplayUtils.dp2px(this.context, 10.0f);
            int serviceHeight = this.serviceHolder.getViewHeight();
            // Service row still in view: the header box shows, the action-bar box stays invisible,
            // and the title is fully opaque.
            if (i <= serviceHeight) {
                setSearchSelected(this.searchSelected);
                this.headSearchBox.setVisibility(View.VISIBLE);
                this.actionBarSearchBox.setVisibility(View.INVISIBLE);
                this.actionBar.setTitleAlpha(1.0f);
            } else if (i <= serviceHeight || i >= serviceHeight + collapseRange) {
                this.actionBarSearchBox.setVisibility(View.VISIBLE);
                this.actionBarSearchBox.setTranslationY((float) (-collapseRange));
                this.actionBarSearchBox.setTranslationX((float) backButtonEnd);
                this.actionBarSearchBox.getLayoutParams().width = collapsedWidth;
                this.actionBarSearchBox.requestLayout();
                this.actionBar.setTitleAlpha(0.0f);
            } else {
                // Inside the collapse range, progress abs runs from 0 to 1 and drives translation,
                // width and title alpha together.
                this.headSearchBox.setVisibility(View.INVISIBLE);
                this.actionBarSearchBox.setVisibility(View.VISIBLE);
                // With serviceHeight 100 and i 150, offset is 50 and abs is 50/117, about 0.43.
                int offset = i - serviceHeight;
                this.actionBarSearchBox.setTranslationY((float) (-offset));
                float abs = ((float) Math.abs(offset)) / ((float) collapseRange);
                // Using the sample numbers, translationX is (int)(0.43 × 120) = 51 pixels.
                this.actionBarSearchBox.setTranslationX((float) ((int) (abs * ((float) backButtonEnd))));
                // Width shrinks linearly: 1020 − (int)(0.43 × 120) = 969 pixels, reaching 900 at
                // abs 1.
                collapsedWidth = fullWidth - ((int) (abs * ((float) Math.abs(fullWidth - collapsedWidth))));
                this.actionBarSearchBox.getLayoutParams().width = collapsedWidth;
                this.actionBarSearchBox.requestLayout();
                this.actionBar.setTitleAlpha(1.0f - abs);
            }
            // The recommend words start fading only after the service row and collapse range have
            // scrolled by.
            int fadeStart = collapseRange + serviceHeight;
            if (i <= fadeStart) {
                this.recommendWordsHolder.setAlpha(1.0f);
            } else if (i <= DisplayUtils.dp2px(this.context, 20.0f) + fadeStart) {
                // Linear fade over 20dp. With fadeStart 217 and 20dp = 60 pixels, i 247 gives
                // alpha 1 − 30/60 = 0.5. Beyond 20dp no alpha is set in this call.
                this.recommendWordsHolder.setAlpha(1.0f - (((float) ((i - collapseRange) - serviceHeight)) / ((float) DisplayUtils.dp2px(this.context, 20.0f))));
            }
        }
    }

    /**
     * Inline form of the banner presenter's visibility update. A negative i disables the banner;
     * zero or more enables it.
     */
    public final void updateBannerVisibility(int i) {
        boolean refresh = true;
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ad4c2a877452f224718bdd91054b324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ad4c2a877452f224718bdd91054b324");
            return;
        }
        KingKongPlatinumController kingKongPlatinumController = this.bannerPresenter;
        Object[] objArr2 = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = KingKongPlatinumController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "1f8dfb80435034e490c4e2fbceb90682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "1f8dfb80435034e490c4e2fbceb90682");
            return;
        }
        // enabled is set before the exposure check so the readiness test below sees the new value.
        kingKongPlatinumController.enabled = i >= 0;
        // Only an already exposed banner is refreshed or reset.
        if (kingKongPlatinumController.isExposed()) {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = KingKongPlatinumController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "78fea21243fa260658b29983b041e0e3", 4611686018427387904L)) {
                refresh = ((Boolean) PatchProxy.accessDispatch(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "78fea21243fa260658b29983b041e0e3")).booleanValue();
            } else {
                // A refresh needs both enabled and a ready machBanner; otherwise it falls back to
                // the shouldExpose branch.
                boolean ready = kingKongPlatinumController.machBanner.isReady();
                if (!kingKongPlatinumController.enabled || !ready) {
                    refresh = false;
                }
            }
            if (refresh) {
                kingKongPlatinumController.refreshMach();
            } else if (kingKongPlatinumController.shouldExpose()) {
                kingKongPlatinumController.setState(0);
                kingKongPlatinumController.onBannerClick();
            }
        }
    }

    /**
     * Passes the visible screen area to the banner presenter; called from handleBannerResponse
     * before rendering.
     */
    public final void updateBannerClipRect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e67d1d189cd52bc9b613d6b145f86be7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e67d1d189cd52bc9b613d6b145f86be7");
        } else {
            this.bannerPresenter.setVisibleRect(getScreenRect());
        }
    }

    private Rect getScreenRect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1ab74752d0a4188a46e469bc3b6d8db", 4611686018427387904L)) {
            return (Rect) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1ab74752d0a4188a46e469bc3b6d8db");
        }
        // Built once from the display size, with top pushed down to the action bar bottom so the
        // area under the bar counts as hidden. Later calls return the same Rect. For example, 1080
        // × 2340 with bottom 225 gives (0, 225, 1080, 2340).
        if (this.screenRect == null) {
            int widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
            this.screenRect = new Rect(0, 0, widthPixels, heightPixels);
            this.screenRect.top += getHeaderBottom();
        }
        return this.screenRect;
    }

    /**
     * Needs createView to have run, since headSearchBox is set there.
     */
    public final void setSearchSelected(boolean selected) {
        Object[] objArr = new Object[]{Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "887294fc9013ad80163d4c34825b5c39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "887294fc9013ad80163d4c34825b5c39");
            return;
        }
        this.searchSelected = selected;
        // Both the boxes and their text views are marked, so selector backgrounds and text colors
        // change together.
        this.headSearchBox.setSelected(selected);
        this.headSearchBox.findViewById(R.id.search_txt).setSelected(selected);
        this.actionBarSearchBox.setSelected(selected);
        this.actionBarSearchBox.findViewById(R.id.search_txt).setSelected(selected);
    }

    /**
     * Rechecks banner exposure, e.g. after scrolling; nothing happens before the presenter exists.
     */
    public final void refreshBannerExposure() {
        boolean emptyViewVisible = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33cdd7deb492bb72e6ea553fca7e1e52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33cdd7deb492bb72e6ea553fca7e1e52");
        } else if (this.bannerPresenter != null) {
            KingKongPlatinumController kingKongPlatinumController = this.bannerPresenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = KingKongPlatinumController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "913b8d9b0f4aea0febd2eff93f2ae66c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "913b8d9b0f4aea0febd2eff93f2ae66c");
                return;
            }
            // A disabled banner (negative value passed to updateBannerVisibility) skips both
            // exposure checks.
            if (kingKongPlatinumController.enabled) {
                // The view node is checked only once the banner is exposed and the node exists.
                if (kingKongPlatinumController.isExposed() && kingKongPlatinumController.viewNode != null) {
                    kingKongPlatinumController.viewNode.checkExposure();
                }
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = KingKongPlatinumController.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "6bde45ee10077deaec38c4c28f921323", 4611686018427387904L)) {
                    emptyViewVisible = ((Boolean) PatchProxy.accessDispatch(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "6bde45ee10077deaec38c4c28f921323")).booleanValue();
                } else {
                    // The empty-view test is inlined: true only when that view exists and is
                    // VISIBLE.
                    View emptyView = kingKongPlatinumController.getPlatinumEmptyView();
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        emptyViewVisible = true;
                    }
                }
                // The page node is checked only while the placeholder shows, matching the delayed
                // check in handleBannerResponse.
                if (emptyViewVisible && kingKongPlatinumController.pageNode != null) {
                    kingKongPlatinumController.pageNode.checkExposure();
                }
            }
        }
    }

    /**
     * Hiding collapses the header and header search box, resets the title to opaque and hides the
     * recommend words.
     */
    public final void setHidden(boolean hidden) {
        Object[] objArr = new Object[]{Byte.valueOf(hidden ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d4f9209fe2b59f3de0d320699f332cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d4f9209fe2b59f3de0d320699f332cf");
            return;
        }
        this.hidden = hidden;
        if (hidden) {
            this.headerView.setVisibility(View.GONE);
            this.headSearchBox.setVisibility(View.GONE);
            this.actionBar.setTitleAlpha(1.0f);
            this.recommendWordsHolder.hideView();
            return;
        }
        // Showing again replays the stored scroll offset, so both boxes and the title alpha match
        // the current position, then reapplies selection.
        this.headerView.setVisibility(View.VISIBLE);
        onScrolled(this.scrollOffset);
        setSearchSelected(this.searchSelected);
    }

    /**
     * Static and called from both request callbacks with their controller. The code is kept on the
     * recommend holder in every case. A null response is handled the same as an empty one.
     */
    public static void handleBannerResponse(KingkongHeaderController kingkongHeaderController, ChannelBannerInfoResponse channelBannerInfoResponse, int i) {
        Object[] objArr = new Object[]{channelBannerInfoResponse, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = KingkongHeaderController.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, kingkongHeaderController, changeQuickRedirect, false, "09556fb2fbb75f57bedcd30a91f7cafd", 4611686018427387904L)) {
            TodayRecommend todayRecommend;
            ArrayList<PoiTagModel> arrayList = null;
            // Without a response, both the competitive banners and todayRecommend stay null.
            if (channelBannerInfoResponse != null) {
                arrayList = channelBannerInfoResponse.competiveBanners;
                todayRecommend = channelBannerInfoResponse.todayRecommend;
            } else {
                todayRecommend = null;
            }
            // Today recommend needs at least 5 items. With 4, the recommend holder is cleared and
            // the competitive banners are shown. With 5 or more, it is shown and the competitive
            // banners get null.
            if (todayRecommend == null || todayRecommend.items == null || todayRecommend.items.size() < 5) {
                kingkongHeaderController.todayRecommendHolder.responseCode = i;
                kingkongHeaderController.todayRecommendHolder.setTodayRecommend(null);
                kingkongHeaderController.competitiveBannerHolder.setData(arrayList);
            } else {
                kingkongHeaderController.todayRecommendHolder.responseCode = i;
                kingkongHeaderController.todayRecommendHolder.setTodayRecommend(todayRecommend);
                kingkongHeaderController.competitiveBannerHolder.setData(null);
            }
            // The clip rect is updated before rendering so the banner gets the current visible
            // area.
            if (kingkongHeaderController.bannerPresenter != null) {
                kingkongHeaderController.updateBannerClipRect();
                final KingKongPlatinumController kingKongPlatinumController = kingkongHeaderController.bannerPresenter;
                Object[] objArr2 = new Object[]{channelBannerInfoResponse};
                ChangeQuickRedirect changeQuickRedirect2 = KingKongPlatinumController.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "6074628317e148cc69c2d897119be9e2", 4611686018427387904L)) {
                    // Inline form of the presenter's response handling: onPageShow runs first,
                    // then the template is rendered or the root hidden.
                    kingKongPlatinumController.onPageShow();
                    View emptyView = kingKongPlatinumController.getPlatinumEmptyView();
                    if (channelBannerInfoResponse != null) {
                        DynamicTemplate dynamicTemplate = channelBannerInfoResponse.dynamicPlatinumBanner;
                        // A missing template or empty templateId hides the banner root instead of
                        // rendering.
                        if (dynamicTemplate == null || TextUtils.isEmpty(dynamicTemplate.templateId)) {
                            kingKongPlatinumController.rootView.setVisibility(View.GONE);
                        } else {
                            kingKongPlatinumController.sourceTag = dynamicTemplate.templateId;
                            // The rect set by updateBannerClipRect is passed on to machBanner
                            // before render.
                            kingKongPlatinumController.machBanner.visibleRect = kingKongPlatinumController.visibleRect;
                            // cptBanner is parsed once, and the same map goes to both
                            // setMonitorEvent and render.
                            Map<String, Object> parseMap = JsonUtils.parseMap(dynamicTemplate.cptBanner);
                            MonitorEvent.Builder builder = new MonitorEvent.Builder();
                            builder.adType = "ad_type_1";
                            builder.templateId = kingKongPlatinumController.sourceTag;
                            MonitorEvent monitorEvent = builder.build();
                            // bizKey uses the same type_name form as the key recorded in
                            // loadBanner.
                            if (kingKongPlatinumController.kingkongInfo != null) {
                                monitorEvent.bizKey = kingKongPlatinumController.kingkongInfo.type + "_" + kingKongPlatinumController.kingkongInfo.name;
                            }
                            kingKongPlatinumController.machBanner.setMonitorEvent(monitorEvent, parseMap);
                            // The templateId, stored as sourceTag, selects what machBanner
                            // renders.
                            kingKongPlatinumController.machBanner.render(kingKongPlatinumController.sourceTag, parseMap);
                        }
                    } else {
                        kingKongPlatinumController.rootView.setVisibility(View.GONE);
                    }
                    // The placeholder is shown unless machBanner reports rendered, so a failed or
                    // skipped render leaves it visible.
                    if (emptyView != null) {
                        boolean hideEmptyView;
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = KingKongPlatinumController.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "dcdac82adb19603ef4315b57099d8d98", 4611686018427387904L)) {
                            hideEmptyView = ((Boolean) PatchProxy.accessDispatch(objArr3, kingKongPlatinumController, changeQuickRedirect3, false, "dcdac82adb19603ef4315b57099d8d98")).booleanValue();
                        } else {
                            hideEmptyView = kingKongPlatinumController.machBanner.rendered;
                        }
                        if (hideEmptyView) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // When the placeholder shows, the page node's exposure is checked 200 ms
                        // later through the presenter's handler.
                        if (emptyView.getVisibility() == View.VISIBLE && kingKongPlatinumController.pageNode != null) {
                            kingKongPlatinumController.handler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    kingKongPlatinumController.pageNode.checkExposure();
                                }
                            }, 200);
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(objArr2, kingKongPlatinumController, changeQuickRedirect2, false, "6074628317e148cc69c2d897119be9e2");
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, kingkongHeaderController, changeQuickRedirect, false, "09556fb2fbb75f57bedcd30a91f7cafd");
        }
    }
}
