/*
 * Builds the preview hint view and shows or hides it according to the extra fee reason text. init
 * must run before setExtraFeeReason, because both view fields stay null until then.
 */
package com.meituan.android.legwork.ui.component.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class DefaultPreviewHintCell implements PreviewHintCell {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View container;
    private TextView reasonView;

    @Override
    public final void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout relativeLayout) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, relativeLayout}, this, changeQuickRedirect, false, "8f91ec8d4a5051f6d1d284017a9a4140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, relativeLayout}, this, changeQuickRedirect, false, "8f91ec8d4a5051f6d1d284017a9a4140");
            return;
        }
        // With attachToRoot true, inflate returns the given RelativeLayout rather than the
        // inflated child. So container is that parent itself, and hiding it below hides the whole
        // layout.
        this.container = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_hint, relativeLayout, true);
        // The lookup searches the parent's subtree; if it returns null, setExtraFeeReason would
        // throw.
        this.reasonView = (TextView) this.container.findViewById(R.id.legwork_send_extra_fee_reason);
    }

    @Override
    public final void setExtraFeeReason(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "9dc7a0c055d0240f5dc8109437f6a57a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "9dc7a0c055d0240f5dc8109437f6a57a");
            return;
        }
        // Null and empty strings both hide the row.
        if (TextUtils.isEmpty(str)) {
            this.reasonView.setVisibility(View.GONE);
            this.container.setVisibility(View.GONE);
        } else {
            // Both the text view and its container are made visible, which undoes any earlier
            // hide.
            this.reasonView.setText(str);
            this.reasonView.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
        }
    }
}
