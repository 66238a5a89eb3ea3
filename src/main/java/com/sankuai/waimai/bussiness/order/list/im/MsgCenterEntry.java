package com.sankuai.waimai.bussiness.order.list.im;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/** The message-center entry of the order list's bar: a dot or a count of unread messages. */
public final class MsgCenterEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public View container;
    public ImageView dotView;
    public TextView countText;

    public MsgCenterEntry(Activity activity) {
        this.activity = activity;
    }

    /** Shows the unread count, or only the dot when the messages are not counted. */
    public void setUnreadCount(int count, boolean dotOnly) {
        if (dotView == null || countText == null) {
            return;
        }
        if (count <= 0) {
            dotView.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        } else if (dotOnly) {
            dotView.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
            countText.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
