/*
 * Order detail response, filled by field name with no @SerializedName, plus a few yes/no checks
 * derived from its int codes. The constants are the codes those checks compare against. isNearBuy
 * and canOrderAgain first pass through a PatchProxy guard, while the other checks compute
 * directly. isNearBuy builds the fetch address text through OrderAddress.getAddress.
 */
package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.legwork.bean.PayTypeOrderView;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情返回bean
 */
@Keep
public class OrderDetailBean implements Serializable {
    public static final int COMMENT_STATUS_VIEW = 0;
    public static final int COMMENT_STATUS_EDIT = 1;
    public static final int GOODS_NOT_NEED_PAY = 0;

    /**
     * 是否是预约单
     */
    public static final int PREBOOK_ORDER = 1;

    /**
     * 是否支持再来一单
     */
    public static final int CAN_ONE_MORE_ORDER_SHOW = 1;

    /**
     * 需要购物小票
     */
    public static final int NEED_GOODS_CODE = 1;
    public static final int GOODS_NEED_PAY = 1;
    /**
     * These mirror the 0 (unpaid) and 1 (paid) codes listed for goodsPayStatus, whose
     * EnumView.value carries the code.
     */
    public static final int GOODS_PAY_STATUS_NO_PAY = 0;
    public static final int GOODS_PAY_STATUS_PAID = 1;

    /**
     * This static redirect is read by the guards in isNearBuy and canOrderAgain. Being static, it
     * is shared by every instance and is not part of the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 订单详情ID
     */
    public String orderViewId;
    public long orderDate;
    public double discount;
    /**
     * isNearBuy treats a null fetchAddress as no fetch address.
     */
    public OrderAddress recipientAddress;
    public OrderAddress fetchAddress;
    /**
     * 小费 单位：分
     */
    public double tipFee;
    /**
     * 总金额/如超过最低配送金额，实付配送金额；单位：分
     */
    public double total;
    /**
     * 实际配送费用，单位：分
     */
    public double deliveryAmount;
    /**
     * 限制取件时间
     */
    public int pickupTime;
    /**
     * 期望到货时间
     */
    public int estimateDeliveryTime;
    public OrderStatusBean orderStatus;
    public DetailTimeBean detailTime;
    /**
     * 骑手信息
     */
    public RiderInfoBean rider;
    /**
     * 用户对骑手的评价信息
     */
    public CommentBean comment;
    /**
     * 历史骑手定位业务类别：
     * 0 没有骑手在配送或者骑手从来没有在配送；
     * 1 自己订单，订单还没有开始配送或者骑手尚未领单；
     * 2 骑手移动到终点；
     * 3 骑手在途；
     * 4 骑手下班
     */
    public int businessTypeTag;

    /**
     * 最新骑手实时定位
     */
    public TracePointBean latestRiderPoint;

    /**
     * 商品占位图
     */
    public String pickupImages;

    /**
     * 商品缩略图
     */
    public String zoomPickupImages;

    /**
     * 订单备注
     */
    public String remark;

    /**
     * 距离/单位：公里
     */
    public double distance;
    public int commentStatus;
    /**
     * 业务类型 1=送 2=代购
     */
    public int businessType;
    /**
     * 货物最小价值
     */
    public double goodsMinValue;
    public double goodsPayAmount;
    /**
     * 货物最大价值
     */
    public double goodsMaxValue;
    /**
     * 货物名称
     */
    public String goodsNames;
    /**
     * 安心投弹框图片
     */
    public String securityPopImage;
    /**
     * 无需购物小票
     */
    public String noNeedGoodsCodeDoc;
    public double goodsValue;
    public double goodsWeight;
    /**
     * 再来一单开关，1：显示，其他：不显示
     */
    public int canOneMoreSendOrder;
    /**
     * 保险包详情
     */
    public InsuranceBean insurancePkg;
    /**
     * 是否可加小费
     */
    public boolean canAddTipFee;
    /**
     * 是否展示骑手信息
     */
    public boolean showRiderInfo;
    /**
     * 订单详情配置
     */
    public OrderDetailConfig orderDetailConfig;
    /**
     * 商家打烊配置
     */
    public MerchantCloseConfigBean merchantCloseConfig;
    /**
     * 商品代付状态
     *     未代付:{0, "未代付"},
     *     已代付:{1, "已代付"},
     */
    public EnumView goodsPayStatus;
    /**
     * 是否需要代付
     */
    public int goodsNeedPay;

