package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A delivery address as the editor, the map picker and the address API exchange it.
 * Coordinates are degrees inside the SDK; callers may hand in micro-degrees, which the pages
 * convert on arrival.
 */
public class AddressBean implements Serializable {
    @SerializedName("address_view_id")
    public String addressViewId;
    @SerializedName("address_name")
    private String addressName;
    @SerializedName("house_number")
    private String houseNumber;
    @SerializedName("recipient_name")
    private String recipientName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("gender")
    private int gender = 1;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("address_source")
    private int addressSource;
    @SerializedName("address_map_source")
    private String addressMapSource;
    @SerializedName("map_search_poi_id")
    public String mapSearchPoiId;
    @SerializedName("address_type")
    public String addressType;
    @SerializedName("tag_info")
    private TagBean tagInfo;
    @SerializedName("address_admin_param_list")
    private List<AddressAdminParamList> addressAdminParamList;
    /**
     * How the address was found on the map: list position, search city, keyword, search type,
     * radius and page type of the search.
     */
    public int index;
    public String city;
    public String keyword;
    public String searchType;
    public String radius;
    public String pageType;

    public AddressBean() {
    }

    public AddressBean(AddressBean other) {
        if (other == null) {
            return;
        }
        this.addressViewId = other.addressViewId;
        this.addressName = other.addressName;
        this.houseNumber = other.houseNumber;
        this.recipientName = other.recipientName;
        this.phone = other.phone;
        this.gender = other.gender;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.addressSource = other.addressSource;
        this.addressMapSource = other.addressMapSource;
        this.mapSearchPoiId = other.mapSearchPoiId;
        this.addressType = other.addressType;
        this.tagInfo = other.tagInfo;
        this.addressAdminParamList = other.addressAdminParamList == null ? null : new ArrayList<>(other.addressAdminParamList);
        this.index = other.index;
        this.city = other.city;
        this.keyword = other.keyword;
        this.searchType = other.searchType;
        this.radius = other.radius;
        this.pageType = other.pageType;
    }

    /**
     * The street part of the admin list (level 10), or "" when there is none.
     */
    public String getAddressDetail() {
        if (addressAdminParamList != null) {
            for (AddressAdminParamList item : addressAdminParamList) {
                if (item != null && item.getLevelInfo() != null && item.getLevelInfo().getLevel() == 10) {
                    return item.getName() == null ? "" : item.getName();
                }
            }
        }
        return "";
    }

    public String getAddressViewId() {
        return addressViewId;
    }

    public void setAddressViewId(String addressViewId) {
        this.addressViewId = addressViewId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getAddressSource() {
        return addressSource;
    }

    public void setAddressSource(int addressSource) {
        this.addressSource = addressSource;
    }

    public String getAddressMapSource() {
        return addressMapSource;
    }

    public void setAddressMapSource(String addressMapSource) {
        this.addressMapSource = addressMapSource;
    }

    public String getMapSearchPoiId() {
        return mapSearchPoiId;
    }

    public void setMapSearchPoiId(String mapSearchPoiId) {
        this.mapSearchPoiId = mapSearchPoiId;
    }

    public TagBean getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(TagBean tagInfo) {
        this.tagInfo = tagInfo;
    }

    public List<AddressAdminParamList> getAddressAdminParamList() {
        return addressAdminParamList;
    }

    public void setAddressAdminParamList(List<AddressAdminParamList> addressAdminParamList) {
        this.addressAdminParamList = addressAdminParamList;
    }

    /**
     * One administrative part of the address (province, city, district ... street).
     */
    public static class AddressAdminParamList implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("level_info")
        private LevelInfoBean levelInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LevelInfoBean getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(LevelInfoBean levelInfo) {
            this.levelInfo = levelInfo;
        }
    }
}
