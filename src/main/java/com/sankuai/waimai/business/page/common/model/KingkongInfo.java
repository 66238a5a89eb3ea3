package com.sankuai.waimai.business.page.common.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.waimai.modular.eventbus.sharedata.SharedData;

/**
 * What a category channel page shows, as the link or the caller gives it: the category and its
 * sub-category, the sort and filters, and where the page was opened from. The page's parts share
 * one instance.
 */
public class KingkongInfo extends SharedData {
    public long id;
    public long code;
    public int type;
    public String name;
    public String label;
    public long navigateType;
    public long channelCode;
    public int channelType;
    public long categoryId;
    public long categoryCode;
    public int categoryType;
    public String categoryText;
    public int categoryStyle;
    public long secondCategoryId;
    public long subCategoryCode;
    public long selectedCode;
    public int sortType;
    public String filterCodes;
    public int sceneType;
    public String extraParams;
    public String sourceId;
    public String sourceName;
    public String sourceTag;
    public int sourceType;
    public String adExtra;
    public boolean filterShadowEnabled;

    /** Values of one source by key, as text. */
    private interface Source {
        String get(String key);
    }

    /** Reads the link's query parameters. */
    public void parseUri(Intent intent) {
        final Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        read(new Source() {
            @Override
            public String get(String key) {
                return uri.getQueryParameter(key);
            }
        });
    }

    /** Reads the caller's extras. */
    public void parseExtras(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            restore(intent.getExtras());
        }
    }

    /** Reads the values saved in this bundle. */
    public void restore(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        read(new Source() {
            @Override
            public String get(String key) {
                Object value = bundle.get(key);
                return value == null ? null : String.valueOf(value);
            }
        });
    }

    private void read(Source source) {
        id = toLong(source.get("id"), id);
        code = toLong(source.get("code"), code);
        type = (int) toLong(source.get("type"), type);
        name = toText(source.get("name"), name);
        label = toText(source.get("label"), label);
        navigateType = toLong(source.get("navigate_type"), navigateType);
        channelCode = toLong(source.get("channel_code"), channelCode != 0 ? channelCode : navigateType);
        channelType = (int) toLong(source.get("channel_type"), channelType);
        categoryId = toLong(source.get("category_id"), categoryId);
        categoryCode = toLong(source.get("category_code"), categoryCode);
        categoryType = (int) toLong(source.get("category_type"), categoryType);
        categoryText = toText(source.get("category_text"), categoryText);
        categoryStyle = (int) toLong(source.get("category_style"), categoryStyle);
        secondCategoryId = toLong(source.get("second_category_id"), secondCategoryId);
        subCategoryCode = toLong(source.get("sub_category_code"), subCategoryCode);
        selectedCode = toLong(source.get("selected_code"), selectedCode != 0 ? selectedCode : subCategoryCode);
        sortType = (int) toLong(source.get("sort_type"), sortType);
        filterCodes = toText(source.get("filter_codes"), filterCodes);
        sceneType = (int) toLong(source.get("scene_type"), sceneType);
        extraParams = toText(source.get("extra_params"), extraParams);
        sourceId = toText(source.get("source_id"), sourceId);
        sourceName = toText(source.get("source_name"), sourceName);
        sourceTag = toText(source.get("source_tag"), sourceTag);
        sourceType = (int) toLong(source.get("source_type"), sourceType);
        adExtra = toText(source.get("ad_extra"), adExtra);
        filterShadowEnabled = "1".equals(source.get("filter_shadow")) || "true".equals(source.get("filter_shadow")) || filterShadowEnabled;
    }

    private static long toLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String toText(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
