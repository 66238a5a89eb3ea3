package com.sankuai.waimai.business.search.ui.result.noresult;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.datatype.NoResultRemindInfoData;

/**
 * The row that says the search found nothing, with the server's remind text when it sends one.
 */
public class NoResultView {
    private final Context context;
    private TextView remindView;

    public NoResultView(Context context) {
        this.context = context;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.wm_nox_search_no_result, parent, false);
        remindView = (TextView) view.findViewById(R.id.search_no_result_remind);
        return view;
    }

    public void bindData(int position, NoResultRemindInfoData data) {
        if (data != null && !TextUtils.isEmpty(data.noResultRemindContext)) {
            remindView.setText(data.noResultRemindContext);
        } else {
            remindView.setText(R.string.wm_nox_search_no_result);
        }
    }
}
