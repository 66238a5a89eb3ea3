// Stand-in for the maker's JavaScript engine library (com.dianping.jscore): a native function that
// JSExecutor.addJavaScriptInterface puts in the script's global scope under a name.
package com.dianping.jscore;

public abstract class JavaScriptInterface {

    /** Called when the script calls the function; each argument and the answer are Values. */
    public abstract Value exec(Value[] args);
}
