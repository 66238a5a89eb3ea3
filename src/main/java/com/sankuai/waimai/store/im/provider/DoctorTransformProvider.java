/*
 * Renders a doctor-transfer chat message as a line of text with a tappable link. createView2
 * inflates the layout and stores a DoctorTransformHolder in the view's tag. bindView2 later takes
 * that holder back out of the tag and parses the message into IMStartDoctorSessionAgianData. It
 * then fills both text views and wires the link to the PrescriptionCallback given at construction.
 * Each method first asks PatchProxy whether a patch is registered in quickRedirect; if one is, the
 * call is handed to it and the method's own body is skipped.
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
import com.sankuai.waimai.store.im.doctor.PrescriptionCallback;
import com.sankuai.waimai.store.im.model.IMStartDoctorSessionAgianData;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public final class DoctorTransformProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set by the constructor and read only when the link is tapped; it may be null, in which case
     * a tap does nothing.
     */
    PrescriptionCallback callback;

    public DoctorTransformProvider(PrescriptionCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a patch takes the constructor, this body returns early and the callback field is
        // not assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.callback = callback;
    }

    @Override
    public View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup viewGroup) {
        Object[] objArr = {context, messageEntity, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The parent is passed so its layout params apply, but attachToRoot is false because the
        // message list adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sg_im_layout_doctor_transform_view, viewGroup, false);
        // The holder rides in the tag so bindView2 can reach the two text views without searching
        // the view tree again.
        view.setTag(new DoctorTransformHolder(view));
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
        // A null entity, or a view whose tag is not this provider's holder, is left untouched.
        if (messageEntity != null && (view.getTag() instanceof DoctorTransformHolder)) {
            DoctorTransformHolder doctorTransformHolder = (DoctorTransformHolder) view.getTag();
            IMStartDoctorSessionAgianData iMStartDoctorSessionAgianData = DoctorMessageUtils.fromGeneralMessage(messageEntity.message, IMStartDoctorSessionAgianData.class);
            Object[] objArr2 = {iMStartDoctorSessionAgianData};
            // The holder has its own patch hook, and a patch registered there takes over applying
            // the parsed data.
            ChangeQuickRedirect changeQuickRedirect2 = DoctorTransformHolder.quickRedirect;
            if (PatchProxy.isSupport(objArr2, doctorTransformHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, doctorTransformHolder, changeQuickRedirect2, false, "");
            } else if (iMStartDoctorSessionAgianData != null) {
                doctorTransformHolder.contentView.setText(iMStartDoctorSessionAgianData.preText);
                doctorTransformHolder.linkView.setText(iMStartDoctorSessionAgianData.buttonText);
                // A fresh listener replaces the previous one on every bind, so each tap reaches
                // this provider's callback exactly once.
                doctorTransformHolder.linkView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (DoctorTransformProvider.this.callback != null) {
                            DoctorTransformProvider.this.callback.onDismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Inner class, so each holder belongs to one provider instance; it only caches the two text
     * views found under the inflated root.
     */
    public final class DoctorTransformHolder {
        public static ChangeQuickRedirect quickRedirect;
        TextView contentView;
        TextView linkView;
        private View root;

        public DoctorTransformHolder(View view) {
            Object[] objArr = {DoctorTransformProvider.this, view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.root = view;
            this.contentView = (TextView) this.root.findViewById(R.id.wm_sg_im_layout_doctor_transform_view_content);
            this.linkView = (TextView) this.root.findViewById(R.id.wm_sg_im_layout_doctor_transform_view_link);
        }
    }
}
