// Stand-in for the maker's chat SDK (not served): the app's hooks into how one kind of message is shown.
package com.sankuai.xm.imui.session.view.adapter;

public interface IExtraAdapter {
}
