package com.sankuai.waimai.business.im.model;

import java.util.List;

/**
 * What the rider's chat messages carry.
 */
public class RiderImInfo {

    /**
     * A card with a title, a text and buttons; a button with a url opens it.
     */
    public static class CommonDialog {
        public String title;
        public String content;
        public List<Button> buttons;
    }

    public static class Button {
        public String text;
        public String url;
    }
}
