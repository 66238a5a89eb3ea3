package com.sankuai.waimai.platform.domain.core;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a page shares: the text, picture and links of a share,.
 */
public class Share implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** The share of a shop, goods or order: title, text, picture and links, and the channels offered. */
    public static class ShareTip implements Serializable {

        public List<Integer> channels;
        public String miniProgramId;
        public ShareInfo shareInfo;
        private String title;
        private String content;
        private String description;
        private String icon;
        private String url;
        private String weixinUrl;
        private String cid;

        /** The mini-program card of the share. */
        public class ShareInfo implements Serializable {
            public String icon;
            public String weixinUrl;
        }

        /** Reads the share tip the server sends with a goods or shop. */
        public void parseJson(JSONObject json) {
            if (json == null) {
                return;
            }
            title = json.optString("title");
            content = json.optString("content");
            description = json.optString("description");
            icon = json.optString("icon");
            url = json.optString("url");
            weixinUrl = json.optString("weixin_url");
            cid = json.optString("cid");
            miniProgramId = json.optString("mini_program_id");
            JSONArray array = json.optJSONArray("channels");
            if (array != null) {
                channels = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    channels.add(array.optInt(i));
                }
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeixinUrl() {
            return weixinUrl;
        }

        public void setWeixinUrl(String weixinUrl) {
            this.weixinUrl = weixinUrl;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
