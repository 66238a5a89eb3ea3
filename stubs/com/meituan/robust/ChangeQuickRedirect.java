// Stand-in for the Robust hot-fix runtime (com.meituan.robust): a loaded patch implements this
// and takes over the methods it says it supports. No patch is loaded here.
package com.meituan.robust;

public interface ChangeQuickRedirect {

    boolean isSupport(String methodName, Object[] paramsArray);

    Object accessDispatch(String methodName, Object[] paramsArray);
}
