/*
 * Adapter that feeds string tags into a flow layout, drawing each one as a small outlined label.
 * createHolder returns a new TagHolder for every view type. The holder builds a plain TextView in
 * createView, styles it once in bindViews (size, color, padding, rounded stroke background, left
 * margin) and sets the tag text in bindData.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.util.ColorUtils2;

public final class TagFlowAdapter extends FlowLayoutAdapter<String, SCRecyclerView.ItemContext> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every TagHolder, which needs it to create its TextView and read resources.
     */
    private Context context;

    public TagFlowAdapter(Context context) {
        super(new SCRecyclerView.ItemContext());
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
    }

    @Override
    public BaseListHolder createHolder(int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{viewType}, this, changeQuickRedirect, false, "");
        }
        return new TagHolder(context);
    }

    @Override
    public boolean isFullSpan(int position) {
        return false;
    }

    public static final class TagHolder extends BaseListHolder<String, SCRecyclerView.ItemContext> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set by bindViews only when the view is a TextView, which createView always returns.
         */
        private TextView titleView;

        private Context context;

        public TagHolder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
                return;
            }
            this.context = context;
        }

        @Override
        public void bindViews(@NonNull View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                return;
            }
            if (view instanceof TextView) {
                titleView = (TextView) view;
            }
            if (titleView != null) {
                // The unit is pixels because getDimensionPixelSize has already converted the
                // dimension; passing it in the default sp unit would scale it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_textsize_10));
                titleView.setTextColor(context.getResources().getColor(R.color.wm_sg_color_999999));
                // The int cast truncates getDimension, while getDimensionPixelSize rounds, so a
                // dimension of 2.75 px gives 2 here; this value becomes the vertical padding and
                // the dimen_3 value the horizontal padding.
                int buttonHeight =
                        (int) (context.getResources().getDimension(R.dimen.wm_sc_common_dimen_2));
                int padding =
                        (int) (context.getResources().getDimension(R.dimen.wm_sc_common_dimen_3));
                titleView.setPadding(padding, buttonHeight, padding, buttonHeight);
                // A rounded outline background is built in code from color and dimension resources
                // and replaces any background the TextView had.
                Drawable back = new com.sankuai.waimai.store.util.DrawableUtil.Builder()
                        .strokeColor(ColorUtils2.getColor(context, R.color.wm_sg_color_C9C9C9))
                        .strokeWidth(context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_half))
                        .cornerRadius((float) context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_2)).build();
                titleView.setBackground(back);

                // New MarginLayoutParams wrap the text on both axes and add only a left margin,
                // with none on the other sides.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(context.getResources().getDimensionPixelSize
                        (R.dimen.wm_sc_common_dimen_5), 0, 0, 0);
                titleView.setLayoutParams(lp);
            }
        }

        @Override
        public View createView(ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "");
            }
            // A plain TextView with no styling of its own; bindViews gives it its look and layout
            // params.
            return new TextView(context);
        }

        @Override
        public void bindData(String tag, int rowPosition) {
            if (PatchProxy.isSupport(new Object[]{tag, rowPosition}, this, changeQuickRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tag, rowPosition}, this, changeQuickRedirect, false,
                        "");
                return;
            }
            // A null or empty tag leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(tag)) {
                titleView.setText(tag);
            }
        }
    }


}
