package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The member card of a member coupon's status ("member_card_info"); no code reads its fields yet.
 */
@Keep
public class MemberCouponCardInfo implements Serializable {
}
