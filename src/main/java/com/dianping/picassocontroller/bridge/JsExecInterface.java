/*
 * Gives script code one callable entry that forwards its five arguments to
 * PicassoMethodRouter.dispatch, resolving the first one from its string into a ViewContext. Any
 * failure, such as too few arguments or an exception while dispatching, returns Value(false).
 */
package com.dianping.picassocontroller.bridge;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.picassocontroller.annotation.PicassoMethodRouter;
import com.dianping.picassocontroller.vc.ViewContextResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsExecInterface extends JavaScriptInterface {
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public final Value exec(Value[] args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, patchRedirect, false, "d182540825c87c821098b597fc49f7c0", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{args}, this, patchRedirect, false, "d182540825c87c821098b597fc49f7c0");
        }
        try {
            // The fourth argument is passed as a raw Value and all the others as strings, so
            // argument order matters; fewer than five throws and is caught below.
            return PicassoMethodRouter.dispatch(ViewContextResolver.resolve(args[0].string()), args[1].string(), args[2].string(), args[3], args[4].string());
        } catch (Exception e) {
            e.printStackTrace();
            return new Value(false);
        }
    }
}
