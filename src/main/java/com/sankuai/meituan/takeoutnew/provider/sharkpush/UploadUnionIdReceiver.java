/*
 * Listens for a broadcast with one specific action and, when it arrives, uploads the device's
 * union id through a logging API. onReceive hands the work to BlockUtils.runTask. The task reads
 * the id from Statistics and, if that comes back empty, registers a callback that supplies it
 * later. Both paths end in uploadUnionId2, which creates a LogTypeApi service through
 * RetrofitHelper and executes the upload call. Each method first asks PatchProxy whether a patch
 * replaces it, and if so dispatches there and skips its own body.
 */
package com.sankuai.meituan.takeoutnew.provider.sharkpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.unionid.IUnionIdCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.net.api.LogTypeApi;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.utils.BlockUtils;

public class UploadUnionIdReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * onReceive compares incoming actions against this string, and a null intent or any other
     * action does nothing. The field is public static and not final, so other code can read or
     * reassign it.
     */
    public static String uploadUnionIdAction = "com.sankuai.meituan.takeoutnew.sharkpush.uploadunionid";

    /**
     * Static and takes the receiver explicitly so the nested callbacks can call it. The receiver
     * argument is used only as the PatchProxy target, and the id is passed to the API unchanged.
     */
    public static void uploadUnionId2(UploadUnionIdReceiver uploadUnionIdReceiver, String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, uploadUnionIdReceiver, changeQuickRedirect, false, "423ccf6aa784a1bee2e7f221846db16a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, uploadUnionIdReceiver, changeQuickRedirect, false, "423ccf6aa784a1bee2e7f221846db16a");
        } else {
            RetrofitHelper.execute(RetrofitHelper.createService(LogTypeApi.class).uploadUnionId(str), null, RetrofitHelper.DEFAULT_CONFIG);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29a35f22c03e72fc44b7a5d98867ddbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29a35f22c03e72fc44b7a5d98867ddbf");
        } else if (intent == null || !uploadUnionIdAction.equals(intent.getAction())) {
        } else {
            // The lookup and upload are deferred through BlockUtils.runTask rather than done
            // inline in onReceive, with null as the second argument.
            BlockUtils.runTask(new BlockUtils.TaskCallback() { // from class: com.sankuai.meituan.takeoutnew.provider.sharkpush.UploadUnionIdReceiver.1
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.waimai.platform.utils.BlockUtils.TaskCallback
                public final void execute() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c25779004c7c8bf29525274d114531df", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c25779004c7c8bf29525274d114531df");
                        // Without this return the original body would also run after the patched
                        // one.
                        return;
                    }
                    // The synchronous lookup may yield null or an empty string, which
                    // TextUtils.isEmpty treats alike. Either value sends control to the callback
                    // path below.
                    final String unionId = Statistics.getUnionId();
                    if (!TextUtils.isEmpty(unionId)) {
                        UploadUnionIdReceiver.uploadUnionId2(UploadUnionIdReceiver.this, unionId);
                    } else {
                        // Used only when no id was available synchronously. An empty id delivered
                        // here is dropped, so nothing is uploaded and this code makes no retry.
                        Statistics.getUnionId(new IUnionIdCallback() { // from class: com.sankuai.meituan.takeoutnew.provider.sharkpush.UploadUnionIdReceiver.1.1
                            public static ChangeQuickRedirect patchRedirect;

                            @Override // com.meituan.android.common.unionid.IUnionIdCallback
                            public final void onCall(String str) {
                                Object[] objArr3 = {str};
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "6c35c7bff411019c17195afe386c0dc4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "6c35c7bff411019c17195afe386c0dc4");
                                } else if (TextUtils.isEmpty(str)) {
                                } else {
                                    UploadUnionIdReceiver.uploadUnionId2(UploadUnionIdReceiver.this, str);
                                }
                            }
                        });
                    }
                }
            }, null);
        }
    }
}
