/*
 * Shadow node for an image placed inline in text. It gathers the image source from the "src" prop
 * and its width and height from style, converting DIP to pixels. buildInlineImageSpan hands that
 * state to a span that loads and draws the image. The node is virtual, so it has no native view of
 * its own.
 */
package com.facebook.react.views.text.glidesupport;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.image.ReactImageSource;
import com.facebook.react.views.text.ReactTextInlineImageShadowNode;
import com.facebook.react.views.text.TextInlineImageSpan;

import javax.annotation.Nullable;

public class GlideBasedReactTextInlineImageShadowNode extends ReactTextInlineImageShadowNode {

  /**
   * Created lazily on the first src update and then reused, so later updates overwrite fields on
   * the same object the span was given.
   */
  private ReactImageSource imageLoader;

  /**
   * NaN until set; Math.ceil keeps NaN and the int cast turns it into 0, so an unsized image gets
   * a 0 by 0 span.
   */
  private float width = Float.NaN;
  private float height = Float.NaN;

  @ReactProp(name = "src")
  public void setSource(@Nullable ReadableArray sources) {
    if (imageLoader == null) {
      imageLoader = new ReactImageSource(getThemedContext());
    }

    // Only the first source is used
    if (sources != null && sources.size() > 0) {
      ReadableMap source = sources.getMap(0);
      String uri = null;

      if (source.hasKey("uri")) {
        uri = source.getString("uri");
      }
      // A missing or empty uri leaves the previous source in place and does not mark the node
      // updated.
      if (!TextUtils.isEmpty(uri)) {
        imageLoader.setSource(uri);

        if (source.hasKey("width")) {
          // The DIP value is scaled by screen density and truncated, e.g. 20.7 DIP at density 2
          // gives 41.4, stored as 41.
          imageLoader.width = (int) PixelUtil.toPixelFromDIP((float) source.getDouble("width"));
        }
        if (source.hasKey("height")) {
          imageLoader.height =  (int) PixelUtil.toPixelFromDIP((float) source.getDouble("height"));
        }

        markUpdated();
      }
    }
  }

  @Override
  public void setWidth(Dynamic value) {
    // Percentage strings and any other non-number type are rejected, because the span needs a
    // fixed pixel size.
    if (value.getType() != ReadableType.Number) {
      throw new com.facebook.react.bridge.JSApplicationIllegalArgumentException("Inline images must not have percentage based width");
    }
    width = PixelUtil.toPixelFromDIP((float) value.asDouble());
  }

  @Override
  public void setHeight(Dynamic value) {
    if (value.getType() != ReadableType.Number) {
      throw new com.facebook.react.bridge.JSApplicationIllegalArgumentException("Inline images must not have percentage based height");
    }
    height = PixelUtil.toPixelFromDIP((float) value.asDouble());
  }

  @Override
  public final TextInlineImageSpan buildInlineImageSpan() {
    // Rounds up so a fractional size never shrinks, e.g. 40.2 becomes 41.
    int widthPx = (int) Math.ceil(width);
    int heightPx = (int) Math.ceil(height);
    return new GlideBasedTextInlineImageSpan(getThemedContext(), imageLoader, widthPx, heightPx);
  }

  @Override
  public boolean isVirtual() {
    return true;
  }
}
