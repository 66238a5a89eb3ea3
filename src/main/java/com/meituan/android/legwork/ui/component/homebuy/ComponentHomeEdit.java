/*
 * Wraps the home edit cell as a view. getCell builds a HomeEditComponentImpl. Every setter,
 * getEditText, startAnim and destroy forward to the inherited cell field with their arguments
 * unchanged, each after a PatchProxy check that can take the call instead. getComponentId tags the
 * view with ComponentIds.HOME_EDIT and is the only method with no PatchProxy check.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentHomeEdit extends BaseCellView<HomeEditComponent> implements HomeEditComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The PatchProxy check runs after super and has no early return. The parent's setup therefore
     * always happens, and a dispatched patch runs in addition to it.
     */
    public ComponentHomeEdit(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d99de8db3e92538123377a9c2ed0d7d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d99de8db3e92538123377a9c2ed0d7d");
        }
    }

    /**
     * Same pattern as the single-argument constructor, with the attribute set also passed to
     * super.
     */
    public ComponentHomeEdit(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7edfabed1375e3cb3e204959fb33e516", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7edfabed1375e3cb3e204959fb33e516");
        }
    }


    @Override
    public HomeEditComponent getCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d66b18747e30715aa6e05a894a8036b8", 4611686018427387904L)) {
            return (HomeEditComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d66b18747e30715aa6e05a894a8036b8");
        }
        // A new instance on each call; nothing here caches it.
        return new HomeEditComponentImpl();
    }


    @Override
    public String getComponentId() {
        return ComponentIds.HOME_EDIT;
    }

    @Override
    public void setPreviewClickListener(View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60f00933ec11c40d66dc81cf6ea159b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60f00933ec11c40d66dc81cf6ea159b0");
            return;
        }
        // Not kept here; only the cell holds the preview listener.
        this.cell.setPreviewClickListener(listener);
    }

    @Override
    public void setEditClickListener(View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19b28b84dcf2e689add98ec591458d6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19b28b84dcf2e689add98ec591458d6d");
            return;
        }
        // Edit clicks go to the cell the same way as preview clicks.
        this.cell.setEditClickListener(listener);
    }

    @Override
    public String getEditText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b617986ab4e5731534d26365ea1fd174", 4611686018427387904L)) {
            // The patch's result is cast to String, so a patch must return a String or null.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b617986ab4e5731534d26365ea1fd174");
        }
        // The text comes from the cell; this view holds no copy.
        return this.cell.getEditText();
    }

    @Override
    public void setDefaultEditText(String defautTxt) {
        Object[] objArr = {defautTxt};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "627c9e82cfa07650dddf1a3ec476ca78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "627c9e82cfa07650dddf1a3ec476ca78");
            return;
        }
        // The default text goes to the cell unchanged. Whether it replaces typed text is up to the
        // cell.
        this.cell.setDefaultEditText(defautTxt);
    }

    @Override
    public void setEditHint(boolean isShutdown, String placeHolder) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only in the arguments handed
        // to PatchProxy. The cell still gets the plain boolean.
        Object[] objArr = {Byte.valueOf(isShutdown ? (byte) 1 : (byte) 0), placeHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25e6a1a737cba1e06368d018b382d2b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25e6a1a737cba1e06368d018b382d2b6");
            return;
        }
        // Both isShutdown and placeHolder are forwarded. How the hint is chosen from them is up to
        // the cell.
        this.cell.setEditHint(isShutdown, placeHolder);
    }

    @Override
    public void startAnim(boolean isStart) {
        // Same Byte boxing as in setEditHint. Both true and false reach the cell's startAnim.
        Object[] objArr = {Byte.valueOf(isStart ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96dcdbc3b1cc822469cca63d191e952a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96dcdbc3b1cc822469cca63d191e952a");
            return;
        }
        this.cell.startAnim(isStart);
    }

    @Override
    public void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f4aa71930d6c6011a9d6fea0ff5240b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f4aa71930d6c6011a9d6fea0ff5240b");
            return;
        }
        // The call is only forwarded. This view clears nothing itself, so the cell field still
        // points at the same object afterwards.
        this.cell.destroy();
    }
}