    /**
     * 是否是预约单，1：预约单
     */
    public int isPrebook;

    /**
     * 需要取件码
     */
    public int needGoodsCode;
    /**
     * 取货码
     */
    public String goodsCode;

    /**
     * 标签明细
     */
    public List<Tip> tips;

    /**
     * 支付方式
     */
    public PayTypeOrderView orderPayType;

    public CscQuestionRecommendationsBean cscQuestionRecommendations;

    public InvoiceDetailConfig invoiceDetailConfig;

    public int noPayTimeout;

    /**
     * 货物保险配置状态
     */
    public GoodsInsuranceStatus policyOfGoodsValue;

    /**
     * 判断近距购
     * @return boolean
     */
    public boolean isNearBuy() {
        // The argument array is empty because the method takes no parameters. When
        // PatchProxy.isSupport accepts the call, the Boolean from accessDispatch is returned and
        // the check below is skipped.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = OrderDetailBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bb1c21d0d61db8aa467139078527f99a",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "bb1c21d0d61db8aa467139078527f99a");
        }
        // Near-buy means a buy order (type 2) with no fetch address. getAddress turns a null
        // address into the text "null", so that text also counts as no fetch address.
        return businessType == 2
                && (fetchAddress == null || TextUtils.isEmpty(fetchAddress.getAddress())
                        || "null".equals(fetchAddress.getAddress()));
    }

    /**
     * 是否为创建时已经设置为预约单的订单
     */
    public boolean isSendReservation() {
        // All three conditions must hold: prebooked (isPrebook 1), a send order (businessType 1),
        // and a positive pickupTime. For example, isPrebook 1 with businessType 1 and pickupTime 0
        // gives false. This check runs with no PatchProxy guard.
        return isPrebook == PREBOOK_ORDER
                && businessType == 1
                && pickupTime > 0;
    }

    /**
     * 是否为创建时已经设置为预约单的代购订单
     */
    public boolean isBuyReservation() {
        // This has the same shape as isSendReservation, but for buy orders (type 2), and it tests
        // estimateDeliveryTime instead of pickupTime. For example, isPrebook 1 with businessType 2
        // and estimateDeliveryTime 0 gives false.
        return isPrebook == PREBOOK_ORDER
                && businessType == 2
                && estimateDeliveryTime > 0;
    }

    /**
     * 能否再来一单
     * @return boolean
     */
    public boolean canOrderAgain() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = OrderDetailBean.changeQuickRedirect;
        // Same guard as in isNearBuy, under this method's own id string.
        if (PatchProxy.isSupport(args, this, redirect, false, "b8919f1b59a9342d4c18e44c58ee20a2",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "b8919f1b59a9342d4c18e44c58ee20a2");
        }
        // Buy orders (type 2) pass whatever the switch says. Any other type needs the switch to be
        // exactly 1, so businessType 1 with canOneMoreSendOrder 0 gives false.
        return businessType == 2 || canOneMoreSendOrder == CAN_ONE_MORE_ORDER_SHOW;
    }

    /**
     * 商品是否需要代付
     */
    public boolean isGoodsNeedPay() {
        // Only the value 1 counts. GOODS_NOT_NEED_PAY (0) is never tested, so any other code, for
        // example 2, also reads as not needed.
        return goodsNeedPay == GOODS_NEED_PAY;
    }

    /**
     * 配送时是否需要取件码
     * @return boolean
     */
    public boolean needGoodsCode() {
        // Any value other than 1, including the default 0 when the key is absent, gives false.
        return needGoodsCode == NEED_GOODS_CODE;
    }

    /**
     * A text-plus-code pair; goodsPayStatus keeps its 0/1 pay code in value and its label in text.
     * It is static, so it can be created without an outer OrderDetailBean.
     */
    @Keep
    public static class EnumView implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public int value;
    }
}
