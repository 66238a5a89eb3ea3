/*
 * Names each payment method by the string code it is identified by, plus the key name pay_type,
 * and groups some card-based codes into two read-only collections. Both collections are
 * unmodifiable views over fixed-size lists, so a code string can be checked against them with
 * contains but their contents cannot change.
 */
package com.meituan.android.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PayType {

    public static final String ALIPAY_WAP = "alipaywap";
    public static final String ALIPAY_SIMPLE = "alipaysimple";
    public static final String COMBINE_VALUE_CARD = "valuecard";
    //聚合支付(支持open接口开关)
    //聚合支付种类里有 新版绑新卡+老版绑新卡+银行卡认证3类，是组合出来的虚拟支付方式
    public static final String QUICK_BANK = "quickbank";
    //储蓄卡
    public static final String NEW_CARD_PAY = "cardpay";
    //借记卡绑卡支付
    public static final String FOREIGN_CARD_PAY = "foreigncardpay";
    //免密卡支付
    public static final String CARD_NOT_BIND = "signedunbindpay";
    //新版绑新卡（含免密卡）支付
    public static final String NEW_FOREIGN_CARD_PAY = "newforeigncardpay";
    //信用卡支付
    public static final String CREDIT_PAY = "creditpay";
    //信用卡老版绑卡支付
    public static final String BANK_CARD_PAY = "bankcardpay";
    //银行卡信息认证支付
    public static final String BANK_SELECT_PAY = "bankselectpay";
    //美团钱包支付
    public static final String WALLET_PAY = "walletpay";
    //余额支付
    public static final String BALANCE_PAY = "balancepay";
    //美团分期支付
    public static final String INSTALLMENT_PAY="installmentpay";
    //优惠券支付
    public static final String PRIVILEGE_PAY="privilegepay";
    //微信支付
    public static final String WECHAT_PAY = "wxpay";
    //微信无密支付
    public static final String WECHAT_NO_PASSWORD_PAY = "wxnppay";
    //商旗通
    public static final String SHANGQITONG_PAY = "biztpay";
    //QQ支付
    public static final String QQ_PAY = "qqapppay";


    public static final String UNION_FLASH_PAY = "unionflashpay";
    //全量信用卡支付
    public static final String ALL_CREDIT = "credit";
    public static final String UPMPPAY = "upmppay";
    //银联在线支付
    public static final String UPSEPAY = "upsepay";

    /**
     * This is the name of the field that carries one of the codes above; it is not a payment
     * method itself.
     */
    public static final String KEY = "pay_type";
    //可挂载的卡类支付方式
    private static final List<String> LIST =
            Arrays.asList(QUICK_BANK, BALANCE_PAY, FOREIGN_CARD_PAY, CARD_NOT_BIND);
    /**
     * Read-only view over LIST: add or remove throws UnsupportedOperationException, and the raw
     * Collection type hands elements back as Object. It holds the same three card codes as
     * BANKCARD_LIST plus BALANCE_PAY.
     */
    public static final Collection CARDS_CAN_BE_HUNG = Collections.unmodifiableList(LIST);

    //银行卡类支付方式
    public static final Collection BANKCARD_LIST =
            Collections.unmodifiableList(Arrays.asList(QUICK_BANK, FOREIGN_CARD_PAY, CARD_NOT_BIND));
    /**
     * Non-final static field that starts as null; unlike the other members it is not a constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
