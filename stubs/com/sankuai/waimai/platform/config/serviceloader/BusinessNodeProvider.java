// Stand-in for the maker's developer-settings library (not served): a business's entries in the
// settings tree of a debug build's developer page, which is not part of this app.
package com.sankuai.waimai.platform.config.serviceloader;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.platform.config.bean.TreeNode;

public interface BusinessNodeProvider {
    TreeNode getNode(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
