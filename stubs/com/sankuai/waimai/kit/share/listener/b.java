// Stand-in for the maker's share kit (obfuscated name kept, as its callers use it): told the
// outcome of one share.
package com.sankuai.waimai.kit.share.listener;

import com.sankuai.waimai.kit.share.bean.ShareBean;

public interface b {

    enum a {
        COMPLETE,
        FAILED,
        CANCEL
    }

    void a(ShareBean shareBean, a result);
}
