// Stand-in for the maker's chat SDK (not served): a screen's presenter.
package com.sankuai.xm.imui.base;

public interface BasePresenter {
    void destroy();
}
