/*
 * Form request that reports a new status for one device PAN. The constructor fills the inherited
 * params with token, devicePAN and status, and buildRequest supplies the update segment that
 * DeviceRequest.getUrl joins to the device API base.
 */
package com.meituan.android.quickpass.manage.lib.http;

import com.dianping.mainboard.MainBoard;
import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateDeviceRequest extends DeviceRequest {
    public static ChangeQuickRedirect quickRedirect;

    public UpdateDeviceRequest(String devicePAN, int status) {
        if (PatchProxy.isSupport(new Object[]{devicePAN, Integer.valueOf(status)}, this, quickRedirect, false, "e7cd92a45207a4fb85f92697202eb4d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{devicePAN, Integer.valueOf(status)}, this, quickRedirect, false, "e7cd92a45207a4fb85f92697202eb4d6");
            return;
        }
        // The token comes from a patched RequestManager method when one is registered; otherwise
        // it is the token held by the MainBoard singleton, converted with String.valueOf.
        RequestManager requestManager = RequestManager.getInstance();
        this.params.put("token",
                PatchProxy.isSupport(new Object[0], requestManager, RequestManager.changeQuickRedirect, false, "e71fa272bb202e8adadb214b423051ac", 4611686018427387904L)
                        ? (String) PatchProxy.accessDispatch(new Object[0], requestManager, RequestManager.changeQuickRedirect, false, "e71fa272bb202e8adadb214b423051ac")
                        : String.valueOf(MainBoard.getInstance().token));
        this.params.put("devicePAN", devicePAN);
        // the status sent is the one passed in
        this.params.put("status", String.valueOf(status));
    }

    /**
     * getUrl appends exactly this string after the device base path, so it must match the server's
     * path segment.
     */
    @Override
    public final String buildRequest() {
        return "update";
    }
}
