/*
 * Picks drawable resources for audio message bubbles, mapping direction 1 to left-side drawables
 * and any other direction to right-side ones, for both the playing animation and the playable
 * state; each method first offers the call to PatchProxy, which may return its own result instead.
 */
package com.sankuai.waimai.business.im.common.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.impl.AudioMsgAdapter;

/**
 * 音频消息adapter
 */
public class IMAudioMsgAdapter extends AudioMsgAdapter {

    /**
     * Static patch hook passed to both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the animation drawable shown while the audio plays.
     */
    @Override
    public int getPlayingAnimationResource(MessageEntity<AudioMessage> audioMessageMessageEntity) {
        // When PatchProxy supports this call, its dispatched Integer is unboxed and returned,
        // skipping the direction check.
        if (PatchProxy.isSupport(new Object[]{audioMessageMessageEntity}, this, patchRedirect, false, "1081d9a00e57ac4d1450bf07eb450747", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{audioMessageMessageEntity}, this, patchRedirect, false, "1081d9a00e57ac4d1450bf07eb450747")).intValue();
        }
        int resource;
        // Only direction 1 takes the left drawable, so direction 0 or 2 both get the right one.
        if (audioMessageMessageEntity.direction == 1) {
            resource = R.drawable.wm_im_xm_sdk_selector_chat_voice_anim_left;
        } else {
            resource = R.drawable.wm_im_xm_sdk_selector_chat_voice_anim_right;
        }
        return resource;
    }

    /**
     * Returns the drawable for the audio in its playable state.
     */
    @Override
    public int getPlayableAnimationResource(MessageEntity<AudioMessage> audioMessageMessageEntity) {
        if (PatchProxy.isSupport(new Object[]{audioMessageMessageEntity}, this, patchRedirect, false, "430bb0dfdc2ea76df715da75a16bd978", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{audioMessageMessageEntity}, this, patchRedirect, false, "430bb0dfdc2ea76df715da75a16bd978")).intValue();
        }
        int resource;
        // Uses the same direction split as the playing animation.
        if (audioMessageMessageEntity.direction == 1) {
            resource = R.drawable.wm_im_xmui_chat_voice_playing_left_f3;
        } else {
            resource = R.drawable.wm_im_xmui_chat_voice_playing_right_f3;
        }
        return resource;
    }
}
