/*
 * Hosts an order-confirmation coupon list page whose data loading is left to subclasses through
 * loadData, while this base wires the layout, pull-to-refresh, empty state, footer and, for type
 * 1, an add-coupon action and controller. The page type comes from the intent's "type" extra: 2 or
 * 3 pick the poi title and empty text, and 1 enables the add-coupon path. Loading is gated by
 * login, since onStart and onNewIntent both go through checkLoginAndLoad, which loads, prompts
 * once for login, or finishes the page. A pull-to-refresh sets pendingRefresh, and
 * completePendingRefresh clears it while stopping the spinner. Most methods first ask PatchProxy
 * and hand the call to accessDispatch when it reports support.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.OrderRoutes;
import com.sankuai.waimai.bussiness.order.confirm.coupon.controller.CouponController;
import com.sankuai.waimai.bussiness.order.confirm.coupon.controller.CouponFooter;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshAdapterCallback;
import com.sankuai.waimai.platform.widget.pullrefresh.PullToRefreshView;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshBase;

public abstract class BaseCouponActivity extends BaseActivity implements CouponView, EmptyLayout.OnStateChangeListener {
    /**
     * Passed to the PatchProxy checks of this class; each anonymous listener below declares its
     * own field of the same name for its checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected static int listMode;
    /**
     * Created in onCreate only when type is 1 and stays null otherwise, which is why
     * dismissCouponPopup checks it before use.
     */
    private CouponController couponController;
    protected CouponFooter footerController;
    protected EmptyLayout emptyLayout;

    protected int wmType;
    protected int poiType;
    /**
     * Set to true by the first pull-to-refresh and never reset here, so subclasses can tell
     * whether the user has pulled at least once.
     */
    protected boolean refreshed;
    protected StatisticsListView couponListView;
    public PullToRefreshView pullToRefreshView;
    protected LinearLayout instructionContainer;
    protected View chooseNoneLayout;
    protected TextView chooseNoneText;
    private View addCouponView;

    protected FrameLayout afterNoonTeaBar;
    protected FrameLayout teaDiscountLayout;
    protected ImageView couponBgImage;
    protected ImageView couponStatusIcon;
    protected TextView couponText;

    /**
     * Page kind from the intent, defaulting to 1; isWaimaiType treats 1 as the add-coupon kind,
     * while 2 and 3 select the poi title and empty-state text.
     */
    protected int type;
    /**
     * Becomes true after the first login prompt and is never reset, so a later logged-out check
     * finishes the page instead of prompting again.
     */
    private boolean loginPrompted;
    /**
     * True from a user pull-to-refresh until completePendingRefresh ends it.
     */
    private boolean pendingRefresh;
    protected View.OnClickListener couponClickListener;
    protected boolean dirty;

    public BaseCouponActivity() {
        // When PatchProxy reports support, the call goes to accessDispatch and the rest of the
        // body, here all field defaults, is skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32cc38e1b94b54c32d520c8a7b93fca2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32cc38e1b94b54c32d520c8a7b93fca2");
            return;
        }
        this.wmType = 1;
        this.poiType = 2;
        this.type = 1;
        this.loginPrompted = false;
        this.pendingRefresh = false;
        // Handed to CouponFooter in onCreate, so clicks on the footer open the coupon page through
        // openCouponPage.
        this.couponClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "746bb8f90b035d8adc3ca1042dfe33d9", 4611686018427387906L)) {
                    BaseCouponActivity.this.openCouponPage();
                } else {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "746bb8f90b035d8adc3ca1042dfe33d9");
                }
            }
        };
        this.dirty = false;
    }

    @Override
    public long[] getCouponIds() {
        return null;
    }

    /**
     * Runs from both onCreate and onNewIntent, so it must tolerate repeat calls: a second call
     * reuses addCouponView, showing or hiding it, instead of adding another action.
     */
    private void initCouponType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3cf29d117caeb5bdc2274ba0f25031e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3cf29d117caeb5bdc2274ba0f25031e");
            return;
        }
        // The intent value wins; without a "type" extra the field keeps its current value, which
        // is 1 on first creation.
        this.type = PatchProxy.isSupport(new Object[]{this.type}, this, changeQuickRedirect, false, "e4329fd7a416c87ac7871e7de0a17c3e", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(new Object[]{this.type}, this, changeQuickRedirect, false, "e4329fd7a416c87ac7871e7de0a17c3e")).intValue()
                : IntentUtils.getIntParam(getIntent(), "type", "type", this.type);
        // For example, type 3 gives the poi title, while type 1 or any value other than 2 and 3
        // gives the wm title.
        setPageTitle(this.type == 2 || this.type == 3 ? R.string.wm_order_base_title_activity_coupon_poi : R.string.wm_order_base_title_activity_coupon_wm);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdb13ef1b54621a2aead419b1a13696b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdb13ef1b54621a2aead419b1a13696b");
            return;
        }
        // Any exception while showing, hiding or adding the action is swallowed, so the title set
        // above stays in place.
        try {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "561b11d5c2f277427ccc3f68530f77d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "561b11d5c2f277427ccc3f68530f77d8");
            } else if (!isWaimaiType()) {
                if (this.addCouponView != null) {
                    this.addCouponView.setVisibility(View.GONE);
                }
            } else if (this.addCouponView != null) {
                this.addCouponView.setVisibility(View.VISIBLE);
            } else {
                // Created only on the first type-1 call; its click runs dismissCouponPopup, which
                // opens the controller's add-coupon dialog.
                this.addCouponView = addTextAction(R.string.wm_order_confirm_add, R.color.wm_common_text_auxiliary, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "81a3c788a682f63eafdb3402062f4ea3", 4611686018427387906L)) {
                            BaseCouponActivity.this.dismissCouponPopup();
                        } else {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "81a3c788a682f63eafdb3402062f4ea3");
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8e3535718442603c46270c8d35353cc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8e3535718442603c46270c8d35353cc0");
            return;
        }
        super.onCreate(bundle);
        // The layout has to be in place before initCouponType and the findViewById calls below
        // look up views in it.
        setContentView(R.layout.wm_order_confirm_activity_coupon);
        // Runs before the view setup so that type is already final when the empty-state text and
        // the footer are built from it.
        initCouponType();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13b2f5ff2dff15efa9f7c2da9dfdb192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13b2f5ff2dff15efa9f7c2da9dfdb192");
        } else {
            this.afterNoonTeaBar = (FrameLayout) findViewById(R.id.layout_after_noon_tea_bar);
            this.teaDiscountLayout = (FrameLayout) findViewById(R.id.ll_tea_discount_coupon);
            this.couponBgImage = (ImageView) findViewById(R.id.img_coupon_bg);
            this.couponStatusIcon = (ImageView) findViewById(R.id.img_coupon_status_icon);
            this.couponText = (TextView) findViewById(R.id.txt_text);

            this.pullToRefreshView = (PullToRefreshView) findViewById(R.id.ptr_coupon);
            this.couponListView = (StatisticsListView) findViewById(R.id.list_coupon);
            this.chooseNoneLayout = findViewById(R.id.layout_coupon_choose_none);
            this.chooseNoneText = (TextView) findViewById(R.id.txt_coupon_choose_none);
            this.instructionContainer = (LinearLayout) findViewById(R.id.layout_voucher_instruction_container);
            this.instructionContainer.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "172d1e1f50cd577baced167d58a71856", 4611686018427387906L)) {
                        BaseCouponActivity.this.openHelpPage();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "172d1e1f50cd577baced167d58a71856");
                    }
                }
            });

            // Only type 1 gets a controller; once a coupon is added through it, the list is
            // fetched again via loadData.
            if (isWaimaiType()) {
                this.couponController = new CouponController(this, getPageName()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCouponAdded() {
                        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a8358a164c80b796db12cdec5e826df", 4611686018427387904L)) {
                            BaseCouponActivity.this.loadData();
                        } else {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a8358a164c80b796db12cdec5e826df");
                        }
                    }
                };
            }

            // A pull first marks the refresh pending and then loads, so that
            // completePendingRefresh, called after the load, knows to stop the spinner.
            this.pullToRefreshView.setRefreshCallback(new PullRefreshAdapterCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onRefresh(PullRefreshBase refreshState) {
                    if (!PatchProxy.isSupport(new Object[]{refreshState}, this, changeQuickRedirect, false, "5116ef34c2f13c7be69b1e3b431cbc53", 4611686018427387904L)) {
                        BaseCouponActivity.this.refreshed = true;
                        BaseCouponActivity.markRefreshPending(BaseCouponActivity.this, true);
                        BaseCouponActivity.this.loadData();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{refreshState}, this, changeQuickRedirect, false, "5116ef34c2f13c7be69b1e3b431cbc53");
                    }
                }
            });
            this.emptyLayout = new EmptyLayout(this);
            // The empty image and text are picked from type only here; onNewIntent does not
            // rebuild them, so they keep the type read at creation.
            this.emptyLayout.setEmptyContent(R.drawable.wm_order_confirm_ic_no_coupon, this.type == 2 || this.type == 3 ? R.string.wm_order_confirm_no_poi_coupon : R.string.wm_order_confirm_no_wm_coupon);

            // Tapping reload on the empty layout simply runs loadData again.
            this.emptyLayout.setOnReloadClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3ec610554f840a5e94659029dc452e78", 4611686018427387906L)) {
                        BaseCouponActivity.this.loadData();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3ec610554f840a5e94659029dc452e78");
                    }
                }
            });
            // State changes are forwarded to onStateChanged, which tells the footer whether the
            // list is empty.
            this.emptyLayout.setOnStateChangeListener(this);
            // The footer gets the page type, the view shown under an empty list and
            // couponClickListener.
            this.footerController = new CouponFooter(this, this.type, findViewById(R.id.layout_coupon_footer_empty), this.couponClickListener);
        }
    }

    @Override
    public void onStateChanged(EmptyLayout.State state, EmptyLayout.State state2) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{state, state2}, this, changeQuickRedirect, false, "0b0df0521599e84848649d47b7a3ee1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state, state2}, this, changeQuickRedirect, false, "0b0df0521599e84848649d47b7a3ee1e");
            return;
        }
        CouponFooter couponFooter = this.footerController;
        // Only the new state counts: EMPTY marks the footer empty, and any other state, such as
        // loading or error, clears the mark.
        if (state2 == EmptyLayout.State.EMPTY) {
            z = true;
        }
        couponFooter.setEmpty(z);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "107cd6d8ee2e7e2b4ba8b58eab996a59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "107cd6d8ee2e7e2b4ba8b58eab996a59");
            return;
        }
        super.onStart();
        // Runs on every start, so coming back from another page, including the login page opened
        // below, reloads the list or finishes the page.
        checkLoginAndLoad();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "9a1271f5de626fa15cf0c2aed459c229", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "9a1271f5de626fa15cf0c2aed459c229");
            return;
        }
        super.onNewIntent(intent);
        // Re-reads type and refreshes the title and add action before loading again; the empty
        // layout, footer and controller keep what onCreate built.
        initCouponType();
        checkLoginAndLoad();
    }

    private boolean isWaimaiType() {
        return this.type == 1;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba5c0fbdb1425521eada60c985514f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba5c0fbdb1425521eada60c985514f41");
        } else {
            super.onDestroy();
        }
    }

    /**
     * Trace: on the first logged-out start a toast shows and login opens; if the user comes back
     * still logged out, onStart calls this again and the page finishes; once logged in, every call
     * runs loadData.
     */
    private void checkLoginAndLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d7b27241377def3214befa8d9477653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d7b27241377def3214befa8d9477653");
        } else if (!UserManager.getInstance().isLogin()) {
            // Prompt for login once; leave the page if the user comes back still logged out
            if (!this.loginPrompted) {
                this.loginPrompted = true;
                ToastUtils.show(this, R.string.wm_order_confirm_login_first);
                UserManager.login(this);
                return;
            }
            finish();
        } else {
            loadData();
        }
    }

    public final boolean isFeatureEnabled() {
        return true;
    }



    /**
     * Subclasses fetch and show the coupons here; it is reached from the login check, reload,
     * pull-to-refresh, the empty-layout reload button and after a coupon is added, and
     * completePendingRefresh is the only place in this class that ends a pull-to-refresh spinner.
     */
    public abstract void loadData();

    @Override
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "553f1da19558918fd6a561a40760ba38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "553f1da19558918fd6a561a40760ba38");
            return;
        }
        loadData();
    }

    /**
     * Opens the add-coupon dialog when a controller exists, which is only for type 1; for other
     * types it does nothing.
     */
    public void dismissCouponPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43ea0b36365fc93648b0c1f267b27a81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43ea0b36365fc93648b0c1f267b27a81");
            return;
        }
        if (this.couponController != null) {
            this.couponController.showAddCouponDialog();
        }
    }

    public void openHelpPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2223c281b7daa42b4b91635fe9a044b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2223c281b7daa42b4b91635fe9a044b");
            return;
        }
        // The help URL is read from the stored preference "coupon_help_url"; with nothing stored,
        // Router.open receives an empty string.
        String helpUrl = SpUtils.getString(getApplicationContext(), "coupon_help_url", "");
        if (TextUtils.isEmpty(helpUrl)) {
            helpUrl = "";
        }
        Router.open(this, helpUrl);
    }


    public void openCouponPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afbe77faaf19ab227ac43498c76a53fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afbe77faaf19ab227ac43498c76a53fe");
            return;
        }
        // A second check, with a null receiver and the static flag set, can take over the whole
        // routing step.
        if (PatchProxy.isSupport(new Object[]{this, this.type, (byte) 0}, null, changeQuickRedirect, true, "1067cdcd998feeba3c3f3c67ae561605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, this.type, (byte) 0}, null, changeQuickRedirect, true, "1067cdcd998feeba3c3f3c67ae561605");
            return;
        }
        // Types 2 and 3 go to the poi page, and every other value goes to the wm page. For
        // example, type 3 opens EXPIRED_COUPON_PATH with type 3 in the bundle.
        String route = this.type != 2 && this.type != 3 ? OrderRoutes.EXPIRED_REDPACKET_PATH : OrderRoutes.EXPIRED_COUPON_PATH;
        // The target page receives the current type and is_delivery set to false.
        Bundle bundle = new Bundle();
        bundle.putInt("type", this.type);
        bundle.putBoolean("is_delivery", false);
        Router.openWithBundle(this, route, bundle);
    }

    public static void setListMode(int i) {
        listMode = 2;
    }

    /**
     * Sets the flag that completePendingRefresh later clears, and returns true.
     */
    public static boolean markRefreshPending(BaseCouponActivity baseCouponActivity, boolean pending) {
        baseCouponActivity.pendingRefresh = true;
        return true;
    }

    /**
     * Stops the spinner only while a pull-to-refresh is pending, so loads from onStart or reload
     * never call onRefreshComplete; a second call does nothing because the flag is cleared.
     */
    public final void completePendingRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "583c77bc305dae0992469e420dfc8237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "583c77bc305dae0992469e420dfc8237");
            return;
        }
        if (this.pullToRefreshView != null && this.pendingRefresh) {
            this.pullToRefreshView.onRefreshComplete();
            this.pendingRefresh = false;
        }
    }


}
