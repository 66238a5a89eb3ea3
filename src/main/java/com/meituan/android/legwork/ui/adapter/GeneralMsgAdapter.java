/*
 * Supplies the view for general messages in the IM session UI through IGeneralMsgAdapter.
 * createView inflates legwork_im_general_msg, and bindView writes the message payload into its
 * title_tv text. init and release do nothing, and getViewType returns 0 for any message.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;

import java.util.Set;

public class GeneralMsgAdapter implements IGeneralMsgAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @NonNull
    @Override
    public View createView(Context context, com.sankuai.xm.imui.session.entity.MessageEntity<GeneralMessage> message, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, message, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, message, parent}, this, changeQuickRedirect, false, "");
        } else {
            // The view returned here is the one later passed to bindView, which looks up title_tv
            // inside it.
            return LayoutInflater.from(context).inflate(R.layout.legwork_im_general_msg, parent);
        }
    }

    @Override
    public void bindView(View view, com.sankuai.xm.imui.session.entity.MessageEntity<GeneralMessage> message) {
        if (PatchProxy.isSupport(new Object[]{view, message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, message}, this, changeQuickRedirect, false, "");
            return;
        }

        TextView title = (TextView) view.findViewById(R.id.title_tv);
        // The payload bytes are decoded with the platform default charset, because new
        // String(byte[]) takes no charset. The view passed in must contain a title_tv TextView.
        title.setText(new String(message.message.getData()));
    }

    @Override
    public void release() {

    }

    @Override
    public Set<Integer> getViewTypes() {
        // No view-type set is supplied; any caller receives null.
        return null;
    }

    @Override
    public int getViewType(GeneralMessage message) {
        return 0;
    }
}
