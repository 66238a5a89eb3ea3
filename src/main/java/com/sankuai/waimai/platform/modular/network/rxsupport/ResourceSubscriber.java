/*
 * Unpacks each Resource reaching onNext and routes it by status to the callbacks: LOADING goes to
 * onLoading(true), SUCCESS with data and DROP go to onSuccess, and ERROR goes to onFailure with
 * the message. Any other case is only logged.
 */
package com.sankuai.waimai.platform.modular.network.rxsupport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.network.rxsupport.BaseSubscriber;
import com.sankuai.waimai.platform.modular.network.wrapper.Resource;

/**
 * 将Resource类型的数据拆分为两种状态
 *  1 数据请求中
 *  2 数据请求成功
 */
public abstract class ResourceSubscriber<T> extends BaseSubscriber {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void onResponse(Object o) {
        // 预留
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a9ca4002552fa3edcd940e1c49af55cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a9ca4002552fa3edcd940e1c49af55cf");

        }
    }

    @Override
    public void onNext(Object obj) {
        // The cast runs before any check, so an item that is not a Resource fails with
        // ClassCastException, while a null item passes the cast and is then ignored.
        Resource<T> resource = (Resource<T>) obj;
        if (PatchProxy.isSupport(new Object[]{resource}, this, quickRedirect, false, "f938797d7eb88820dcfed0811d735c91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, quickRedirect, false, "f938797d7eb88820dcfed0811d735c91");

        } else if (resource != null) {
            LogUtils2.debug("ZipFunc2", "onNext::" + "resource.status=" + resource.status);

            // 根据 status 来分发 resource 的数据
            if (resource.status == Resource.Status.LOADING) {
                onLoading(true);
            } else if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                onSuccess(resource.data);
            } else if (resource.status == Resource.Status.ERROR) {
                onFailure(resource.message);
            } else if (resource.status == Resource.Status.DROP) {
                onSuccess(resource.data);
            } else {
                LogUtils2.e("NetObserver", resource.toString());
            }
        }
    }

    /**
     * 数据请求中
     */
    public abstract void onLoading(boolean state);

    /**
     * 数据正常处理
     */
    public abstract void onSuccess(T data);
}
