package com.sankuai.waimai.bussiness.order.base.params;

import android.app.Activity;

import com.sankuai.waimai.bussiness.order.confirm.remark.RemarkItem;

import java.util.ArrayList;
import java.util.List;

/** What the order remark page is opened with, and where its result goes. */
public final class RemarkPageParams {
    public final Activity activity;
    public final int requestCode;
    public final int pageType;
    public final long poiId;
    public final String title;
    public final String hint;
    public final String remark;
    public final List<String> defaultValues;
    public final ArrayList<RemarkItem> selectedTags;
    public final List<String> customerValues;
    public final List<String> cautionValues;

    RemarkPageParams(ParamsBuilder builder) {
        this.activity = builder.activity;
        this.requestCode = builder.requestCode;
        this.pageType = builder.pageType;
        this.poiId = builder.poiId;
        this.title = builder.title;
        this.hint = builder.hint;
        this.remark = builder.remark;
        this.defaultValues = builder.defaultValues;
        this.selectedTags = builder.selectedTags;
        this.customerValues = builder.customerValues;
        this.cautionValues = builder.cautionValues;
    }

    public static final class ParamsBuilder {
        public Activity activity;
        public int requestCode;
        public int pageType;
        long poiId;
        public String title;
        public String hint;
        public String remark;
        public List<String> defaultValues;
        public ArrayList<RemarkItem> selectedTags;
        public List<String> customerValues;
        public List<String> cautionValues;

        public ParamsBuilder setPoiId(long poiId) {
            this.poiId = poiId;
            return this;
        }

        public RemarkPageParams build() {
            return new RemarkPageParams(this);
        }
    }
}
