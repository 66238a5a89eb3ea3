/*
 * Keeps a bottom order-status bar on the main activity in step with the server. requestOrderStatus
 * fetches the status and hands it to renderStatus, which creates, binds, shows, hides or destroys
 * the bar and tells the shared handler whether a bar exists. Fetches come from refreshTask, which
 * reposts itself on the handler, and from IM messages and push commands. Pager selection and
 * filter-bar open/close events update the shared dragging and currentPage fields, which decide
 * whether a bound bar is visible. Each method first passes its arguments to PatchProxy with
 * patchRedirect and, when that reports support, dispatches there and skips its own body.
 */
package com.sankuai.waimai.business.page.homepage.controller;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.submit.OrderSubmitListener;
import com.sankuai.waimai.business.page.homepage.MainActivity;
import com.sankuai.waimai.business.page.homepage.WaimaiHomePageService;
import com.sankuai.waimai.business.page.homepage.model.OrderStatus2;
import com.sankuai.waimai.business.page.homepage.sharkpush.SharkPushListener;
import com.sankuai.waimai.business.page.homepage.sharkpush.SharkPushManager;
import com.sankuai.waimai.business.page.homepage.view.BottomStatusView;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;

public class BottomStatusMainController implements ViewPager.OnPageChangeListener, OrderSubmitListener, SharkPushListener, ImMessageListener, FilterBarViewController.FilterBarListener {
    /**
     * Static, so one value serves every instance; passed to each PatchProxy check of the outer
     * class, while the anonymous classes hold their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MainActivity activity;
    private String sourceTag;
    /**
     * Carries both the refreshTask chain and the what == 2 status messages.
     */
    public Handler handler;
    /**
     * Starts as the ViewStub from the constructor and is replaced by the inflated view on the
     * first render that has something to show.
     */
    public View container;
    private BottomStatusView statusView;
    /**
     * True from scheduling a fetch until its onError or onNext runs; while true, further
     * requestOrderStatus calls return at once.
     */
    private boolean requesting;
    /**
     * Set by onFilterOpen and cleared by onFilterClose; while true a bound bar is kept hidden.
     */
    private boolean dragging;
    /**
     * Counts refreshTask runs; within this class it is only incremented, never reset.
     */
    public int retryCount;
    /**
     * Index of the last page passed to onPageSelected; index 1 keeps the bar hidden.
     */
    private int currentPage;
    public Runnable refreshTask;
    /**
     * Delay between refreshTask runs, in milliseconds.
     */
    public int refreshInterval;

