package com.sankuai.waimai.business.search.adapterdelegates;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from delegates, with header and footer views kept beside them.
 */
public abstract class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<View> headers = new ArrayList<>();
    public final List<View> footers = new ArrayList<>();

    public int getFooterCount() {
        return footers.size();
    }
}
