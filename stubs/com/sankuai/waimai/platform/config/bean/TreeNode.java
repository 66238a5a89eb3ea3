// Stand-in for the maker's developer-settings library (not served): one entry of the settings
// tree, with its children and, for a switch, its key, value and tap handler.
package com.sankuai.waimai.platform.config.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public final String title;
    public final List<TreeNode> children = new ArrayList<>();
    public boolean showSwitch;
    public String key;
    public boolean value;
    public OnClickBooleanHandler booleanHandler;

    public TreeNode(String title) {
        this.title = title;
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    public TreeNode setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
        return this;
    }

    public TreeNode setKey(String key, boolean value) {
        this.key = key;
        this.value = value;
        return this;
    }

    public TreeNode setOnClickBooleanHandler(OnClickBooleanHandler handler) {
        this.booleanHandler = handler;
        return this;
    }

    /**
     * Told when a switch is turned: its key, its new value and the value it had by default.
     */
    public interface OnClickBooleanHandler {
        boolean onClick(String key, boolean value, boolean defaultValue);
    }
}
