/*
 * Runs the doctor-consultation chat screen: it fills the session extension map from the page
 * parameters held by DoctorSessionManager, listens to IMClient for inquiry-status events, and acts
 * on prescription and new-session results as the PrescriptionCallback. Those page parameters are
 * shared state. showEvent overwrites them from a message extension, and the banner, title,
 * dismiss, scheme-building and prescription paths read whatever values are current. onViewCreated
 * creates the PrescriptionRequester that onDismiss and onPrescriptionData hand to their
 * SGApiClient callbacks, so it has to run first. The listener added in the constructor is removed
 * again in release. Most methods first ask PatchProxy.isSupport, and when it answers true,
 * accessDispatch runs in place of the local body.
 */
package com.sankuai.waimai.store.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.time.ServerClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.BitmapUtils;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.im.doctor.DoctorMessageUtils;
import com.sankuai.waimai.store.im.doctor.MediaScanCallback;
import com.sankuai.waimai.store.im.doctor.PrescriptionCallback;
import com.sankuai.waimai.store.im.doctor.PrescriptionRequester;
import com.sankuai.waimai.store.im.doctor.PrescriptionSaveCallback;
import com.sankuai.waimai.store.im.doctor.SessionCountCache;
import com.sankuai.waimai.store.im.doctor.StartSessionCallback;
import com.sankuai.waimai.store.im.model.IMDoctorSessionPageParams;
import com.sankuai.waimai.store.im.model.IMInquiryViewstate;
import com.sankuai.waimai.store.im.model.IMMedicine;
import com.sankuai.waimai.store.im.model.IMPatientInfoAndDrugListData;
import com.sankuai.waimai.store.im.model.IMPopupMsg;
import com.sankuai.waimai.store.im.model.IMPrescriptionData;
import com.sankuai.waimai.store.im.model.IMPrescriptionInfo;
import com.sankuai.waimai.store.im.model.IMPrescriptionSuccessData;
import com.sankuai.waimai.store.im.model.IMStartNewSessionResponse;
import com.sankuai.waimai.store.im.view.SGIMDoctorSessionStateViewBlock;
import com.sankuai.waimai.store.platform.domain.core.comment.Picture;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.imui.IMUIContext;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Doctor session manage
 */
public final class DoctorSessionDelegate extends AbstractImSessionPresenter implements PrescriptionCallback, IMClient.IMClientListener {

    /**
     * Redirect slot passed to every PatchProxy.isSupport and accessDispatch call made on this
     * class's own methods.
     */
    public static ChangeQuickRedirect patchRedirect51;

    /**
     * Created in onViewCreated with this delegate as its callback; onDismiss and
     * onPrescriptionData pass it into their network callbacks, so they rely on it already
     * existing.
     */
    private PrescriptionRequester presenter;
    /**
     * Stored by initTitleBar; setTitle does nothing while this is still null, so titles set
     * earlier are dropped.
     */
    private DefaultTitleBarAdapter titleBarAdapter2;
    /**
     * Created lazily by getBannerAdapter; updateStateView skips its work while this is null.
     */
    private SGIMDoctorSessionStateViewBlock stateViewBlock;

