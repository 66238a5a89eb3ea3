// Stand-in for the maker's developer-settings library (not served): makes the settings tree's
// entries.
package com.sankuai.waimai.platform.config.bean;

public final class TreeNodeGenerator {
    private TreeNodeGenerator() {
    }

    public static TreeNode getTreeNode(String title) {
        return new TreeNode(title);
    }
}
