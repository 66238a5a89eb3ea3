/*
 * List holder that shows a section title. initViews finds the title TextView, bindData sets its
 * text from the ItemProvider key at the holder's position, and updateMargin moves the title's top
 * margin to match the margin provider. bindData and updateMargin both dereference titleView, so
 * initViews has to run before either of them.
 */
package com.sankuai.waimai.store.poi.list.newp.sg;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;

public final class TitleHolder extends BaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    public TitleHolder(@NonNull ViewGroup container, @NonNull PoiListParam poiListParam) {
        super(container, poiListParam);
        Object[] params = {container, poiListParam};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a4132dc44bccddbdbcba9bd7e8ed1c41", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a4132dc44bccddbdbcba9bd7e8ed1c41");
        }
    }

    @Override
    public final void initViews() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5c90b7274c8391698c08d94da316f33a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5c90b7274c8391698c08d94da316f33a");
            return;
        }
        super.initViews();
        this.titleView = (TextView) findView(R.id.tv_list_title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_sugoo_title_adapter;
    }

    @Override
    public final void updateMargin(@NonNull BaseHolder.MarginProvider dynamicProvider) {
        Object[] params = {dynamicProvider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "636b152c453dc29f013d5db1bfaddfaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "636b152c453dc29f013d5db1bfaddfaa");
            return;
        }
        // The title's layout params must be MarginLayoutParams for this cast to succeed.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.titleView.getLayoutParams();
        int topMargin = dynamicProvider.getTopMargin(getContext());
        // Negative values leave the margin unchanged, and an equal value skips setLayoutParams.
        // For example, 24 over a current 16 updates the margin, while 16 over 16, or -1, does
        // nothing.
        if (topMargin >= 0 && topMargin != lp.topMargin) {
            lp.topMargin = topMargin;
            this.titleView.setLayoutParams(lp);
        }
    }

    @Override
    public final void bindData(@NonNull Object data) {
        Object[] params = {(ItemProvider) data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ea2f03476ef9d1b5d951968c694b9bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ea2f03476ef9d1b5d951968c694b9bdf");
            return;
        }
        super.bindData(data);
        // The key at this position must be a CharSequence, because it is cast before being shown.
        this.titleView.setText((CharSequence) ((ItemProvider) data).getKey(position));
    }
}
