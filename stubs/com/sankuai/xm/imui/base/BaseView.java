// Stand-in for the maker's chat SDK (not served): the view side of a screen's presenter.
package com.sankuai.xm.imui.base;

public interface BaseView<P> {
    void setPresenter(Object presenter);
}
