package com.meituan.android.legwork.ui.dialog;

import java.io.Serializable;

/**
 * 联系弹窗里的一项：要拨打的号码和它的说明
 */
public class CallAction implements Serializable {

    public enum CallActionType {
        NORMAL
    }

    public String phone;
    public String label;
    public CallActionType type = CallActionType.NORMAL;

    public CallAction() {
    }

    public CallAction(String phone, String label) {
        this.phone = phone;
        this.label = label;
    }

    public void createCallActionByMobile(String name, String mobile, CallActionType type) {
        this.label = name;
        this.phone = mobile;
        this.type = type;
    }
}
