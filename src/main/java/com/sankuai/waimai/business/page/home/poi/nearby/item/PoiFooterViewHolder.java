/*
 * A list footer holder that caches, from its item view, the progress view, the info text, the
 * retry text and the view's context, so binding code can reach them without further lookups. When
 * a patch claims the constructor, these fields stay null.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

final public class PoiFooterViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View progressView;
    public TextView infoText;
    public TextView retryText;

    public PoiFooterViewHolder(View view) {
        super(view);
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "268f78958a56b5b12e0515dcee4721db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "268f78958a56b5b12e0515dcee4721db");
            return;
        }
        this.context = view.getContext();
        this.progressView = view.findViewById(R.id.pull_to_load_progress);
        this.infoText = (TextView) view.findViewById(R.id.txt_poiList_footer_info);
        this.retryText = (TextView) view.findViewById(R.id.txt_poiList_footer_retry);
    }
}
