/*
 * Provides one shared logger that forwards events to a delegate assigned from outside, so nothing
 * is reported until delegate is set. Events pass only while this logger's pageName is non-empty
 * and equals the pageName held by the AddressManager instance, while key-value records need only a
 * non-empty key.
 */
package com.sankuai.waimai.addrsdk.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.addrsdk.manager.AddressManager;

import java.util.Map;

public class AddressLogger {
    public static ChangeQuickRedirect patchRedirect;
    private static AddressLogger instance;
    public AddressLogDelegate delegate;
    public String pageName;

    /**
     * 获取实例
     */
    public static AddressLogger getInstance() {

        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AddressLogger.class) {
                if (instance == null) {
                    instance = new AddressLogger();
                }

            }
        }
        return instance;
    }

    public AddressLogger() {
        // pageName starts empty, so logEvent drops every event until pageName is set to match
        // AddressManager's.
        pageName = "";
    }

    /**
     * 打印事件
     *
     * @param val   需上报的其他信息
     */
    public final void logEvent(String label, String name, Map<String, Object> val) {
        if (!TextUtils.isEmpty(pageName) && pageName.equals(AddressManager.getInstance().pageName))
            if (delegate != null) {
                delegate.logEvent(label, name, val);
            }
    }

    /**
     * 单个打印事件于对应的数值，只支持单个打印
     */
    public final void logKeyValue(String key, final Object val) {
        if (!TextUtils.isEmpty(key))
            if (delegate != null) {
                delegate.logKeyValue(key, val);
            }
    }

}
