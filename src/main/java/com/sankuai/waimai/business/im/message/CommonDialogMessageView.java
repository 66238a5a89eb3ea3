/*
 * Renders a chat message whose payload describes a dialog with a title, a body and optional
 * buttons. createView2 inflates the row and caches its three text views in a ViewHolder stored as
 * the view's tag. bindView2 reads that tag, decodes the message bytes as UTF-8 JSON, parses the
 * nested "data" string into a RiderImInfo.CommonDialog and fills the row. A button becomes a
 * confirm label that opens its URL through Router when tapped, so createView2 must run before any
 * tap.
 */
package com.sankuai.waimai.business.im.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.business.im.model.RiderImInfo;
import com.sankuai.waimai.business.im.model.RiderImInfoParser;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.json.JSONObject;

public final class CommonDialogMessageView implements MessageViewRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on each createView2 call and read by the confirm click handler, so a tap uses the
     * context from the most recent createView2 call.
     */
    Context context;

    /**
     * Filled once per inflated view and kept as its tag, so bindView2 reaches the text views
     * without searching the layout again.
     */
    public static final class ViewHolder {
        public TextView confirm;
        public TextView content;
        public TextView title;
    }

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup viewGroup) {
        Object[] args = {context, messageEntity, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e214c0e7dfce7685765854012424fcc7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "e214c0e7dfce7685765854012424fcc7");
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wm_im_chat_commondialog_msg_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.content = (TextView) view.findViewById(R.id.txt_content);
        viewHolder.title = (TextView) view.findViewById(R.id.txt_title);
        viewHolder.confirm = (TextView) view.findViewById(R.id.txt_confirm);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public final void bindView2(View view, MessageEntity<GeneralMessage> messageEntity) {
        RiderImInfo.CommonDialog dialog;
        Object[] args = {view, messageEntity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47d0e700cb9dfe442a041fb23038e8fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "47d0e700cb9dfe442a041fb23038e8fe");
            return;
        }
        byte[] data = messageEntity.message.getData();
        // With no payload there is nothing to show, so the row is hidden instead of
        // left blank.
        if (data == null) {
            view.setVisibility(View.GONE);
            return;
        }
        try {
            String json = new String(data, "utf-8");
            // The outer JSON object carries the dialog as a string in its "data" field, and only
            // that inner string is parsed.
            String dataJson = new JSONObject(json).optString("data");
            Object[] parseArgs = {dataJson};
            ChangeQuickRedirect parseRedirect = RiderImInfoParser.changeQuickRedirect;
            // When RiderImInfoParser has a registered replacement, that replacement produces the
            // dialog instead of the local Gson parse.
            if (PatchProxy.isSupport(parseArgs, null, parseRedirect, true, "df58c12cdab91a9452e1a3c90558e353", 4611686018427387904L)) {
                dialog = (RiderImInfo.CommonDialog) PatchProxy.accessDispatch(parseArgs, null, parseRedirect, true, "df58c12cdab91a9452e1a3c90558e353");
            } else if (dataJson == null) {
                dialog = null;
            } else {
                dialog = new Gson().fromJson(dataJson, RiderImInfo.CommonDialog.class);
            }
            if (dialog == null) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            // Relies on the tag set in createView2; a view that did not come from createView2 has
            // no ViewHolder here.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.title.setText(dialog.title);
            viewHolder.content.setText(dialog.content);
            // Only the first button is ever shown: a dialog with buttons [A, B] shows A's text and
            // link and ignores B.
            if (dialog.buttons == null || dialog.buttons.isEmpty()) {
                viewHolder.confirm.setVisibility(View.GONE);
                return;
            }
            viewHolder.confirm.setVisibility(View.VISIBLE);
            viewHolder.confirm.setText(dialog.buttons.get(0).text);
            // A button without a URL is plain text; its arrow and listener are cleared so a view
            // that was earlier bound to a linked button keeps neither.
            if (TextUtils.isEmpty(dialog.buttons.get(0).url)) {
                viewHolder.confirm.setCompoundDrawables(null, null, null, null);
                viewHolder.confirm.setOnClickListener(null);
                return;
            }
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.wm_im_chat_commondialog_arrow_right);
            // setCompoundDrawables draws using the drawable's own bounds, so they are first set to
            // its intrinsic size, or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.confirm.setCompoundDrawables(null, null, drawable, null);
            viewHolder.confirm.setCompoundDrawablePadding(DisplayUtils.dp2px(view.getContext(), 4.0f));
            // The dialog is captured in a final local so the listener, which may run long after
            // this bind, opens this dialog's URL.
            final RiderImInfo.CommonDialog clickedDialog = dialog;
            View.OnClickListener clickListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] clickArgs = {view};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "e563d4ff49c402ea15af60f13961c751", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "e563d4ff49c402ea15af60f13961c751");
                        return;
                    }
                    // Opens with the context saved by the latest createView2 call, not with the
                    // clicked view's own context.
                    Router.open(CommonDialogMessageView.this.context, clickedDialog.buttons.get(0).url);
                }
            };
            viewHolder.confirm.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
