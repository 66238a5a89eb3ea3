package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

public final class OperateButtonBlock {

    public interface Presenter extends EventSubscriber {
        void onButtonClick(ButtonItem buttonItem);
    }

    public interface ButtonActionListener extends EventSubscriber {
        void onButtonAction();

        /** The page was left or refreshed. */
        void onPageChanged();

        /** The status card is being dragged. */
        void onLayoutDragged();
    }
}
