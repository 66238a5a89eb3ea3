/*
 * Base for shop-page header blocks. It keeps the Context given to the constructor and a
 * HeaderBlockConfig set through setConfig. It declares the hooks that subclasses implement to bind
 * the menu response, attach the action bar, report height and scroll range, and react to offset
 * changes, scroll changes and being shown.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;

public abstract class HeaderBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setConfig is called, so subclasses that read it must allow for null.
     */
    protected HeaderBlockConfig config;
    protected Context context;

    public HeaderBlock(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // This assignment is skipped when PatchProxy dispatches the constructor, because that path
        // returns first.
        this.context = context;
    }

    public interface HeaderBlockConfig {
        void onCollapse();

        void onDismiss();

        void onExpand();

        void reportDirectTo(String target);
    }

    /**
     * Pairs a click hook with an exposure hook, and both receive the view involved.
     */
    public interface HeaderCallback {
        void onClick(View view);

        void onExpose(View view);
    }

    public abstract void attachActionBar(ActionBarBlock actionBarBlock);

    public abstract void bindResponse(RestMenuResponse restMenuResponse);

    public abstract int getHeaderHeight();

    public abstract int getScrollRange();

    public abstract void onOffsetChanged(int offset, int totalRange);

    public abstract void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int state);

    public abstract void onShow();

    public final void setConfig(HeaderBlockConfig headerBlockConfig) {
        this.config = headerBlockConfig;
    }
}
