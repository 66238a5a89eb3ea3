/*
 * Shows the goods-description line of the order preview: init inflates the layout into the given
 * container and finds the one TextView, and setGoodText and setGoodsValid then set its text and
 * its hint color. goodsSpecificTv is assigned only in init, so init must run before either setter,
 * or they fail on a null view. Each method first offers the call to PatchProxy, and when a patch
 * in changeQuickRedirect accepts it, the method body is skipped.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 物品描述预览页
 */
public class GoodsPreviewView implements GoodsPreview {

    /**
     * Static patch hook that every method of this class passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View mRoot;
    protected TextView goodsSpecificTv;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout container) {
        Object[] objArr = {context, attrs, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2964553e85a848aa4627862ec7cda366", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2964553e85a848aa4627862ec7cda366");
            return;
        }
        // Because attachToRoot is true, inflate returns the container itself, so mRoot holds the
        // container and the lookup below searches it, including the layout just attached.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_good, container, true);
        goodsSpecificTv = (TextView) mRoot.findViewById(R.id.legwork_send_item_specific);
    }

    @Override
    public void setGoodText(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "389069bacc06dc0d664fd543f66039e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "389069bacc06dc0d664fd543f66039e6");
            return;
        }
        goodsSpecificTv.setText(content);
    }

    @Override
    public void setGoodsValid(boolean isValid) {
        int color;
        // The boolean goes into the patch argument array as a Byte: 1 for true, 0 for false.
        Object[] objArr = {Byte.valueOf(isValid ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e067a26b321a71f7bdcd91c132b31ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e067a26b321a71f7bdcd91c132b31ad");
            return;
        }
        // Only the hint color changes, so this shows only while the text is empty. The color comes
        // from the application context's resources, not from the context passed to init.
        if (isValid) {
            color = LegworkApp.getContext().getResources().getColor(R.color.legwork_common_text_color_FF999999);
        } else {
            color = LegworkApp.getContext().getResources().getColor(R.color.legwork_send_address_tips);
        }
        goodsSpecificTv.setHintTextColor(color);
    }
}
