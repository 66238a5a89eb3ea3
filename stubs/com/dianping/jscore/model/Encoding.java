// Stand-in for the maker's JavaScript engine library (com.dianping.jscore): a native object the
// app hands to scripts (JSExecutor.injectGlobalJSObject with a Value of it). The script sees the
// object's public methods and fields.
package com.dianping.jscore.model;

public class Encoding {
}
