/*
 * Builds an ImageView for an image component, with its scale type chosen by the config's type
 * string and the image loading passed to ComponentRenderer.loadImage along with the config value
 * and render context. ImageType holds the two type strings that are recognized.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dianping.titans.widget.ComponentRenderer.ComponentConfig;
import com.dianping.titans.widget.ComponentRenderer.ComponentFactory;
import com.dianping.titans.widget.ComponentRenderer.RenderContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ImageComponentFactory extends ComponentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final View createView(Context context, ComponentConfig config, RenderContext renderContext) {
        Object[] args = {context, config, renderContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method, the dispatched result is cast and
        // returned, and the local construction below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "f4fd3e600f26265a50d36e955de03c08", 4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(args, this, redirect, false, "f4fd3e600f26265a50d36e955de03c08");
        }
        ImageView imageView = new ImageView(context);
        // "cover" fills the view and crops overflow, while "basic" stretches the image to the view
        // bounds without keeping its aspect ratio. Any other type, null included, keeps
        // ImageView's default scale type.
        if (ImageType.COVER.equals(config.type)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (ImageType.BASIC.equals(config.type)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        ComponentRenderer.loadImage(imageView, renderContext, config.value);

        return imageView;
    }

    @Override
    public final void bindView(View view, JSONObject node, RenderContext renderContext) {

    }

    public static class ImageType {
        public static final String COVER = "cover";
        public static final String BASIC = "basic";
    }
}
