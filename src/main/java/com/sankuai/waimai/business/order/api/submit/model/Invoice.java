package com.sankuai.waimai.business.order.api.submit.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An invoice header the user chose for orders (title, taxpayer id, personal or company). The
 * chosen one is kept on the device so that the next checkout offers it again.
 */
public class Invoice implements Serializable {
    private static final String PREFS = "wm_order_invoice";
    private static final String KEY_CHECKED = "checked_invoice";

    @SerializedName("id")
    private long id;
    @SerializedName("email")
    private String email;
    @SerializedName("title")
    private String title;
    @SerializedName("taxpayer_id")
    private String taxpayerId;
    @SerializedName("invoice_type")
    private int invoiceType;

    public Invoice(long id, String email, String title, String taxpayerId, int invoiceType) {
        this.id = id;
        this.email = email;
        this.title = title;
        this.taxpayerId = taxpayerId;
        this.invoiceType = invoiceType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public static void saveCheckedInvoice(Context context, Invoice invoice) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (invoice == null) {
            editor.remove(KEY_CHECKED);
        } else {
            editor.putString(KEY_CHECKED, new Gson().toJson(invoice));
        }
        editor.apply();
    }

    /** The invoice saved last, or null when there is none. */
    public static Invoice getCheckedInvoice(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHECKED, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Invoice.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
