/*
 * Firefly struct carrying a place's full profile: name, address and coordinates, ratings and
 * prices, deal and coupon flags, booking, ordering and queue types, floor and group data, and
 * display text. Every field is boxed and given a starting value. A freshly built object therefore
 * has no null fields, only zeros, FALSE and empty strings, apart from radius.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class PoiInfo extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.a(PoiInfo.class);
    /**
     * The b values run from 1 to 83 but skip 18, 37, 40, 42, 43, 62, 63, 67, 70, 72 and 76 to 81,
     * so the numbers do not match declaration position.
     */
    @Field(a = false, b = 1)
    public String name = "";
    @Field(a = false, b = 2)
    public String address = "";
    @Field(a = false, b = 3)
    public String phone = "";
    @Field(a = false, b = 4)
    public Integer status = 0;
    @Field(a = false, b = 5)
    public Integer type = 0;
    @Field(a = false, b = 6)
    public Integer category = 0;
    @Field(a = false, b = 7)
    public String logo = "";
    @Field(a = false, b = 8)
    public Double score = Double.valueOf(0.0d);
    /**
     * open and closed are separate Booleans that both start FALSE, and nothing here keeps them
     * opposite, so a fresh object reports neither.
     */
    @Field(a = false, b = 9)
    public Boolean open = Boolean.FALSE;
    @Field(a = false, b = 10)
    public String hours = "";
    @Field(a = false, b = 11)
    public String city = "";
    @Field(a = false, b = 12)
    public String district = "";
    /**
     * hasDeal and dealCount are set independently: a fresh object has FALSE and 0, but the class
     * does not tie the two together.
     */
    @Field(a = false, b = 13)
    public Boolean hasDeal = Boolean.FALSE;
    @Field(a = false, b = 14)
    public Boolean hasCoupon = Boolean.FALSE;
    @Field(a = false, b = 15)
    public Integer dealCount = 0;
    @Field(a = false, b = 16)
    public String cover = "";
    @Field(a = false, b = 17)
    public Integer rank = 0;
    /**
     * latitude and longitude start at 0.0, so an unset location reads as the point 0,0 and cannot
     * be told from it by value alone.
     */
    @Field(a = false, b = 19)
    public Double latitude = Double.valueOf(0.0d);
    @Field(a = false, b = 20)
    public Double longitude = Double.valueOf(0.0d);
    @Field(a = false, b = 21)
    public String areaName = "";
    /**
     * areaId is a String, while cityId, parentId and childId are Integers.
     */
    @Field(a = false, b = 22)
    public String areaId = "";
    @Field(a = false, b = 23)
    public Integer cityId = 0;
    @Field(a = false, b = 24)
    public String brand = "";
    @Field(a = false, b = 25)
    public String tag = "";
    @Field(a = false, b = 26)
    public String photo = "";
    @Field(a = false, b = 27)
    public String website = "";
    /**
     * avgPrice, deposit and minCharge are Doubles, unlike the Long amount in NewPayData.
     */
    @Field(a = false, b = 28)
    public Double avgPrice = Double.valueOf(0.0d);
    @Field(a = false, b = 29)
    public Integer reviewCount = 0;
    @Field(a = false, b = 30)
    public String slogan = "";
    @Field(a = false, b = 31)
    public String email = "";
    @Field(a = false, b = 32)
    public Double rating = Double.valueOf(0.0d);
    /**
     * Unlike every other numeric field here, radius starts at -9999 instead of 0, so a check that
     * treats 0 as the starting value will not match a fresh object.
     */
    @Field(a = false, b = 33)
    public Integer radius = -9999;
    @Field(a = false, b = 34)
    public String label = "";
    @Field(a = false, b = 35)
    public String remark = "";
    @Field(a = false, b = 36)
    public Boolean closed = Boolean.FALSE;
    @Field(a = false, b = 38)
    public Integer sort = 0;
    @Field(a = false, b = 39)
    public String title = "";
    @Field(a = false, b = 41)
    public Boolean isNew = Boolean.FALSE;
    @Field(a = false, b = 44)
    public String pinyin = "";
    @Field(a = false, b = 45)
    public Integer parentId = 0;
    @Field(a = false, b = 46)
    public Integer childId = 0;
    @Field(a = false, b = 47)
    public String shortName = "";
    @Field(a = false, b = 48)
    public String extraText = "";
    @Field(a = false, b = 49)
    public Integer priority = 0;
    @Field(a = false, b = 50)
    public Integer weight = 0;
    @Field(a = false, b = 51)
    public Boolean verified = Boolean.FALSE;
    @Field(a = false, b = 52)
    public String owner = "";
    @Field(a = false, b = 53)
    public Integer source = 0;
    @Field(a = false, b = 54)
    public String channel = "";
    @Field(a = false, b = 55)
    public Double deposit = Double.valueOf(0.0d);
    @Field(a = false, b = 56)
    public Integer dealType = 0;
    @Field(a = false, b = 57)
    public Integer couponType = 0;
    @Field(a = false, b = 58)
    public Integer payType = 0;
    @Field(a = false, b = 59)
    public Integer bookType = 0;
    @Field(a = false, b = 60)
    public String bookUrl = "";
    @Field(a = false, b = 61)
    public Integer queueType = 0;
    @Field(a = false, b = 64)
    public Integer reserveType = 0;
    @Field(a = false, b = 65)
    public Integer orderType = 0;
    @Field(a = false, b = 66)
    public String orderUrl = "";
    @Field(a = false, b = 68)
    public Integer menuType = 0;
    @Field(a = false, b = 69)
    public Double minCharge = Double.valueOf(0.0d);
    @Field(a = false, b = 71)
    public Integer seatCount = 0;
    @Field(a = false, b = 73)
    public Integer floor = 0;
    @Field(a = false, b = 74)
    public String floorName = "";
    @Field(a = false, b = 75)
    public String groupName = "";
    @Field(a = false, b = 82)
    public String tagline = "";
    @Field(a = false, b = 83)
    public String notice = "";
}
