// Stand-in for the maker's JavaScript engine library (com.dianping.jscore): the loader of the
// engine's native libraries. The engine here (JSExecutor, over Mozilla Rhino) is Java, so there is
// nothing to load; the context its users give is kept.
package com.dianping.jscore;

import android.content.Context;

public class SOLibraryLoader {
    public static Context sContext;
}