    public BottomStatusMainController(MainActivity mainActivity, String str, Handler handler, ViewStub viewStub) {
        Object[] objArr = {mainActivity, str, handler, viewStub};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29d033e860b4f68a678d40bf073b8808", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29d033e860b4f68a678d40bf073b8808");
            return;
        }
        this.dragging = false;
        this.retryCount = 0;
        this.currentPage = 0;
        // Polls the order status, at most 240 times, every refreshInterval milliseconds.
        this.refreshTask = new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e41badb216477a8fb5244a583e4937f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e41badb216477a8fb5244a583e4937f");
                    return;
                }
                BottomStatusMainController.this.requestOrderStatus();
                // The comparison uses the value before the increment, so a run that finds 239
                // still reposts and the run that finds 240 stops the chain; the fetch itself
                // happens on every run, including the last.
                if (BottomStatusMainController.this.retryCount++ < 240) {
                    BottomStatusMainController.this.handler.postDelayed(BottomStatusMainController.this.refreshTask, (long) BottomStatusMainController.this.refreshInterval);
                }
            }
        };
        this.activity = mainActivity;
        this.sourceTag = str;
        this.handler = handler;
        this.container = viewStub;
        // The stored value is in seconds and multiplied into milliseconds: with nothing stored
        // this gives 300 × 1000 = 300000 ms when push is enabled and 60 × 1000 = 60000 ms
        // otherwise.
        if (SharkPushManager.getInstance().sharkPushEnabled) {
            this.refreshInterval = 1000 * SpUtils.getInt(mainActivity, "last_order_refresh_time_with_shark_push", 300);
        } else {
            this.refreshInterval = 1000 * SpUtils.getInt(mainActivity, "last_order_refresh_time", 60);
        }
    }

    public void requestOrderStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e206945d1ca5f59a5634377528345e1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e206945d1ca5f59a5634377528345e1f");
        } else if (!this.requesting) {
            // A logged-out user gets no fetch; a bar that is still visible is torn down through
            // renderStatus(null), and an absent or hidden one is left alone.
            if (!UserManager.getInstance().isLoggedIn()) {
                if (this.statusView != null && this.statusView.isVisible()) {
                    renderStatus(null);
                    return;
                }
                return;
            }
            // Both callbacks clear the in-flight flag first, so a later call can fetch again
            // whether this one fails or succeeds.
            RetrofitHelper.request(RetrofitHelper.getService(WaimaiHomePageService.class).fetchOrderStatus(), new RetrofitHelper.ResponseSubscriber() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onError(Throwable th) {
                    Object[] objArr = {th};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49c93add2ed47ffcaa34476ab9b65bb4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49c93add2ed47ffcaa34476ab9b65bb4");
                        return;
                    }
                    // A failed fetch leaves the current bar untouched; the next scheduled run or
                    // push tries again.
                    BottomStatusMainController.this.clearRequesting(false);
                }

                @Override
                public final void onNext(Object obj) {
                    BaseResponse baseResponse = (BaseResponse) obj;
                    Object[] objArr = {baseResponse};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c583dc7abda9000a3258dbdacbb51655", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c583dc7abda9000a3258dbdacbb51655");
                        return;
                    }
                    BottomStatusMainController.this.clearRequesting(false);
                    // A null response changes nothing, while a response whose data is null reaches
                    // renderStatus as null and removes the bar.
                    if (baseResponse != null) {
                        BottomStatusMainController.this.updateStatusView((OrderStatus2) baseResponse.data);
                    }
                }
            }, RetrofitHelper.DEFAULT_TAG);
            // Set after the request is handed to RetrofitHelper; the flag is what keeps the guard
            // at the top closed until a callback runs.
            this.requesting = true;
        }
    }

    /**
     * Only resets the in-flight flag; the argument does not change anything and the result is
     * always false.
     */
    public boolean clearRequesting(boolean z) {
        this.requesting = false;
        return false;
    }

    // Tells the handler (what == 2) whether the bottom status bar is shown.
    private void sendStatusMessage(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "067286467f30f799885bb4379db12997", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "067286467f30f799885bb4379db12997");
            return;
        }
        // obtainMessage targets this same handler, and arg1 is 1 while a bound bar exists, even if
        // it is currently hidden, and 0 after it is destroyed.
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 2;
        obtainMessage.arg1 = z ? 1 : 0;
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Skips rendering when the activity is finishing, so a late network reply does not inflate or
     * bind views on a dying activity.
     */
    public void updateStatusView(OrderStatus2 orderStatus2) {
        Object[] objArr = {orderStatus2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "924cff29d990e53863a339cc96cd99e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "924cff29d990e53863a339cc96cd99e1");
        } else if (!ActivityUtils2.isActivityFinishing(this.activity)) {
            renderStatus(orderStatus2);
        }
    }

    /**
     * Applies a status to the bar: removal when there is nothing to show, otherwise lazy creation,
     * binding and a visibility choice from the shared fields.
     */
    private void renderStatus(OrderStatus2 orderStatus2) {
        Object[] objArr = {orderStatus2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "751bbd6281581c718e1a10a6005d309a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "751bbd6281581c718e1a10a6005d309a");
        } else if (orderStatus2 == null || !orderStatus2.needShow) {
            if (this.statusView != null) {
                this.statusView.destroy();
                sendStatusMessage(false);
            }
            this.statusView = null;
        } else {
            if (this.statusView == null) {
                // A ViewStub can be inflated only once, so after inflation the field holds the
                // real view, this check fails, and later recreations reuse that view.
                if (this.container instanceof ViewStub) {
                    this.container = ((ViewStub) this.container).inflate();
                }
                this.statusView = new BottomStatusView(this.activity, this.container);
            }
            this.statusView.bind(orderStatus2);
            // The bar is bound even while hidden, so it holds current data when onFilterClose or
            // onPageSelected shows it again.
            if (this.dragging || isCurrentPageOne(1)) {
                this.statusView.hide();
            } else {
                this.statusView.show();
            }
            // Sent and logged on every render with something to show, including each poll, not
            // only when the bar first appears.
            sendStatusMessage(true);
            JudasLogger.event("b_mFNri").setCid("c_m84bv26").send();
        }
    }

    @Override // com.sankuai.waimai.business.order.api.submit.OrderSubmitListener
    public void onSubmitStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ee9a853142a2365adc37040eb71957f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ee9a853142a2365adc37040eb71957f");
        } else if (this.statusView != null) {
            this.statusView.onSubmitStart();
        }
    }

    @Override // com.sankuai.waimai.business.order.api.submit.OrderSubmitListener
    public void onSubmitEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2594eb0cbbe19c53c3812cd3170e030a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2594eb0cbbe19c53c3812cd3170e030a");
        } else if (this.statusView != null) {
            this.statusView.onSubmitEnd();
        }
    }

    @Override // com.sankuai.waimai.business.order.api.submit.OrderSubmitListener
    public void onStatusUpdate(@NonNull LongSparseArray<Integer> longSparseArray) {
        Object[] objArr = {longSparseArray};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bce0cfb7b0c767a867dd6c98bdece52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4bce0cfb7b0c767a867dd6c98bdece52");
        } else if (this.statusView != null) {
            this.statusView.onStatusUpdate(longSparseArray);
        }
    }

    @Override // com.sankuai.waimai.imbase.ImMessageListener
    public final void onMessageReceived(String str, Uri uri) {
        Object[] objArr = {str, uri};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c411ce7bf223777ae8016dc6653337c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c411ce7bf223777ae8016dc6653337c");
            return;
        }
        // Any IM message triggers a fetch; its sender and URI are not read, and the in-flight
        // guard absorbs bursts.
        requestOrderStatus();
    }

    @Override // com.sankuai.waimai.business.page.homepage.sharkpush.SharkPushListener
    public final void updateSharkPushStatus(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b72c4be10f35718dc2bc933db7a649c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b72c4be10f35718dc2bc933db7a649c");
        } else if (z) {
            LogUtils2.debug("sharkpushTest", "updateSharkPushStatus");
            // Re-reads the push interval from the application context, using 300 seconds when
            // nothing is stored, so 300000 ms by default.
            int b = SpUtils.getInt(AppContextHolder.context, "last_order_refresh_time_with_shark_push", 300) * 1000;
            // When the interval is unchanged the pending run is left alone; otherwise the old run
            // is removed before posting, so only one refreshTask chain stays on the handler, and
            // it starts after one full new interval.
            if (b != this.refreshInterval) {
                this.refreshInterval = b;
                this.handler.removeCallbacks(this.refreshTask);
                this.handler.postDelayed(this.refreshTask, (long) this.refreshInterval);
            }
        }
    }

    @Override // com.sankuai.waimai.business.page.homepage.sharkpush.SharkPushListener
    public final void executeCommand(String str, byte[] bArr) {
        Object[] objArr = {str, bArr};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14905df9c003585a56d52a6803c0b5c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14905df9c003585a56d52a6803c0b5c9");
            return;
        }
        // Only the order-status command causes a fetch; the byte payload is not read.
        if (SharkPushManager.ORDER_STATUS_COMMAND.equals(str)) {
            LogUtils2.debug("sharkpushTest", "executeCommand");
            requestOrderStatus();
        }
    }

    @Override // com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController.FilterBarListener
    public final void onFilterOpen(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebc5e102d08924bd708d5f00bff90b90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebc5e102d08924bd708d5f00bff90b90");
            return;
        }
        // Set before hiding, so a render that arrives while the filter is open also keeps the bar
        // hidden.
        this.dragging = true;
        if (this.statusView != null) {
            this.statusView.hide();
        }
    }

    @Override // com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController.FilterBarListener
    public final void onFilterClose(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "917cb6ca533ad6a270ae167e62a289a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "917cb6ca533ad6a270ae167e62a289a4");
            return;
        }
        this.dragging = false;
        // Closing the filter shows the bar again unless the pager is on page 1.
        if (this.statusView != null && !isCurrentPageOne(1)) {
            this.statusView.show();
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbfd30869637dc21fcf66540fdf27b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbfd30869637dc21fcf66540fdf27b5c");
            return;
        }
        // Stored before the null check, so a bar created later still honours the current page in
        // renderStatus.
        this.currentPage = i;
        if (this.statusView == null) {
            return;
        }
        // A second PatchProxy check with its own key guards the visibility step alone, after
        // currentPage has been updated.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "e0b91f71b8a88d1b2219578142edd30a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "e0b91f71b8a88d1b2219578142edd30a");
        } else if (this.statusView != null) {
            // Because currentPage was just set to i, this reshows unless i is 1 or dragging is set
            // on page 0; for example dragging on page 2 reshows, dragging on page 0 hides, and
            // page 1 always hides.
            if ((!this.dragging || i != 0) && !isCurrentPageOne(1)) {
                this.statusView.reshow();
            } else {
                this.statusView.hide();
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Compares currentPage with the constant 1; the argument is not read.
     */
    private boolean isCurrentPageOne(int i) {
        return this.currentPage == 1;
    }
}
