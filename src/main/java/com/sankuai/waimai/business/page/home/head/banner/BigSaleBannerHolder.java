/*
 * Shows the first BannerInfo of a bound list as a clickable image, with a qualification area whose
 * content arrives through the fragment's AcrossBannerViewModel. The constructor captures the
 * fragment's context and view model. createView inflates the views and subscribes
 * BannerViewObserver, which fills and repositions the qualification area. bindData decides whether
 * the whole root is shown, and onStateChanged hides the qualification area again. The static
 * accessors expose private fields to the listener classes in this package, so createView must run
 * before those listeners or bindData touch the views.
 */
package com.sankuai.waimai.business.page.home.head.banner;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.Carrier;
import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.BannerInfo;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

@DynamicBinder
public class BigSaleBannerHolder extends PageComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private FrameLayout qualificationLayout;
    private ImageView bannerImage;
    private AcrossBannerViewModel viewModel;
    private View rootView;

    public BigSaleBannerHolder(Carrier carrier) {
        // The carrier's fragment must be a PageFragment; the cast throws otherwise.
        this((PageFragment) carrier.getFragment());
        Object[] objArr = {carrier};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
    }

    private BigSaleBannerHolder(PageFragment pageFragment) {
        // Passes the fragment to PageComponent; createView and getFragment read the inherited
        // pageFragment field.
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Captured once. BannerClickListener opens routes with this context, and the image load in
        // bindData uses it as well.
        this.context = pageFragment.getContext();
        // ViewModelProviders shares this per fragment, so a view set into bannerViewData from
        // elsewhere on the page reaches this holder.
        this.viewModel = ViewModelProviders.of(pageFragment, null).get(AcrossBannerViewModel.class);
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_big_sale_banner_layout, viewGroup, false);
        this.bannerImage = (ImageView) this.rootView.findViewById(R.id.img_banner_info);
        this.qualificationLayout = (FrameLayout) this.rootView.findViewById(R.id.qualification_layout);
        // Subscribed only after qualificationLayout is found, because BannerViewObserver writes
        // into it. The subscription is bound to the fragment's lifecycle: updates arrive only
        // while the fragment is active, and the latest value is delivered when it becomes active.
        this.viewModel.bannerViewData.observe(this.pageFragment, new BannerViewObserver(this));
        // Only debug builds apply the upward shift below.
        if (AppDebug.isDebug()) {
            // Pull the banner up by a tenth of its height once it has been measured
            this.rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                                         public static ChangeQuickRedirect changeQuickRedirect;

                                                                         @Override
                                                                         public final boolean onPreDraw() {
                                                                             Object[] objArr = new Object[0];
                                                                             ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                                                             if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                                                                 return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                                                                             }
                                                                             // Removed before the adjustment, so the shift
                                                                             // happens once instead of on every frame.
                                                                             BigSaleBannerHolder.this.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                             // If the parent supplies other params, they are left
                                                                             // untouched.
                                                                             if (BigSaleBannerHolder.this.rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                                                                 ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) BigSaleBannerHolder.this.rootView.getLayoutParams();
                                                                                 // Example: a 300 px root gets topMargin -30, and any
                                                                                 // top margin set in the layout file is overwritten.
                                                                                 marginLayoutParams.topMargin = -((int) (((float) BigSaleBannerHolder.this.rootView.getHeight()) * 0.1f));
                                                                                 BigSaleBannerHolder.this.rootView.setLayoutParams(marginLayoutParams);
                                                                             }
                                                                             return true;
                                                                         }
                                                                     }

            );
        }
        return this.rootView;
    }

    @Override
    public final void onStateChanged(BaseViewModel baseViewModel) {
        Object[] objArr = {baseViewModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // super runs first. The qualification layout is then hidden and stays hidden until
        // BannerViewObserver sets its visibility again; it is null before createView, in which
        // case only super runs.
        super.onStateChanged(baseViewModel);
        if (this.qualificationLayout != null) {
            this.qualificationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindData(Object obj) {
        // Cast from the framework's Object; the elements are read as BannerInfo.
        List list = (List) obj;
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // When BannerSwitch.isEnabled() is false, the root is hidden while the image keeps its
        // previous content and listener.
        if (!BannerSwitch.isEnabled()) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        // Only the first element is used. Example: with three items whose first has an empty
        // picUrl, the banner is hidden even if later items have pictures.
        if (!ListUtils.isEmpty(list)) {
            BannerInfo bannerInfo = (BannerInfo) list.get(0);
            String picUrl = bannerInfo.picUrl;
            if (!TextUtils.isEmpty(picUrl)) {
                // loadMode 1 and quality level 2 are passed through as given; the placeholder
                // shows until the picture loads.
                ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                builder.context = this.context;
                builder.url = picUrl;
                builder.loadMode = 1;
                builder.enableAnimation = true;
                builder.quality = ImageQualityUtil.getQuality(2);
                builder.placeholderResId = R.drawable.wm_page_main_second_banner;
                builder.into(this.bannerImage);
                this.bannerImage.setVisibility(View.VISIBLE);
                // Each bind creates a new listener that captures this BannerInfo, so a click
                // always opens the most recently bound banner.
                this.bannerImage.setOnClickListener(new BannerClickListener(this, bannerInfo));
                // The logged count is the size of the whole list, although only the first item is
                // shown.
                LogUtils2.log(getClass().getSimpleName(), "add banner info data, count = " + list.size());
                // A view event is sent on every successful bind, with the same activity_id,
                // banner_id and index as the click log.
                JudasLogger.view("").setCid("").put("activity_id", String.valueOf(bannerInfo.activityId)).put("banner_id", String.valueOf(bannerInfo.id)).put("index", "0").send();
                this.rootView.setVisibility(View.VISIBLE);
                return;
            }
            this.bannerImage.setVisibility(View.GONE);
        } else {
            this.bannerImage.setVisibility(View.GONE);
        }
        // Clearing the image and the listener stops a hidden banner from showing or opening stale
        // data if it becomes visible again.
        this.bannerImage.setImageURI(null);
        this.bannerImage.setOnClickListener(null);
        // rootView and bannerImage are used without null checks, so bindData requires createView
        // to have run first.
        this.rootView.setVisibility(View.GONE);
    }

    /**
     * Used by BannerViewObserver to look up PromotionBgViewModel from the same fragment.
     */
    public static PageFragment getFragment(BigSaleBannerHolder holder) {
        return holder.pageFragment;
    }

    /**
     * Read by BannerViewObserver and BannerPreDrawListener; null before createView.
     */
    public static FrameLayout getQualificationLayout(BigSaleBannerHolder holder) {
        return holder.qualificationLayout;
    }

    /**
     * Its height sets the pre-draw margin, and its ViewTreeObserver hosts BannerPreDrawListener.
     */
    public static View getRootView(BigSaleBannerHolder holder) {
        return holder.rootView;
    }

    /**
     * Supplies the context that BannerClickListener passes to Router.
     */
    public static Context getContext(BigSaleBannerHolder holder) {
        return holder.context;
    }
}
