/*
 * Shows the kangaroo-bean row on the order confirm page and reports its clicks and exposures.
 * onViewCreated looks up the child views. bindData fills them from a KangarooBeanInfo and caches
 * jumpUrl, selected and position. The two click listeners either open jumpUrl or send a toggle
 * request through the ConfirmDelegate. reportExposure logs the row and its check box at most once
 * each while they lie inside the page's visible rectangle, and the two flags remember what was
 * logged until resetExposure or bindData clears them.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.SubmitFlags;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.model.KangarooBeanInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 袋鼠豆View
 *
 */
public final class KangarooBeanView extends com.meituan.android.cube.pga.view.BlockView {
    public static ChangeQuickRedirect changeQuickRedirect;

    ViewGroup container;
    private TextView nameView;
    private TextView priceView;
    private ImageView checkBox;
    private TextView descView;
    private ImageView explainView;
    /**
     * explainExposed follows the visibility of the whole container, not of explainView.
     */
    private boolean explainExposed;
    private boolean checkBoxExposed;
    /**
     * Cached by bindData for later use: jumpUrl by jumpListener, and selected and position by
     * toggleListener and the check-box exposure log.
     */
    String jumpUrl;
    boolean selected;
    protected int position;
    SubmitFlags submitModel;

    /**
     * Receives toggle requests; reportExposure reads the visible area from it only when it is an
     * OrderConfirmPage.
     */
    ConfirmDelegate helper;

    public KangarooBeanView(Context context, ConfirmDelegate delegate) {
        super(context);
        // PatchProxy.isSupport checks whether changeQuickRedirect redirects this call; if it does,
        // accessDispatch runs in place of the body, and every method below opens with the same
        // check.
        if (PatchProxy.isSupport(new Object[]{context, delegate}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, delegate}, this, changeQuickRedirect, false, "");
            return;
        }
        explainExposed = false;
        checkBoxExposed = false;
        selected = false;
        position = 0;
        // One SubmitFlags instance is reused for every toggle request and refilled before each
        // send.
        submitModel = new SubmitFlags();
        jumpListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                JudasLogger.click("").setCid("").send();
                // Opens whatever jumpUrl the last bindData stored, after the click has been
                // logged.
                Router.open(KangarooBeanView.getContext(KangarooBeanView.this), jumpUrl);
            }
        };
        toggleListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The log carries the state before the click: 1 if selected, else 0.
                JudasLogger.click("").setCid("").append("", KangarooBeanView.this.selected ? 1 : 0).send();
                // Asks for the opposite of the cached state: with selected false and position 3,
                // this sends enabled true and count 3 with type 2. selected itself is not flipped
                // here; it changes when bindData receives the next data.
                KangarooBeanView.this.submitModel.enabled = !KangarooBeanView.this.selected;
                KangarooBeanView.this.submitModel.count = KangarooBeanView.this.position;
                helper.setBargainDetail(2, submitModel);
            }
        };
        // The listeners read helper only when clicked, so it just has to be set before the first
        // click.
        helper = delegate;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        container = (ViewGroup) rootView.findViewById(R.id.layout_kangaroo_bean);
        nameView = (TextView) rootView.findViewById(R.id.txt_kangaroo_bean_name);
        priceView = (TextView) rootView.findViewById(R.id.txt_kangaroo_bean_price);
        checkBox = (ImageView) rootView.findViewById(R.id.ckb_kangaroo_bean);
        descView = (TextView) rootView.findViewById(R.id.txt_kangaroo_bean_desc);
        explainView = (ImageView) rootView.findViewById(R.id.img_kangaroo_bean_explain);
    }

    void bindData(KangarooBeanInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }

        // Missing data hides the whole row and clears both flags, so the row and check box are
        // reported again once data returns.
        if (data == null) {// 无袋鼠豆
            container.setVisibility(View.GONE);
            explainExposed = checkBoxExposed = false;
            return;
        }

        container.setVisibility(View.VISIBLE);
        jumpUrl = data.jumpUrl;
        selected = data.selected;
        position = data.position;
        nameView.setText(data.name);
        priceView.setText(data.price);
        checkBox.setSelected(data.selected);
        // A hidden check box loses its exposure flag so that it is reported again once shown; the
        // row's flag is kept.
        checkBox.setVisibility(data.visible ? View.VISIBLE : View.GONE);
        if (!data.visible) {
            checkBoxExposed = false;
        }
        descView.setText(data.desc);
        // Only explainView and the check box get listeners; they are reattached on every bind.
        explainView.setOnClickListener(jumpListener);
        checkBox.setOnClickListener(toggleListener);
    }

    //曝光初始化状态
    public void resetExposure() {
        // Clearing both flags lets the next reportExposure log the row and the check box again.
        checkBoxExposed = explainExposed = false;
    }

    // 区块和勾选框进入可见区域时各上报一次曝光
    public static void reportExposure(KangarooBeanView view) {
        if (PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "");
            return;
        }
        // Nothing is reported once the activity is finishing; view.context is cast to Activity, so
        // the view is expected to live in one.
        if (((Activity) view.context) == null || ((Activity) view.context).isFinishing()) {
            return;
        }
        // The visible area comes from OrderConfirmPage; with any other delegate, nothing is
        // reported.
        if (!(view.helper instanceof OrderConfirmPage)) {
            return;
        }
        OrderConfirmPage orderConfirmPage = (OrderConfirmPage) view.helper;
        // Both checks below test their view against this rectangle.
        Rect recyclerRect = orderConfirmPage.visibleRect.getValue();

        // The row qualifies when its container is VISIBLE and not yet logged; under a redirect,
        // this boolean comes from accessDispatch instead.
        boolean shouldReportExplain = PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "")).booleanValue()
                : !view.explainExposed && view.container.getVisibility() == View.VISIBLE;
        if (shouldReportExplain) {
            // Example: the row is visible, not yet logged and inside recyclerRect, so it is logged
            // once and explainExposed is set; the next call finds the flag set and skips the row.
            if (TextViewUtils.isVisibleIn(view.container, recyclerRect)) {
                if (PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "");
                } else {
                    view.explainExposed = true;
                    JudasLogger.view("").setCid("").send();
                }
            }
        }

        // Same pattern for the check box, which bindData hides when data.visible is false.
        boolean shouldReportCheckBox = PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "")).booleanValue()
                : !view.checkBoxExposed && view.checkBox.getVisibility() == View.VISIBLE;
        if (shouldReportCheckBox) {
            if (TextViewUtils.isVisibleIn(view.checkBox, recyclerRect)) {
                if (PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "");
                    return;
                }
                view.checkBoxExposed = true;
                // The check-box log records the current selection as 1 or 0.
                JudasLogger.view("").setCid("").append("", view.selected ? 1 : 0).send();
            }
        }
    }

    /**
     * Both listeners are built in the constructor and attached by bindData.
     */
    private View.OnClickListener jumpListener;

    private View.OnClickListener toggleListener;

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_kangaroo_bean_layout;
    }

    /**
     * Static accessor that jumpListener uses to reach the view's context.
     */
    public static Context getContext(KangarooBeanView view) {
        return view.context;
    }


}
