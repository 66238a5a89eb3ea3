/*
 * Provides one discount row for the goods detail page. onCreateView inflates
 * wm_sc_view_goods_detail_discount_item, and onViewCreated binds the label image, the content text
 * and a right-pointing arrow. The two setters then change the text and the arrow's visibility. The
 * setters depend on onViewCreated having bound the views first; until then, the fields are null.
 */
package com.sankuai.waimai.store.goods.detail.viewblocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

public abstract class DiscountItemBlock extends BaseBlock {
    /**
     * Checked at the start of each method with PatchProxy.isSupport; when that reports support,
     * the call is handed to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrowView;
    /**
     * discountLabel is public and discountContent is protected, so subclasses and callers fill
     * them; nothing here sets the label's drawable.
     */
    public ImageView discountLabel;
    protected TextView discountContent;

    public DiscountItemBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "600bc977405f322916fcbd4b27d3ca8c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "600bc977405f322916fcbd4b27d3ca8c");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee4e317733884b844c69bb4bc8f9975b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee4e317733884b844c69bb4bc8f9975b");
        }
        // attachToRoot is false, so the row is only inflated with viewGroup's layout params, and
        // attaching it is left to the caller of onCreateView.
        return layoutInflater.inflate(R.layout.wm_sc_view_goods_detail_discount_item, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e9736ee2636f182f062197a2eef896e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e9736ee2636f182f062197a2eef896e");
            return;
        }
        super.onViewCreated();
        // The lookups use findView on the row returned by onCreateView, which is why the setters
        // only work after this method runs.
        this.discountLabel = (ImageView) findView(R.id.iv_discount_label);
        this.discountContent = (TextView) findView(R.id.txt_discount_content);
        this.arrowView = (ImageView) findView(R.id.iv_activity_arrow);
        // The arrow is drawn in code rather than loaded from an image. ArrowDrawableFactory gets
        // two dimension resources, a color resource and RIGHT as the direction.
        this.arrowView.setImageDrawable(ArrowDrawableFactory.create(context, R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDrawableFactory.ArrowDirection.RIGHT));
    }

    public final void setDiscountContent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3add65b958bd8e41fd73abbae3eaddc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3add65b958bd8e41fd73abbae3eaddc");
        } else {
            this.discountContent.setText(str);
        }
    }

    public final void setArrowVisible(boolean z) {
        // A hidden arrow takes no space.
        int visibility = View.VISIBLE;
        // The boolean is boxed as a Byte, 1 or 0, for the argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f907a51770c91c973c445b44ef9caf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f907a51770c91c973c445b44ef9caf5");
            return;
        }
        // Only the arrow's visibility changes; the content text and the label are left as they
        // are.
        ImageView imageView = this.arrowView;
        if (!z) {
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
    }
}
