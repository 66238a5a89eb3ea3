/*
 * Serializable data holder for one store in a self-pickup listing, filled by Gson, which binds
 * each annotated field to the JSON key named in its annotation. The class has no methods;
 * itemPosition alone carries no annotation and starts at 0.
 */
package com.sankuai.waimai.platform.domain.core.selfDelivery;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.poi.RecommendInfo;

import java.io.Serializable;
import java.util.ArrayList;

public final class SelfDeliveryPoi implements Serializable
{
  @SerializedName ("wm_poi_id")
  public long poiId;

  @SerializedName ("recommend_info")
  public RecommendInfo recommendInfo;

  /**
   * Longitude and latitude are held as whole numbers, unlike poiScore, which keeps a fractional
   * value as a double.
   */
  @SerializedName ("longitude")
  public long longitude;

  @SerializedName ("latitude")
  public long latitude;

  @SerializedName ("third_category")
  public String thirdCategory; //分类文案

  @SerializedName ("jump_schema")
  public String jumpSchema;

  @SerializedName ("wm_poi_score")
  public double poiScore;

  @SerializedName ("month_sales_tip")
  public String monthSalesTip;

  @SerializedName ("activity_icon_list")
  public ArrayList<String> activityIconList; // 活动集合

  @SerializedName ("delivery_tip")
  public String deliveryTip;

  @SerializedName ("name")
  public String name;

  @SerializedName ("distance_tip")
  public String distanceTip; //1.2km

  @SerializedName ("distance")
  public int distance;

  @SerializedName ("poi_pic_url")
  public String poiPicUrl;

  /**
   * With no annotation, Gson can only bind this field by its own name, so a payload that lacks
   * that key leaves the initial 0 in place.
   */
  public int itemPosition = 0;
}
