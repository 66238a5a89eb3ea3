// Stand-in for the Picasso fork's RequestListener: hears of a request's failure or its result
// before the target does; returning true keeps the target from being given it.
package com.squareup.picasso;

public interface RequestListener {

    boolean onException(Exception e, Object model, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);
}
