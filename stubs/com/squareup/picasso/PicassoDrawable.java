// Stand-in for the Picasso fork's PicassoDrawable: a drawable that a request delivers.
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public abstract class PicassoDrawable extends Drawable {
}
