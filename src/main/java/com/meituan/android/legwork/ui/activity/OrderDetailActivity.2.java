package com.meituan.android.legwork.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {

  public static ChangeQuickRedirect patchRedirect;



    private ImageView backIcon;
    private View contentView3;
    private GradientToolbarView gradientToolbar;
    private FloatCouponView couponView;
    private ImageView backIcon2;
    private LinearLayout bottomButtonLayout;
    private String orderId;
    TextView descTextView;
    TextView addressTextView;
    StatusMapView statusMapView;
    @Nullable
    View optionalView;

    public static void refreshOrderStatus(OrderDetailActivity activity) {
        // When a patch redirect covers this method, PatchProxy runs the call and nothing below
        // executes.
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "3e50d223b2c717d7464a031b2867a1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "3e50d223b2c717d7464a031b2867a1aa");
            return;
        }
        // The cast relies on createPresenter returning an OrderPayPresenter; any other presenter
        // type would throw ClassCastException here.
        if (activity.presenter != null) {
            OrderPayPresenter orderPresenter = (OrderPayPresenter) activity.presenter;
            // This return leaves refreshOrderStatus itself, so a patched presenter method also
            // skips the status push below.
            if (PatchProxy.isSupport(new Object[0], orderPresenter, OrderPayPresenter.patchRedirect, false, "230320d68cee91ca965b77986d978d5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], orderPresenter, OrderPayPresenter.patchRedirect, false, "230320d68cee91ca965b77986d978d5f");
                return;
            }
            // Pushes the current order status to the attached view
            if (orderPresenter.isViewAttached() && orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderStatus != null) {
                orderPresenter.getView().updateOrderStatus(orderPresenter.orderDetail.orderStatus.value);
            }
        }
    }

    /**
     * Unless patched, this always builds an OrderPayPresenter, the type refreshOrderStatus casts
     * to.
     */
    @Override
    public final BasePresenter createPresenter() { if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "888f9b98cabfdec4e4f4f4970695b2db", 4611686018427387904L)) return (OrderPayPresenter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "888f9b98cabfdec4e4f4f4970695b2db"); else return new OrderPayPresenter();}

    public static Intent createIntent(Context context, String orderId, int from) {
        // Static method: the target is null and the flag is true, unlike the instance checks
        // elsewhere in this class.
        if (PatchProxy.isSupport(new Object[]{context, orderId, from}, null, patchRedirect, true, "55fd1b4ab1a919ea0c31bf179bbd8826", 4611686018427387904L)) return (Intent) PatchProxy.accessDispatch(new Object[]{context,
                                        orderId, from}, null, patchRedirect, true,
                                "55fd1b4ab1a919ea0c31bf179bbd8826");
        final Intent intent = new Intent(context, OrderDetailActivity.class);
        // The "ORDER_ID" and "FROM" keys must match wherever these extras are read, or the values
        // come back missing.
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("FROM", from);
        return intent;
    }



    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "8a1bc8a14219ed59d65c796164477572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "8a1bc8a14219ed59d65c796164477572");
        } else {
            super.onNewIntent(intent);
            // Without setIntent, getIntent() keeps returning the intent that first started the
            // activity. So this runs before parsing.
            setIntent(intent);
            parseIntentParams();
        }
    }
}
