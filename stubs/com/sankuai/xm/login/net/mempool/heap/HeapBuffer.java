// Stand-in for the maker's chat SDK (not served): bytes received on a connection.
package com.sankuai.xm.login.net.mempool.heap;

public final class HeapBuffer {
}
