// Stand-in for the host app's share service listener (no first-commit file holds it): told how a
// share to a channel ended (status 2 is a failure).
package com.sankuai.waimai.foundation.core.service.share.listener;

public interface OnShareStatusListener {
    void onShareResult(int channel, int status);
}
