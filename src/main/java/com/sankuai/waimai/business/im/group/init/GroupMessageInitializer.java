/*
 * Builds the banner and system notification shown for incoming group chat messages, registered
 * under message type 1025. createNotification reads the sender role and order details from the
 * message's JSON extension to form a text prefix and tracking params. It then looks up the group's
 * name and avatar in GroupSessionCache. On a cache miss it starts an asynchronous fetch whose
 * subscriber fills the cache, so only later messages from that chat get the real title.
 */
package com.sankuai.waimai.business.im.group.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.group.api.WmImGroupService;
import com.sankuai.waimai.business.im.group.cache.GroupSessionCache;
import com.sankuai.waimai.business.im.group.model.GroupSessionInfo;
import com.sankuai.waimai.business.im.prepare.MessageTextHelper;
import com.sankuai.waimai.imbase.init.model.MessageTypeConfig;
import com.sankuai.waimai.imbase.listener.NotificationProvider;
import com.sankuai.waimai.imbase.listener.model.MessageNotification;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.xm.im.message.bean.IMMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupMessageInitializer extends MessageTypeConfig {
    public GroupMessageInitializer() {
        // Pairs message type 1025 with a new GroupNotifier.
        super((short) 1025, new GroupNotifier());
    }

    public static final class GroupNotifier implements NotificationProvider {
        public static ChangeQuickRedirect quickRedirect;

        private GroupNotifier() {
        }

        @Override
        public final MessageNotification createNotification(IMMessage message, boolean replyFormat) {
            Object[] args = {message, Byte.valueOf(replyFormat ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            // When PatchProxy reports support, its dispatched result is returned and the rest of
            // the method is skipped.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "487725021fd29cc9db917db2b7035b91", 4611686018427387904L)) {
                return (MessageNotification) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "487725021fd29cc9db917db2b7035b91");
            }
            String content = MessageTextHelper.getContent(message);
            // Stays empty for any role other than 1 or 3, including the default of 2 used when
            // im_role is absent.
            String rolePrefix = "";
            final HashMap params = new HashMap();
            if (replyFormat) {
                params.put("from", "1");
            } else {
                params.put("from", "2");
            }
            try {
                // If the extension fails to parse, the JSONException is caught, the prefix stays
                // empty and params hold only "from", with no poiId, orderId or scene.
                JSONObject extension = new JSONObject(message.getExtension());
                int optInt = extension.optInt("im_role", 2);
                if (optInt == 1) {
                    rolePrefix = replyFormat ? "骑手回复: " : "(骑手): ";
                } else if (optInt == 3) {
                    rolePrefix = replyFormat ? "商家回复: " : "(商家): ";
                }
                // Missing poi_id or order_id keys are sent as "0".
                params.put("poiId", extension.optString("poi_id", "0"));
                params.put("orderId", extension.optString("order_id", "0"));
                params.put("scene", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long chatId = message.getChatId();
            Object[] sessionArgs = {new Long(chatId)};
            ChangeQuickRedirect sessionRedirect = quickRedirect;
            GroupSessionInfo.GroupSessionItem session;
            // A second PatchProxy check can supply the session instead of the cache lookup below.
            if (PatchProxy.isSupport(sessionArgs, this, sessionRedirect, false, "96b5e447adaf84598d803cee3aac5be0", 4611686018427387904L)) {
                session = (GroupSessionInfo.GroupSessionItem) PatchProxy.accessDispatch(sessionArgs, this, sessionRedirect, false, "96b5e447adaf84598d803cee3aac5be0");
            } else {
                session = GroupSessionCache.getInstance().get(chatId);
                if (session == null) {
                    // Not cached yet: fetch it for later messages, this one falls back to the defaults
                    RetrofitHelper.subscribe(RetrofitHelper.getService(WmImGroupService.class).getGroupSessionInfo(String.valueOf(chatId)), new GroupSessionInfoSubscriber(), "");
                }
            }
            long cts = message.getCts();
            // Without a cached session the title falls back to a fixed group-chat label and the
            // avatar to an empty string, leaving the drawable as the displayed default.
            String title = session != null ? session.name : "群聊";
            String avatar = session != null ? session.avatar : "";
            // For role 3 with replyFormat false and content "hi", the banner text is "(商家): hi".
            StringBuilder sb = new StringBuilder();
            sb.append(rolePrefix);
            sb.append(content);
            // Both click and close callbacks do nothing.
            return new MessageNotification(new MessageNotification.Banner(title, sb.toString(), avatar, R.drawable.wm_im_poi_default_avatar, cts, params, new MessageNotification.ClickCallback() {
                @Override
                public final void onClick() {
                }

                @Override
                public final void onClose() {
                }
            }), new MessageNotification.SystemNotice(AppContextHolder.context, title + rolePrefix + content, params, 0));
        }

        /** Caches the first session returned for a group that was not cached yet. */
        private static final class GroupSessionInfoSubscriber extends RetrofitHelper.ResponseSubscriber {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                Object[] args = {response};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e473f83bd39017e7690cc284b6453da5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e473f83bd39017e7690cc284b6453da5");
                    return;
                }
                // Only a response with code 0 is cached. Any other code, like an error, leaves the
                // cache empty, so the next message from that chat starts another fetch.
                if (response != null && response.code == 0) {
                    GroupSessionInfo data = (GroupSessionInfo) response.data;
                    if (data != null && data.items != null && !data.items.isEmpty()) {
                        // Only the first item is used, and it is stored under its own chatId
                        // rather than the id that was requested.
                        GroupSessionInfo.GroupSessionItem item = data.items.get(0);
                        if (item != null) {
                            GroupSessionCache.getInstance().put(item.chatId, item);
                        }
                    }
                }
            }

            /**
             * Errors are ignored, and the chat stays uncached.
             */
            @Override
            public final void onError(Throwable e) {
            }
        }
    }
}
