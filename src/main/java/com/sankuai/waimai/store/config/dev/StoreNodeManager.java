/*
 * Supplies a debug tree node titled "store库" with one switch child, "小程序体验版". The switch shows the
 * key_miniprogram_debug flag and saves it through QuickBuyManager.
 */
package com.sankuai.waimai.store.config.dev;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.platform.config.bean.TreeNode;
import com.sankuai.waimai.platform.config.bean.TreeNodeGenerator;
import com.sankuai.waimai.platform.config.serviceloader.BusinessNodeProvider;
import com.sankuai.waimai.store.util.QuickBuyManager;

public class StoreNodeManager implements BusinessNodeProvider {
    @Override
    public TreeNode getNode(final Activity activity) {
        TreeNode rootTreeNode = TreeNodeGenerator.getTreeNode("store库");
        // The switch starts from the saved value and falls back to false when nothing has been
        // saved yet.
        final boolean miniProgramDebug = QuickBuyManager.getInstance().getBoolean(activity, "key_miniprogram_debug", false);
        rootTreeNode.addChild(TreeNodeGenerator.getTreeNode("小程序体验版").setShowSwitch(true  )
                .setKey("key_miniprogram_debug", miniProgramDebug).setOnClickBooleanHandler(new TreeNode.OnClickBooleanHandler() {
                    @Override
                    public boolean onClick(String key, boolean value, boolean defaultValue) {
                        // Each toggle writes the new value under the same key that getNode reads,
                        // so the next tree that is built shows the latest state.
                        QuickBuyManager.getInstance().putBoolean(activity,"key_miniprogram_debug",value);
                        return true;
                    }
                }));
        return rootTreeNode;
    }

    /**
     * Left empty: the switch works only through saved preferences and does not handle any activity
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
