/*
 * A banner block for the chat page. The constructor stores a click listener. Once the view exists,
 * onViewCreated finds the title and status text views, clears the title, and attaches the listener
 * to the whole root view. The status text and the two drawables are public for outside code to
 * set.
 */
package com.sankuai.waimai.store.im.wm.poistatus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;

public final class PoiStatusBanner extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener clickListener;
    public Drawable normalDrawable;

    /**
     * Null until onViewCreated runs, so writes to it must wait until after the view is created.
     */
    public TextView statusText;
    private TextView titleText;
    public Drawable alternateDrawable;

    public PoiStatusBanner(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);
        Object[] objArr = {context, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a redirect the listener is never stored, so onViewCreated would attach null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Only stored here. It is attached in onViewCreated, once rootView exists.
        this.clickListener = onClickListener;
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The parent's onViewCreated runs before the lookups below, which read views through
        // findView and rootView.
        super.onViewCreated();
        this.titleText = (TextView) findView(R.id.txt_chat_page_banner_title);
        this.statusText = (TextView) findView(R.id.txt_chat_page_banner_poi_status);
        this.titleText.setText("");
        // The whole banner root, not just the text views, answers clicks with the constructor's
        // listener.
        this.rootView.setOnClickListener(this.clickListener);
    }
}
