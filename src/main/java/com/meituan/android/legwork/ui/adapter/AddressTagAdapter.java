/*
 * Feeds a list of address tags into a list-style view and tracks which tag is highlighted. getView
 * binds each row through a TagViewHolder, marks any row whose tag id equals selectedTagId, and
 * attaches an AddressTagClickListener carrying the adapter, the tag and the holder. The adapter's
 * selectedHolder field is shared with that listener, which moves the highlight between holders and
 * notifies the OnTagSelectListener. Each method first asks PatchProxy whether a redirect handles
 * it.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public final class AddressTagAdapter extends BaseAdapter {
    public static ChangeQuickRedirect quickRedirect;

    public List<AddressTagBean> tags;
    /**
     * Tag id that getView treats as selected; it starts at 0, so a tag whose tagId is 0 shows as
     * selected until the caller sets another id.
     */
    public int selectedTagId;
    public OnTagSelectListener listener;
    /**
     * Holder currently highlighted, set by getView or by AddressTagClickListener; package-private
     * so that listener can read and replace it.
     */
    TagViewHolder selectedHolder;
    public int businessType;
    private Context context;

    public interface OnTagSelectListener {
        void onTagSelected(AddressTagBean addressTag, boolean selected);
    }

    public static final class TagViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        public TextView text;
        public boolean selected;

        public TagViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "830dd65ddb828e2f02d95399f22f2e99", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "830dd65ddb828e2f02d95399f22f2e99");
            } else {
                this.text = (TextView) view.findViewById(R.id.legwork_address_tag_text);
            }
        }

        public final void updateSelection(boolean selected) {
            // The boolean is boxed as a Byte, 1 or 0, for the redirect's argument array.
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "7e3854ba95318d374b0da62b63596500", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "7e3854ba95318d374b0da62b63596500");
                return;
            }
            // The flag and the view state change together; the click listener reads selected to
            // work out the state it reports.
            this.selected = selected;
            this.text.setSelected(selected);
            // Selection shows through the TextView's selected state, which state-based drawables
            // and colors can react to, plus fake bold text.
            this.text.getPaint().setFakeBoldText(selected);
        }

    }

    public AddressTagAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "1788e6826cbb5d9909972e81f5f44069", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1788e6826cbb5d9909972e81f5f44069");
            return;
        }
        // tags starts as an empty list, but getCount still guards against null because the field
        // is public and can be reassigned.
        this.tags = new ArrayList();
        this.selectedTagId = 0;
        this.context = context;
        this.tags.clear();
    }

    @Override
    public int getCount() {
        return !PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f3adc99cb681e69c1b60bbbf26a2fc56", 4611686018427387904L) ? this.tags == null ? 0 : this.tags.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f3adc99cb681e69c1b60bbbf26a2fc56")).intValue();
    }

    @Override
    public Object getItem(int position) {
        return !PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "7af45461e230f8ee51b2118baca92b78", 4611686018427387904L) ? this.tags.get(position) : PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "7af45461e230f8ee51b2118baca92b78");
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "c2c787e0a488c532988dc3f1f096c656", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "c2c787e0a488c532988dc3f1f096c656");
        }
        TagViewHolder holder;
        // A fresh row inflates the layout without attaching it to parent and stores a new holder
        // as the view tag; a recycled row reuses that stored holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.legwork_address_tag_ly, parent, false);
            holder = new TagViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        AddressTagBean item = this.tags.get(position);
        // A null item is never selected. For example, with selectedTagId 3 only a row whose tag
        // has tagId 3 is highlighted and stored in selectedHolder; every other row, including a
        // recycled one that was highlighted before, is reset to unselected.
        if (item != null && this.selectedTagId == item.tagId) {
            holder.updateSelection(true);
            this.selectedHolder = holder;
        } else {
            holder.updateSelection(false);
        }
        // A null item shows empty text instead of its name.
        holder.text.setText(item == null ? "" : item.tagName);
        // A new listener is attached on each bind, so a click carries this row's current tag and
        // holder even when the view was recycled.
        convertView.setOnClickListener(AddressTagClickListener.create(this, item, holder));
        return convertView;
    }
}
