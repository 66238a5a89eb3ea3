/*
 * Renders a tip chat message as a title and a content line. createView2 inflates the layout and
 * stores a TipViewHolder as the root view's tag. bindView2 must run after it, because it reads
 * that tag, parses the message body as UTF-8 JSON, and writes the tip's fields into the cached
 * text views.
 */
package com.sankuai.waimai.business.im.common.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.model.TipMessageData;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.json.JSONObject;

public final class TipMessageRenderer implements MessageViewRenderer {
    /**
     * Caches the two text views so that binding does not look them up again.
     */
    public static final class TipViewHolder {
        public TextView titleView;
        public TextView contentView;
    }

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> message, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wm_nox_im_custom_message_poi_tip, parent);
        TipViewHolder holder = new TipViewHolder();
        holder.titleView = (TextView) rootView.findViewById(R.id.txt_poi_tip_title);
        holder.contentView = (TextView) rootView.findViewById(R.id.txt_poi_tip_content);
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public final void bindView2(View rootView, MessageEntity<GeneralMessage> message) {
        byte[] body = message.message.getData();
        // A message with no body leaves the view as it was.
        if (body == null) return;
        try {
            String content = new String(body, "utf-8");
            JSONObject data = new JSONObject(content).optJSONObject("data");
            TipMessageData tipData = TipMessageData.fromJson(data);
            TipViewHolder holder = (TipViewHolder) rootView.getTag();
            holder.titleView.setText(tipData.getTitle());
            holder.contentView.setText(tipData.getContent());
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
    }
}
