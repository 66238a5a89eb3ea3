package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The store page's "more" menu (SGApiClient.requestMenu): its entries, each opening a link.
 */
public class GetMenuResponse implements Serializable {
    public ArrayList<MenuInfo> menuInfoArrayList;

    public static class MenuInfo implements Serializable {
        /** 3: chat with the shop, dropped when chat is off. */
        public int type;
        public String title;
        public String scheme;
    }
}
