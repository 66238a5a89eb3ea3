/*
 * Declares what a send-page address cell offers its caller: setting and clearing sender and
 * recipient addresses, click hooks, handling of address-book degrade, and the frequently used
 * sender suggestion. It extends Cell and nests the two callback interfaces the caller implements.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.ui.abbase.Cell;

public interface HomeSendAddressView extends Cell{
    /**
     * Supplied through setAddressInfo; the implementation asks it whether to hide the address-book
     * icons and which content width to use.
     */
    interface AddressDegradeListener {
        boolean isAddressDegraded();
    }

    /**
     * Tells the caller when the suggestion pop appears, when it is accepted and when the user
     * closes it.
     */
    interface RecommendPopCallback {
        void onShown();
        void onRecommendAccepted();
        void onRecommendClosed();
    }

    // 更新发送方、接收方
    void updateSender(OrderAddress sender);
    void updateRecipient(OrderAddress recipient);

    // 收发件通讯录入口
    void setOnSenderContactListener(View.OnClickListener listener);
    void setOnRecipientContactListener(View.OnClickListener listener);

    // 收发件地址点击事件
    void setOnSenderClickListener(View.OnClickListener listener);
    void setOnRecipientClickListener(View.OnClickListener listener);

    // 清空地址显示
    void clearAddress();

    // 是否降级
    void handleAddressDegrade();

    void notifyAddressOutOfRange(String tips, int keepTime);

    boolean isAddressOutOfRange(int type);

    void setAddressInfo(AddressDegradeListener listener);

    // 常使用地址
    void showRecommendPop(OrderAddress recommendSender, ViewGroup container, RecommendPopCallback popCallback);

    void updateRecommendPosition(ViewGroup parent);
    /**
     * In DefaultHomeSendAddressView, fromUser true closes whatever the sender address holds, while
     * false does nothing as long as the sender address is empty.
     */
    void closeRecommendPop(boolean fromUser);
    boolean hasRecommendPopShowed();
    boolean useRecommendSender();

    void draw(Canvas canvas);
}
