/*
 * Shows the shop bulletin as a collapsed header line and as an expanded text, and fades between
 * them as the header scrolls. updatePoi fills the collapsed text and isPoiValid fills the expanded
 * one, both using the same notice template and substituting the welcome string when the bulletin
 * is empty. setExpanded fades the collapsed line over offsets 0–80. Over the startOffset–endOffset
 * window it fades the expanded layout in and shrinks a spacer from 15dp to zero. The window
 * defaults to 640–880, is reset by collapse and is replaced by onOffsetChanged.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class ShopBulletinBlock implements HeaderContract {

    private int startOffset;
    private int endOffset;
    private boolean expanded;

    public Context context;

    private View holder;
    private LinearLayout expandLayout;
    private TextView collapsedText;
    private TextView expandText;


    private int minOffset = 0;
    private int midOffset = 80;
    private int paddingPx = 0;

    public ShopBulletinBlock(Context context, View root) {
        // The default window starts at 640, which is where the activity block's default window
        // ends.
        this.startOffset = 640;
        this.endOffset = 880;

        this.context = context;
        paddingPx = DensityUtil.dp2px(this.context, 15f);
        init(root);
    }

    private void init(View root) {
        collapsedText = (TextView) root.findViewById(R.id.shop_bulletin);
        expandLayout = (LinearLayout) root.findViewById(R.id.shop_bulletin_expand_layout);
        holder = root.findViewById(R.id.shop_bulletin_holder);
        expandText = (TextView) root.findViewById(R.id.shop_expand_bulletin);
    }

    @Override
    public void setHeaderClickListener(View.OnClickListener clickListener) {
        // Only the collapsed line receives the click listener.
        collapsedText.setOnClickListener(clickListener);
    }

    @Override
    public boolean updatePoi(Poi poi, boolean isRealTimeChanged) {
        // TextUtils.isEmpty covers both null and empty bulletins, which fall back to the welcome
        // string before being formatted into the notice template.
        String bulletin = TextUtils.isEmpty(poi.getRestBulletin()) ?
                collapsedText.getContext().getString(R.string.wm_sc_common_welcome_content) : poi.getRestBulletin();
        String noticeStr = collapsedText.getContext().getString(
                R.string.wm_sc_common_notice_content, bulletin);
        collapsedText.setText(noticeStr);
        return true;
    }

    @Override
    public boolean isPoiValid(Poi poi) {
        String bulletin = TextUtils.isEmpty(poi.getRestBulletin()) ?
                expandText.getContext().getString(R.string.wm_sc_common_welcome_content) : poi.getRestBulletin();
        String noticeStr = expandText.getContext().getString(
                R.string.wm_sc_common_notice_content, bulletin);
        expandText.setText(noticeStr);
        return true;
    }

    @Override
    public void onOffsetChanged(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void setExpanded(int offset, boolean expanded) {
        // The flag is stored before adjustExpandBulletin reads it.
        this.expanded = expanded;
        adjustCollapsedBulletin(offset);
        adjustExpandBulletin(offset);
    }

    private void adjustCollapsedBulletin(int offset) {
        if (offset <= minOffset) {
            collapsedText.setAlpha(1f);
            return;
        }

        if (offset >= midOffset) {
            collapsedText.setAlpha(0f);
            return;
        }
        // Reached only for 0 < offset < 80. For example, offset 20 gives alpha 0.75.
        float ratio = (offset - minOffset) / (float) (midOffset - minOffset);
        collapsedText.setAlpha(1f - ratio);
    }

    private void adjustExpandBulletin(int offset) {
        float height;
        if (offset <= startOffset) {
            height = paddingPx;
            expandLayout.setAlpha(0f);
        } else if (offset < endOffset && !expanded) {
            float ratio = (offset - startOffset) / (float) (endOffset - startOffset);
            height = (1f - ratio) * paddingPx;
            expandLayout.setAlpha(ratio);
        } else {
            height = 0f;
            expandLayout.setAlpha(1f);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getLayoutParams();
        lp.height = (int) height;
        holder.setLayoutParams(lp);
    }


    @Override
    public void collapse() {
        this.startOffset = 640;
        this.endOffset = 880;
    }

}
