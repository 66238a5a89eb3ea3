/*
 * Gathers the coupon, delivery fee, distance, tip, agreement text and pay-mode parts of the buy
 * preview page into one BaseCellView, registered under ComponentIds.BUY_OTHERS. getCell supplies a
 * BuyPreviewViewImpl. Every BuyPreviewView method here passes its arguments or result unchanged to
 * the inherited cell field and keeps no state of its own. Before forwarding, each method except
 * getComponentId asks Robust's PatchProxy whether a patch claims it. When one does, accessDispatch
 * runs in place of the forward and the cell is not called.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Being both a BaseCellView of BuyPreviewView and a BuyPreviewView lets callers hold this view
 * through the interface while the cell does all the work.
 */
public class ComponentBuyOthers extends BaseCellView<BuyPreviewView> implements BuyPreviewView {
    // Robust hot-patch hook: when set, a patch may take over any method below
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call builds a new BuyPreviewViewImpl rather than reusing one, so a caller that needs a
     * single shared cell must keep the first result.
     */
    @Override
    public BuyPreviewView getCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d6bcf26b611eafc16c48b3bb76c93cd3", 4611686018427387904L)) {
            // A patch's result is cast to BuyPreviewView, so a patch returning any other type
            // fails here with ClassCastException.
            return (BuyPreviewView) PatchProxy.accessDispatch(args, this, redirect, false, "d6bcf26b611eafc16c48b3bb76c93cd3");
        }
        return new BuyPreviewViewImpl();
    }

    /**
     * There is no PatchProxy check here, so the hook cannot redirect the id and this always
     * returns ComponentIds.BUY_OTHERS.
     */
    @Override
    public String getComponentId() {
        return ComponentIds.BUY_OTHERS;
    }

    public ComponentBuyOthers(Context context) {
        // Java requires super(context) to run first, so BaseCellView's setup is already done
        // before the patch check; a patch can only replace the empty rest of this body.
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9668363f51d284ed69de09118cd78cba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9668363f51d284ed69de09118cd78cba");
            return;
        }
    }

    /**
     * Inflation-time constructor with the same order: super runs before the check, and attrs,
     * which may be null, is passed on untouched.
     */
    public ComponentBuyOthers(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "53941aabef8da83813051e17cfec82f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "53941aabef8da83813051e17cfec82f4");
            return;
        }
    }

    @Override
    public void setCouponClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "061ca4a91bf5fbf52dba1e4741a9cab7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "061ca4a91bf5fbf52dba1e4741a9cab7");
            return;
        }
        // cell comes from BaseCellView; if it is still null when this runs, the call throws
        // NullPointerException, and the same holds for every forward below.
        cell.setCouponClickListener(listener);
    }

    @Override
    public void setCouponData(CouponPreviewBean couponPreviewBean) {
        Object[] args = {couponPreviewBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7353df2520c555c78c47eabe71145c0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7353df2520c555c78c47eabe71145c0c");
            return;
        }
        // The bean goes to the cell as given, with no null check or copy here.
        cell.setCouponData(couponPreviewBean);
    }

    @Override
    public final void clearCoupon() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bcecbc4ccedf2ed89724e753478622eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bcecbc4ccedf2ed89724e753478622eb");
            return;
        }
        cell.clearCoupon();
    }

    @Override
    public double getCouponDiscount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "487090a467609daa968b6650e1c91e40", 4611686018427387904L)) {
            // The patch result is unboxed through a Double cast, so a patch returning null throws
            // NullPointerException instead of falling back to the cell.
            return (Double) PatchProxy.accessDispatch(args, this, redirect, false, "487090a467609daa968b6650e1c91e40");
        }
        return cell.getCouponDiscount();
    }

    @Override
    public void setCouponDiscount(double discount) {
        // args autoboxes the double to a Double for the patch, while the cell receives the raw
        // primitive.
        Object[] args = {discount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "db2efdd9e7dfdee9044c4f56ae698dfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "db2efdd9e7dfdee9044c4f56ae698dfc");
            return;
        }
        cell.setCouponDiscount(discount);
    }

    @Override
    public final void setDeliveryClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f513f96ba82842d06e9892fc839a9d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f513f96ba82842d06e9892fc839a9d69");
            return;
        }
        cell.setDeliveryClickListener(listener);
    }

    @Override
    public void setDeliveryFee(double deliveryFee) {
        Object[] args = {deliveryFee};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e2bf7d5e5c87b8c58b773cb6ba9215c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e2bf7d5e5c87b8c58b773cb6ba9215c4");
            return;
        }
        cell.setDeliveryFee(deliveryFee);
    }

    @Override
    public void setDistance(int distance) {
        // distance is boxed to an Integer for the patch; no range or sign check happens here.
        Object[] args = {distance};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c129fbde7d4983f3ee0a733d6a1bf6fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c129fbde7d4983f3ee0a733d6a1bf6fa");
            return;
        }
        cell.setDistance(distance);
    }

    @Override
    public void setTipFeeClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "617530636e121d49e791b54420225a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "617530636e121d49e791b54420225a66");
            return;
        }
        cell.setTipFeeClickListener(listener);
    }

    /**
     * The getter returns a double while setTipFee takes a long, and both pass values through
     * unchanged, so any conversion between them happens inside the cell.
     */
    @Override
    public double getTipFee() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d4b0b03b10a8c28306c622bd9d3b8ef", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(args, this, redirect, false, "8d4b0b03b10a8c28306c622bd9d3b8ef");
        }
        return cell.getTipFee();
    }

    @Override
    public void setTipFee(long fee) {
        // Explicit boxing gives the patch a Long argument, the same type autoboxing would produce.
        Object[] args = {new Long(fee)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "144f4c8213274fc7fde24c22b3123e10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "144f4c8213274fc7fde24c22b3123e10");
            return;
        }
        cell.setTipFee(fee);
    }

    @Override
    public void setAgreeClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6b1520ebb2d6a1bedd4f782e4171df1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6b1520ebb2d6a1bedd4f782e4171df1b");
            return;
        }
        cell.setAgreeClickListener(listener);
    }

    @Override
    public void setAgreeText(String htmlText) {
        // htmlText reaches the cell unparsed and unescaped; nothing here interprets its markup.
        Object[] args = {htmlText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c3215986b076dc4dae3c2b78b27fc6ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c3215986b076dc4dae3c2b78b27fc6ef");
            return;
        }
        cell.setAgreeText(htmlText);
    }

    @Override
    public final void setPayMode(int type, boolean checked) {
        // checked is sent to the patch as byte 1 or 0, so a patch reads a Byte rather than a
        // Boolean, while type is autoboxed to Integer.
        Object[] args = {type, checked ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "78a74afebab8253f1f76667f0ce1c1b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "78a74afebab8253f1f76667f0ce1c1b0");
            return;
        }
        cell.setPayMode(type, checked);
    }

    @Override
    public void setPayTypeClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6d8bdbb9e17f632854328b9d738bdeb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6d8bdbb9e17f632854328b9d738bdeb8");
            return;
        }
        // The listener is handed straight to the cell and the wrapper keeps no reference to it.
        cell.setPayTypeClickListener(listener);
    }
}
