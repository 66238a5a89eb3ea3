package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * What the web container's native components (the title bar's texts and images) are made from:
 * a component's config, the render it belongs to, and each type's factory, which makes the view
 * from the config and then binds the node's layout to it.
 */
public final class ComponentRenderer {

    private ComponentRenderer() {
    }

    /** Loads the image at the url into the view; an empty url leaves the view as it is. */
    public static void loadImage(ImageView imageView, RenderContext renderContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    /** A component's config; -1 marks a colour or size that is not set. */
    public static class ComponentConfig {
        public String type;
        public String value;
        public int color = -1;
        public int size = -1;
        public String[] styles;
    }

    /** The render that a component's views are made for. */
    public static class RenderContext {
    }

    public abstract static class ComponentFactory {
        public abstract View createView(Context context, ComponentConfig config, RenderContext renderContext);

        public abstract void bindView(View view, JSONObject node, RenderContext renderContext);
    }
}
