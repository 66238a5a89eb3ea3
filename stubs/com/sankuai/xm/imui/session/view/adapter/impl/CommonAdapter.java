// Stand-in for the maker's chat SDK (not served): the default look of message rows: received on the left in a light
// bubble, sent on the right in a coloured one, with avatar and name.
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;

public class CommonAdapter implements ICommonAdapter {
    protected Context context;

    public CommonAdapter() {
        this.context = IMUIManager.getInstance().context;
    }

    @Override
    public int getStyle(MessageEntity entity) {
        return entity.direction;
    }

    @Override
    public int getBackgroundResource(MessageEntity entity) {
        return entity.direction == 2 ? R.drawable.xm_sdk_bubble_right : R.drawable.xm_sdk_bubble_left;
    }

    @Override
    public int getAvatarVisibility(MessageEntity entity) {
        return View.VISIBLE;
    }

    /**
     * The avatar's side in px (the row's 40dp).
     */
    public int getAvatarSize(MessageEntity entity) {
        return Math.round(40 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getAvatarCornerRadius(MessageEntity entity) {
        return 0;
    }

    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity entity) {
        return R.drawable.xm_sdk_default_avatar;
    }

    @Override
    public int getNickNameVisibility(MessageEntity entity) {
        return entity.direction == 2 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getTextColor(MessageEntity entity) {
        return context.getResources().getColor(entity.direction == 2 ? R.color.xm_sdk_text_sent : R.color.xm_sdk_text_received);
    }

    @Override
    public int getLinkColor(MessageEntity entity) {
        return getTextColor(entity);
    }

    @Override
    public boolean hasLinkTextUnderLine(MessageEntity entity) {
        return true;
    }

    @Override
    public int getMsgStatusTextColor(MessageEntity entity) {
        return context.getResources().getColor(R.color.xm_sdk_text_hint);
    }

    @Override
    public boolean onClick(View view, MessageEntity entity) {
        return false;
    }

    @Override
    public boolean onTextLinkClick(View view, String link) {
        return false;
    }
}
