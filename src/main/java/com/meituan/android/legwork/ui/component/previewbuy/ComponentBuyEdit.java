/*
 * Presents the buy order's edit area as a cell-backed component. Every PreviewEdit call, from
 * binding the editor to reading its content or hiding the keyboard, is forwarded unchanged to the
 * inherited cell. getCell supplies a fresh PreviewEditView for that role, and getComponentId
 * always reports the buy edit id. Each method with a PatchProxy check lets a registered redirect
 * take over the call and then skips the forward.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ComponentBuyEdit extends BaseCellView<PreviewEdit> implements PreviewEdit {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both constructors run only the superclass setup and the redirect check; they set no fields
     * of their own.
     */
    public ComponentBuyEdit(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "652a516e4084a1753c27f9b14af2203a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "652a516e4084a1753c27f9b14af2203a");
        }
    }

    public ComponentBuyEdit(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "91009ede14c1b0c574bae7024296955c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "91009ede14c1b0c574bae7024296955c");
        }
    }

    @Override
    public PreviewEdit getCell() {
        // Creates a new PreviewEditView on each call; when a redirect is registered, it supplies
        // the cell instead.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab1626947c4ab6d70a1a88516507e4cd", 4611686018427387904L) ? (PreviewEdit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab1626947c4ab6d70a1a88516507e4cd") : new PreviewEditView();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.BUY_EDIT;
    }

    @Override
    public final void bindEditor(int i, int i2, String str, PreviewEdit.EditCallback editCallback) {
        // Passes both ints, the text and the callback through in the same order, and their meaning
        // is defined by the cell. bindEditor is final, so subclasses cannot change this routing.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), str, editCallback}, this, changeQuickRedirect, false, "bed1e881d4d9d1a2c27926e43fd74768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), str, editCallback}, this, changeQuickRedirect, false, "bed1e881d4d9d1a2c27926e43fd74768");
        } else {
            this.cell.bindEditor(i, i2, str, editCallback);
        }
    }

    @Override
    public void setEditText(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "1931264fc9f5922852ebca13f4fe073d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "1931264fc9f5922852ebca13f4fe073d");
        } else {
            // There is no null or empty check here; the cell decides what a null text does.
            this.cell.setEditText(str);
        }
    }

    @Override
    public void setEditHint(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "6f644e61408598066f2398fd1ab54b19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "6f644e61408598066f2398fd1ab54b19");
        } else {
            this.cell.setEditHint(str);
        }
    }

    @Override
    public String getEditContent() {
        // When redirected, the dispatched value is cast to String and returned. Otherwise the
        // cell's content is returned exactly as the cell gives it, with no trimming or null check
        // at this level.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b1f3cc9d9e2f74a70d006133b5d264d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b1f3cc9d9e2f74a70d006133b5d264d") : this.cell.getEditContent();
    }

    @Override
    public final void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ad54c82f48780aa07c13d9ac22fbf69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ad54c82f48780aa07c13d9ac22fbf69");
        } else {
            // hideKeyboard is also final, so the keyboard is closed by the cell's own logic unless
            // a redirect takes over.
            this.cell.hideKeyboard();
        }
    }

    @Override
    public void setEditTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "5637da25cd450080a9ad4599d20113db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "5637da25cd450080a9ad4599d20113db");
        } else {
            // As with the edit text and hint setters, the title is not checked before it reaches
            // the cell.
            this.cell.setEditTitle(str);
        }
    }

    @Override
    public final void setTagLists(List<String> list, List<String> list2) {
        if (PatchProxy.isSupport(new Object[]{list, list2}, this, changeQuickRedirect, false, "cf8d65c8955a64f98dcf5302d75b562c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, list2}, this, changeQuickRedirect, false, "cf8d65c8955a64f98dcf5302d75b562c");
        } else {
            // Both tag lists are passed on as the same references, with no copying or null checks
            // at this level.
            this.cell.setTagLists(list, list2);
        }
    }
}
