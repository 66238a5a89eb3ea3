package com.sankuai.waimai.bussiness.order.confirm.model;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/** The member card area of the checkout: the template that draws it and its data. */
public class OrderConfirmInfo {
    public static ChangeQuickRedirect patchRedirect;
    public String templateId;
    public JSONObject templateData;
    public String defaultTemplateId;
    public MemberPackage memberPackage;
    public VipGuide vipGuide = new VipGuide();

    /** What the card area tells a user who bought or dropped the card. */
    public static class VipGuide {
        public boolean needReport;
        public int userBuyStatus;
        public String guideText;
        public String toastText;
    }
}
