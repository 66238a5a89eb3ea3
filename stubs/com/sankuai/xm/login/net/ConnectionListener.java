// Stand-in for the maker's chat SDK (not served): told what happens on a raw connection.
package com.sankuai.xm.login.net;

import com.sankuai.xm.login.net.mempool.heap.HeapBuffer;

public interface ConnectionListener {
    void onConnected(int linkId, int code);

    void onReceived(int linkId, HeapBuffer buffer);

    void onConnectFailed(int linkId, int code, int reason);

    void onDisconnected(int linkId, int code);
}
