// Stand-in for the maker's chat SDK (not served): checks on packet fields.
package com.sankuai.xm.base.proto.protobase;

public final class ProtoUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
