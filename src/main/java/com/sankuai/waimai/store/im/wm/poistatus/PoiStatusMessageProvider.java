/*
 * Renders a shop-status tip message in the chat list. createView2 inflates the layout and caches
 * the tip text view in a ViewHolder set as the view's tag. bindView2 later reads that tag back and
 * converts the message into an ImSGTip. It then shows the tip content, or hides the text view when
 * the content is empty.
 */
package com.sankuai.waimai.store.im.wm.poistatus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.wm.model.ImSGTip;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public final class PoiStatusMessageProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached in the view's tag, so bindView2 can find the text view without another lookup.
     */
    public static final class ViewHolder {
        public TextView tipView;
    }

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> message, ViewGroup viewGroup) {
        Object[] objArr = {context, message, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sc_im_custom_poi_status_message, viewGroup);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tipView = (TextView) view.findViewById(R.id.txt_poi_status_tip);
        // bindView2 checks for this holder with instanceof; a view without it is left untouched.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public final void bindView2(View view, MessageEntity<GeneralMessage> message) {
        Object[] objArr = {view, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if ((view.getTag() instanceof ViewHolder) && message != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // Only tipContent is read from the converted message.
            String tipContent = ImSGTip.convert(message.message).tipContent;
            // TextUtils.isEmpty treats null and zero-length text alike, and either one hides the
            // tip.
            if (!TextUtils.isEmpty(tipContent)) {
                viewHolder.tipView.setVisibility(View.VISIBLE);
                viewHolder.tipView.setText(tipContent);
                return;
            }
            // Visibility is set on both branches, so a view bound again after showing a tip is
            // hidden when the next message has none.
            viewHolder.tipView.setVisibility(View.GONE);
        }
    }
}
