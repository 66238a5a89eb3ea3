/*
 * Registers the "RCTTextInlineImage" view type so that each instance is backed by a
 * GlideBasedReactTextInlineImageShadowNode. The type has no native view, so creating one throws
 * and extra data is ignored.
 */
package com.facebook.react.views.text.glidesupport;

import android.view.View;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule
public class GlideBasedReactTextInlineImageViewManager
    extends ViewManager<View, GlideBasedReactTextInlineImageShadowNode> {

  protected static final String REACT_CLASS = "RCTTextInlineImage";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public View createViewInstance(ThemedReactContext reactContext) {
    throw new IllegalStateException("RCTTextInlineImage doesn't map into a native view");
  }

  @Override
  public void updateExtraData(View root, Object extraData) {
    // Do nothing as we don't have any native view
  }

  @Override
  public GlideBasedReactTextInlineImageShadowNode createShadowNodeInstance() {
    // A fresh node per element, since each holds its own source and size.
    return new GlideBasedReactTextInlineImageShadowNode();
  }

  @Override
  public Class<GlideBasedReactTextInlineImageShadowNode> getShadowNodeClass() {
    return GlideBasedReactTextInlineImageShadowNode.class;
  }
}
