/*
 * Fixes the item type of BaseResultItemView to PoiEntity; subclasses still supply the layout id
 * and view hook.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.waimai.business.search.datatype.PoiEntity;

public abstract class PoiResultItemView extends BaseResultItemView<PoiEntity> {
    public PoiResultItemView(@NonNull Context context) {
        super(context);
    }
}
