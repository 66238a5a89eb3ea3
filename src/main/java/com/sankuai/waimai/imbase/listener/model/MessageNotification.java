package com.sankuai.waimai.imbase.listener.model;

import android.content.Context;

import java.util.Map;

/**
 * How a received chat message is told: an in-app banner and a system notice.
 */
public class MessageNotification {
    public final Banner banner;
    public final SystemNotice systemNotice;

    public MessageNotification(Banner banner, SystemNotice systemNotice) {
        this.banner = banner;
        this.systemNotice = systemNotice;
    }

    /** Told when the user taps or closes the banner. */
    public interface ClickCallback {
        void onClick();

        void onClose();
    }

    /** The in-app banner: title, text, avatar (its default picture), the message's time, log params. */
    public static class Banner {
        public final String title;
        public final String content;
        public final String avatarUrl;
        public final int defaultAvatarRes;
        public final long time;
        public final Map<String, String> params;
        public final ClickCallback callback;

        public Banner(String title, String content, String avatarUrl, int defaultAvatarRes, long time,
                Map<String, String> params, ClickCallback callback) {
            this.title = title;
            this.content = content;
            this.avatarUrl = avatarUrl;
            this.defaultAvatarRes = defaultAvatarRes;
            this.time = time;
            this.params = params;
            this.callback = callback;
        }
    }

    /** The notice in the system's notification bar. */
    public static class SystemNotice {
        public final Context context;
        public final String text;
        public final Map<String, String> params;
        public final int type;

        public SystemNotice(Context context, String text, Map<String, String> params, int type) {
            this.context = context;
            this.text = text;
            this.params = params;
            this.type = type;
        }
    }
}
