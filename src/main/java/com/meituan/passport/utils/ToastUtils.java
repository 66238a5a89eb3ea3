/*
 * Builds white-text snackbars from a view or an activity, with the message given either as a
 * string resource id or as ready text. Each method returns the SnackbarBuilder without showing it,
 * so callers chain show(), as RiskParamManager.showRiskError does.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ToastUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static SnackbarBuilder makeSnackbarWithResId(View view,
      @StringRes int resId) {
    if (PatchProxy.isSupport(new Object[]{view, resId}, null, changeQuickRedirect, true, "e14641e76cc29f17561aebf6f9f7af8b", 4611686018427387904L)) {
      return (SnackbarBuilder) PatchProxy.accessDispatch(new Object[]{view, resId}, null, changeQuickRedirect, true, "e14641e76cc29f17561aebf6f9f7af8b");
    }
    // The view's own context resolves both the string resource and the white color.
    Context context = view.getContext();
    String text = context.getString(resId);
    // The third constructor argument, 0, is passed unchanged to SnackbarBuilder, and all three
    // methods pass the same value.
    return new SnackbarBuilder(view, text,
        0).setTextColor(ContextCompat.getColor(context, android.R.color.white));
  }

  public static SnackbarBuilder makeSnackbarWithText(View view, String text) {
    if (PatchProxy.isSupport(new Object[]{view, text}, null, changeQuickRedirect, true, "3e0a6e4520d8dc3cca841e7168e3145a", 4611686018427387904L)) {
      return (SnackbarBuilder) PatchProxy.accessDispatch(new Object[]{view, text}, null, changeQuickRedirect, true, "3e0a6e4520d8dc3cca841e7168e3145a");
    }
    Context context = view.getContext();
    // Unlike makeSnackbarWithResId, the text is used as given, with no resource lookup.
    return new SnackbarBuilder(view, text,
        0).setTextColor(ContextCompat.getColor(context, android.R.color.white));
  }

  public static SnackbarBuilder makeActivitySnackbar(Activity activity, @StringRes int resId) {
    if (PatchProxy.isSupport(new Object[]{activity, resId}, null, changeQuickRedirect, true, "948fd26820c76b0b9f43c8ead2456aed", 4611686018427387904L)) {
      return (SnackbarBuilder) PatchProxy.accessDispatch(new Object[]{activity, resId}, null, changeQuickRedirect, true, "948fd26820c76b0b9f43c8ead2456aed");
    }
    // The activity serves both for the text lookup and as the SnackbarBuilder target, so no view
    // is needed.
    String text = activity.getString(resId);
    return new SnackbarBuilder(activity, text,
        0).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
  }
}
