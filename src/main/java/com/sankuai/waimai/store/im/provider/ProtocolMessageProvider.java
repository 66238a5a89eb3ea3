/*
 * Renders an IM message as one line of text that opens a configured page when tapped. createView2
 * only inflates the layout; bindView2 decodes the text from the message payload, formats it, and
 * attaches a click listener whose target URL comes from the config center.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianping.judas.util.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.json.JSONObject;

public final class ProtocolMessageProvider implements MessageViewRenderer
{
    public static ChangeQuickRedirect changeRedirect;
    @Override
    public View createView2(final Context context, final MessageEntity<GeneralMessage> entity, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, entity, parent}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{context, entity, parent}, this, changeRedirect, false, "");
        }
        return LayoutInflater.from(context).inflate(R.layout.wm_sc_mz_im_general_msg, parent);
    }
    
    @Override
    public void bindView2(final View itemView, final MessageEntity<GeneralMessage> entity) {
        if (PatchProxy.isSupport(new Object[] { itemView, entity }, this, ProtocolMessageProvider.changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { itemView, entity }, this, ProtocolMessageProvider.changeRedirect, false, "");
            return;
        }
        // Looked up on every bind because this renderer keeps no holder or fields.
        final TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        // Stays empty when the payload is null or fails to parse, so the title is then set from an
        // empty string.
        String content = "";
        if (null == entity || null == entity.message) {
            return;
        }
        final GeneralMessage generalMessage = entity.message;
        try {
            final byte[] data = generalMessage.getData();
            if (null != data) {
                final String dataStr = new String(data, "utf-8");
                // The text sits in the "data" field of a UTF-8 JSON object; optString gives an
                // empty string when the field is missing.
                final JSONObject jsonObj = new JSONObject(dataStr);
                content = jsonObj.optString("data");
            }
        }
        catch (Exception e) {
            ExceptionReporter.report(e);
        }
        titleTv.setText(CartTextUtil.format(content));
        // Read once per bind with an empty default; the listener keeps this value, so a config
        // change shows up only after the next bind.
        final String url = ConfigCenter2.getInstance().getString("im/doctor_im_protocol/url", "");
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
                    return;
                }
                // With no URL configured the tap does nothing.
                if (!StringUtils2.isEmpty(url)) {
                    Router.open(itemView.getContext(), url);
                }
            }
        });
    }
}
