/*
 * Shows a long-press menu for a chat message and carries out the action the user picks.
 * showMsgLongClickMenu filters the caller's key-to-label map into two parallel lists and shows the
 * labels as a dialog. A click first looks the message up through the client by category and UUID,
 * and only the success callback runs the chosen key. A caller-supplied listener may take over most
 * keys; otherwise built-in handling copies text, forwards to the UI manager or calls
 * cancelMessage. Key 12 instead closes the menu and opens showAdminCancelDialog, whose positive
 * button cancels the message with the current user set as admin.
 */
package com.sankuai.xm.imui.session.view.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.base.util.DialogUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.ResultCallback;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.MessageContext$12;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.notifier.Notifier;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.ClipboardUtils;
import com.sankuai.xm.imui.common.util.LogUtils;
import com.sankuai.xm.imui.session.view.SafeDialog;
import com.sankuai.xm.integration.ProxyRegistry;
import com.sankuai.xm.integration.speech.SpeechCallback;
import com.sankuai.xm.monitor.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static entry points; all state lives in the arguments and in the lists
 * captured by the anonymous callbacks.
 */
public final class ActionBarMenuPopup {
    /**
     * Read at the start of each static method; when PatchProxy.isSupport accepts it,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returning true means the caller handled the key, so the built-in handling for that key is
     * skipped. The menu path never passes key 12 here, but the admin confirmation button does.
     */
    public interface ActionBarMenuListener {
        boolean onMenuItemClick(DialogInterface dialogInterface, int i, IMMessage iMMessage);
    }

