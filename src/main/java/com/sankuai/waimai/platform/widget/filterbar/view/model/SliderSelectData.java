package com.sankuai.waimai.platform.widget.filterbar.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterOption;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.SliderValue;

import java.util.ArrayList;
import java.util.Map;

/**
 * A slider filter's chosen range (code, lower and upper bound), as a shop list request sends it.
 */
public class SliderSelectData implements Parcelable {
    public String code;
    public long min;
    public long max;

    public SliderSelectData(String code, long min, long max) {
        this.code = code;
        this.min = min;
        this.max = max;
    }

    protected SliderSelectData(Parcel in) {
        code = in.readString();
        min = in.readLong();
        max = in.readLong();
    }

    /** The slider options among the chosen ones. */
    public static ArrayList<SliderSelectData> fromMap(Map<String, FilterOption> options) {
        ArrayList<SliderSelectData> list = new ArrayList<>();
        if (options != null) {
            for (FilterOption option : options.values()) {
                if (option != null && option.slider) {
                    list.add(new SliderSelectData(option.code, option.min, option.max));
                }
            }
        }
        return list;
    }

    /** The sliders switched on, by their codes. */
    public static ArrayList<SliderSelectData> fromValues(Map<String, SliderValue> values) {
        ArrayList<SliderSelectData> list = new ArrayList<>();
        if (values != null) {
            for (Map.Entry<String, SliderValue> entry : values.entrySet()) {
                SliderValue value = entry.getValue();
                if (value != null && value.isSelected()) {
                    list.add(new SliderSelectData(entry.getKey(), value.min, value.max));
                }
            }
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeLong(min);
        dest.writeLong(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SliderSelectData> CREATOR = new Creator<SliderSelectData>() {
        @Override
        public SliderSelectData createFromParcel(Parcel in) {
            return new SliderSelectData(in);
        }

        @Override
        public SliderSelectData[] newArray(int size) {
            return new SliderSelectData[size];
        }
    };
}
