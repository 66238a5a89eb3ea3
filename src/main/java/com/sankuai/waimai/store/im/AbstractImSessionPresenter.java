/*
 * Base presenter for an IM chat session screen: it feeds message lists from the chat UI into
 * subclass hooks, reads session event messages to update the status shown by SGIMSessionFragment,
 * and sends a session-create request once the connection is up. The constructor fills
 * sessionExtension with the logged-in user's name, avatar URL and the app version, and that one
 * map is returned by getExtras, attached to the create message and serialized into its JSON body.
 * setMessages and showSession both pass entities to showEvent and appendMessage, while event types
 * flow through onSessionEvent and updateLoadingState to the fragment. Subclasses supply connection
 * state, message rendering and title bar setup through the abstract methods. Most methods first
 * offer the call to PatchProxy, and when it reports a redirect the dispatched call replaces the
 * body.
 */
package com.sankuai.waimai.store.im;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.core.common.CommonInfo;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.notifier.Notifier;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.imui.IMUIContext;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class AbstractImSessionPresenter implements MessageListView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared extension map holding the user's name, avatar URL and app version; getExtras hands
     * out this same instance, so a caller's changes also reach the next session-create request.
     */
    protected HashMap<String, Object> sessionExtension;
    public SGIMSessionFragment sessionFragment;
    protected Context context;
    private String userName;
    private String avatarUrl;
    private String version;
    protected DefaultTitleBarAdapter titleBarAdapter;

    /**
     * Reads the current user from UserCenter and the app version from CommonInfo once, so the
     * extension reflects the user logged in at construction time, not at send time.
     */
    public AbstractImSessionPresenter(Context context, SGIMSessionFragment sGIMSessionFragment) {
        Object[] objArr = {context, sGIMSessionFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47b1aeb46560631d6bd4c6332a2a2b53", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47b1aeb46560631d6bd4c6332a2a2b53");
            return;
        }
        this.sessionExtension = new HashMap<>();
        this.context = context;
        this.sessionFragment = sGIMSessionFragment;
        User user = UserCenter.getInstance(this.context).getUser();
        this.userName = user.username;
        this.avatarUrl = user.avatarurl;
        this.version = CommonInfo.getInstance().getAppVersion();
        HashMap<String, Object> hashMap = this.sessionExtension;
        Object[] objArr2 = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second redirect guard covers the map-filling step; if it dispatches, the constructor
        // returns and sessionExtension stays empty.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ced89b4e938bd4b21d0cd3a72911b8be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ced89b4e938bd4b21d0cd3a72911b8be");
            return;
        }
        hashMap.put("c_name", this.userName);
        this.sessionExtension.put("c_avatar_url", this.avatarUrl);
        this.sessionExtension.put("version", this.version);
    }

    /**
     * Called only from setMessages, after the fragment status has been set to true for a
     * "session.create.success" event.
     */
    public abstract void onNewMessage(MessageEntity messageEntity);

    /**
     * The flag is false for each entity delivered through setMessages and true for the single
     * latest entity shown by showSession.
     */
    public abstract void appendMessage(MessageEntity messageEntity, boolean z);

    /**
     * Gates both the session-create request in setLoading and the offline event handling in
     * showSession.
     */
    public abstract boolean isConnected();

    /**
     * Receives the raw extension string of each message, with true from setMessages and false from
     * showSession.
     */
    public abstract void showEvent(String str, boolean z);

    /**
     * Invoked once, on the first getTitleBarAdapter call, to configure the newly created adapter.
     */
    public abstract void initTitleBar(DefaultTitleBarAdapter defaultTitleBarAdapter);

    @Override
    public IBannerAdapter getBannerAdapter() {
        return null;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4798c371203f05aa68544ae8212f5b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4798c371203f05aa68544ae8212f5b45");
        }
    }

    @Override
    public final void setMessages(List<MessageEntity> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "56421b7f7fc71b26fe0577d1523632d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "56421b7f7fc71b26fe0577d1523632d0");
            return;
        }
        // Null entities and entities without a message are skipped; every other entity is shown
        // and appended before its event type is checked.
        for (MessageEntity messageEntity : list) {
            if (messageEntity != null && messageEntity.message != null) {
                showEvent(messageEntity.message.getExtension(), true);
                appendMessage(messageEntity, false);
                // Only event messages whose message type code is 12 are inspected for session
                // events.
                if ((messageEntity.message instanceof EventMessage) && messageEntity.message.getMsgType() == 12) {
                    String type = ((EventMessage) messageEntity.message).getType();
                    // A successful create marks the session active with empty text before the
                    // subclass is told about the new message.
                    if ("session.create.success".equals(type)) {
                        updateLoadingState(true, "");
                        onNewMessage(messageEntity);
                    }
                    // Runs for every event type, including the success case; only the close and
                    // failure types listed in onSessionEvent change the status.
                    onSessionEvent(type, ((EventMessage) messageEntity.message).getText());
                }
            }
        }
    }

    /**
     * Maps the four close or failure event types to an inactive status; any other type is ignored.
     * Empty event text falls back to the wm_sc_im_finish string, so showSession, which always
     * passes "", shows that default text.
     */
    private void onSessionEvent(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8098712c47da8bd9ff40a9ab76a4e3b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8098712c47da8bd9ff40a9ab76a4e3b2");
        } else if ("session.close.kf.trigger.success".equals(str) || "doctor.session.again.close.success".equals(str) || "session.close.timeout".equals(str) || "session.create.failed.noKfOnline".equals(str)) {
            // For example, a "session.close.timeout" event with text "Chat ended" gives
            // updateLoadingState(false, "Chat ended"), while the same event with empty text gives
            // the default finish string.
            updateLoadingState(false, TextUtils.isEmpty(str2) ? this.context.getString(R.string.wm_sc_im_finish) : str2);
        }
    }

    @Override
    public final void showSession(int i, String str, List<MessageEntity> list, int i2, boolean z) {
        Object[] objArr = {Integer.valueOf(i), str, list, Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5ff00b7f40ca8d66047886c99fcebed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5ff00b7f40ca8d66047886c99fcebed");
            return;
        }
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Sorting works on a copy, so the caller's list keeps its order.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        // When the mode argument is 4 the copy is put in natural order first, so the last element
        // is the latest by MessageEntity's ordering; in other modes the incoming order decides
        // which entity is last.
        if (i2 == 4) {
            Collections.sort(arrayList);
        }
        MessageEntity messageEntity = (MessageEntity) CollectionUtils2.get(arrayList, CollectionUtils2.size(arrayList) - 1);
        // A null last entity or one without a message stops here, so nothing is shown or appended.
        if (messageEntity == null || messageEntity.message == null) {
            return;
        }
        if (messageEntity.message instanceof EventMessage) {
            String type = ((EventMessage) messageEntity.message).getType();
            // While disconnected, in modes 4 and 1 an event message can still close the status;
            // for example a trailing "session.close.timeout" event yields
            // updateLoadingState(false, default finish text).
            if (!isConnected() && (i2 == 4 || i2 == 1)) {
                onSessionEvent(type, "");
            }
        }
        showEvent(messageEntity.message.getExtension(), false);
        appendMessage(messageEntity, true);
    }

    @Override
    public GeneralMsgAdapter getMsgAdapter() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a08cdd5a72eab08a28dbf3c17deb3bd7", 4611686018427387904L)) {
            return (GeneralMsgAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a08cdd5a72eab08a28dbf3c17deb3bd7");
        }
        return new GeneralMsgAdapter(null);
    }

    @Override
    public void setLoading(boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9b86b9be71d3241e0c401dda4ffbed7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9b86b9be71d3241e0c401dda4ffbed7c");
        } else if (isConnected()) {
            // Shows the connecting text as an inactive status until a "session.create.success"
            // event arrives through setMessages.
            updateLoadingState(false, this.context.getString(R.string.wm_sc_im_connecting));
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfefc96f7be1eec0d2e7baa41d201aa9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfefc96f7be1eec0d2e7baa41d201aa9");
                return;
            }
            // The request carries the JSON body from buildSessionCreateBytes plus the same
            // extension map, addressed to the session and peer held by IMUIContext.
            TTMessage tTMessage = new TTMessage();
            tTMessage.setData(buildSessionCreateBytes());
            tTMessage.appendExtension(this.sessionExtension);
            tTMessage.setPushType(2);
            tTMessage.setSessionId(IMUIContext.getInstance().getSessionId());
            tTMessage.setToUid(IMUIContext.getInstance().getPeerUid());
            IMClient imClient = IMClient.getInstance();
            // The callback ignores success, failure and status changes; the outcome only reaches
            // the screen as later event messages.
            IMClient.SendMessageCallback callback = new IMClient.SendMessageCallback() {
                @Override
                public final void onSuccess(IMMessage iMMessage) {
                }

                @Override
                public final void onFailure(IMMessage iMMessage, int i) {
                }

                @Override
                public final void onStatusChanged(IMMessage iMMessage, int i) {
                }
            };
            // sends the session-create request unless the IM client is not initialized yet
            Object[] objArr2 = {tTMessage, callback};
            ChangeQuickRedirect changeQuickRedirect3 = IMClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, imClient, changeQuickRedirect3, false, "e8ed5a7d6c11afb200ec08b61eff872a", 6917529027641081856L)) {
                ((Integer) PatchProxy.accessDispatch(objArr2, imClient, changeQuickRedirect3, false, "e8ed5a7d6c11afb200ec08b61eff872a")).intValue();
            } else if (imClient.isUninitialized()) {
                IMLog.e("IMClient is uninitialized");
            } else {
                // The callback is wrapped by Notifier before the message processor sends the
                // message.
                IMClient.SendMessageCallback notifierCallback = Notifier.wrap(callback, IMClient.SendMessageCallback.class, 0);
                imClient.messageProcessor.sendTTMessage(tTMessage, notifierCallback);
            }
        }
    }

    /**
     * Produces {"extension": {...sessionExtension...}, "type": "session.create"} encoded with the
     * platform default charset; if building the JSON throws, the exception is logged and an empty
     * array is returned.
     */
    private byte[] buildSessionCreateBytes() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0b1cd3866f56b7c16bfccf14ad3c935", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0b1cd3866f56b7c16bfccf14ad3c935");
        }
        JSONObject extension = new JSONObject(this.sessionExtension);
        JSONObject message = new JSONObject();
        try {
            message.put("extension", extension);
            message.put("type", "session.create");
            return message.toString().getBytes();
        } catch (Exception e) {
            LogUtil2.logException(e);
            return new byte[0];
        }
    }

    @Override
    public final HashMap<String, Object> getExtras() {
        return this.sessionExtension;
    }

    @Override
    public final DefaultTitleBarAdapter getTitleBarAdapter() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db5d926887f24b82a706f4693163b080", 4611686018427387904L)) {
            return (DefaultTitleBarAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db5d926887f24b82a706f4693163b080");
        }
        // The adapter is created and passed to initTitleBar only on the first call; later calls
        // return the same instance.
        if (this.titleBarAdapter == null) {
            this.titleBarAdapter = new DefaultTitleBarAdapter();
            initTitleBar(this.titleBarAdapter);
        }
        return this.titleBarAdapter;
    }

    /**
     * The sole path to the fragment's status display: true marks an active session, false shows
     * the given text as the session state.
     */
    private void updateLoadingState(boolean z, String str) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1b4fc4fa95bc9c9a3abdd6ffb3b9371", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1b4fc4fa95bc9c9a3abdd6ffb3b9371");
        } else {
            this.sessionFragment.updateSessionStatus(z, str);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "d748906b76c656c99e6289d9262a9b38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "d748906b76c656c99e6289d9262a9b38");
        }
    }

    @Override
    public final void reload() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ed6f5b130641041f82b37e82a742f68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ed6f5b130641041f82b37e82a742f68");
        }
    }

    @Override
    public void release() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5ee2b37e5304908571a169a3d778342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5ee2b37e5304908571a169a3d778342");
        }
    }
}
