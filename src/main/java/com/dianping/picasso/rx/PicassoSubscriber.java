// Stand-in for the Picasso dynamic-layout engine: the observer of a computation's result.
package com.dianping.picasso.rx;

import rx.Observer;

public interface PicassoSubscriber extends Observer<Object> {
}
