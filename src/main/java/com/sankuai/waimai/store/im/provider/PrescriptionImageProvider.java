/*
 * Renders a prescription chat message as an image with a save button. createView2 inflates the
 * layout and tags it with a PrescriptionImageHolder, whose constructor finds the image and button
 * and installs both click listeners once. bindView2 parses the message into IMPrescriptionData,
 * stores it on the holder, loads its url into the image and reports a view event. The listeners
 * read the holder's data field at tap time, so a reused view acts on the message it was last bound
 * to. The event number and the button mode depend on the shared pageParams.sourcePage in
 * DoctorSessionManager, which is read again at bind time and at tap time. Each method first offers
 * the call to a PatchProxy patch in quickRedirect.
 */
package com.sankuai.waimai.store.im.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.DoctorSessionManager;
import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.waimai.store.im.doctor.PrescriptionCallback;
import com.sankuai.waimai.store.im.model.IMPrescriptionData;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public final class PrescriptionImageProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Receives both image taps and save taps; when it is null, both taps do nothing.
     */
    PrescriptionCallback callback;

    public PrescriptionImageProvider(PrescriptionCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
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
        // attachToRoot is false because the list adds the view; the parent only supplies layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sg_im_layout_prescription_img_view, viewGroup, false);
        view.setTag(new PrescriptionImageHolder(view));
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
        // Returns early for a null entity or for a view that was not created by this provider's
        // createView2.
        if (messageEntity == null || !(view.getTag() instanceof PrescriptionImageHolder)) {
            return;
        }
        PrescriptionImageHolder prescriptionImageHolder = (PrescriptionImageHolder) view.getTag();
        IMPrescriptionData iMPrescriptionData = DoctorMessageUtils.fromGeneralMessage(messageEntity.message, IMPrescriptionData.class);
        Object[] objArr2 = {iMPrescriptionData};
        ChangeQuickRedirect changeQuickRedirect2 = PrescriptionImageHolder.quickRedirect;
        // The holder's own patch hook can take over applying the parsed data.
        if (PatchProxy.isSupport(objArr2, prescriptionImageHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, prescriptionImageHolder, changeQuickRedirect2, false, "");
        } else if (iMPrescriptionData != null) {
            // This must be stored before any tap, because the listeners built in the constructor
            // read this field rather than a copy taken at bind time.
            prescriptionImageHolder.data = iMPrescriptionData;
            // Image quality comes from ImageQualityUtil at bind time. The placeholder shows while
            // the image loads, the error drawable shows if the load fails, and fade-in is turned
            // off.
            ImageConfig.ImageLoadRequest request = ImageLoader.load(iMPrescriptionData.url, ImageQualityUtil.getQuality());
            request.fadeIn = false;
            request.placeholderResId = R.drawable.xm_sdk_img_default;
            request.errorResId = R.drawable.xm_sdk_img_no_exist;
            request.into(prescriptionImageHolder.imageView);
            // Example: a sourcePage of 1 or 2 takes the else branch and reports 10, while any
            // other value, such as 0, reports 9. The save tap makes the same split.
            if (!(DoctorSessionManager.getInstance().pageParams.sourcePage == 1) && !(DoctorSessionManager.getInstance().pageParams.sourcePage == 2)) {
                prescriptionImageHolder.saveButton.setText("");
                prescriptionImageHolder.reportEvent(9);
            } else {
                prescriptionImageHolder.saveButton.setText("");
                prescriptionImageHolder.reportEvent(10);
            }
        }
    }

    /**
     * Inner class, so its listeners can reach the provider's callback. It also implements
     * OnClickListener, but the constructor installs separate anonymous listeners on the image and
     * the button.
     */
    public final class PrescriptionImageHolder implements View.OnClickListener {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * The last bound message; it stays null until bindView2 parses one.
         */
        IMPrescriptionData data;
        private View view;
        ImageView imageView;
        TextView saveButton;

        public PrescriptionImageHolder(View view) {
            Object[] objArr = {PrescriptionImageProvider.this, view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.view = view;
            this.imageView = (ImageView) this.view.findViewById(R.id.wm_sg_im_layout_prescription_img);
            this.saveButton = (TextView) this.view.findViewById(R.id.wm_sg_im_layout_prescription_btn_save);
            // An image tap needs stored data with a non-empty url and a callback; it then passes
            // the current drawable with mode 0.
            this.imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (PrescriptionImageHolder.this.data != null && !TextUtils.isEmpty(PrescriptionImageHolder.this.data.url) && PrescriptionImageProvider.this.callback != null) {
                        PrescriptionImageProvider.this.callback.onPrescriptionData(PrescriptionImageHolder.this.data, PrescriptionImageHolder.this.imageView.getDrawable(), 0);
                    }
                }
            });
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (PrescriptionImageProvider.this.callback != null) {
                        // A sourcePage of 1 or 2 sends event 10 and mode 1; any other value sends
                        // 9 and mode 2. This matches the number bindView2 reported for the same
                        // page.
                        if (DoctorSessionManager.getInstance().pageParams.sourcePage == 1 || DoctorSessionManager.getInstance().pageParams.sourcePage == 2) {
                            JudasTracker.create("", "").put("", Integer.valueOf(10)).send();
                            PrescriptionImageProvider.this.callback.onPrescriptionData(PrescriptionImageHolder.this.data, PrescriptionImageHolder.this.imageView.getDrawable(), 1);
                            // The return keeps the fallback event and the mode 2 call below from
                            // also running.
                            return;
                        }
                        JudasTracker.create("", "").put("", Integer.valueOf(9)).send();
                        PrescriptionImageProvider.this.callback.onPrescriptionData(PrescriptionImageHolder.this.data, PrescriptionImageHolder.this.imageView.getDrawable(), 2);
                    }
                }
            });
        }

        /**
         * Sends a view event carrying interactType through JudasTracker.createView, whereas the
         * save listener sends its click events through create.
         */
        void reportEvent(int interactType) {
            Object[] objArr = {Integer.valueOf(interactType)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            JudasTracker.createView("", "").put("", Integer.valueOf(interactType)).send();
        }

        @Override
        public void onClick(View v) {
            Object[] objArr = {v};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }
    }
}
