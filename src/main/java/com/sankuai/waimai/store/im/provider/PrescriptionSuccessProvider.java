/*
 * Renders a prescription-success tip message as a title and a subtitle. createView2 inflates the
 * tip layout and tags it with a PrescriptionSuccessHolder that holds both text views. bindView2
 * recovers that holder from the tag, parses the message into IMPrescriptionSuccessData and copies
 * title and subTitle onto the two views. No callback or click handling is involved, so the
 * provider keeps no per-instance state and needs no constructor. Every method first offers the
 * call to a PatchProxy patch registered in quickRedirect and skips its own body if the patch takes
 * it.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.waimai.store.im.model.IMPrescriptionSuccessData;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public final class PrescriptionSuccessProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup viewGroup) {
        Object[] objArr = {context, messageEntity, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // attachToRoot is false because the message list adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sg_im_layout_prescription_success_tip, viewGroup, false);
        view.setTag(new PrescriptionSuccessHolder(view));
        return view;
    }

    @Override
    public void bindView2(View view, MessageEntity<GeneralMessage> messageEntity) {
        Object[] objArr = {view, messageEntity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A null entity, or a view whose tag is not this provider's holder, is left unbound.
        if (messageEntity != null && (view.getTag() instanceof PrescriptionSuccessHolder)) {
            PrescriptionSuccessHolder prescriptionSuccessHolder = (PrescriptionSuccessHolder) view.getTag();
            IMPrescriptionSuccessData iMPrescriptionSuccessData = DoctorMessageUtils.fromGeneralMessage(messageEntity.message, IMPrescriptionSuccessData.class);
            Object[] objArr2 = {iMPrescriptionSuccessData};
            // The holder has its own patch hook, which can take over applying the parsed data.
            ChangeQuickRedirect changeQuickRedirect2 = PrescriptionSuccessHolder.quickRedirect;
            if (PatchProxy.isSupport(objArr2, prescriptionSuccessHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, prescriptionSuccessHolder, changeQuickRedirect2, false, "");
            } else if (iMPrescriptionSuccessData != null) {
                prescriptionSuccessHolder.titleView.setText(iMPrescriptionSuccessData.title);
                prescriptionSuccessHolder.contentView.setText(iMPrescriptionSuccessData.subTitle);
            }
        }
    }

    /**
     * Unlike the holders in the other providers, this is a static nested class: it needs nothing
     * from the provider, and its constructor takes only the inflated view.
     */
    public static final class PrescriptionSuccessHolder {
        public static ChangeQuickRedirect quickRedirect;
        TextView contentView;
        private View root;
        TextView titleView;

        public PrescriptionSuccessHolder(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.root = view;
            this.titleView = (TextView) this.root.findViewById(R.id.wm_sg_im_layout_prescription_success_tip_title);
            this.contentView = (TextView) this.root.findViewById(R.id.wm_sg_im_layout_prescription_success_tip_content);
        }
    }
}
