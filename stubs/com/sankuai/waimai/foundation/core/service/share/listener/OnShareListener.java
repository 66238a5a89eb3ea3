// Stand-in for the host app's share service listener (no first-commit file holds it): told when a
// share to a channel starts.
package com.sankuai.waimai.foundation.core.service.share.listener;

public interface OnShareListener {
    void onShareStart(int channel);
}
