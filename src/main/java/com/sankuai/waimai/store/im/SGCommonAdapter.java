/*
 * Adjusts how chat messages are drawn by overriding CommonAdapter hooks for avatars, bubble style
 * and background, text, link and status colors, nicknames, and link clicks. Decisions use the
 * message direction (1 or 2), the view type from MsgViewType and, for general messages, the
 * payload type read by GeneralMsgAdapter.getMessageType. Those type numbers must therefore match
 * the renderers GeneralMsgAdapter registers. Any case not matched falls through to the superclass
 * result. Each hook works on its own message and keeps no state of its own between calls.
 */
package com.sankuai.waimai.store.im;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;

public class SGCommonAdapter extends CommonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Half the avatar size gives a circular avatar: a size of 40 gives 20, and an odd 41 also
     * gives 20 through integer division.
     */
    @Override
    public int getAvatarCornerRadius(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        return PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8de82ae8479a8f5c3da285416877ce3a", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8de82ae8479a8f5c3da285416877ce3a")).intValue() : getAvatarSize(messageEntity) / 2;
    }

    /**
     * Direction 1 always gets the fixed portrait drawable; any other direction keeps the
     * superclass default, which is fetched either way.
     */
    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "68b30337622b3ecb00ac49f390c4d060", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "68b30337622b3ecb00ac49f390c4d060")).intValue();
        }
        int defaultAvatarDrawableResource = super.getDefaultAvatarDrawableResource(messageEntity);
        return messageEntity.direction != 1 ? defaultAvatarDrawableResource : R.drawable.wm_sc_im_kf_portrait;
    }

    /**
     * Only general messages are checked; payload types 0, 1, 2, 102 and 105 get style 3.
     * Unparseable payloads read as 0, so they also get style 3. An unregistered type such as 7
     * keeps the superclass style, even though GeneralMsgAdapter.createView draws it with the
     * fallback renderer.
     */
    @Override
    public int getStyle(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3f0e82777bb65e6270f5e0c37c3ab065", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3f0e82777bb65e6270f5e0c37c3ab065")).intValue();
        }
        IMMessage message = messageEntity.message;
        if (message instanceof GeneralMessage) {
            switch (GeneralMsgAdapter.getMessageType((GeneralMessage) message)) {
                case 0:
                case 1:
                case 2:
                case 102:
                case 105:
                    return 3;
            }
        }
        return super.getStyle(messageEntity);
    }

    @Override
    public int getBackgroundResource(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "172d2563dd0ffec14dc0574f0004658d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "172d2563dd0ffec14dc0574f0004658d")).intValue();
        }
        // Checks run in order: view type 11 is transparent; view type 16 is transparent unless its
        // payload is 103 or 104; any other type except 3 picks the left or right selector for
        // direction 1 or 2. For example, view type 16 with payload 104 and direction 2 gives the
        // right selector.
        int viewType = MsgViewType.getViewType(messageEntity.message);
        if (viewType == 11) {
            return R.color.transparent;
        }
        if (viewType == 16) {
            // The cast relies on every view type 16 message being a GeneralMessage.
            int messageType = GeneralMsgAdapter.getMessageType((GeneralMessage) messageEntity.message);
            if (messageType != 103 && messageType != 104) {
                return R.color.transparent;
            }
        }
        if (viewType != 3) {
            if (messageEntity.direction == 1) {
                return R.drawable.wm_im_bg_msg_left_selector;
            }
            if (messageEntity.direction == 2) {
                return R.drawable.wm_im_bg_msg_right_selector;
            }
        }
        return super.getBackgroundResource(messageEntity);
    }

    /**
     * The payload types that keep a bubble background in getBackgroundResource, 103 and 104, are
     * the same ones that keep their avatar here.
     */
    @Override
    public int getAvatarVisibility(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "72e36d467f7e26e1c36c6940135b2e68", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "72e36d467f7e26e1c36c6940135b2e68")).intValue();
        }
        // For view type 16 the message is cast to GeneralMessage. Payload types 103 and 104 keep
        // the superclass avatar visibility; every other type hides it.
        if (MsgViewType.getViewType(messageEntity.message) == 16) {
            switch (GeneralMsgAdapter.getMessageType((GeneralMessage) messageEntity.message)) {
                case 103:
                case 104:
                    break;
                default:
                    return View.GONE;
            }
        }
        return super.getAvatarVisibility(messageEntity);
    }

    /**
     * Adds nothing beyond the patch guard; clicks are handled by the superclass.
     */
    @Override
    public boolean onClick(View view, MessageEntity messageEntity) {
        Object[] params = {view, messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        return PatchProxy.isSupport(params, this, changeQuickRedirect, false, "2e17f694203b7cf8b89b9b517dd94298", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "2e17f694203b7cf8b89b9b517dd94298")).booleanValue() : super.onClick(view, messageEntity);
    }

    /**
     * Returns true for every link and does nothing with the view or the link.
     */
    @Override
    public boolean onTextLinkClick(View view, String link) {
        return true;
    }

    /**
     * Reads the color through the inherited context, so it is the same for every message.
     */
    @Override
    public int getLinkColor(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        return PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4c7d0455491f40d36bbae826f1d51813", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4c7d0455491f40d36bbae826f1d51813")).intValue() : context.getResources().getColor(R.color.wm_imbase_text_main);
    }

    @Override
    public int getTextColor(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "0016d3663fd77757fa15f08ed5b3c6b2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "0016d3663fd77757fa15f08ed5b3c6b2")).intValue();
        }
        // View types 0 and 11 get fixed colors; view type 11 is also the one given a transparent
        // background in getBackgroundResource.
        int viewType = MsgViewType.getViewType(messageEntity.message);
        if (viewType == 0) {
            return context.getResources().getColor(R.color.wm_st_common_text_title);
        }
        if (11 == viewType) {
            return context.getResources().getColor(R.color.wm_sg_color_666666);
        }
        return super.getTextColor(messageEntity);
    }

    @Override
    public int getMsgStatusTextColor(MessageEntity messageEntity) {
        Object[] params = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect = SGCommonAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b1f40b40ebae2db44de01e2c8b79c80e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b1f40b40ebae2db44de01e2c8b79c80e")).intValue();
        }
        // Applies only while read status is enabled and direction is 2. An unreadCount of 0 or
        // below gives the read color, so 0 gives read and 2 gives highlight.
        if (IMUIManager.isReadStatusEnabled() && messageEntity.direction == 2) {
            if (messageEntity.unreadCount <= 0) {
                return context.getResources().getColor(R.color.xm_sdk_msg_status_read);
            }
            return context.getResources().getColor(R.color.wm_imbase_text_highlight);
        }
        return super.getMsgStatusTextColor(messageEntity);
    }

    @Override
    public int getNickNameVisibility(MessageEntity messageEntity) {
        // Nicknames are always hidden.
        return View.GONE;
    }

    /**
     * No message gets an underline, so links differ from body text only through getLinkColor.
     */
    @Override
    public boolean hasLinkTextUnderLine(MessageEntity messageEntity) {
        return false;
    }
}
