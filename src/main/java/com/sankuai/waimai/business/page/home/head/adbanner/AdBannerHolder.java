/*
 * Shows one mid-page ad banner image with a small ad icon, and reports the banner's exposures and
 * clicks. The constructor takes an AdBannerViewModel scoped to the page fragment. bindData copies
 * an accepted banner into that view model and loads its images. The click listener and
 * onViewVisible both read the banner back from the view model, report it, and log it through
 * JudasLogger. createView must run before a banner can be shown, because the visible path in
 * bindData uses the views it finds; a click then opens the banner's redirectUrl through Router.
 */
package com.sankuai.waimai.business.page.home.head.adbanner;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.Carrier;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.MidAdBanner;
import com.sankuai.waimai.business.page.home.model.NormalBanner;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.AdLogIdentifierUtil;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.widget.RatioFrameLayout;

@DynamicBinder
public class AdBannerHolder extends PageComponent {
    /**
     * Passed to PatchProxy at the start of each method. Whenever PatchProxy.isSupport returns
     * true, the call goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdBannerViewModel viewModel;
    private RatioFrameLayout bannerLayout;
    private ImageView adImage;
    private ImageView adIconImage;
    private PageFragment fragment;

    public AdBannerHolder(Carrier carrier) {
        // Delegates with the carrier's fragment, which must be a PageFragment or the cast throws
        // ClassCastException.
        this((PageFragment) carrier.getFragment());
        Object[] objArr = {carrier};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
    }

    private AdBannerHolder(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.fragment = pageFragment;
        // ViewModelProviders returns one AdBannerViewModel per fragment, so every caller asking
        // this fragment for this class shares the banner state stored here.
        this.viewModel = ViewModelProviders.of(pageFragment, null).get(AdBannerViewModel.class);
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Inflated with attachToRoot false, so the caller adds the returned layout. getRootView
        // and bindData read this field, which stays null until this point.
        this.bannerLayout = (RatioFrameLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_ad_banner_layout, viewGroup, false);
        this.adImage = (ImageView) this.bannerLayout.findViewById(R.id.image_adbanner);
        this.adImage.setOnClickListener(new View.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public final void onClick(View view) {
                                                Object[] objArr = {view};
                                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                                    return;
                                                }
                                                // Reads the holder's private fields through the
                                                // static accessors at the end of the class.
                                                AdBannerViewModel adBannerViewModel = AdBannerHolder.getViewModel(AdBannerHolder.this);
                                                PageFragment pageFragment = AdBannerHolder.getFragment(AdBannerHolder.this);
                                                Object[] objArr2 = {pageFragment};
                                                ChangeQuickRedirect changeQuickRedirect3 = AdBannerViewModel.changeQuickRedirect;
                                                // A second redirect check, this time against the
                                                // view model's changeQuickRedirect. When it applies,
                                                // the report, the log and the navigation below are
                                                // all skipped.
                                                if (PatchProxy.isSupport(objArr2, adBannerViewModel, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(objArr2, adBannerViewModel, changeQuickRedirect3, false, "");
                                                    return;
                                                }
                                                // Report the ad click, log it and open the banner's target page
                                                String extraInfo = AdLogIdentifierUtil.generate("", 0);
                                                // Requires normalBanner to be set; bindData makes
                                                // the layout visible only after the view model holds
                                                // the bound banner. The same extraInfo goes to this
                                                // click report and to buildLogParams, so both
                                                // records carry one identifier.
                                                adBannerViewModel.adReporter.reportClick("", adBannerViewModel.normalBanner.adChargeInfo, extraInfo);
                                                JudasLogger.Builder logBuilder = JudasLogger.click("").setCid("");
                                                logBuilder.pageInfoKey = AppUtil.generatePageInfoKey(pageFragment);
                                                logBuilder.putAll(adBannerViewModel.buildLogParams(adBannerViewModel.normalBanner, extraInfo)).send();
                                                // Navigation uses the fragment's current activity
                                                // and the redirectUrl of the banner stored in the
                                                // view model.
                                                Router.getInstance().getNavigator().navigate(pageFragment.getActivity(), adBannerViewModel.normalBanner.redirectUrl);
                                            }
                                        }

        );
        this.adIconImage = (ImageView) this.bannerLayout.findViewById(R.id.ad_icon_adbanner);
        return this.bannerLayout;
    }

    @Override
    public final View getRootView() {
        // Null until createView has run.
        return this.bannerLayout;
    }

    @Override
    public final boolean isExposureEnabled() {
        // Always true, which marks this component as one whose exposures are tracked; the exposure
        // work itself is in onViewVisible.
        return true;
    }

    @Override
    public final void onViewVisible(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        AdBannerViewModel adBannerViewModel = this.viewModel;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = AdBannerViewModel.changeQuickRedirect;
        // As in the click handler, a redirect on the view model skips all the reporting below.
        if (PatchProxy.isSupport(objArr2, adBannerViewModel, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, adBannerViewModel, changeQuickRedirect3, false, "");
            return;
        }
        // Report the ad exposure and log the view
        String extraInfo = AdLogIdentifierUtil.generate("", 0);
        MtwmadLogger adReporter = adBannerViewModel.adReporter;
        NormalBanner normalBanner = adBannerViewModel.normalBanner;
        String adChargeInfo = adBannerViewModel.normalBanner.adChargeInfo;
        // These are the same values as the report call below, minus its two null slots, so a
        // patched AdReporter receives them too; the constant 4 is passed through unchanged.
        Object[] objArr3 = {"", normalBanner, adChargeInfo, 4, extraInfo};
        ChangeQuickRedirect changeQuickRedirect4 = AdReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, adReporter, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, adReporter, changeQuickRedirect4, false, "");
        } else {
            // Only one of the patched dispatch and this report runs; in both cases the two Judas
            // logs below still go out.
            adReporter.report(null, "", normalBanner, adChargeInfo, null, 4, extraInfo);
        }
        // Two view events are sent. This one carries the banner's log params with the same
        // extraInfo as the report; the next carries only a cid.
        JudasLogger.view("").putAll(adBannerViewModel.buildLogParams(adBannerViewModel.normalBanner, extraInfo)).send();
        JudasLogger.view("").setCid("").send();
    }

    @Override
    public final void bindData(Object obj) {
        // The framework's Object is cast to MidAdBanner; any other type throws ClassCastException.
        MidAdBanner midAdBanner = (MidAdBanner) obj;
        Object[] objArr = {midAdBanner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Keep the view model's banner state in sync with the bound data
        AdBannerViewModel adBannerViewModel = this.viewModel;
        Object[] objArr2 = {midAdBanner};
        ChangeQuickRedirect changeQuickRedirect3 = AdBannerViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, adBannerViewModel, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, adBannerViewModel, changeQuickRedirect3, false, "");
        } else if (midAdBanner != null && (midAdBanner.adType == 2 || midAdBanner.adType == 1) && midAdBanner.normalBanner != null) {
            // Reached only when adType is 1 or 2 and normalBanner is present; otherwise the view
            // model keeps whatever banner it held before.
            adBannerViewModel.normalBanner = midAdBanner.normalBanner;
            // hasAdBanner is set only when the picture URL is non-empty, and this method never
            // sets it back to false.
            if (!TextUtils.isEmpty(adBannerViewModel.normalBanner.picUrl)) {
                adBannerViewModel.hasAdBanner = true;
                // The banner's icon URL is replaced by a value read from SpUtils, and the icon
                // load below uses that value.
                adBannerViewModel.normalBanner.adIconUrlOrigin = SpUtils.getString(AppContextHolder.appContext, "", "");
            }
        }
        NormalBanner normalBanner = midAdBanner.normalBanner;
        // The reference comparison shows the banner only if the view model adopted this exact
        // object. Example: a banner with adType 3 and a picUrl is not adopted, so unless an
        // earlier bind stored the same object, the layout is hidden.
        if (normalBanner != null && normalBanner == adBannerViewModel.normalBanner && !TextUtils.isEmpty(normalBanner.picUrl)) {
            ImageConfig.Builder picBuilder = ImageLoader.builder();
            picBuilder.url = normalBanner.picUrl;
            picBuilder.into(this.adImage);
            ImageConfig.Builder iconBuilder = ImageLoader.builder();
            iconBuilder.url = normalBanner.adIconUrlOrigin;
            iconBuilder.into(this.adIconImage);
            this.bannerLayout.setVisibility(View.VISIBLE);
            return;
        }
        // bannerLayout is null until createView runs, so in that case hiding is skipped.
        if (this.bannerLayout != null) {
            this.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors let the anonymous click listener reach the holder's private fields.
     */
    public static PageFragment getFragment(AdBannerHolder holder) {
        return holder.fragment;
    }

    public static AdBannerViewModel getViewModel(AdBannerHolder holder) {
        return holder.viewModel;
    }
}
