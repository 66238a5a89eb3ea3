/*
 * Zips two Resource streams into one by merging their data through the subclass's combine and
 * deriving a single status: loading if either side is loading, otherwise error if either side
 * failed, otherwise success.
 */
package com.sankuai.waimai.platform.modular.network.rxsupport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.modular.network.wrapper.Resource;

import rx.functions.Func2;

/**
 * 返回数据的处理有三种状态
 *  1 loading 数据请求中
 *  2 success 数据请求成功
 *  3 error   数据请求出错
 */
public abstract class ResourceZipFunc<T1, T2, R> implements Func2<Resource<T1>, Resource<T2>, Resource<R>> {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Resource<R> call(Resource<T1> t1, Resource<T2> t2) {
        if (PatchProxy.isSupport(new Object[]{
                t1, t2
        }, this, quickRedirect, false, "08cb2bb03040554654ba21032baec514", 4611686018427387904L)) {
            return (Resource<R>) PatchProxy.accessDispatch(new Object[]{
                    t1, t2
            }, this, quickRedirect, false, "08cb2bb03040554654ba21032baec514");
        }

        // combine runs before any status is checked, so it also sees data from loading or failed
        // sides and must handle null values, and its result is discarded on error.
        R data = combine(t1.data, t2.data);

        LogUtils2.debug("ZipFunc2", "t1=" + t1.status + "," + "t2=" + t2.status);

        Resource<R> r;
        // Loading outranks error, so t1 LOADING with t2 ERROR yields loading with the combined
        // data.
        if (t1.isLoading() || t2.isLoading()) {
            r = Resource.loading(data);
        } else if (t1.isError() || t2.isError()) {
            // The failing side's message is kept, t1's when both failed.
            // Combined data is dropped.
            r = Resource.error(t1.isError() ? t1.message : t2.message, null);
        } else {
            r = Resource.success(data);
        }

        return r;
    }

    /**
     * 合并两个数据源的数据
     */
    public abstract R combine(T1 t1, T2 t2);
}