    public DoctorSessionDelegate(Context context, SGIMSessionFragment fragment) {
        super(context, fragment);
        // The local body copies the current page parameters into sessionExtension and registers
        // this delegate as an IMClient listener.
        if (!PatchProxy.isSupport(new Object[]{context, fragment}, this, patchRedirect51, false, "7a92ce3f02ffbf549e16d1742984a29e", 6917529027641081856L)) {
            IMDoctorSessionPageParams params = DoctorSessionManager.getInstance().pageParams;
            sessionExtension.put("poi_nickname", params.doctorNick);
            sessionExtension.put("poi_logo_url", params.icon);
            // Numeric ids go through idToString, so an id of 0 or below is stored as an empty
            // string rather than "0"; preInquiryId is already a string and is stored as is.
            sessionExtension.put("inquiryId", idToString(params.inquiryId));
            sessionExtension.put("sessionId", idToString(params.sessionId));
            sessionExtension.put("preInquiryId", params.preInquiryId);
            sessionExtension.put("doctorId", idToString(params.doctorId));
            IMClient imClient = IMClient.getInstance();
            if (!PatchProxy.isSupport(new Object[]{this}, imClient, IMClient.changeQuickRedirect, false, "16bd362d9d5930d5553d8af44ef78247", 6917529027641081856L)) {
                // When IMClient is not initialized, only an error is logged, so no inquiry-status
                // events reach onMessageReceived for this session.
                if (imClient.isUninitialized()) {
                    IMLog.e("IMClient is uninitialized");
                } else {
                    imClient.listenerManager.addListener(this);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{this}, imClient, IMClient.changeQuickRedirect, false, "16bd362d9d5930d5553d8af44ef78247");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, fragment}, this, patchRedirect51, false, "7a92ce3f02ffbf549e16d1742984a29e");
        }
    }

    /**
     * Turns a positive id into its decimal text and anything else into an empty string, e.g. 42
     * gives "42" while 0 and -1 both give "".
     */
    private String idToString(long id) {
        if (!PatchProxy.isSupport(new Object[]{new Long(id)}, this, patchRedirect51, false, "39e31bd44b4d00fbea131ab68ea03594", 4611686018427387904L)) {
            if (id > 0) {
                return id + "";
            }
            return "";
        }
        return (String) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, patchRedirect51, false, "39e31bd44b4d00fbea131ab68ea03594");
    }

    /**
     * Builds the requester used by later prescription calls and shows the session title; the title
     * is applied only if initTitleBar has already stored an adapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect51, false, "ee485a98047aa20178bbc07759204db5", 4611686018427387904L)) {
            presenter = new PrescriptionRequester(this);
            setTitle(DoctorSessionManager.getInstance().pageParams.sessionTitle);
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect51, false, "ee485a98047aa20178bbc07759204db5");
        }
    }

    /**
     * Runs the base release first and then removes the listener that the constructor added; if
     * IMClient is uninitialized, it only logs.
     */
    @Override
    public void release() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "a5f28d7a2e29bcd292ff85e24efe2984", 4611686018427387904L)) {
            super.release();
            IMClient imClient = IMClient.getInstance();
            if (!PatchProxy.isSupport(new Object[]{this}, imClient, IMClient.changeQuickRedirect, false, "046dc35a4bdc8524d634d658408b656f", 6917529027641081856L)) {
                if (imClient.isUninitialized()) {
                    IMLog.e("IMClient is uninitialized");
                } else {
                    imClient.listenerManager.removeListener(this);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{this}, imClient, IMClient.changeQuickRedirect, false, "046dc35a4bdc8524d634d658408b656f");
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "a5f28d7a2e29bcd292ff85e24efe2984");
        }
    }

    /**
     * Creates the banner block once, but pushes the current view-state list and state from the
     * page parameters on every call; an empty or null list leaves the block's states untouched.
     */
    @Override
    public IBannerAdapter getBannerAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "2733e426c6a89e7f392699d5219f60c6", 4611686018427387904L)) {
            if (stateViewBlock == null) {
                stateViewBlock = new SGIMDoctorSessionStateViewBlock();
            }
            updateStateView(DoctorSessionManager.getInstance().pageParams.viewStateList, DoctorSessionManager.getInstance().pageParams.currentState);
            return stateViewBlock;
        } else {
            return (IBannerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "2733e426c6a89e7f392699d5219f60c6");
        }
    }

    /**
     * The incoming entity is not inspected. Each call sends a patient and drug-list message, built
     * as type 103 with the session extras, as long as the page's medicine description is
     * non-empty.
     */
    @Override
    public void onNewMessage(MessageEntity entity) {
        if (!PatchProxy.isSupport(new Object[]{entity}, this, patchRedirect51, false, "28dd60f8b26a4463f96c5633b5122fbb", 4611686018427387904L)) {
            String medicineUserDesc = DoctorSessionManager.getInstance().pageParams.medicineUserDesc;
            List<IMMedicine> medicineList = DoctorSessionManager.getInstance().pageParams.medicineList;
            HashMap<String, Object> extras = getExtras();
            if (!PatchProxy.isSupport(new Object[]{medicineUserDesc, medicineList, extras}, null, DoctorMessageUtils.patchRedirect, true, "73e3a720da470e5e07c59cb82ac071f6", 4611686018427387904L)) {
                if (!TextUtils.isEmpty(medicineUserDesc)) {
                    IMPatientInfoAndDrugListData drugListData = new IMPatientInfoAndDrugListData();
                    drugListData.covert(medicineUserDesc, medicineList);
                    // A null result from toGeneralMessage means nothing is sent and no error is
                    // reported.
                    GeneralMessage message = DoctorMessageUtils.toGeneralMessage(drugListData, 103);
                    if (message != null) {
                        message.appendExtension(extras);
                        IMUIManager.getInstance().sendMessage(message, false);
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{medicineUserDesc, medicineList, extras}, null, DoctorMessageUtils.patchRedirect, true, "73e3a720da470e5e07c59cb82ac071f6");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{entity}, this, patchRedirect51, false, "28dd60f8b26a4463f96c5633b5122fbb");
        }
    }

    /**
     * The prescription notice is only considered when no new conversation is requested; with
     * requestNewConversation true the entity is ignored.
     */
    @Override
    public void appendMessage(MessageEntity messageEntity, boolean requestNewConversation) {
        if (!PatchProxy.isSupport(new Object[]{messageEntity, new Byte(requestNewConversation ? (byte) 1 : (byte) 0)}, this, patchRedirect51, false, "90e399939210a8386f6be69afbb56985", 4611686018427387904L)) {
            if (!requestNewConversation) {
                sendPrescriptionSuccessMessage(messageEntity);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{messageEntity, new Byte(requestNewConversation ? (byte) 1 : (byte) 0)}, this, patchRedirect51, false, "90e399939210a8386f6be69afbb56985");
        }
    }

    /**
     * Only reset calls are acted on. The JSON extension then replaces both sessionExtension and
     * the shared page parameters; an empty extension changes nothing.
     */
    @Override
    public void showEvent(String extension, boolean reset) {
        if (!PatchProxy.isSupport(new Object[]{extension, new Byte(reset ? (byte) 1 : (byte) 0)}, this, patchRedirect51, false, "f64a0360b1d1c14492dc52f0e2f47fde", 4611686018427387904L)) {
            if (!reset) {
                return;
            }

            try {
                if (!StringUtils2.isEmpty(extension)) {
                    // Parsing happens before any write, so malformed JSON throws here, is logged
                    // below, and leaves both maps unchanged.
                    JSONObject extOb = new JSONObject(extension);
                    String poiNick = extOb.optString("poi_nickname");
                    String logo = extOb.optString("poi_logo_url");
                    String sessionId = extOb.optString("sessionId");
                    String inquiryId = extOb.optString("inquiryId");
                    String preInquiryId = extOb.optString("preInquiryId");
                    String doctorId = extOb.optString("doctorId");

                    // sessionExtension gets the raw strings, while pageParams gets parsed longs.
                    // For example, "sessionId":"abc" stores "abc" in the map but 0 in
                    // pageParams.sessionId, and a missing key gives "" and 0 because optString
                    // returns an empty string.
                    sessionExtension.put("poi_nickname", poiNick);
                    sessionExtension.put("poi_logo_url", logo);
                    sessionExtension.put("inquiryId", inquiryId);
                    sessionExtension.put("sessionId", sessionId);
                    sessionExtension.put("preInquiryId", preInquiryId);
                    sessionExtension.put("doctorId", doctorId);

                    IMDoctorSessionPageParams pageParams = DoctorSessionManager.getInstance().pageParams;
                    pageParams.doctorNick = poiNick;
                    pageParams.icon = logo;
                    pageParams.sessionId = NumberUtils2.parseLong(sessionId, 0);
                    pageParams.inquiryId = NumberUtils2.parseLong(inquiryId, 0);
                    pageParams.preInquiryId = preInquiryId;
                    pageParams.doctorId = NumberUtils2.parseLong(doctorId, 0);
                    DoctorSessionManager manager = DoctorSessionManager.getInstance();
                    if (!PatchProxy.isSupport(new Object[]{pageParams}, manager, DoctorSessionManager.changeQuickRedirect, false, "9f65f83276e16d3ae5c74c6f48f2843d", 4611686018427387904L)) {
                        manager.pageParams.copyParams(pageParams);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{pageParams}, manager, DoctorSessionManager.changeQuickRedirect, false, "9f65f83276e16d3ae5c74c6f48f2843d");
                    }
                }
            } catch (Exception e) {
                LogUtil2.printStackTrace(e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{extension, new Byte(reset ? (byte) 1 : (byte) 0)}, this, patchRedirect51, false, "f64a0360b1d1c14492dc52f0e2f47fde");
        }
    }

    @Override
    public GeneralMsgAdapter getMsgAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "76d207ff5f8c730656a6a4be0ee22172", 4611686018427387904L)) {
            return new GeneralMsgAdapter(this);
        } else {
            return (GeneralMsgAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "76d207ff5f8c730656a6a4be0ee22172");
        }
    }

    @Override
    public void initTitleBar(DefaultTitleBarAdapter adapter) {
        titleBarAdapter2 = adapter;
    }

    @Override
    public boolean isConnected() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "831c2def0b09d65a05bc164347e5c335", 4611686018427387904L)) {
            return DoctorSessionManager.getInstance().pageParams.isNewSession;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "831c2def0b09d65a05bc164347e5c335");
        }
    }

    private void updateStateView(List<IMInquiryViewstate> list, int currentState) {
        if (!PatchProxy.isSupport(new Object[]{list, new Integer(currentState)}, this, patchRedirect51, false, "371b2c76c7553ac57f270675ba9627cd", 4611686018427387904L)) {
            if (!CollectionUtils2.isEmpty(list) && stateViewBlock != null) {
                stateViewBlock.setStates(list, currentState);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(currentState)}, this, patchRedirect51, false, "371b2c76c7553ac57f270675ba9627cd");
        }
    }

    // Sends the local "prescription issued" notice when a prescription message (type 104) arrives
    private void sendPrescriptionSuccessMessage(MessageEntity entity) {
        // Only GeneralMessage entities whose adapter message type is 104 trigger the notice; every
        // other entity passes through untouched.
        if (!PatchProxy.isSupport(new Object[]{entity}, this, patchRedirect51, false, "782af9c0e388592c3a9c959da300171d", 4611686018427387904L)) {
            if (entity.message instanceof GeneralMessage
                    && GeneralMsgAdapter.getMessageType((GeneralMessage) entity.message) == 104) {
                int sourcePage = DoctorSessionManager.getInstance().pageParams.sourcePage;
                HashMap<String, Object> extras = getExtras();
                if (!PatchProxy.isSupport(new Object[]{new Integer(sourcePage), extras}, null, DoctorMessageUtils.patchRedirect, true, "177b5ea595661d79da5ba0c5a3dfe9ab", 4611686018427387904L)) {
                    IMPrescriptionSuccessData successData = new IMPrescriptionSuccessData();
                    // Both branches use the same title literal and differ only in the subtitle,
                    // which is chosen by whether the shared sourcePage equals 2.
                    if (sourcePage == 2) {
                        successData.title = "\u5904\u65b9\u5f00\u5177\u6210\u529f";
                        successData.subTitle = "\u8bf7\u8fd4\u56de\u63d0\u5355\u9875\u7ee7\u7eed\u63d0\u4ea4\u8ba2\u5355\uff0c\u5904\u65b9\u6709\u65f6\u6548\u6027\uff0c\u5931\u6548\u540e\u5c06\u65e0\u6cd5\u5173\u8054\u4f7f\u7528";
                    } else {
                        successData.title = "\u5904\u65b9\u5f00\u5177\u6210\u529f";
                        successData.subTitle = "\u8bf7\u4fdd\u5b58\u5904\u65b9\u540e\u8fd4\u56de\u63d0\u5355\u9875\u4e0a\u4f20\u5904\u65b9\uff0c\u8bf7\u6ce8\u610f\u6838\u5bf9\u7535\u5b50\u5904\u65b9\u4e2d\u5904\u65b9\u836f\u54c1\u9700\u8981\u4e0e\u8ba2\u5355\u4e2d\u5904\u65b9\u836f\u54c1\u4e00\u81f4\uff0c\u82e5\u4e0d\u4e00\u81f4\uff0c\u8ba2\u5355\u5c06\u65e0\u6cd5\u5ba1\u6838\u901a\u8fc7\uff0c\u5904\u65b9\u6709\u65f6\u6548\u6027\uff0c\u5931\u6548\u540e\u5c06\u65e0\u6cd5\u5173\u8054\u4f7f\u7528";
                    }
                    // The notice is wrapped as a type 3 general message carrying the session
                    // extras; a null result skips sending.
                    GeneralMessage message = DoctorMessageUtils.toGeneralMessage(successData, 3);
                    if (message != null) {
                        message.appendExtension(extras);
                        if (!PatchProxy.isSupport(new Object[]{message}, null, DoctorMessageUtils.patchRedirect, true, "3f9b2e29dd57c5e3ad635bcdf592fdf8", 4611686018427387904L)) {
                            // The notice is addressed to the current IMUIContext chat, session
                            // peer and app, and is marked with status 9. It is stamped with the
                            // server clock, so its ordering follows server time rather than the
                            // device clock.
                            message.setChatId(IMUIContext.getInstance().getChatId());
                            message.setCategory(IMUIContext.getInstance().getCategory());
                            message.setPeerUid(IMUIContext.getInstance().getSessionId().peerUid);
                            message.setToUid(IMUIContext.getInstance().getChatId());
                            message.setToAppId(IMUIContext.getInstance().getAppId());
                            message.setPeerAppId(IMUIContext.getInstance().getAppId());
                            message.setMsgStatus(9);
                            message.setSts(ServerClock.currentTimeMillis());
                            message.setChannel(IMUIContext.getInstance().getSessionId().channel);
                            IMUIManager.getInstance().sendMessage(message, false, null);
                        } else {
                            PatchProxy.accessDispatch(new Object[]{message}, null, DoctorMessageUtils.patchRedirect, true, "3f9b2e29dd57c5e3ad635bcdf592fdf8");
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{new Integer(sourcePage), extras}, null, DoctorMessageUtils.patchRedirect, true, "177b5ea595661d79da5ba0c5a3dfe9ab");
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{entity}, this, patchRedirect51, false, "782af9c0e388592c3a9c959da300171d");
        }
    }

    /**
     * Sets the title bar text, or does nothing when no adapter has been stored yet.
     */
    private void setTitle(String title) {
        if (!PatchProxy.isSupport(new Object[]{title}, this, patchRedirect51, false, "84384022c869b2e6aad259e07e324115", 4611686018427387904L)) {
            if (titleBarAdapter2 != null)
                titleBarAdapter2.setTitle(title);
        } else {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect51, false, "84384022c869b2e6aad259e07e324115");
        }
    }

    /**
     * Reads inquiry, doctor, shop and session ids from the page parameters and shows a progress
     * dialog. It then asks SGApiClient to start a new session; StartSessionCallback receives both
     * the requester and the dialog.
     */
    @Override
    public void onDismiss() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "33ed9aeded03fcd7a755943fd3cb3e81", 4611686018427387904L)) {
            long inquiryId = DoctorSessionManager.getInstance().pageParams.inquiryId;
            long doctorId = DoctorSessionManager.getInstance().pageParams.doctorId;
            long poiId = DoctorSessionManager.getInstance().pageParams.poiId;
            long sessionId = DoctorSessionManager.getInstance().pageParams.sessionId;
            if (!PatchProxy.isSupport(new Object[]{context, new Long(inquiryId), new Long(doctorId), new Long(poiId), new Long(sessionId)}, presenter, PrescriptionRequester.patchRedirect, false, "4fb446e25b1e0c89bd84ce1bd42bf02e", 4611686018427387904L)) {
                Dialog dialog = DialogUtils2.showProgressDialog(context);
                SGApiClient.getInstance("SGIMDoctorPresenter")
                        .startNewSession(inquiryId, doctorId, poiId, sessionId, new StartSessionCallback(presenter, dialog));
            } else {
                PatchProxy.accessDispatch(new Object[]{context, new Long(inquiryId), new Long(doctorId), new Long(poiId), new Long(sessionId)}, presenter, PrescriptionRequester.patchRedirect, false, "4fb446e25b1e0c89bd84ce1bd42bf02e");
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "33ed9aeded03fcd7a755943fd3cb3e81");
        }
    }

    /**
     * Null data is ignored. Otherwise the SessionCountCache is checked first, so a prescription
     * already marked with a non-zero status shows the expired dialog without any network call.
     */
    @Override
    public void onPrescriptionData(IMPrescriptionData data, Drawable imagePic, int mode) {
        if (!PatchProxy.isSupport(new Object[]{data, imagePic, new Integer(mode)}, this, patchRedirect51, false, "9c8b847e7867ad1d0b6a0ebb397ee643", 4611686018427387904L)) {
            if (data == null)
                return;
            SessionCountCache countCache = SessionCountCache.getInstance();
            long id = data.id;
            int count;
            if (!PatchProxy.isSupport(new Object[]{new Long(id)}, countCache, SessionCountCache.patchRedirect, false, "1fc621cf30cbfdadd6cfe0fe26949ca4", 4611686018427387904L)) {
                // A missing id counts as 0. For example, if onPrescriptionList earlier stored
                // status 1 for id 7, a later call here with data.id 7 reads 1 and stops at the
                // expired dialog.
                count = countCache.counts.containsKey(Long.valueOf(id)) ? countCache.counts.get(Long.valueOf(id)).intValue() : 0;
            } else {
                count = ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(id)}, countCache, SessionCountCache.patchRedirect, false, "1fc621cf30cbfdadd6cfe0fe26949ca4")).intValue();
            }
            if (count != 0) {
                showPrescriptionExpired();
                return;
            }
            long poiId = DoctorSessionManager.getInstance().pageParams.poiId;
            if (!PatchProxy.isSupport(new Object[]{context, data, new Long(poiId), imagePic, new Integer(mode)}, presenter, PrescriptionRequester.patchRedirect, false, "7211e6bc0b62ced63dd625fa64821e1c", 4611686018427387904L)) {
                // Sends a one-element id list together with the shop id, and shows a progress
                // dialog that is handed to PrescriptionSaveCallback along with the mode, image and
                // data.
                List<Long> ids = new ArrayList<>();
                ids.add(Long.valueOf(data.id));
                Dialog dialog = DialogUtils2.showProgressDialog(context);
                SGApiClient.getInstance("SGIMDoctorPresenter")
                        .checkPrescription(ids, poiId, new PrescriptionSaveCallback(presenter, mode, imagePic, data, context, dialog));
            } else {
                PatchProxy.accessDispatch(new Object[]{context, data, new Long(poiId), imagePic, new Integer(mode)}, presenter, PrescriptionRequester.patchRedirect, false, "7211e6bc0b62ced63dd625fa64821e1c");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{data, imagePic, new Integer(mode)}, this, patchRedirect51, false, "9c8b847e7867ad1d0b6a0ebb397ee643");
        }
    }

    /**
     * A null response is ignored. On success the returned scheme is rewritten and opened; on
     * failure a popup is shown only when the response carries a popupMsg.
     */
    @Override
    public void onSessionStarted(IMStartNewSessionResponse response) {
        if (!PatchProxy.isSupport(new Object[]{response}, this, patchRedirect51, false, "108fb1486635c21767f3834b8355ad6d", 4611686018427387904L)) {
            if (!PatchProxy.isSupport(new Object[]{response}, this, patchRedirect51, false, "091599aa2d3a4386ca2580fceb91a9ec", 4611686018427387904L)) {
                if (response != null) {
                    if (response.success) {
                        final String url = getSessionScheme(response.scheme);
                        Router.open(context, url);
                    } else {
                        if (response.popupMsg != null)
                            createPopupAlertDialog(response.popupMsg);
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect51, false, "091599aa2d3a4386ca2580fceb91a9ec");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect51, false, "108fb1486635c21767f3834b8355ad6d");
        }
    }

    /**
     * Returns "" for an empty scheme. Otherwise it appends sourcePage, plus a preInquiryId
     * parameter whose value is the page's inquiryId formatted by idToString (empty when not
     * positive), and maps a null Uri to "".
     */
    private String getSessionScheme(String originScheme) {
        if (!PatchProxy.isSupport(new Object[]{originScheme}, this, patchRedirect51, false, "e6c6d26ba4840bcdb63b6dad6758203d", 4611686018427387904L)) {
            if (TextUtils.isEmpty(originScheme)) {
                return "";
            }
            Uri uri = UriUtils.appendQueryParameter(Uri.parse(originScheme), "sourcePage", DoctorSessionManager.getInstance().pageParams.sourcePage + "");
            uri = UriUtils.appendQueryParameter(uri, "preInquiryId", idToString(DoctorSessionManager.getInstance().pageParams.inquiryId));

            return uri == null ? "" : uri.toString();
        } else {
            return (String) PatchProxy.accessDispatch(new Object[]{originScheme}, this, patchRedirect51, false, "e6c6d26ba4840bcdb63b6dad6758203d");
        }
    }

    /**
     * Builds a non-cancelable dialog from the popup's title and detail. Each button is added only
     * when its title is non-empty, and each has its own listener that routes to the matching
     * scheme.
     */
    private void createPopupAlertDialog(final IMPopupMsg msg) {
        if (!PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect51, false, "e002d129cda07a85ef7e86fa3916a811", 4611686018427387904L)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle(msg.title).setMessage(msg.detail);
            if (!TextUtils.isEmpty(msg.leftButtonTitle)) {
                builder.setLeftButton((msg.leftButtonTitle), true, new LeftButtonClickListener(this, msg));
            }
            if (!TextUtils.isEmpty(msg.rightButtonTitle)) {
                builder.setRightButton((msg.rightButtonTitle), true, new RightButtonClickListener(this, msg));
            }
            builder.setCancelable(false).setCanceledOnTouchOutside(false);
            CustomDialog alertDialog = builder.create();
            DialogUtils2.show(alertDialog);
        } else {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect51, false, "e002d129cda07a85ef7e86fa3916a811");
        }
    }

    /**
     * Shows the fixed expired-prescription message with a single button that only dismisses; back
     * presses and outside touches do not close it.
     */
    private void showPrescriptionExpired() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect51, false, "c526ecfc98c253b8502eccebd23c9448", 4611686018427387904L)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("处方已失效");
            builder.setLeftButton("好的", true, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "a3202e1139c6e8bda407fddb4858ced7", 4611686018427387904L)) {
                        dialog.dismiss();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "a3202e1139c6e8bda407fddb4858ced7");
                    }
                }
            });
            builder.setCancelable(false).setCanceledOnTouchOutside(false);
            CustomDialog alertDialog = builder.create();
            DialogUtils2.show(alertDialog);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect51, false, "c526ecfc98c253b8502eccebd23c9448");
        }
    }

    /**
     * A null exception is ignored; otherwise its message is shown as a toast.
     */
    @Override
    public void onError(SCApiException e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, patchRedirect51, false, "aaf7901a91fb55e474a229f1a2101c61", 4611686018427387904L)) {
            if (e == null) {
                return;
            }
            ToastUtils.show(context, e.getMessage());
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect51, false, "aaf7901a91fb55e474a229f1a2101c61");
        }
    }

    /**
     * Only the first entry of the list is used, and an empty list or a null first entry ends the
     * call.
     */
    @Override
    public void onPrescriptionList(List<IMPrescriptionInfo> list, Drawable imagePic, String url, int mode) {
        if (!PatchProxy.isSupport(new Object[]{list, imagePic, url, new Integer(mode)}, this, patchRedirect51, false, "992f809251d2c91a64af398a2592f642", 4611686018427387904L)) {
            if (CollectionUtils2.size(list) <= 0) {
                return;
            }
            IMPrescriptionInfo info = list.get(0);
            if (info == null) {
                return;
            }

            long prescriptionId = info.prescriptionId;
            int status = info.status;
            // The status is cached before it is checked, so a non-zero status is remembered too
            // and makes later onPrescriptionData calls for the same id stop early.
            SessionCountCache countCache = SessionCountCache.getInstance();
            if (!PatchProxy.isSupport(new Object[]{new Long(prescriptionId), new Integer(status)}, countCache, SessionCountCache.patchRedirect, false, "8f6b840f753dc6478f4242316498f4c6", 4611686018427387904L)) {
                countCache.counts.put(prescriptionId, status);
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(prescriptionId), new Integer(status)}, countCache, SessionCountCache.patchRedirect, false, "8f6b840f753dc6478f4242316498f4c6");
            }
            // A non-zero status shows the expired dialog and skips every mode below.
            if (status != 0) {
                showPrescriptionExpired();
                return;
            }

            // Mode 0 previews the prescription image, mode 1 finishes the hosting activity, and
            // mode 2 saves the drawable; any other mode does nothing.
            switch (mode) {
                case 0: {
                    long poiId = DoctorSessionManager.getInstance().pageParams.poiId;
                    if (!PatchProxy.isSupport(new Object[]{context, url, new Long(poiId)}, null, DoctorMessageUtils.patchRedirect, true, "9e2124f844241f63755bf07a4c06cb89", 4611686018427387904L)) {
                        // With an empty url, nothing is opened. Otherwise the url gets a
                        // screen-width quality version and an 80dp thumbnail version, and the
                        // full-size url is placed in a single GoodsState that opens in the preview
                        // at index 0.
                        if (!TextUtils.isEmpty(url)) {
                            Picture picture = new Picture();
                            picture.setWmUrlWithQuality(ImageQualityUtil.getQualityUrl(context, url, 0,
                                    DensityUtil.getScreenWidth(context)));
                            picture.setWmThumbUrlWithQuality(ImageQualityUtil.getQualityUrl(context, url, 0,
                                    DensityUtil.dip2px(context, 80.0F)));
                            List<GoodsState> pictures = new ArrayList<>();
                            GoodsState goodsPicture = new GoodsState();
                            goodsPicture.unit = picture.getFullSizeUrl(context);
                            goodsPicture.minCount = 0;
                            pictures.add(goodsPicture);
                            GoodsRouter.openPicturePreview(context, pictures, 0, poiId);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{context, url, new Long(poiId)}, null, DoctorMessageUtils.patchRedirect, true, "9e2124f844241f63755bf07a4c06cb89");
                    }
                    break;
                }
                case 1:
                    // Finishing happens only when the context is an Activity; other contexts leave
                    // the screen open.
                    if (context instanceof Activity)
                        ((Activity) context).finish();
                    break;
                case 2: {
                    // Without a drawable there is nothing to save, so the call returns.
                    if (imagePic == null) {
                        return;
                    }
                    Bitmap bitmap;
                    if (!PatchProxy.isSupport(new Object[]{imagePic}, null, BitmapUtils.changeQuickRedirect, true, "dca453fa9abe563db75f712ed6ffee12", 4611686018427387904L)) {
                        // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn
                        // into a new ARGB_8888 bitmap sized from its bounds, or from its intrinsic
                        // size when the bounds are empty, with 1 as the floor. So a drawable with
                        // empty bounds and an intrinsic size of -1 gives a 1x1 bitmap.
                        if (imagePic instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) imagePic).getBitmap();
                        } else {
                            int width = !imagePic.getBounds().isEmpty() ? imagePic.getBounds().width()
                                    : imagePic.getIntrinsicWidth();
                            int height = !imagePic.getBounds().isEmpty() ? imagePic.getBounds().height()
                                    : imagePic.getIntrinsicHeight();
                            bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // This resets the drawable's own bounds to the bitmap size before
                            // drawing, so the caller's drawable keeps those new bounds afterwards.
                            imagePic.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            imagePic.draw(canvas);
                        }
                    } else {
                        bitmap = (Bitmap) PatchProxy.accessDispatch(new Object[]{imagePic}, null, BitmapUtils.changeQuickRedirect, true, "dca453fa9abe563db75f712ed6ffee12");
                    }
                    if (!PatchProxy.isSupport(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "26c1269a1829f0a77c2b9af0d02c887f", 4611686018427387904L)) {
                        if (!PatchProxy.isSupport(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "8af90001135dbc83fdc3891a33d4bb34", 4611686018427387904L)) {
                            // The image is written only when storage write permission is already
                            // held. Otherwise permission is requested with code 10001 if the
                            // context is an Activity, and nothing is saved on this call.
                            if (PermissionHelper.hasAllPermissions(context,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                                if (!PatchProxy.isSupport(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "e55604327ab630273c75d6921412db7c", 4611686018427387904L)) {
                                    if (bitmap != null) {
                                        // The file is named after the prescription id, e.g. id 123
                                        // gives "pic_123.png" in the external storage root; if
                                        // there is no storage directory or the save returns null,
                                        // no scan is started.
                                        String fileName = "pic_" + prescriptionId + ".png";
                                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                        File file;
                                        if (externalStorageDirectory != null) {
                                            file = DoctorMessageUtils.saveBitmap(bitmap,
                                                    externalStorageDirectory.getPath(), fileName);
                                        } else {
                                            file = null;
                                        }
                                        if (file != null) {
                                            // Scanning registers the saved file with the media
                                            // store; MediaScanCallback receives the completion
                                            // with the same context.
                                            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                                                    new MediaScanCallback(context));
                                        }
                                    }
                                } else {
                                    ((Boolean) PatchProxy.accessDispatch(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "e55604327ab630273c75d6921412db7c")).booleanValue();
                                }
                            } else if (context instanceof Activity) {
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10001);
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "8af90001135dbc83fdc3891a33d4bb34");
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{context, bitmap, new Long(prescriptionId)}, null, DoctorMessageUtils.patchRedirect, true, "26c1269a1829f0a77c2b9af0d02c887f");
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{list, imagePic, url, new Integer(mode)}, this,
                    patchRedirect51, false, "992f809251d2c91a64af398a2592f642");
        }
    }

    /**
     * A null message or empty payload is ignored. The payload bytes are decoded with the platform
     * default charset as JSON, and only the "event.inquiry.status" type is acted on.
     */
    @Override
    public void onMessageReceived(TTMessage msg) {
        if (!PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect51, false, "48bb9c0484cd7fd31e1b57890ba19cc3", 4611686018427387904L)) {
            if (msg == null) {
                return;
            }
            if (!PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect51, false, "e08dc220bcba59f558d2c90196dc62cd", 4611686018427387904L)) {
                if (msg.getData() != null) {
                    try {
                        byte[] details = msg.getData();
                        String detailsText = new String(details);
                        JSONObject jsonObject = new JSONObject(detailsText);
                        String type = jsonObject.optString("type");
                        if ("event.inquiry.status".equals(type)) {
                            // optInt and optString fall back to 0 and "" when keys are missing, so
                            // a bare status event sets state 0 and an empty title; any parse or
                            // update exception is logged and swallowed.
                            int status = jsonObject.optInt("value");
                            String title = jsonObject.optString("title");
                            stateViewBlock.updateState(status);
                            setTitle(title);
                        }
                    } catch (Exception e) {
                        LogUtil2.printStackTrace(e);
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect51, false, "e08dc220bcba59f558d2c90196dc62cd");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect51, false, "48bb9c0484cd7fd31e1b57890ba19cc3");
        }
    }

}
