/*
 * Contract for turning a parsed TagNode plus a JSON data item into a ViewNode tree under a
 * DynamicLayoutManager.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;

import org.json.JSONObject;

public interface ViewNodeBuilder {

  ViewNode createNode(DynamicLayoutManager dynamicLayout, JSONObject jsonObject, TagNode model);

}
