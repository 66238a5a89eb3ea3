/*
 * Base fragment for one page of a coupon list. It inflates a pull-to-refresh list with an
 * empty-state layout, a voucher instruction link and a footer, and leaves the adapter to
 * subclasses through createAdapter and fetching through loadData. The coupon type is read from the
 * hosting activity's intent in onCreate, then drives the empty-state text and the footer built in
 * onViewCreated, so onCreate must run first. loadData is triggered from onStart, a pull gesture,
 * the empty layout's retry button and reload. A pull also sets needsRefresh, so that
 * finishPendingRefresh later stops the spinner only for loads started by a pull.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView;
import com.sankuai.waimai.bussiness.order.confirm.coupon.controller.CouponFooter;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshAdapterCallback;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshBase;
import com.sankuai.waimai.platform.widget.pullrefresh.PullToRefreshView;

public abstract class BaseListFragment extends BaseFragment
        implements CouponView, EmptyLayout.StateListener {
    /**
     * Shared by every instance. When PatchProxy.isSupport reports a replacement for a method, that
     * method hands its arguments to PatchProxy.accessDispatch and skips its own body; the same
     * pattern repeats in many methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected PullToRefreshView pullToRefreshView;
    public StatisticsListView couponListView;
    protected EmptyLayout emptyLayout;
    /**
     * Coupon category for this page: it starts at 1 and is replaced in onCreate by the intent's
     * type extra. Values 2 and 3 select the no_poi_coupon empty text, and any other value selects
     * no_wm_coupon.
     */
    protected int couponType;
    /**
     * Set to true when the user pulls to refresh. It is protected and is not reset anywhere in
     * this class.
     */
    protected boolean isRefreshing;
    protected LinearLayout voucherInstructionContainer;
    protected TextView voucherInstruction;
    /**
     * Target opened when the instruction container is tapped. It stays null until a subclass
     * assigns it, and while it is null or empty the tap does nothing.
     */
    protected String instructionUrl;
    private CouponFooter footerController;
    private boolean loading;
    /**
     * True between a pull-to-refresh and the next finishPendingRefresh. It guards stopRefresh, so
     * loads started by other means leave the pull view alone.
     */
    private boolean needsRefresh;

    public BaseListFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "025671dde055f8243fe8fbf0503be034", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "025671dde055f8243fe8fbf0503be034");
            return;
        }
        // Type 1 is the fallback used when the intent carries no type extra.
        this.couponType = 1;
        this.loading = false;
        this.needsRefresh = false;
    }

    /**
     * Static helper the pull callback uses to raise needsRefresh on the outer fragment. The
     * boolean argument is not read, so the flag always becomes true and true is always returned.
     */
    public static boolean markNeedsRefresh(BaseListFragment fragment, boolean z) {
        fragment.needsRefresh = true;
        return true;
    }

    /**
     * Called during each onViewCreated to supply the list's adapter, so every new view gets a
     * fresh adapter from the subclass.
     */
    public abstract ListAdapter createAdapter();

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4d3c3dd4564adce5a7fef00720dd5ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4d3c3dd4564adce5a7fef00720dd5ba");
            return;
        }
        // super.onCreate runs before the patch checks below, so a replaced type lookup still
        // leaves the base fragment created.
        super.onCreate(bundle);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fbbfb909a79d4934df013b0a35f0b2d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fbbfb909a79d4934df013b0a35f0b2d4");
            return;
        }
        // Reads the int extra named type from the hosting activity's intent, passing the current
        // value as the default. An intent without the extra keeps type 1, while type=3 later shows
        // the no_poi_coupon text. getActivity() is non-null here because onCreate runs while the
        // fragment is attached.
        int i = this.couponType;
        Object[] objArr3 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "c984521ef60e66f7d1d594243c420761", 4611686018427387904L)) {
            i = ((Integer) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "c984521ef60e66f7d1d594243c420761")).intValue();
        } else {
            i = IntentUtils.getInt(getActivity().getIntent(), "type", i);
        }
        this.couponType = i;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7a4606a58670b83c99b32bd094efaa7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7a4606a58670b83c99b32bd094efaa7");
        }
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container.
        return layoutInflater.inflate(R.layout.wm_order_confirm_activity_coupon, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d166400247c9d5eb537cf9c1393df45b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d166400247c9d5eb537cf9c1393df45b");
            return;
        }
        super.onViewCreated(view, bundle);
        this.pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.ptr_coupon);
        // A pull sets isRefreshing and needsRefresh before calling loadData, so
        // finishPendingRefresh can stop this spinner once the subclass finishes loading.
        this.pullToRefreshView.setRefreshCallback(new PullRefreshAdapterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh(PullRefreshBase bVar) {
                Object[] objArr2 = {bVar};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d571b6e0f34335ff05f1d88d7c31851f",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false,
                            "d571b6e0f34335ff05f1d88d7c31851f");
                    return;
                }
                BaseListFragment.this.isRefreshing = true;
                BaseListFragment.markNeedsRefresh(BaseListFragment.this, true);
                BaseListFragment.this.loadData();
            }
        });
        this.couponListView = (StatisticsListView) view.findViewById(R.id.list_coupon);
        this.couponListView.setAdapter(createAdapter());
        this.emptyLayout = new EmptyLayout(view);
        EmptyLayout emptyLayout = this.emptyLayout;
        int i;
        // The empty-state text depends on couponType, which onCreate has already set. Types 2 and
        // 3 give no_poi_coupon, and type 1 or any other value gives no_wm_coupon.
        switch (this.couponType) {
            case 2:
            case 3:
                i = R.string.wm_order_confirm_no_poi_coupon;
                break;
            default:
                i = R.string.wm_order_confirm_no_wm_coupon;
                break;
        }
        emptyLayout.setEmpty(R.drawable.wm_order_confirm_ic_no_coupon, i);
        // Retry just reruns loadData without setting needsRefresh, so finishPendingRefresh will
        // not stop the pull view for this load.
        this.emptyLayout.setRetryListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr2 = {view2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "05290d38e8f3c473a6115a815e1b8e61",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false,
                            "05290d38e8f3c473a6115a815e1b8e61");
                } else {
                    BaseListFragment.this.loadData();
                }
            }
        });
        this.emptyLayout.setStateListener(this);
        this.voucherInstruction = (TextView) view.findViewById(R.id.layout_voucher_instruction);
        this.voucherInstructionContainer = (LinearLayout) view.findViewById(R.id.layout_voucher_instruction_container);
        // Taps on the instruction row go to openInstruction, which ignores them while
        // instructionUrl is empty.
        this.voucherInstructionContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr2 = {view2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "92bee026dd2951e9bd33c73952346475",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false,
                            "92bee026dd2951e9bd33c73952346475");
                } else {
                    BaseListFragment.this.openInstruction();
                }
            }
        });
        // The footer gets the same couponType and the empty-footer view, and it starts out
        // collapsed.
        this.footerController = new CouponFooter(getActivity(), this.couponType, view.findViewById(R.id.layout_coupon_footer_empty), null);
        this.footerController.setExpandedVisible(false);
    }

    public final StatisticsListView getListView() {
        return this.couponListView;
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6f8eddf3cd81c42d2df0da4b4ab7ce5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6f8eddf3cd81c42d2df0da4b4ab7ce5");
            return;
        }
        super.onStart();
        // Runs on every start, including after returning from another screen such as the
        // instruction page, so the list reloads each time the fragment starts.
        loadData();
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView
    public final long[] getCouponIds() {
        return null;
    }

    @Override // com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout.StateListener
    public final void onLayoutStateChanged(EmptyLayout.State state, final EmptyLayout.State state2) {
    }

    @Override // com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9799853b9c10cb3b9dae49e2d48f946", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9799853b9c10cb3b9dae49e2d48f946");
        } else {
            loadData();
        }
    }

    /**
     * Subclasses fetch coupons here. It is called from onStart, the pull callback, the retry
     * button and reload.
     */
    public abstract void loadData();

    /**
     * Stops the pull spinner only when the view exists and needsRefresh is set, then clears the
     * flag. A second call, or a call after a plain onStart load, therefore does nothing.
     * isRefreshing is left as it is.
     */
    public final void finishPendingRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4818bec091d965d64ff723f6bc5f7442", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4818bec091d965d64ff723f6bc5f7442");
        } else if (this.pullToRefreshView != null && this.needsRefresh) {
            this.pullToRefreshView.stopRefresh();
            this.needsRefresh = false;
        }
    }

    /**
     * Opens instructionUrl through Router with the hosting activity. A null or empty URL is
     * skipped by the TextUtils.isEmpty check.
     */
    public final void openInstruction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08870e6a7f5126743273d474ce402d0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08870e6a7f5126743273d474ce402d0e");
        } else if (!TextUtils.isEmpty(this.instructionUrl)) {
            Router.open(getActivity(), this.instructionUrl);
        }
    }
}
