/*
 * Sets up a cancelable alert dialog builder with a vertical container, and supplies the
 * RecyclerView adapter and view holder that show an array of strings as single-line text rows.
 * Instances come from the static factory, which binds the builder, the container and the context
 * to one activity. Each bound row gets a new ItemClickListener that reports the row's position to
 * the DialogInterface listener given to the adapter, passing null as the dialog. The pixel sizes
 * and colors are computed once when the class loads and are shared by every row.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class OptionDialog {
    public static ChangeQuickRedirect redirect;
    /**
     * Row text uses hintColor rather than textColor.
     */
    private static final int hintColor = Color.parseColor("#717171");
    /**
     * Adding 0.5 before the int cast rounds a positive pixel value to the nearest whole pixel:
     * 52.5 becomes 53, while 52.4 becomes 52.
     */
    public static final int paddingHorizontal = (int) (UiUtils.dpToPx(20.0f) + 0.5d);
    private static final int paddingSmall = (int) (UiUtils.dpToPx(12.0f) + 0.5d);
    private static final int paddingVertical = (int) (UiUtils.dpToPx(20.0f) + 0.5d);
    public static final int textColor = Color.parseColor("#333333");
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout container;
    public Context context;
    public TextView titleView;

    private OptionDialog(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7");
            return;
        }
        // The builder and the container are both bound to the activity.
        this.dialogBuilder = new AlertDialog.Builder(activity).setCancelable(true);
        this.container = new LinearLayout(activity);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.context = activity;
    }

    /**
     * Callers must go through this factory because the constructor is private.
     */
    public static OptionDialog create(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68", 4611686018427387904L)) {
            return (OptionDialog) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68");
        }
        return new OptionDialog(activity);
    }

    public static final class OptionAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public static ChangeQuickRedirect redirect;
        private Context context;
        /**
         * Row texts in display order; row i shows items[i].
         */
        private String[] items;
        /**
         * Package-private so ItemClickListener can read it directly; it may be null, in which case
         * clicks are ignored.
         */
        DialogInterface.OnClickListener itemClickListener;

        @Override
        public final int getItemCount() {
            // An empty array gives zero rows.
            return this.items.length;
        }

        public OptionAdapter(Context context2, String[] strArr, DialogInterface.OnClickListener onClickListener) {
            Object[] objArr = {context2, strArr, onClickListener};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa");
                return;
            }
            this.context = context2;
            this.items = strArr;
            this.itemClickListener = onClickListener;
        }

        @Override
        public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            Object[] objArr = {itemViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa");
                return;
            }
            // Each row is stretched to the parent's width while keeping any existing height.
            // New params default the height to wrap content.
            itemViewHolder.textView.setText(this.items[i]);
            ViewGroup.LayoutParams layoutParams = itemViewHolder.textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemViewHolder.textView.setLayoutParams(layoutParams);
            // A new listener is attached on every bind, so a recycled view reports the position it
            // is showing now rather than the one it was first bound at.
            itemViewHolder.textView.setOnClickListener(ItemClickListener.create(this, i));
        }

        @Override
        public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b", 4611686018427387904L)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b");
            }
            // Inflating with the parent but without attaching gives the view layout params from
            // the parent and leaves adding it to RecyclerView; the layout's root must be a
            // TextView or the cast fails.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.yoda_button_effective_other_confirm, viewGroup, false);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setSingleLine();
            textView.setPadding(OptionDialog.paddingHorizontal, 0, OptionDialog.paddingHorizontal, 0);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The text size follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            textView.setTextColor(OptionDialog.hintColor);
            // This call replaces the padding set above, so each row ends up with 20dp on the left
            // and right and 12dp on the top and bottom, rounded to pixels.
            textView.setPadding(OptionDialog.paddingVertical, OptionDialog.paddingSmall, OptionDialog.paddingVertical, OptionDialog.paddingSmall);
            return new ItemViewHolder(textView);
        }
    }

    /**
     * Holds the row's TextView so binding can set its text and listener without looking the view
     * up.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
