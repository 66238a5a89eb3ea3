package com.meituan.android.common.ui.listview.extension;

import android.view.View;

import com.meituan.android.common.ui.listview.MtListItem;

/**
 * A view added to an {@link MtListItem} beside its content (a radio button, ...). The item hands
 * its clicks to the extension first: onClick answers true when the item should still handle the
 * click itself.
 */
public abstract class BaseMtListItemExtension {

    public abstract void addExtensionView(MtListItem item);

    public abstract void removeExtensionView(MtListItem item);

    public abstract boolean onClick(View view);

    public abstract boolean onLongClick(View view);

    public abstract View getExtensionView();
}
