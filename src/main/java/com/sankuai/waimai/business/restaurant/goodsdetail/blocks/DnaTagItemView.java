package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/** One tag of the goods' DNA row (pga BaseInfoView): its text and its icon, in its item layout. */
public final class DnaTagItemView {
    public static ChangeQuickRedirect redirectPatch;
    public final Context context;
    public final TextView labelText;
    public final ImageView iconView;

    public DnaTagItemView(Context context, View itemLayout) {
        this.context = context;
        this.labelText = (TextView) itemLayout.findViewById(R.id.txt_dna_tag);
        this.iconView = (ImageView) itemLayout.findViewById(R.id.img_dna_tag);
    }
}
