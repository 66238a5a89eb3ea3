/*
 * Wraps a coupon list footer that has a "no more" line, a clickable container and a content
 * section that can be hidden. The constructors find these views and set their texts by footer
 * type. Types 2 and 3 use the poi strings, and any other type uses the mt strings. attachTo adds
 * the footer to a ListView. setEmpty and setExpandedVisible then toggle the "no more" line and the
 * content section.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class CouponFooter {
    public static ChangeQuickRedirect quickRedirect;
    private View contentRoot;
    /**
     * 没有更多
     */
    public TextView noMoreText;
    private int footerType;
    private View footerView;
    private ListView listView;

    public CouponFooter(Context context, int type, View footer, View.OnClickListener clickListener) {
        Object[] objArr = {context, Integer.valueOf(type), footer, clickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "032cd2f54f9d48eda3f9fca9068b0355", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "032cd2f54f9d48eda3f9fca9068b0355");
            return;
        }
        this.footerType = 1;
        this.footerType = type;
        this.footerView = footer;
        // Looked up once here because setExpandedVisible toggles it later.
        this.contentRoot = footer.findViewById(R.id.content_root);
        // Must run after footerType is assigned, because the texts it sets depend on the type.
        setOnClickListener(clickListener);
    }

    @SuppressLint("InflateParams")
    public CouponFooter(Context context, int footerType2, View.OnClickListener clickListener) {
        // Inflates the default layout with no root, which is why InflateParams is suppressed. The
        // view gets layout params only when a list adds it. Java runs this() first, so the guard
        // below comes after the setup is already done.
        this(context, footerType2, LayoutInflater.from(context).inflate(R.layout.wm_order_confirm_view_coupon_footer, null), clickListener);
        Object[] objArr = {context, Integer.valueOf(footerType2), clickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "539984fa20c29d61bbc7d1060c7183d0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "539984fa20c29d61bbc7d1060c7183d0");
        }
    }

    public final void attachTo(ListView listView2) {
        Object[] objArr = {listView2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9613d86fe4a0de848bf692d9828b848e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9613d86fe4a0de848bf692d9828b848e");
            return;
        }
        this.listView = listView2;
        // The footer view is added as a ListView footer; the list is also kept in the listView
        // field.
        this.listView.addFooterView(this.footerView);
    }

    private void setOnClickListener(View.OnClickListener clickListener) {
        Object[] objArr = {clickListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e456a4ac1499e25ddcd8e84b0c2891cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e456a4ac1499e25ddcd8e84b0c2891cd");
            return;
        }
        this.noMoreText = (TextView) this.footerView.findViewById(R.id.txt_coupon_no_more);
        TextView seeExpiredText = (TextView) this.footerView.findViewById(R.id.txt_coupon_see_expired);
        // The click listener goes on the container view only, not on the whole footer.
        this.footerView.findViewById(R.id.txt_coupon_container).setOnClickListener(clickListener);
        // Types 2 and 3 share the same texts; type 1, the other types and any unknown value take
        // the default branch.
        switch (this.footerType) {
            case 2:
            case 3:
                this.noMoreText.setText(R.string.wm_order_confirm_coupon_poi_no_more);
                seeExpiredText.setText(R.string.wm_order_confirm_coupon_poi_see_expired);
                return;
            default:
                this.noMoreText.setText(R.string.wm_order_confirm_coupon_mt_no_more);
                seeExpiredText.setText(R.string.wm_order_confirm_coupon_mt_see_expired);
                return;
        }
    }

    /** An empty list shows no "no more" line. */
    public final void setEmpty(boolean empty) {
        // Only the "no more" line is affected; the container and the content section stay as they
        // are.
        this.noMoreText.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final void setExpandedVisible(boolean visible) {
        // The flag is passed to PatchProxy as byte 1 or 0.
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab6429b14bc43aafdee97d0cb87fe03e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab6429b14bc43aafdee97d0cb87fe03e");
        } else {
            // GONE, so hidden content takes no space in the list.
            this.contentRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
