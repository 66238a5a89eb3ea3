// Stand-in for the Picasso fork's PicassoDrawableTarget: a target that receives a drawable.
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public abstract class PicassoDrawableTarget {

    public abstract void onResourceReady(PicassoDrawable drawable, Picasso.LoadedFrom from);

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public void onLoadStarted(Drawable placeholder) {
    }
}
