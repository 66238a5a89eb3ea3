/*
 * Sets an EditText's cursor drawable by writing the resource id into TextView's private
 * mCursorDrawableRes field through reflection, logging any failure instead of throwing it.
 */
package com.sankuai.waimai.sa.ui.assistant.voice;

import android.support.annotation.DrawableRes;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.lang.reflect.Field;

public final class TextCursorUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void setCursorDrawableRes(EditText editText, @DrawableRes int drawableRes) {
    Object[] args = {editText, drawableRes};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Hot-patch dispatch
    if (PatchProxy.isSupport(args, null, redirect, true, "18b45fbe1b37bc913fbd8de889f6e459", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "18b45fbe1b37bc913fbd8de889f6e459");
      return;
    }
    // The field is looked up on TextView, not EditText, because getDeclaredField only finds fields
    // declared by that exact class, not inherited ones.
    Class<?> textViewClazz = TextView.class;
    try {
      Field editorField = textViewClazz.getDeclaredField("mCursorDrawableRes");
      editorField.setAccessible(true);
      editorField.set(editText, drawableRes);
    } catch (Exception e) {
      // If the field is missing or access is refused, the cursor stays as it was and the call
      // simply returns.
      LogUtils2.logException(e);
    }
  }
}
