/*
 * Serializable holder mapped by Gson from a search response: a flash-buy filter icon string and a
 * list of guided query words.
 */
package com.sankuai.waimai.business.search.datatype;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.search.model.GuidedQueryWord;

import java.io.Serializable;
import java.util.List;

@Keep
public class GuideQueryData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("filter_flash_buy_icon")
    public String filterFlashBuyIcon;
    @SerializedName("guided_query_v2_list")
    public List<GuidedQueryWord> guidedQueryWords;
    public GuidedQueryWord ambiguousWord;
}
