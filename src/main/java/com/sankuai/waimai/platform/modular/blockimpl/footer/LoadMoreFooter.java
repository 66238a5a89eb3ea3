/*
 * Footer view shown under a paged list. Its info text starts hidden; setText and setTipText reveal
 * the footer and show a message, showProgress reveals the footer alone, and resetFooter hides it
 * again. onViewCreated must have run before either text setter, because that is where the info
 * TextView is looked up.
 */
package com.sankuai.waimai.platform.modular.blockimpl.footer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public final class LoadMoreFooter extends LogicView {
    public static ChangeQuickRedirect redirect;
    /**
     * Null until onViewCreated runs; both text setters dereference it.
     */
    public TextView infoView;

    public LoadMoreFooter(Context context) {
        // No presenter is passed to LogicView, and the patch check runs only after the parent
        // constructor has completed.
        super(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7850d5dbb5296fe49428ffc3b616dee0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7850d5dbb5296fe49428ffc3b616dee0");
        }
    }

    @Override // com.sankuai.waimai.modular.logiclayer.view.LogicView
    public final void onViewCreated(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab015364a441f2205179f56496bcdc8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab015364a441f2205179f56496bcdc8d");
            return;
        }
        this.infoView = (TextView) view.findViewById(R.id.txt_poiList_footer_info);
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the footer's height
        // does not change when a message appears.
        this.infoView.setVisibility(View.INVISIBLE);
    }

    public final void setText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa05b86df99c158e970dc49ca9d3aba6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa05b86df99c158e970dc49ca9d3aba6");
            return;
        }
        showView();
        // A null or empty message only shows the footer, and infoView keeps its earlier visibility
        // and text. After setText("end"), a call to setText(null) still shows "end".
        if (!TextUtils.isEmpty(str)) {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoView.setText(str);
        }
    }

    public final void setTipText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8247eeb65466407969a9403b98eef91d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8247eeb65466407969a9403b98eef91d");
            return;
        }
        showView();
        // Same steps as setText, so a tip and a regular message share the single infoView and the
        // later call's text replaces the earlier one.
        if (!TextUtils.isEmpty(str)) {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoView.setText(str);
        }
    }

    /** Shows the footer while the next page loads. */
    public final void showProgress() {
        // Unlike the other methods this has no patch check and leaves infoView untouched, so any
        // earlier message stays visible next to the progress state.
        showView();
    }

    public final void resetFooter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "253049fff869758d71745c823f155359", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "253049fff869758d71745c823f155359");
        } else {
            hideView();
        }
    }

    @Override // com.sankuai.waimai.modular.logiclayer.view.LogicView
    public final int getLayoutId() {
        return R.layout.wm_modular_load_more_footer;
    }
}
