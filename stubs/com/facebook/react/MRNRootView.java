// Stand-in for the maker's React Native root view, which knows the bundle its app comes from.
package com.facebook.react;

import android.content.Context;

public abstract class MRNRootView extends ReactRootView {

    public MRNRootView(Context context) {
        super(context);
    }

    public abstract String getJSBundleName();
}
