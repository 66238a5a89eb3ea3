// Stand-in for the React Native fork's image source (obfuscated `views.image.c`): what an image's
// "uri" names, as the image library loads it: a link (uri), an app drawable by name (resourceId,
// isResource) or a file path (file), with the size and placeholder pictures the view asks for.
package com.facebook.react.views.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

import java.io.File;

public class ReactImageSource {
    private final Context context;

    public Uri uri;
    public int width;
    public int height;
    public int resourceId;
    public int placeholderResId;
    public int errorResId;
    public boolean isResource;
    public File file;

    public ReactImageSource(Context context) {
        this.context = context;
    }

    /** Takes the script's "uri": a link with a scheme, a path, or the name of an app drawable. */
    public void setSource(String source) {
        uri = null;
        file = null;
        isResource = false;
        resourceId = 0;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (source.startsWith("/")) {
            file = new File(source);
        } else if (Uri.parse(source).getScheme() != null) {
            uri = Uri.parse(source);
        } else {
            resourceId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, source);
            isResource = resourceId != 0;
        }
    }
}
