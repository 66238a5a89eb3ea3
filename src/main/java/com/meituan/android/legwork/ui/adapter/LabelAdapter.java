/*
 * Shows two lists of strings as one sequence of styled label chips, with the entries of labels
 * first and then those of extraLabels. Regular labels use textColor and backgroundRes and get a
 * LabelClickListener that reports the label to the OnLabelClickListener. Extra labels use the
 * special color and background and have no click handler. Colors and backgrounds are kept as
 * resource ids resolved in getView, and padding is kept in pixels and applied on every bind.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public final class LabelAdapter extends BaseAdapter {

    public static ChangeQuickRedirect quickRedirect;

    public List<String> labels;
    /**
     * Shown after labels; positions at or beyond labels.size() map into this list.
     */
    public List<String> extraLabels;
    /**
     * These hold resource ids rather than color values; getView resolves them through
     * getResources() into an actual color and drawable.
     */
    public int textColor;
    public int backgroundRes;
    public int specialTextColor;
    public int specialBackgroundRes;
    /**
     * Pixel values, converted from dp in the constructor.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public OnLabelClickListener listener;
    private Context context;

    public interface OnLabelClickListener {
        void onLabelClick(String str);
    }

    /**
     * Stored as the row view's tag, so recycled rows skip findViewById.
     */
    public static final class LabelViewHolder {
        public TextView label;
        public boolean selectable;

        public LabelViewHolder(View view) {
            this(view, true);
        }

        private LabelViewHolder(View view, boolean selectable) {
            this.label = (TextView) view.findViewById(R.id.legwork_label_text);
            this.selectable = true;
        }

    }

    public LabelAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "078e46fd680305b74240563390a23217", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "078e46fd680305b74240563390a23217");
            return;
        }
        this.labels = new ArrayList();
        this.extraLabels = new ArrayList();
        this.textColor = R.color.legwork_common_text_color_FF666666;
        this.backgroundRes = R.drawable.legwork_tag_bg;
        this.specialTextColor = R.color.legwork_special_tag_color;
        this.specialBackgroundRes = R.drawable.legwork_special_tag_bg;
        // Horizontal padding is 10dp and vertical padding 5dp, converted once when the adapter is
        // built; changes to these public fields take effect on the next getView.
        this.paddingLeft = DisplayUtils.dp2px(10);
        this.paddingRight = DisplayUtils.dp2px(10);
        this.paddingTop = DisplayUtils.dp2px(5);
        this.paddingBottom = DisplayUtils.dp2px(5);
        this.context = context;
        this.labels.clear();
    }

    @Override
    public int getCount() {
        // The count is the size of both lists added together, or 0 when labels is null; for
        // example, 3 labels and 2 extra labels give 5 rows.
        return !PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0f9c63a6bd1d07c4e0fb74336bc1d5b8", 4611686018427387904L) ? this.labels == null ? 0 : this.labels.size() + this.extraLabels.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0f9c63a6bd1d07c4e0fb74336bc1d5b8")).intValue();
    }

    @Override
    public Object getItem(int position) {
        // With 3 labels, position 2 returns labels.get(2) and position 4 returns
        // extraLabels.get(1).
        return !PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "d5e42c68647cf547f1cc9a29b1c20962", 4611686018427387904L) ? position < this.labels.size() ? this.labels.get(position) : this.extraLabels.get(position - this.labels.size()) : PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "d5e42c68647cf547f1cc9a29b1c20962");
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "f241f4387d8c80f4365a38ef82e3b0d6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "f241f4387d8c80f4365a38ef82e3b0d6");
        }
        LabelViewHolder holder;
        // A fresh row inflates the layout without attaching it to parent; a recycled row reuses
        // the holder stored as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.legwork_label_ly, parent, false);
            holder = new LabelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        // Both branches set text, background, color and click handling, because a recycled view
        // may have been bound as the other kind of label.
        if (position < this.labels.size()) {
            String label = this.labels.get(position);
            holder.label.setText(label);
            holder.label.setBackground(this.context.getResources().getDrawable(this.backgroundRes));
            holder.label.setTextColor(this.context.getResources().getColor(this.textColor));
            convertView.setOnClickListener(LabelClickListener.create(this, holder, label));
        } else {
            String extraLabel = this.extraLabels.get(position - this.labels.size());
            holder.label.setText(extraLabel);
            holder.label.setBackground(this.context.getResources().getDrawable(this.specialBackgroundRes));
            holder.label.setTextColor(this.context.getResources().getColor(this.specialTextColor));
            // Extra labels are marked not selectable, made unclickable, and lose any click
            // listener left over from a recycled regular row.
            holder.selectable = false;
            holder.label.setClickable(false);
            convertView.setOnClickListener(null);
        }
        // Padding is applied after setBackground, since setting a background can replace a view's
        // padding with the drawable's own.
        holder.label.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        return convertView;
    }
}
