/*
 * Handles a tap on one configured extra entry of the pay manager screen. If the entry has a link,
 * the tap opens it; if not, it reports an empty link. In both cases it then tracks a click event
 * tagged with the entry's title. Each instance binds one AdditionalSetting to the activity, so
 * every entry row needs its own listener.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.payaccount.paymanager.bean.AdditionalSetting;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.LinkUtils;
import com.meituan.android.paycommon.lib.utils.ParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdditionalSettingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerActivity activity;
    private final AdditionalSetting setting;

    public AdditionalSettingClickListener(MeituanPayManagerActivity meituanPayManagerActivity, AdditionalSetting additionalSetting) {
        this.activity = meituanPayManagerActivity;
        this.setting = additionalSetting;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = AdditionalSettingClickListener.changeQuickRedirect;
        // When PatchProxy reports a redirect for this listener's onClick, the call is dispatched
        // to it and nothing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fa29e3385502854f7787cadf5bd5a4e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fa29e3385502854f7787cadf5bd5a4e");
            return;
        }
        MeituanPayManagerActivity meituanPayManagerActivity = this.activity;
        AdditionalSetting additionalSetting = this.setting;
        Object[] objArr2 = new Object[]{additionalSetting, view};
        ChangeQuickRedirect changeQuickRedirect2 = MeituanPayManagerActivity.changeQuickRedirect;
        // A second check, keyed to the activity, lets a redirect take over the activity-level
        // handling; it receives the setting and the view, in that order.
        if (PatchProxy.isSupport(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "1bdd5facc7e8429cde4f6f5a9481d669", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, meituanPayManagerActivity, changeQuickRedirect2, false, "1bdd5facc7e8429cde4f6f5a9481d669");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a null link follows the report branch and
        // is not opened.
        if (!TextUtils.isEmpty(additionalSetting.getLink())) {
            LinkUtils.openLink(meituanPayManagerActivity, additionalSetting.getLink());
        } else {
            // The empty link is reported under the key urlIsNull, and the click is still tracked
            // below.
            CatReporter.report("urlIsNull", "支付设置页动态下发入口配置的链接为空");
        }
        // The tracking params hold only the setting's title, so events from different entries
        // differ only by title.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add(additionalSetting.getTitle());
        Analytics.track("b_phajjftk", "点击设置", paramsBuilder.build(), Analytics.EventType.CLICK, -1);
    }
}
