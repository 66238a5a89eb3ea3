/*
 * Renders an unreplied-message notice: a title plus a phone-contact label, whose position depends
 * on how much width is free. createView2 inflates the layout and tags its root with an
 * UnreplyViewHolder. bindView2 reads that tag, parses the UTF-8 JSON body, measures the title and
 * picks one of three layouts. Clicks on a visible label go to the handler passed to the
 * constructor.
 */
package com.sankuai.waimai.business.im.common.message;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.model.UnreplyContactData;
import com.sankuai.waimai.business.im.prepare.UnreplyActionHandler;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.json.JSONObject;

public final class UnreplyMessageRenderer implements MessageViewRenderer {
    public static final class UnreplyViewHolder {
        public TextView titleView;
        public TextView contactRightView;
        public TextView contactBelowView;
    }

    /**
     * Receives contact clicks; if it is null, clicks do nothing.
     */
    UnreplyActionHandler handler;

    public UnreplyMessageRenderer(UnreplyActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> message, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wm_nox_im_custom_message_unreply, parent);
        UnreplyViewHolder holder = new UnreplyViewHolder();
        holder.titleView = (TextView) rootView.findViewById(R.id.txt_unreply_title);
        holder.contactRightView = (TextView) rootView.findViewById(R.id.txt_unreply_contact_right);
        holder.contactBelowView = (TextView) rootView.findViewById(R.id.txt_unreply_contact_below);
        rootView.setTag(holder);
        return rootView;

    }

    @Override
    public final void bindView2(View rootView, MessageEntity<GeneralMessage> message) {
        final Context context = rootView.getContext();
        byte[] body = message.message.getData();
        if (body == null) return;
        try {
            String content = new String(body, "utf-8");
            JSONObject data = new JSONObject(content).optJSONObject("data");
            UnreplyContactData contactData = UnreplyContactData.fromJson(data);
            UnreplyViewHolder holder = (UnreplyViewHolder) rootView.getTag();

            String leftTitle = contactData.title;
            Paint titlePaint = holder.titleView.getPaint();

            float titleWidth = titlePaint.measureText(leftTitle);
            // Width of the label as drawn beside the title, leading space included, measured with
            // the right view's own paint.
            float rightTitleWidth = holder.contactRightView.getPaint().measureText(" 电话联系");

            // Width left after the title and the fixed margins. At density 3 on a 1080px screen
            // the margins total about 253.5px, so a 700px title leaves 126px once the int cast
            // drops the fraction.
            int leftWidth = (int) (DisplayUtils.getScreenWidth(context)
                    - DisplayUtils.dp2px(context, 10.0F) * 2
                    - DisplayUtils.dp2px(context, 4.5F)
                    - titleWidth
                    - DisplayUtils.dp2px(context, 16.0F) * 2
                    - DisplayUtils.dp2px(context, 14.0F) * 2);

            // With a 120px label and 126px free, the label fits beside the title and becomes the
            // click target.
            if (leftWidth >= rightTitleWidth) {
                // 右边成立
                // 正常显示
                holder.contactRightView.setVisibility(View.VISIBLE);
                holder.contactBelowView.setVisibility(View.GONE);
                holder.titleView.setText(leftTitle);
                holder.contactRightView.setText(" 电话联系");
                bindContactClick(holder.contactRightView);
            } else {
                // A negative width means the title alone overflows, as when a 900px title gives
                // -73px. The label is then appended to the title as bold, coloured HTML, so the
                // title text is parsed as HTML too, and this layout binds no click.
                if (leftWidth < 0) {
                    // 连左边都放不下
                    holder.contactRightView.setVisibility(View.GONE);
                    holder.contactBelowView.setVisibility(View.GONE);

                    String title = leftTitle;
                    title += "<font color=\"#FFA200\"><strong> 电话联系</strong></font>";
                    holder.titleView.setText(Html.fromHtml(title));
                } else {
                    // 换行显示在下方
                    holder.contactRightView.setVisibility(View.GONE);
                    // When the free width is between zero and the label width, the label moves to
                    // its own line below the title, without the leading space.
                    holder.contactBelowView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(leftTitle);
                    holder.contactBelowView.setText("电话联系");
                    bindContactClick(holder.contactBelowView);
                }
            }
        } catch (Exception e) {
            // Parse failures or a missing holder tag are logged rather than thrown.
            LogUtils2.logException(e);
        }
    }

    /**
     * Each call replaces the view's listener, so binding the same view again leaves only one
     * listener; the handler field is read when the click happens.
     */
    private void bindContactClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (handler != null) handler.onContactClick();
            }
        });
    }
}
