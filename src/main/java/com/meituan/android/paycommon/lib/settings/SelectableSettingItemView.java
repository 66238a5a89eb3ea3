/*
 * A LinearLayout that serves as a setting row. It starts empty, and it gets its title, edittext
 * and spinner children only when PaySettingActivity inflates the item layout into it. Its only
 * behaviour of its own is getSelectedValue, which reads the edit text's content, whether the
 * spinner wrote it or the user typed it.
 */
package com.meituan.android.paycommon.lib.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * It consists of a title, an edit text and a selector.
 * The selector will provide options into the edit text with values
 * provided by a {@link UrlSetting}
 */
public class SelectableSettingItemView extends LinearLayout {

    /**
     * The patch redirect for this class. PaySettingActivity also checks it when running this row's
     * setup inline.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SelectableSettingItemView(final Context context) {
        super(context);
        // A constructor must call super first, so this hook runs only after LinearLayout's
        // constructor has finished.
        if (PatchProxy.isSupport(new Object[] {context}, this, patchRedirect, false, "2e0ea75f51526eab156a2883a8583134", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, patchRedirect, false, "2e0ea75f51526eab156a2883a8583134");
            return;
        }
    }

    public SelectableSettingItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Same hook pattern as the one-argument constructor; this is the constructor used when the
        // view is inflated from XML with attributes.
        if (PatchProxy.isSupport(new Object[] {context, attrs}, this, patchRedirect, false, "40813f0edb999bfa5081d297a9929db2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs}, this, patchRedirect, false, "40813f0edb999bfa5081d297a9929db2");
            return;
        }
    }

    public SelectableSettingItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[] {context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "40cba51622f1ffad847d1b2688f85487", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[] {context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "40cba51622f1ffad847d1b2688f85487");
            return;
        }
    }

    /**
     * Returns the edit text's current content as a String. Before the item layout has been
     * inflated there is no edittext child, so findViewById returns null and the call throws.
     */
    public String getSelectedValue() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f63098a76fd7f5da66726cd25a00b07a", 4611686018427387904L)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f63098a76fd7f5da66726cd25a00b07a");
        }
        return ((EditText) findViewById(R.id.edittext)).getText().toString();
    }
}
