/*
 * Gson TypeToken subclass that captures HashMap<String, String>, so JSON can be read into a string
 * map despite type erasure.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.summary;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SGDetailSummaryBlock$3 extends TypeToken<HashMap<String, String>> {
    public final SGDetailSummaryBlock block;

    public SGDetailSummaryBlock$3(SGDetailSummaryBlock block) {
        super();
        this.block = block;
    }
}
