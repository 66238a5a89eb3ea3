package com.facebook.react.views.text.glidesupport;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.image.c;
import com.facebook.react.views.text.ReactTextInlineImageShadowNode;
import com.facebook.react.views.text.i;

import javax.annotation.Nullable;

/**
 * Virtual shadow node for an image inside text. Width and height stay NaN until set explicitly.
 */
public class GlideBasedReactTextInlineImageShadowNode extends ReactTextInlineImageShadowNode {

  private c imageLoader;

  private float width = Float.NaN;
  private float height = Float.NaN;

  @ReactProp(a = "src")
  public void setSource(@Nullable ReadableArray sources) {
    // The loader is created once and reused across later source updates.
    if (imageLoader == null) {
      imageLoader = new c(getThemedContext());
    }

    // Only the first source is used
    if (sources != null && sources.a() > 0) {
      al source = sources.g(0);
      String uri = null;

      if (source.a("uri")) {
        uri = source.f("uri");
      }
      // A missing or empty uri changes nothing, including width and height.
      if (!TextUtils.isEmpty(uri)) {
        imageLoader.a(uri);

        if (source.a("width")) {
          imageLoader.b_4 = (int) n.a((float) source.d("width"));
        }
        if (source.a("height")) {
          imageLoader.c_3 =  (int) n.a((float) source.d("height"));
        }

        markUpdated();
      }
    }
  }

  @Override
  public void setWidth(g value) {
    // Only plain numbers are accepted, because the span needs a fixed size.
    if (value.d() != ReadableType.Number) {
      throw new com.facebook.react.bridge.n("Inline images must not have percentage based width");
    }
    width = n.a((float) value.b());
  }

  @Override
  public void setHeight(g value) {
    if (value.d() != ReadableType.Number) {
      throw new com.facebook.react.bridge.n("Inline images must not have percentage based height");
    }
    height = n.a((float) value.b());
  }

  @Override
  public final i a() {
    // Rounds up, so 20.3 becomes 21. An unset NaN size casts to 0.
    int widthPx = (int) Math.ceil(width);
    int heightPx = (int) Math.ceil(height);
    return new com.facebook.react.views.text.glidesupport.a(getThemedContext(), imageLoader, widthPx, heightPx);
  }

  @Override
  public boolean isVirtual() {
    return true;
  }
}
