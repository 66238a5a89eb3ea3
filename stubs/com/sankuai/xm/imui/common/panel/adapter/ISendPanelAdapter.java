// Stand-in for the maker's chat SDK (not served): the app's hooks into a chat's input panel.
package com.sankuai.xm.imui.common.panel.adapter;

public interface ISendPanelAdapter {
}
