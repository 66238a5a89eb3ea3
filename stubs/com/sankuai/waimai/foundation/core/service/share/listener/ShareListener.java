// Stand-in for the host app's share service listener (no first-commit file holds it): told how a
// share ended (2 is a failure).
package com.sankuai.waimai.foundation.core.service.share.listener;

public interface ShareListener {
    void onShareResult(int status);
}
