// Stand-in for the maker's chat SDK (not served): one exchange on a channel.
package com.sankuai.xm.network.net;

public interface NetCall {
    NetResponse execute() throws Exception;
}
