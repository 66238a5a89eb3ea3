/*
 * Handles clicks on an address tag button so that a later click on the already checked tag clears
 * the choice, using the marker that TagCheckedChangeListener leaves on the button.
 */
package com.sankuai.waimai.addrsdk.mvp.view;

import android.view.View;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;

public final class TagClickListener implements View.OnClickListener {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddressEditView editView;

    public TagClickListener( AddressEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = TagClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e7ac38957a532140df2ae2bd82b9f697", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e7ac38957a532140df2ae2bd82b9f697");
            return;
        }

        // Unchecked buttons are ignored; the cast throws ClassCastException if the view is not a
        // CompoundButton.
        boolean isCheck = ((CompoundButton) view).isChecked();
        if (isCheck) {
            // the click that just checked the tag only marks it; a later click on it clears the selection
            if (Integer.valueOf(1).equals(view.getTag(R.id.waimai_addrsdk_edit_tag_id))) {
                // Trace: a click that checks the button first runs TagCheckedChangeListener, which
                // sets marker 1, so this branch changes it to 2. A later click on the
                // still-checked button finds 2 and takes the else branch, which clears the group's
                // check, the selected tag and the marker.
                view.setTag(R.id.waimai_addrsdk_edit_tag_id, Integer.valueOf(2));
            } else {
                AddressEditView.getTagGroup(editView).clearCheck();
                AddressEditView.setSelectedTag(editView, (TagBean) null);
                view.setTag(R.id.waimai_addrsdk_edit_tag_id, null);
            }
        }
    }
}
