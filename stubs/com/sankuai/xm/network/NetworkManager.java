// Stand-in for the maker's chat SDK (not served): runs HTTP requests now or in the background.
package com.sankuai.xm.network;

public interface NetworkManager {
    void executeRequest(HttpRequest request);

    void postRequest(HttpRequest request);

    void postRequest(HttpRequest request, int mode);
}
