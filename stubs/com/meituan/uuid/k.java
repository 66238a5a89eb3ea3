// Stand-in for the maker's device id library (not served): hears the device id once it is known.
// Named as its callers name it.
package com.meituan.uuid;

import android.content.Context;

public interface k {

    void notify(Context context, String uuid);
}
