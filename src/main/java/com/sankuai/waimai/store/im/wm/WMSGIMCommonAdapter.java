package com.sankuai.waimai.store.im.wm;

import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;

/**
 * The store chat's look of message rows, over the chat's base adapter, which answers each of
 * them.
 */
public class WMSGIMCommonAdapter implements ICommonAdapter {
    private final ICommonAdapter base;

    public WMSGIMCommonAdapter(ICommonAdapter base) {
        this.base = base;
    }

    @Override
    public int getStyle(MessageEntity entity) {
        return base.getStyle(entity);
    }

    @Override
    public int getBackgroundResource(MessageEntity entity) {
        return base.getBackgroundResource(entity);
    }

    @Override
    public int getAvatarVisibility(MessageEntity entity) {
        return base.getAvatarVisibility(entity);
    }

    @Override
    public int getAvatarCornerRadius(MessageEntity entity) {
        return base.getAvatarCornerRadius(entity);
    }

    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity entity) {
        return base.getDefaultAvatarDrawableResource(entity);
    }

    @Override
    public int getNickNameVisibility(MessageEntity entity) {
        return base.getNickNameVisibility(entity);
    }

    @Override
    public int getTextColor(MessageEntity entity) {
        return base.getTextColor(entity);
    }

    @Override
    public int getLinkColor(MessageEntity entity) {
        return base.getLinkColor(entity);
    }

    @Override
    public boolean hasLinkTextUnderLine(MessageEntity entity) {
        return base.hasLinkTextUnderLine(entity);
    }

    @Override
    public int getMsgStatusTextColor(MessageEntity entity) {
        return base.getMsgStatusTextColor(entity);
    }

    @Override
    public boolean onClick(View view, MessageEntity entity) {
        return base.onClick(view, entity);
    }

    @Override
    public boolean onTextLinkClick(View view, String link) {
        return base.onTextLinkClick(view, link);
    }
}
