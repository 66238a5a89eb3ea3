package com.meituan.android.quickpass.manage.lib.service;

import android.content.Context;

import com.meituan.android.quickpass.manage.lib.asynctask.ModernAsyncTask;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController2;

/**
 * 在单独线程中按到达顺序把 APDU 交给 CP 客户端，再把应答交回服务。
 */
public final class APDUIntentService {

    private APDUIntentService() {
    }

    public static void processApdu(Context context, final byte[] apdu, final ApduResponder responder) {
        ModernAsyncTask.singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                responder.sendResponse(CpApplicationController2.getInstance2().processCommandApdu2(apdu));
            }
        });
    }
}
