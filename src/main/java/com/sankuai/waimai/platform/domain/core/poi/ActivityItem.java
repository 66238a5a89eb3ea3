package com.sankuai.waimai.platform.domain.core.poi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An activity of a shop as a line with an icon, such as "20 off orders over 100". Pages hand a
 * shop's list on to the shop page as a parcelable list ("activity_item").
 */
public class ActivityItem implements Serializable, Parcelable {
    private String iconUrl;
    private String info;

    public static final Creator<ActivityItem> CREATOR = new Creator<ActivityItem>() {
        @Override
        public ActivityItem createFromParcel(Parcel in) {
            return new ActivityItem(in);
        }

        @Override
        public ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };

    public ActivityItem() {
    }

    protected ActivityItem(Parcel in) {
        iconUrl = in.readString();
        info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
