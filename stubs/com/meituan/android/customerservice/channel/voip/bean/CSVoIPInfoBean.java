// Stand-in for the maker's customer service call SDK (not served): the call a web page asks to show: whether to show it, the
// other side's picture, name and number, the channel and call style, and data passed through.
package com.meituan.android.customerservice.channel.voip.bean;

public class CSVoIPInfoBean {
    private boolean isShow;
    private String avatarURL;
    private String name;
    private String phoneNumber;
    private String channel;
    private String callStyle;
    private String associatedData;

    public boolean getIsShow() {
        return isShow;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getChannel() {
        return channel;
    }

    public String getCallStyle() {
        return callStyle;
    }

    public String getAssociatedData() {
        return associatedData;
    }
}
