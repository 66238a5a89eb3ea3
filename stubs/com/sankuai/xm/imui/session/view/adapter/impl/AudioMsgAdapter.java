// Stand-in for the maker's chat SDK (not served): the look of voice messages: the animation while one plays and the
// image while it can be played.
package com.sankuai.xm.imui.session.view.adapter.impl;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

public class AudioMsgAdapter implements IExtraAdapter {
    public int getPlayingAnimationResource(MessageEntity<AudioMessage> entity) {
        return R.drawable.xm_sdk_audio_playing;
    }

    public int getPlayableAnimationResource(MessageEntity<AudioMessage> entity) {
        return R.drawable.xm_sdk_audio_playable;
    }
}
