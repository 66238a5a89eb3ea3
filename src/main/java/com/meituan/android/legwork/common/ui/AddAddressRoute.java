/*
 * Subclasses c, passing AddAddressActivity.class to its constructor, and declares nothing more.
 */
package com.meituan.android.legwork.common.ui;

import com.meituan.android.legwork.ui.activity.AddAddressActivity;
import com.sankuai.waimai.router.activity.c;

public final class AddAddressRoute extends c {
    public AddAddressRoute(){
        super(AddAddressActivity.class);
    }
}
