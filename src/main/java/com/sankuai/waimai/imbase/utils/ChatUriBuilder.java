/*
 * Turns an IMMessage into a chat-page Uri.Builder, with the channel in the path and four message
 * fields in the query; callers receive the builder, so they can still add parameters before
 * calling build().
 */
package com.sankuai.waimai.imbase.utils;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * 构建聊天页的Uri: scheme://host/chat/{channel}?chatID=&peerUid=&category=&peerAppId=
 */
public final class ChatUriBuilder {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static Uri.Builder buildChatUri(final IMMessage message) {
    // When PatchProxy supports a patch here, that patch supplies the builder instead.
    if (PatchProxy.isSupport(new Object[]{message}, null, ChatUriBuilder.changeQuickRedirect, true, "2b011fd15ff09409cedd03668c59d24b", 4611686018427387904L)) {
      return (Uri.Builder)PatchProxy.accessDispatch(new Object[]{message}, null, ChatUriBuilder.changeQuickRedirect, true, "2b011fd15ff09409cedd03668c59d24b");
    }
    Uri.Builder builder = Uri.parse(WaimaiUriConstants.scheme + "://" + WaimaiUriConstants.host
      + "/chat")
      .buildUpon();
    // Uri.Builder encodes each value; for example, channel 1 and chatID 5 give a URI reading
    // .../chat/1?chatID=5&peerUid=... with the remaining parameters following in this order.
    builder.appendPath(String.valueOf(message.getChannel()));
    builder.appendQueryParameter("chatID", String.valueOf(message.getChatId()));
    builder.appendQueryParameter("peerUid", String.valueOf(message.getPeerUid()));
    builder.appendQueryParameter("category", String.valueOf(message.getCategory()));
    builder.appendQueryParameter("peerAppId", String.valueOf(message.getPeerAppId()));
    return builder;
  }
}
