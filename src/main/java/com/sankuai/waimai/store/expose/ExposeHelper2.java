/*
 * Collects expose requests onto the main thread and, when a request is handled, calls tryExpose
 * for every position in the inclusive startPosition..endPosition window of the posted view.
 * scheduleExpose drops any pending request before posting a new one, so calls made before the main
 * looper runs collapse into one pass. That pass reads the window as it stands when it runs.
 * Callers in the package set startPosition and endPosition directly. While either is -1 or the
 * range is inverted, a pass exposes nothing. Each method first asks PatchProxy whether to dispatch
 * elsewhere, and if so it returns right after that dispatch.
 */
package com.sankuai.waimai.store.expose;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ExposeHelper2 extends ExposeHelper<Integer> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * start visible item position
     */
    int startPosition;
    /**
     * end visible item position
     */
    int endPosition;
    /**
     * Bound to the main looper, so tryExpose runs on the main thread whichever thread called
     * scheduleExpose.
     */
    private Handler handler;

    public ExposeHelper2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80dfbdb71484de9b64cbb17cc165abcf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80dfbdb71484de9b64cbb17cc165abcf");
            return;
        }
        // -1 marks "no visible window yet"; the handler's startPosition >= 0 check skips exposure
        // until a caller sets real positions.
        this.startPosition = -1;
        this.endPosition = -1;
        this.handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr2 = {message};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3fd9ff75669e2963f97fd57817eb5a49", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3fd9ff75669e2963f97fd57817eb5a49");
                    return;
                }
                super.handleMessage(message);
                // Message code 1 is the only one scheduleExpose posts, and it carries the view in
                // obj.
                if (message.what == 1) {
                    View obj = (View) message.obj;
                    Object[] objArr3 = {obj};
                    ChangeQuickRedirect changeQuickRedirect3 = ExposeHelper2.patchRedirect;
                    if (PatchProxy.isSupport(objArr3, ExposeHelper2.this, changeQuickRedirect3, false, "84745c6e3054057195128ffd780d3095", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, ExposeHelper2.this, changeQuickRedirect3, false, "84745c6e3054057195128ffd780d3095");
                    } else if (ExposeHelper2.this.startPosition >= 0 && ExposeHelper2.this.startPosition <= ExposeHelper2.this.endPosition) {
                        // Inclusive bounds: with start 3 and end 5, positions 3, 4 and 5 are each
                        // tried once per pass.
                        for (int i = ExposeHelper2.this.startPosition; i <= ExposeHelper2.this.endPosition; i++) {
                            ExposeHelper2.this.tryExpose(obj, Integer.valueOf(i));
                        }
                    }
                }
            }
        };
    }

    public final void scheduleExpose(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1ef4901f620d52b39d11f3aa79cb688", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1ef4901f620d52b39d11f3aa79cb688");
            return;
        }
        // Removing the earlier pending request means two calls before the looper runs give one
        // pass, using the last view posted.
        this.handler.removeMessages(1);
        Message obtain = Message.obtain();
        obtain.obj = view;
        obtain.what = 1;
        this.handler.sendMessage(obtain);
    }
}
