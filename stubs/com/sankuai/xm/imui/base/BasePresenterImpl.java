// Stand-in for the maker's chat SDK (not served): a presenter holding its view until it is destroyed.
package com.sankuai.xm.imui.base;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
