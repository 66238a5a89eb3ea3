/*
 * Loads configuration for ConfigCenter2 by making sure the work starts on the main thread and then
 * running a CachedConfigTask under a fixed tag. load checks the current thread. It either calls
 * loadOnMainThread directly or posts that call through AsyncTaskRunner.runOnUiThread.
 * loadOnMainThread cancels whatever is registered under sc_config_center_tag before executing the
 * new task. The callback then travels with that task to its onPostExecute.
 */
package com.sankuai.waimai.store.config;

import android.support.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

public final class ConfigCenterLoader implements ConfigLoader {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void load(String rawJson, ConfigCallback callback) {
        final Object[] args = {rawJson, callback};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ca3a7af052af75f7a3956a6e77899848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ca3a7af052af75f7a3956a6e77899848");
            return;
        }
        if (!AsyncTaskRunner.isMainThread()) {
            // The off-main-thread branch gets its own PatchProxy check with the same arguments.
            final Object[] args2 = {rawJson, callback};
            final ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "57ed773a71e2156d62b24255c0f84587", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "57ed773a71e2156d62b24255c0f84587");
                return;
            }
            // 切换到主线程后再加载
            AsyncTaskRunner.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c87bfb3a7863d70d65be3d491e36711", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c87bfb3a7863d70d65be3d491e36711");
                    } else {
                        loadOnMainThread(rawJson, callback);
                    }
                }
            }, "sc_config_center_tag_main");
        } else {
            loadOnMainThread(rawJson, callback);
        }
    }

    @UiThread
    void loadOnMainThread(String rawJson, ConfigCallback callback) {
        final Object[] args = {rawJson, callback};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "73eadcd824d38d03a6e2af810f37b667", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "73eadcd824d38d03a6e2af810f37b667");
            return;
        }
        // 先取消同标签的旧任务，再重新解析配置
        AsyncTaskRunner.cancel("sc_config_center_tag");
        AsyncTaskRunner.execute(new CachedConfigTask(callback, rawJson), "sc_config_center_tag");
    }
}
