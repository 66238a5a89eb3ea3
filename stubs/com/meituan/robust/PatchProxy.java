// Stand-in for the Robust hot-fix runtime (com.meituan.robust): the guard at the top of each
// method asks here whether a patch takes the call. With no patch loaded (a null redirect) every
// method runs its own body.
package com.meituan.robust;

public class PatchProxy {

    public static boolean isSupport(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
            boolean isStatic, String methodNumber, long bits) {
        return changeQuickRedirect != null && changeQuickRedirect.isSupport(methodName(current, isStatic, methodNumber), paramsArray);
    }

    public static Object accessDispatch(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
            boolean isStatic, String methodNumber) {
        return changeQuickRedirect.accessDispatch(methodName(current, isStatic, methodNumber), paramsArray);
    }

    private static String methodName(Object current, boolean isStatic, String methodNumber) {
        return (isStatic || current == null ? "" : current.getClass().getName() + ":") + methodNumber;
    }
}
