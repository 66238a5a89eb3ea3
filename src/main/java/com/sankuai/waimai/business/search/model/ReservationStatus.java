/*
 * Gson-mapped reservation state: a numeric status code plus description and status display texts;
 * a missing status reads as 0.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

public final class ReservationStatus {

    @SerializedName("reservation_status")
    public int reservationStatus;

    @SerializedName("desc_content")
    public String descContent;

    @SerializedName("status_content")
    public String statusContent;
}
