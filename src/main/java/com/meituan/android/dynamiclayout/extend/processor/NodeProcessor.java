/*
 * Contract for handlers that turn a tag's attribute map into a BaseTag, build a ViewNode from a
 * TagNode, and report which tag names they handle.
 */
package com.meituan.android.dynamiclayout.extend.processor;

import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;

import java.util.List;
import java.util.Map;

public interface NodeProcessor {
    BaseTag process(Map<String, String> map, String name);

    ViewNode createNode(String name, TagNode tagNode);

    List<String> getNames();
}
