/*
 * Wraps the home-send submit bar in a view component: getComponentId gives
 * ComponentIds.COMPONENT_SEND_SUBMIT, getCell returns a SendPreviewSubmitBar, and every
 * SendSubmitCell method is passed on unchanged to the inherited cell field. getCell and each
 * forwarding method first ask PatchProxy whether a patch is registered on changeQuickRedirect. If
 * one is, the arguments go to PatchProxy.accessDispatch and the forwarding call is skipped. The
 * class keeps no state of its own, so what the bar shows and how it reacts to clicks is decided by
 * the object held in cell.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentSendSubmit extends BaseCellView<SendSubmitCell> implements SendSubmitCell {
    /**
     * Static patch hook passed to each PatchProxy call below; being static, it is shared by all
     * instances of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getComponentId() {
        return ComponentIds.COMPONENT_SEND_SUBMIT;
    }

    /**
     * Builds a new SendPreviewSubmitBar on each call, unless a patch supplies the SendSubmitCell
     * instead, in which case the patch's Object result is cast back.
     */
    @Override
    public SendSubmitCell getCell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3d1e45f450c53efb1361508f831d3f2", 4611686018427387904L)) {
            return (SendSubmitCell) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3d1e45f450c53efb1361508f831d3f2");
        }
        return new SendPreviewSubmitBar();
    }

    /**
     * Constructor for creating the view in code; after super runs a patch may be dispatched, but
     * nothing else happens here on either path.
     */
    public ComponentSendSubmit(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "403962f6418d93d4dd6e05061c1019ee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "403962f6418d93d4dd6e05061c1019ee");
        }
    }

    /**
     * Two-argument form used when the view is inflated from XML, so layout attributes reach the
     * base view.
     */
    public ComponentSendSubmit(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c0e9f7dcdff4b8a5ed822846b3a24bab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c0e9f7dcdff4b8a5ed822846b3a24bab");
        }
    }

    /**
     * Passes the listener on to the cell; this view keeps no copy of it, so the cell alone decides
     * where it is attached.
     */
    @Override
    public void clickSubmit(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "c85661358d4c672a3a889ebf6b61c560", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "c85661358d4c672a3a889ebf6b61c560");
        } else {
            cell.clickSubmit(listener);
        }
    }

    @Override
    public void clickTotalAmount(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "2d6ed38670517c4c283ca32d8d257fec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "2d6ed38670517c4c283ca32d8d257fec");
        } else {
            cell.clickTotalAmount(listener);
        }
    }

    /**
     * For the patch argument array the boolean is boxed as a Byte, 1 for true and 0 for false; the
     * unpatched path passes z on as is.
     */
    @Override
    public void setTotalAmountClickable(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "392473ed17f0d4d5131169a9057127c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "392473ed17f0d4d5131169a9057127c5");
        } else {
            cell.setTotalAmountClickable(z);
        }
    }

    /**
     * Per SendSubmitCell the int is a visibility value for the amount, for example View.GONE; the
     * text and that value reach the cell unchanged.
     */
    @Override
    public void setTotalAmount(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "64be03756cb6d2047e403d7320c556a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "64be03756cb6d2047e403d7320c556a8");
        } else {
            cell.setTotalAmount(str, i);
        }
    }

    @Override
    public void setTotalAmountImage(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "1ce4e51e6e2d6b37476ea404e9fdd27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "1ce4e51e6e2d6b37476ea404e9fdd27b");
        } else {
            cell.setTotalAmountImage(i);
        }
    }

    @Override
    public void setDistance(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "09a7e6bf721163fd8560e8e019e031b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "09a7e6bf721163fd8560e8e019e031b9");
        } else {
            cell.setDistance(str);
        }
    }

    /**
     * How null or empty text is handled is up to the cell; ComponentSendSubmitB hides its discount
     * view for either.
     */
    @Override
    public void setDiscount(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "43a1d40e7aa490afe4dc4b321a26798e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "43a1d40e7aa490afe4dc4b321a26798e");
        } else {
            cell.setDiscount(str);
        }
    }

    /**
     * Like setTotalAmountClickable, the flag travels to a patch as a Byte 1 or 0 and to the cell
     * as a plain boolean.
     */
    @Override
    public void setSubmitCanClick(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "95ff1fc3c38f21dc8be6d8c7957fc069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "95ff1fc3c38f21dc8be6d8c7957fc069");
        } else {
            cell.setSubmitCanClick(z);
        }
    }

    /**
     * Weight goes to the cell separately from distance; a cell such as ComponentSendSubmitB joins
     * the two into one line.
     */
    @Override
    public void setWeight(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "c968b80b6dd46f4b7b9d401fd8730877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "c968b80b6dd46f4b7b9d401fd8730877");
        } else {
            cell.setWeight(str);
        }
    }
}
