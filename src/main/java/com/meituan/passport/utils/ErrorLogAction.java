/*
 * Singleton Action1 used as the default Rx error consumer: call casts its argument to Throwable
 * and passes it to RxUtils.logError. As in every method of these files, a PatchProxy redirect
 * registered on changeQuickRedirect for this method runs instead of the body when present.
 */
package com.meituan.passport.utils;

import rx.functions.Action1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx操作的默认泛型异常处理代理
 *
 */
public final class ErrorLogAction implements Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void call(Object throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dbb2d714addc256a490380ab833266af", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dbb2d714addc256a490380ab833266af");
      return;
    }
    // A non-Throwable argument fails here with ClassCastException.
    RxUtils.logError((Throwable) throwable);
  }
}
