/*
 * ComponentSendOthers implements HomeSendView as a cell wrapper: getCell builds a
 * SendPreviewOthersView, and every interface method forwards its arguments to the inherited
 * this.cell. Each method except getComponentId first asks PatchProxy, using the shared static
 * changeQuickRedirect, whether it supports this method. If it does, the call goes to
 * PatchProxy.accessDispatch and the forward is skipped. A method with a return value then returns
 * the dispatch result cast to its own type. Each forward dereferences this.cell, so the cell has
 * to be set before any setter or update is called.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Extends BaseCellView typed by HomeSendView so the inherited cell field is typed as HomeSendView,
 * and implements the same interface so callers can treat the wrapper and the cell alike.
 */
public class ComponentSendOthers extends BaseCellView<HomeSendView> implements HomeSendView {
    /**
     * Static, so one redirect is shared by all instances. Every guarded method passes it to
     * PatchProxy.isSupport, and that result alone decides between dispatching and the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentSendOthers(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike the other methods, the constructor has no return after dispatch. super(context)
        // has already run by this point, so dispatching adds work to construction but cannot skip
        // it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf95e4130682dcc52f67daacbcdaf2b1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf95e4130682dcc52f67daacbcdaf2b1");
        }
    }

    public ComponentSendOthers(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same pattern as the one-argument constructor. This two-argument form, taking an
        // AttributeSet, is the signature LayoutInflater uses when the view is declared in XML.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e37b68aed47b2f11b0541983f3c19968", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e37b68aed47b2f11b0541983f3c19968");
        }
    }

    @Override
    public String getComponentId() {
        // Has no PatchProxy guard, so the id cannot be redirected and is the same for every
        // instance.
        return ComponentIds.B;
    }

    @Override
    public HomeSendView getCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The empty argument array still goes through the check, because dispatch is keyed on the
        // method, not on its arguments.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2105b2ed6f6a5dba9e01b72afc83c886", 4611686018427387904L)) {
            // accessDispatch returns Object, so the cast is needed. A dispatch that returned
            // something other than a HomeSendView would fail here with ClassCastException.
            return (HomeSendView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2105b2ed6f6a5dba9e01b72afc83c886");
        }
        // Builds a new SendPreviewOthersView on each call that is not dispatched, so a caller that
        // calls getCell twice gets two separate views.
        return new SendPreviewOthersView();
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setCouponClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2992c5c181e69791a57f5d3bdda39272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2992c5c181e69791a57f5d3bdda39272");
            return;
        }
        // Plain forward; the listener reaches the cell unchanged, and whatever the cell does with
        // a null listener applies here too.
        this.cell.setCouponClickListener(onClickListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setInsuranceClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c65b50a9d93fb3799d781210f8f83cf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c65b50a9d93fb3799d781210f8f83cf0");
            return;
        }
        // Same forward for the insurance row; no state is kept in the wrapper, so the cell is the
        // only owner of the listener.
        this.cell.setInsuranceClickListener(onClickListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setAgreementClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "074f605c803bd5418b91b35741987e03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "074f605c803bd5418b91b35741987e03");
            return;
        }
        // Forwards the agreement listener; the agreement text itself is set separately through
        // setAgreementContent.
        this.cell.setAgreementClickListener(onClickListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setRemarkFocusListener(View.OnFocusChangeListener onFocusChangeListener) {
        Object[] objArr = {onFocusChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4e40199bccedf7020c77af98f0d9c47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4e40199bccedf7020c77af98f0d9c47");
            return;
        }
        // Focus listener for the remark field; a cell whose remark override is empty will silently
        // drop it.
        this.cell.setRemarkFocusListener(onFocusChangeListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setTipFeeClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97017250a1b64ecf093d8f29572a9a91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97017250a1b64ecf093d8f29572a9a91");
            return;
        }
        // Forwards the tip-fee click listener; the dialog it typically opens is shown through
        // showTipFeeDialog, not by the wrapper.
        this.cell.setTipFeeClickListener(onClickListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public String updateCoupon(CouponPreviewBean couponPreviewBean) {
        Object[] objArr = {couponPreviewBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "595b4fac1302c73ffc4d727e8c06a207", 4611686018427387904L)) {
            // The returned String is the dispatch result cast, so a patch can replace the coupon
            // text the caller receives.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "595b4fac1302c73ffc4d727e8c06a207");
        }
        // The caller gets exactly the string the cell computed from the bean, including null or
        // empty if the cell returns that.
        return this.cell.updateCoupon(couponPreviewBean);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void updateInsurance(boolean z, String str) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array passed
        // to isSupport and accessDispatch. For example, updateInsurance(true, s) carries Byte 1
        // and s.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14a2a140ceb7d59f1d5315771fc068d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14a2a140ceb7d59f1d5315771fc068d6");
            return;
        }
        // Both the flag and the text go to the cell together, so the caller must supply them as
        // one consistent pair.
        this.cell.updateInsurance(z, str);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setInsurance(GoodsInsurance goodsInsurance) {
        Object[] objArr = {goodsInsurance};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0997e7160544a846fbc1c93a41826449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0997e7160544a846fbc1c93a41826449");
            return;
        }
        // Forwards the whole GoodsInsurance bean; any reading of its fields happens in the cell.
        this.cell.setInsurance(goodsInsurance);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setTipFee(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29b659bbb100e2d9bf491a82426c9512", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29b659bbb100e2d9bf491a82426c9512");
            return;
        }
        // The tip text goes to the cell as is; a subclass cell may style it differently, for
        // example by bolding non-empty text.
        this.cell.setTipFee(str);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void hideOrShowInputMethod(boolean z) {
        // Same Byte boxing of the flag as in updateInsurance: true becomes 1 and false becomes 0.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "200ff8400d03c7b5bb4bdb1889f327de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "200ff8400d03c7b5bb4bdb1889f327de");
            return;
        }
        this.cell.hideOrShowInputMethod(z);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setAgreementContent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "390ceae5e40a1245d8e6040bf240aa8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "390ceae5e40a1245d8e6040bf240aa8a");
            return;
        }
        // Agreement text is only passed through; the wrapper neither stores it nor checks it.
        this.cell.setAgreementContent(str);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setRemarkLimitLengthToast(int i, String str) {
        // The int is boxed with Integer.valueOf so both arguments fit in the Object array used for
        // dispatch.
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93cff3bd9eb6dd4b84da5c71613bc097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93cff3bd9eb6dd4b84da5c71613bc097");
            return;
        }
        this.cell.setRemarkLimitLengthToast(i, str);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public String getRemarkInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1158a4af196104891766272bc41d5a1b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1158a4af196104891766272bc41d5a1b");
        }
        // Reads the remark text back from the cell each time rather than caching it, so it
        // reflects the cell's current state.
        return this.cell.getRemarkInfo();
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setRemarkInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3b4efa2a439c6e44d0b75255de1d91a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3b4efa2a439c6e44d0b75255de1d91a");
            return;
        }
        this.cell.setRemarkInfo(str);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void initOthers(HomeSendView.OthersCallback othersCallback) {
        Object[] objArr = {othersCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d797e921f34418c380cb7ffc639de2f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d797e921f34418c380cb7ffc639de2f0");
            return;
        }
        // The callback is handed to the cell, which owns it from here; the wrapper keeps no
        // reference.
        this.cell.initOthers(othersCallback);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void clearOthers(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbbe11e9291fa5dea3d01ee3694a3b0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbbe11e9291fa5dea3d01ee3694a3b0f");
            return;
        }
        // The flag is boxed to Byte 1 or 0 for the patch check, then passed unchanged as a boolean
        // to the cell.
        this.cell.clearOthers(z);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void closeInsurancePop(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "064d91b70a502dde3192aff3bec8ff06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "064d91b70a502dde3192aff3bec8ff06");
            return;
        }
        // Same boxing pattern; the cell decides how to close the popup for each value of the flag.
        this.cell.closeInsurancePop(z);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void showTipFeeDialog(FragmentManager fragmentManager, double d, long j, ArrayList<Integer> arrayList, HomeSendView.TipFeeCallback tipFeeCallback) {
        // The double and long are boxed with new Double and new Long so the primitives can travel
        // in the Object array. The list and callback go in as they are.
        Object[] objArr = {fragmentManager, new Double(d), new Long(j), arrayList, tipFeeCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4aa1a441d9741160b5a7ccd7cc0b820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4aa1a441d9741160b5a7ccd7cc0b820");
            return;
        }
        // All five arguments reach the cell in their original order, including the FragmentManager
        // the dialog needs.
        this.cell.showTipFeeDialog(fragmentManager, d, j, arrayList, tipFeeCallback);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setPayTypeClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec95a5d404e2488c6b268f99f9719c2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec95a5d404e2488c6b268f99f9719c2f");
            return;
        }
        // Forwards the pay-type listener; ComponentSendOthersB shows how a cell may treat a null
        // listener by disabling clicks.
        this.cell.setPayTypeClickListener(onClickListener);
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView
    public void setPayTypeDescription(int i, boolean z) {
        // Mixes Integer and Byte boxing in one array: for example, (2, false) becomes {Integer 2,
        // Byte 0}.
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d384414bc3cff409bec6d59a60615bc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d384414bc3cff409bec6d59a60615bc1");
            return;
        }
        // The cell maps the int and flag to visible text; the wrapper adds no logic of its own.
        this.cell.setPayTypeDescription(i, z);
    }
}
