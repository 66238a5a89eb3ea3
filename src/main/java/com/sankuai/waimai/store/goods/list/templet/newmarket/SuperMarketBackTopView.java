/*
 * Shows a back-to-top button that list scrolling hides or reveals, and reports an exposure each
 * time the button becomes visible. A click tells the callback that a fetch ended and reports the
 * click. It then scrolls to the top, at once if the offset is already zero and otherwise after 200
 * ms. The callback is fixed at construction and supplies the dot tracker, the scroll offset and
 * the scroll action. initViews must run before showBackToTop, because it finds the button. Inside
 * an SCSuperMarketSubActivity the button is never toggled.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.SCSuperMarketSubActivity;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.newwidgets.list.ListScrollListener;

import java.util.HashMap;
import java.util.Map;

public class SuperMarketBackTopView extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied at construction. It provides dot tracking, the scroll offset and scrolling.
     */
    @NonNull
    NewMarketCallback callback;
    /**
     * Null until initViews finds it in the block's layout.
     */
    protected View backToTopView;

    /**
     * Created once in initViews and set on the button.
     */
    public final class BackTopClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BackTopClickListener() {
            Object[] objArr = {SuperMarketBackTopView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // onFetchEnd(true) runs before the click is reported and before the scroll is
            // scheduled.
            SuperMarketBackTopView.this.callback.onFetchEnd(true);
            SuperMarketBackTopView.this.callback.getDotTracker().reportBackTopClick();
            // Posting on the button queues the scroll on the view's UI thread. The delay is 0 ms
            // when getScrollOffset returns 0 and 200 ms otherwise.
            SuperMarketBackTopView.this.backToTopView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        SuperMarketBackTopView.this.callback.scrollToTop();
                    }
                }
            }, SuperMarketBackTopView.this.callback.getScrollOffset() == 0 ? 0L : 200L);
        }
    }

    /**
     * Its constructor is private, so only this enclosing class can create it. It feeds list scroll
     * events to showBackToTop.
     */
    public final class ScrollListener extends ListScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ScrollListener() {
            Object[] objArr = {SuperMarketBackTopView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        }

        /**
         * Only the last argument decides. A positive value hides the button, a negative value
         * shows it and zero leaves it alone; for example, i3 = 12 hides it and i3 = -5 shows it.
         */
        @Override // com.sankuai.waimai.store.newwidgets.list.ListScrollListener
        public final void onScrolled(int i, int i2, RecyclerView recyclerView, int i3) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), recyclerView, Integer.valueOf(i3)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else if (i3 > 0) {
                SuperMarketBackTopView.this.showBackToTop(false);
            } else if (i3 < 0) {
                SuperMarketBackTopView.this.showBackToTop(true);
            }
        }
    }

    public SuperMarketBackTopView(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        Object[] objArr = {context, newMarketCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.callback = newMarketCallback;
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.initViews();
        this.backToTopView = findView(R.id.shop_content_back_to_top);
        // The listener is attached here, so clicks work only after initViews.
        this.backToTopView.setOnClickListener(new BackTopClickListener());
    }

    public void showBackToTop(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!(this.activity instanceof SCSuperMarketSubActivity)) {
            int i = View.GONE;
            int visibility = z ? View.VISIBLE : View.GONE;
            // Acting only on a real change stops repeated scroll events from reporting again. For
            // example, ten negative scrolls in a row log one exposure.
            if (this.backToTopView.getVisibility() != visibility) {
                this.backToTopView.setVisibility(z ? View.VISIBLE : i);
                if (z) {
                    NewMarketDotTracker dotTracker = this.callback.getDotTracker();
                    View view = this.backToTopView;
                    Object[] objArr2 = {view};
                    // The exposure report is built here against the tracker's patch redirect. If a
                    // patch takes over the report, the method returns with the button already
                    // shown.
                    ChangeQuickRedirect changeQuickRedirect3 = NewMarketDotTracker.managerRedirect;
                    if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect3, false, "");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    // The exposure map holds the poi id from the tracker's templet, and the button
                    // is reported as the exposed view.
                    map.put("", dotTracker.templet.getPoiInfo().getPoiId());
                    dotTracker.dotReporter.reportExposure("", map, view, "");
                }
            }
        }
    }
}