    /**
     * Nothing is shown when the view or message is null, when the message status is 3, or when the
     * map is null or empty. Map values become row labels and map keys choose the action.
     */
    public static void showMsgLongClickMenu(View view, IMMessage iMMessage, Map<Integer, String> map, ActionBarMenuListener actionBarMenuListener) {
        Object[] objArr = {view, iMMessage, map, actionBarMenuListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When the redirect supports this call, the dispatch replaces the whole body, so none of
        // the checks below run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e1761c010f0bd8fa44926cc4b1a3c73e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e1761c010f0bd8fa44926cc4b1a3c73e");
        } else if (view != null && iMMessage != null && iMMessage.getMsgStatus() != 3) {
            // These two lists are filled in step, so dialog position i holds the label for key
            // menuKeys.get(i). Adding to one without the other would make clicks run the wrong
            // action.
            List menuKeys = new ArrayList();
            List menuLabels = new ArrayList();
            if (map != null && map.size() > 0) {
                // Keys are visited in the map's own iteration order, and that becomes the row
                // order. Example: for another user's message with keys 2, 7 and 4 in that order, 7
                // is dropped, menuKeys becomes [2, 4], and clicking the second row (i = 1) runs
                // key 4.
                for (Integer key : map.keySet()) {
                    // Item 7 is only offered for the current user's own messages outside categories 3, 4 and 5
                    if (key.intValue() != 7 || (iMMessage.getFromUid() == IMUIManager.getInstance().getCurrentUid() && iMMessage.getCategory() != 4 && iMMessage.getCategory() != 5 && iMMessage.getCategory() != 3)) {
                        menuKeys.add(key);
                        menuLabels.add(map.get(key));
                    }
                }
                // Any exception from building or showing the dialog is caught below, so a failed
                // long press is reported and logged rather than thrown to the caller.
                try {
                    // The labels keep the filtered order, so the dialog's click index lines up
                    // with menuKeys.
                    new SafeDialog.Builder(view.getContext()).setItems((CharSequence[]) menuLabels.toArray(new String[menuLabels.size()]), new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        public final void onClick(DialogInterface dialogInterface, int i) {
                            Object[] objArr = new Object[]{dialogInterface, Integer.valueOf(i)};
                            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2c5ef5720cce552a055598089bfebd9", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2c5ef5720cce552a055598089bfebd9");
                                return;
                            }
                            // The click does not act on the captured message at once; it first
                            // asks the client for the message by category and UUID, and the action
                            // happens only in onSuccess.
                            IMClient imClient = IMClient.getInstance();
                            int category = iMMessage.getCategory();
                            String msgUuid = iMMessage.getMsgUuid();
                            ResultCallback callback = new ResultCallback() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public final void onSuccess(Object obj) {
                                    Object[] objArr = new Object[]{(IMMessage) obj};
                                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7886d320e0ba47dbdc5ebcebd21d8631", 6917529027641081856L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7886d320e0ba47dbdc5ebcebd21d8631");
                                        return;
                                    }
                                    // i is the row index captured from onClick, turned back into a
                                    // menu key through the parallel list.
                                    int menuKey = ((Integer) menuKeys.get(i)).intValue();
                                    // Key 12 skips the listener here because the listener is asked
                                    // later, by the confirmation dialog's positive button. For
                                    // every other key, a non-null listener that returns true ends
                                    // handling.
                                    if (menuKey == 12 || actionBarMenuListener == null || !actionBarMenuListener.onMenuItemClick(dialogInterface, menuKey, iMMessage)) {
                                        switch (menuKey) {
                                            // Copying applies only to text messages; any other
                                            // message type just returns.
                                            case 2:
                                                if (iMMessage instanceof TextMessage) {
                                                    ClipboardUtils.copyText(view.getContext(), ((TextMessage) iMMessage).getText());
                                                    return;
                                                }
                                                return;
                                            case 3:
                                                return;
                                            case 4:
                                                IMUIManager.getInstance().handleMessageMenu(iMMessage);
                                                return;
                                            // Any non-zero result from cancelMessage counts as
                                            // failure and shows a toast; zero returns quietly.
                                            case 7:
                                                if (IMUIManager.getInstance().cancelMessage(iMMessage) != 0) {
                                                    ToastUtils.showToast(view.getContext(), R.string.xm_sdk_session_msg_cancel_fail);
                                                    return;
                                                }
                                                return;
                                            case 10:
                                                if ((iMMessage instanceof TextMessage) && ((SpeechCallback) ProxyRegistry.getProxy("Proxy_Speech")) != null) {
                                                    ((TextMessage) iMMessage).getText();
                                                    return;
                                                }
                                                return;
                                            // The admin uid is set before the confirmation opens,
                                            // and the menu dialog is dismissed so only the
                                            // confirmation stays on screen. The cast assumes the
                                            // interface passed to onClick is a Dialog.
                                            case 12:
                                                iMMessage.setAdminUid(IMUIManager.getInstance().getCurrentUid());
                                                DialogUtils.dismiss((Dialog) dialogInterface);
                                                ActionBarMenuPopup.showAdminCancelDialog(view, iMMessage, actionBarMenuListener);
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                }
                            };
                            // The block below does the client's lookup of a message by category
                            // and UUID inline, with its own redirect check on the IMClient
                            // instance.
                            Object[] objArr2 = new Object[]{Integer.valueOf(category), msgUuid, callback};
                            ChangeQuickRedirect changeQuickRedirect2 = IMClient.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, imClient, changeQuickRedirect2, false, "73f3c00470a39bd57ae40c1417b73a1c", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr2, imClient, changeQuickRedirect2, false, "73f3c00470a39bd57ae40c1417b73a1c");
                            } else if (!imClient.isUnavailable(callback)) {
                                // When isUnavailable(callback) returns true, nothing more happens
                                // here. An empty or null UUID fails at once with code 10011,
                                // without reaching the database.
                                if (TextUtils.isEmpty(msgUuid)) {
                                    callback.onFailure(10011, "msgUuid is null");
                                    return;
                                }
                                // The result callback is wrapped together with a new empty
                                // IMMessage and 0 before it is handed to the database work.
                                Callback wrappedCallback = Notifier.wrapCallback(callback, new IMMessage(), 0);
                                MessageContext messageContext = imClient.messageProcessor;
                                Object[] objArr3 = new Object[]{Integer.valueOf(category), msgUuid, wrappedCallback};
                                ChangeQuickRedirect changeQuickRedirect3 = MessageContext.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, messageContext, changeQuickRedirect3, false, "04b4db115c9af8257db83a2842f8d22b", 6917529027641081856L)) {
                                    PatchProxy.accessDispatch(objArr3, messageContext, changeQuickRedirect3, false, "04b4db115c9af8257db83a2842f8d22b");
                                } else {
                                    // The lookup runs as a task through DBProxy.execute; the same
                                    // wrapped callback is given both to the task and to execute.
                                    DBProxy.getInstance().execute(new MessageContext$12(messageContext, category, msgUuid, wrappedCallback), wrappedCallback);
                                }
                            }
                        }
                    }).setCancelable(true).show();
                } catch (Exception e) {
                    // Reported under the imui module with the showMsgLongClickMenu tag, then
                    // logged; the exception is not rethrown.
                    StatisticsReporter.reportException("imui", "MenuUtils::showMsgLongClickMenu", e);
                    LogUtils.logException(e);
                }
            }
        }
    }

    /**
     * Asks for confirmation before an admin cancel of the message. The positive button offers key
     * 12 to the listener first. Only when the listener is null or returns false does it cancel as
     * the current user, with a toast on a non-zero result. The negative button has no listener,
     * and the dialog is cancelable.
     */
    private static void showAdminCancelDialog(View view, IMMessage iMMessage, ActionBarMenuListener actionBarMenuListener) {
        Object[] objArr = new Object[]{view, iMMessage, actionBarMenuListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "31976052ada6afd52de9f0feebfed898", 6917529027641081856L)) {
            new SafeDialog.Builder(view.getContext()).setMessage(R.string.xm_sdk_session_msg_admin_cancel_alert_info).setPositiveButton(R.string.xm_sdk_msg_menu_cancel, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                public final void onClick(DialogInterface dialogInterface, int i) {
                    Object[] objArr = new Object[]{dialogInterface, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    // When the redirect supports this click, the dispatch replaces the listener
                    // check and the cancel below.
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b73adc18d9627a8659443cfa66333bd8", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b73adc18d9627a8659443cfa66333bd8");
                    } else if (actionBarMenuListener == null || !actionBarMenuListener.onMenuItemClick(dialogInterface, 12, iMMessage)) {
                        // The admin uid is assigned again right before cancelMessage, so the
                        // cancel is made as the user who confirmed.
                        iMMessage.setAdminUid(IMUIManager.getInstance().getCurrentUid());
                        // As in the menu path, only a non-zero result from cancelMessage is
                        // treated as failure.
                        if (IMUIManager.getInstance().cancelMessage(iMMessage) != 0) {
                            ToastUtils.showToast(view.getContext(), R.string.xm_sdk_session_msg_cancel_fail);
                        }
                    }
                }
            }).setNegativeButton(R.string.xm_sdk_btn_cancel, null).setCancelable(true).show();
        } else {
            // Reached only when the redirect supports this call; the confirmation dialog is then
            // not built here.
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "31976052ada6afd52de9f0feebfed898");
        }
    }
}
