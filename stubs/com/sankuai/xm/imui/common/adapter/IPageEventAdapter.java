// Stand-in for the maker's chat SDK (not served): the app's hooks into a chat screen's life.
package com.sankuai.xm.imui.common.adapter;

public interface IPageEventAdapter {
}
