/*
 * Single log record carried in upload reports. The @Expose fields are what GsonProvider's Gson
 * serializes under their SerializedName keys, while priority and immediate stay local routing
 * flags. Events order by timestamp but are equal only when their tags match.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Event implements Comparable {
    @Expose
    @SerializedName(value = "tag")
    public String tag;
    @Expose
    @SerializedName(value = "session")
    public String session;
    @Expose
    @SerializedName(value = "sequenceId")
    public long sequenceId;
    @Expose
    @SerializedName(value = "type")
    public String type;
    @Expose
    @SerializedName(value = "subType")
    public String subType;
    @Expose
    @SerializedName(value = "timestamp")
    public long timestamp;
    @Expose
    @SerializedName(value = "uid")
    public String uid;
    @Expose
    @SerializedName(value = "info")
    public String info;

    public boolean priority;

    public boolean immediate = false;

    @Override
    public int compareTo(@NonNull Object o) {
        // The cast assumes the other object is an Event; events with equal timestamps compare as
        // equal in order even when their tags differ.
        return Long.compare(this.timestamp, ((Event) o).timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Event event = (Event) o;

        // Identity rests on tag alone; CarrierUploader gives each event a random tag, so two
        // otherwise identical events are still unequal.
        return tag != null ? tag.equals(event.tag) : event.tag == null;
    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }
}
