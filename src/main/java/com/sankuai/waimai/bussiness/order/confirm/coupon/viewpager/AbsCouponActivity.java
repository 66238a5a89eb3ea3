/*
 * Hosts a tabbed coupon picker: the intent's type extra picks platform coupons (1, the default) or
 * store coupons (2), and that choice drives the title, the add button, the empty text and a query
 * parameter written back into the intent's URI. onCreate reads the parameters, builds a ViewPager
 * whose pages are the fragment classes a subclass supplies, and wires the tab layout, empty layout
 * and footer views. Subclasses load data in refreshData, which runs on every start, on retry, on a
 * new intent and after a coupon is added. Every method first asks PatchProxy.isSupport whether to
 * hand the call to accessDispatch and, if so, skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.coupon.controller.CouponController;
import com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.base.CouponPageAdapter;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

public abstract class AbsCouponActivity extends BaseActivity implements EmptyLayout.StateListener {
    /**
     * Read by each method of this class; the anonymous classes below hold their own field of the
     * same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected CouponTabLayout tabLayout;
    protected ViewPager viewPager;
    protected EmptyLayout emptyLayout;
    protected Class<? extends Fragment>[] fragmentClasses;
    /**
     * Starts at 1 and is replaced in initParams by the intent's type extra; 1 means platform
     * coupons and 2 store coupons, while any other value is treated like 1 for the title and empty
     * text but not for the add button.
     */
    protected int couponType;
    protected Button confirmButton;
    protected TextView moneyOffTitleView;
    protected TextView discountTitleView;
    protected ViewGroup footerLayout;
    private CouponPageAdapter pageAdapter;
    /**
     * Created once by updateAddCouponButton and then only shown or hidden, so repeated calls never
     * add a second action-bar button.
     */
    private View addCouponView;
    private boolean initialized;
    /**
     * Tab index from the intent, applied later by selectCurrentTab.
     */
    private int selectedTab;
    /**
     * Set only when couponType is 1, so code using it must allow null.
     */
    CouponController couponController;

    public abstract Class<? extends Fragment>[] createFragmentClasses();

    public abstract void refreshData();

    public AbsCouponActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Default used by readCouponType when the intent has no type extra.
        this.couponType = 1;
        this.initialized = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The order matters: initParams must set couponType before initViews picks the empty text
        // and builds the controller, and before appendTypeToIntent writes the query parameter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_order_confirm_activity_coupon_new);
        initParams();
        initViews();
        appendTypeToIntent(getIntent());
    }

    private void initParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The current value is passed as the fallback, so on a later call from onNewIntent a
        // missing extra keeps the previous type.
        this.couponType = readCouponType(this.couponType);
        // Runs after couponType is set because updateAddCouponButton decides from it whether to
        // show the add button.
        initTitleBar();
        setActionBarTitle(getTitleRes(this.couponType));
        this.selectedTab = readSelectedTab();
    }

    private int readCouponType(int defaultType) {
        Object[] args = {Integer.valueOf(defaultType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Reads the int under the key type, returning defaultType when it is absent.
        return IntentUtils.getIntParam(getIntent(), "type", defaultType);
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.tabLayout = (CouponTabLayout) findViewById(R.id.coupon_tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.pager_container);
        ((TextView) findViewById(R.id.title)).setTextColor(Color.parseColor(""));
        // The array length sets the number of pages, and its order sets the order of the tabs.
        this.fragmentClasses = createFragmentClasses();
        this.pageAdapter = new CouponPageAdapter(getSupportFragmentManager(), this.fragmentClasses);
        this.viewPager.setAdapter(this.pageAdapter);
        // The adapter must already be on the pager here, since the tabs are built from its pages.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabIndicatorImage(R.drawable.wm_order_confirm_coupon_tab_indicator_bg);
        // Selection is posted to the tab layout's queue, so it runs after this setup rather than
        // before the tabs exist.
        selectCurrentTab();
        this.emptyLayout = new EmptyLayout(this);
        // Only type 2 gets the store text; type 1 and every other value get the platform text.
        this.emptyLayout.setEmptyInfo(R.drawable.wm_order_confirm_ic_no_coupon, this.couponType != 2 ? R.string.wm_order_confirm_no_wm_coupon : R.string.wm_order_confirm_no_poi_coupon);
        this.emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                    return;
                }
                // Retry from the empty layout reloads through the subclass.
                AbsCouponActivity.this.refreshData();
            }
        });
        this.emptyLayout.setStateListener(this);
        // Only platform coupons support adding, so the controller, and with it the add dialog,
        // exists only for type 1.
        if (isWmCouponType()) {
            this.couponController = new CouponController(this, getPageTag()) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onCouponAdded() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Reloads the list so a newly added coupon appears.
                    AbsCouponActivity.this.refreshData();
                }
            };
        }
        initFooterViews();
    }

    private void initFooterViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Protected fields, set here so subclasses can fill the footer after data loads.
        this.footerLayout = (ViewGroup) findViewById(R.id.coupon_footer_layout);
        this.confirmButton = (Button) findViewById(R.id.btn_coupon_confirm);
        this.moneyOffTitleView = (TextView) findViewById(R.id.txt_moneyoff_title);
        this.discountTitleView = (TextView) findViewById(R.id.txt_discount_title);
    }

    public final boolean isEmptyStateEnabled() {
        return true;
    }

    /**
     * Maps the activity's type onto a different query value: couponType 1 becomes type=0 and 2
     * becomes type=1. For example, with no data URI and couponType 2, a fresh builder yields a URI
     * whose only part is the query type=1. Any other type leaves the query unchanged but still
     * sets the rebuilt URI back on the intent.
     */
    private void appendTypeToIntent(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null intent is skipped entirely.
        if (intent != null) {
            Uri data = intent.getData();
            // Keeps an existing data URI and appends to it; appendQueryParameter adds a new pair
            // even if type is already present.
            Uri.Builder uriBuilder = data == null ? new Uri.Builder() : data.buildUpon();
            if (this.couponType == 1) {
                uriBuilder.appendQueryParameter("type", "0");
            } else if (this.couponType == 2) {
                uriBuilder.appendQueryParameter("type", "1");
            }
            intent.setData(uriBuilder.build());
        }
    }

    private void initTitleBar() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Any exception from the button or colour setup is swallowed, so a failure here leaves the
        // default title bar without stopping onCreate.
        try {
            updateAddCouponButton();
            setActionBarColor(getResources().getColor(R.color.white));
        } catch (Exception ex) {
            // failures while styling the title bar are ignored
        }
    }

    /**
     * Called again by initParams on each new intent, so it both creates and later shows or hides
     * the same view as the type changes.
     */
    @SuppressLint({"ResourceAsColor"})
    private void updateAddCouponButton() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else if (isWmCouponType()) {
            // On a repeat call the existing button is only made visible again.
            if (this.addCouponView != null) {
                this.addCouponView.setVisibility(View.VISIBLE);
                return;
            }
            // Created once and kept in addCouponView for later calls.
            this.addCouponView = addActionBarTextButton(R.string.wm_order_confirm_add, R.color.wm_common_text_auxiliary, new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] args = {v};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        return;
                    }
                    AbsCouponActivity activity = AbsCouponActivity.this;
                    Object[] activityArgs = new Object[0];
                    ChangeQuickRedirect activityRedirect = AbsCouponActivity.patchRedirect;
                    // This step runs the same PatchProxy check again against the activity's own
                    // patchRedirect before it opens the dialog.
                    if (PatchProxy.isSupport(activityArgs, activity, activityRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(activityArgs, activity, activityRedirect, false, "");
                        return;
                    }
                    // The controller is null unless couponType is 1, so this check keeps the click
                    // from throwing.
                    if (activity.couponController != null) {
                        activity.couponController.showAddCouponDialog();
                    }
                }
            });
        } else if (this.addCouponView != null) {
            this.addCouponView.setVisibility(View.GONE);
        }
    }

    private boolean isWmCouponType() {
        return this.couponType == 1;
    }

    /**
     * Values other than 1 and 2 fall back to the platform title, the same as 1.
     */
    private static int getTitleRes(int couponType) {
        switch (couponType) {
            case 1:
                return R.string.wm_order_base_title_activity_coupon_wm;
            case 2:
                return R.string.wm_order_base_title_activity_coupon_poi;
            default:
                return R.string.wm_order_base_title_activity_coupon_wm;
        }
    }

    /**
     * Tab titles are positional: index 0 shows the platform count and index 1 the store count. For
     * example, platCount 3 and poiCount 0 pass 3 and 0 into the two format strings.
     */
    public final void updateCouponCounts(int platCount, int poiCount) {
        Object[] args = {Integer.valueOf(platCount), Integer.valueOf(poiCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        String[] titles = {getString(R.string.wm_order_confirm_reduce_coupon_num, new Object[]{Integer.valueOf(platCount)}), getString(R.string.wm_order_confirm_good_coupon_num, new Object[]{Integer.valueOf(poiCount)})};
        // The adapter's titles are replaced first, then the tab layout rereads them; skipping the
        // refresh would leave the old labels.
        this.pageAdapter.titles = titles;
        this.tabLayout.refreshTabTitles();
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    private int readSelectedTab() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Reads the int under the key tab, defaulting to the first tab (0).
        return IntentUtils.getIntParamByKeys(getIntent(), null, "tab", 0);
    }

    private void selectCurrentTab() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.tabLayout.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Null is checked because the posted task runs later, not inside this call.
                    if (AbsCouponActivity.this.tabLayout != null) {
                        AbsCouponActivity.this.tabLayout.setCurrentSelectItem(AbsCouponActivity.this.selectedTab);
                    }
                }
            });
        }
    }

    @Override
    public final void onLayoutStateChanged(EmptyLayout.State oldState, EmptyLayout.State newState) {
    }

    /**
     * Reloads on every start, including each return to this screen, not only the first show.
     */
    @Override
    public void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onStart();
        refreshData();
    }

    /**
     * Rereads the type and tab from the intent, reselects the tab and reloads, but leaves the URI
     * query alone; the pages built in onCreate stay as they were.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onNewIntent(intent);
        initParams();
        selectCurrentTab();
        refreshData();
    }

    @Nullable
    public final <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        Object[] args = {fragmentClass};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // isAdded filters out fragments still listed in the manager but detached from this
            // activity.
            if (fragmentClass.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        return null;
    }
}
