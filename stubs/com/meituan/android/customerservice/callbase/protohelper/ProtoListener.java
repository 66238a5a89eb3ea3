// Stand-in for the maker's customer service call SDK (not served): takes the call protocol's messages by
// method name, with their JSON.
package com.meituan.android.customerservice.callbase.protohelper;

public interface ProtoListener {
    void onProto(String method, String json);
}
