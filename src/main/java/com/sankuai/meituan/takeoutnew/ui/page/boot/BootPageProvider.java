package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.takeoutnew.util.tool.ObservableData;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

/**
 * 启动页数据：协议是否已同意、是否展示引导页。启动时（WelcomeResourceInit）先在后台读一次，
 * 使启动页不必在主线程加载存储。
 */
public final class BootPageProvider {

    public static final String KEY_AGREEMENT_ACCEPTED = "boot_agreement_accepted";
    public static final String KEY_GUIDE_PAGE_SHOW = "guide_page_show";

    private static final ObservableData<WelcomeData> sWelcomeData = new ObservableData<>("WelcomeData", () -> {
        Context context = AppContextHolder.context;
        SpUtils.getBoolean(context, KEY_AGREEMENT_ACCEPTED, false);
        return new WelcomeData();
    });

    private BootPageProvider() {
    }

    public static ObservableData<WelcomeData> getWelcomeData() {
        return sWelcomeData;
    }

    /** Reads the app's current context at each call. */
    public static final class WelcomeData {

        public boolean isAgreementAccepted() {
            return SpUtils.getBoolean(AppContextHolder.context, KEY_AGREEMENT_ACCEPTED, false);
        }

        public void setAgreementAccepted() {
            SpUtils.putBoolean(AppContextHolder.context, KEY_AGREEMENT_ACCEPTED, true);
        }

        public boolean shouldShowGuide() {
            return SpUtils.getBoolean(AppContextHolder.context, KEY_GUIDE_PAGE_SHOW, true);
        }
    }
}
