/*
 * Renders an IM message as a doctor profile card. createView2 inflates the card layout and keeps
 * its child views in instance fields. bindView2 then decodes the message payload into a
 * DoctorCardInfo and writes it into those same fields, so the views created last on this instance
 * are the ones that get filled. A message whose payload is missing or cannot be decoded leaves the
 * card untouched, and any decoding failure is reported.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.judas.util.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.repository.model.DoctorCardInfo;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.json.JSONObject;

public final class DoctorCardProvider implements MessageViewRenderer{
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set by createView2 and read by bindView2; they are null until createView2 has run on this
     * instance.
     */
    public ImageView avatarView;
    public TextView nameView;
    public TextView levelView;
    public TextView workYearsView;
    public TextView middleLineView;
    public TextView organizationView;
    public TextView skillView;
    public ImageView authIconView;

    @Override
    public View createView2(final Context context, final MessageEntity<GeneralMessage> entity, final ViewGroup parent) {
        // When PatchProxy reports a replacement for this method, the call goes to it and the body
        // below is skipped; bindView2 opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, entity, parent}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{context, entity, parent}, this, changeRedirect, false, "");
        }
        final View doctorView = LayoutInflater.from(context).inflate(R.layout.wm_sc_im_doctor_general_msg, parent);
        this.avatarView = (ImageView)doctorView.findViewById(R.id.img_doctor);
        this.nameView = (TextView)doctorView.findViewById(R.id.tv_name);
        this.levelView = (TextView)doctorView.findViewById(R.id.tv_level);
        this.workYearsView = (TextView)doctorView.findViewById(R.id.tv_workyears);
        this.middleLineView = (TextView)doctorView.findViewById(R.id.tv_middle_line);
        this.organizationView = (TextView)doctorView.findViewById(R.id.tv_organization);
        this.skillView = (TextView)doctorView.findViewById(R.id.tv_doctor_desc);
        this.authIconView = (ImageView)doctorView.findViewById(R.id.iv_rz);
        return doctorView;
    }
    
    @Override
    public void bindView2(final View itemView, final MessageEntity<GeneralMessage> entity) {
        if (PatchProxy.isSupport(new Object[]{itemView, entity}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, entity}, this, changeRedirect, false, "");
            return;
        }
        if (null == entity || null == entity.message) {
            return;
        }
        final GeneralMessage generalMessage = entity.message;
        DoctorCardInfo doctorInfo = null;
        try {
            // The payload is a UTF-8 JSON object whose "data" field carries a second JSON string
            // with the card fields; optString yields an empty string when "data" is absent.
            final byte[] data = generalMessage.getData();
            if (null != data) {
                final String dataStr = new String(data, "utf-8");
                final JSONObject jsonObj = new JSONObject(dataStr);
                final String content = jsonObj.optString("data");
                doctorInfo = JsonUtil.fromJson(content, DoctorCardInfo.class);
            }
        }
        catch (Exception e) {
            // Any decoding failure is reported and leaves doctorInfo null, which ends the bind
            // below.
            ExceptionReporter.report(e);
        }
        if (null == doctorInfo) {
            return;
        }
        // One dimension resource serves as both width and height, so the avatar is requested as a
        // square.
        final int px40 = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_40);
        // With no icon URL the avatar keeps whatever image it already showed.
        if (doctorInfo.icon != null) {
            ImageLoader.load(doctorInfo.icon, px40, px40, ImageQualityUtil.getQuality()).into(this.avatarView);
        }
        this.nameView.setText(doctorInfo.name);
        // The level label disappears when the type text is empty instead of leaving a blank gap.
        RecommendProductsProvider.setTextOrHide(this.levelView, doctorInfo.type);
        this.organizationView.setText(doctorInfo.organization);
        this.workYearsView.setText(doctorInfo.workingYears);
        // The separator between years and organization is shown only with text on both sides; e.g.
        // an organization with an empty workingYears hides it.
        if (StringUtils2.isEmpty(doctorInfo.workingYears) || StringUtils2.isEmpty(doctorInfo.organization)) {
            this.middleLineView.setVisibility(View.GONE);
        }
        else {
            this.middleLineView.setVisibility(View.VISIBLE);
        }
        this.skillView.setText(doctorInfo.skill);
        if (doctorInfo.identification) {
            this.authIconView.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout does
            // not shift between verified and unverified doctors.
            this.authIconView.setVisibility(View.INVISIBLE);
        }
    }
}
