// Stand-in for the maker's chat SDK (not served): the look of every message row: bubble, avatar, name and colours,
// and its clicks.
package com.sankuai.xm.imui.session.view.adapter;

import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;

public interface ICommonAdapter extends IExtraAdapter {
    int getStyle(MessageEntity entity);

    int getBackgroundResource(MessageEntity entity);

    int getAvatarVisibility(MessageEntity entity);

    int getAvatarCornerRadius(MessageEntity entity);

    int getDefaultAvatarDrawableResource(MessageEntity entity);

    int getNickNameVisibility(MessageEntity entity);

    int getTextColor(MessageEntity entity);

    int getLinkColor(MessageEntity entity);

    boolean hasLinkTextUnderLine(MessageEntity entity);

    int getMsgStatusTextColor(MessageEntity entity);

    boolean onClick(View view, MessageEntity entity);

    boolean onTextLinkClick(View view, String link);
}
