/*
 * Reacts when an address tag button on the edit screen is checked or unchecked; each listener is
 * bound to one TagBean. On checking, it either turns tag selection off, when
 * AddressEditView.hasTagSelected reports true, or stamps the button with marker 1 under the tag-id
 * key. In both cases it then records its tag as selected. TagClickListener reads that marker
 * afterwards to decide whether a click clears the selection.
 */
package com.sankuai.waimai.addrsdk.mvp.view;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;

public final class TagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddressEditView editView;
    public final TagBean tagBean;

    public TagCheckedChangeListener(AddressEditView editView, TagBean tagBean) {
        this.editView = editView;
        this.tagBean = tagBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The boolean is boxed as a Byte, 1 or 0, so it fits the patch proxy's Object array.
        Object[] args = {compoundButton, Byte.valueOf(b ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = TagCheckedChangeListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b81aff671b4dcad76c000db196bc8dbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b81aff671b4dcad76c000db196bc8dbe");
            return;
        }
        if (b) {
            if (AddressEditView.hasTagSelected(editView)) {
                AddressEditView.setTagSelectionEnabled(editView, false);
            } else {
                // Marker 1 tells TagClickListener that this check came from the click now being
                // handled, so that click keeps the selection instead of clearing it.
                compoundButton.setTag(R.id.waimai_addrsdk_edit_tag_id, Integer.valueOf(1));
            }
            compoundButton.setTextColor(Color.BLACK);
            AddressEditView.setSelectedTag(editView, tagBean);
        } else {
            // Stores the button's background in the unkeyed view tag, which is separate from the
            // keyed marker set above.
            compoundButton.setTag(compoundButton.getBackground());
            compoundButton.setTextColor(Color.BLACK);
        }
    }
}
