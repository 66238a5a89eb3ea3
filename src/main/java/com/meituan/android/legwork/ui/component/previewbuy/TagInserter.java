/*
 * Inserts a tapped tag's text, followed by a space, into the owner's edit field and then reports
 * the tag to the owner's callback. PreviewEditView installs it as the tag adapter's click
 * listener.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.text.Editable;

import com.meituan.android.legwork.ui.adapter.LabelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagInserter implements LabelAdapter.OnLabelClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final PreviewEditView owner;

    @Override
    public final void onLabelClick(String tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25d333fd6842a660f869a95a49a51a51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25d333fd6842a660f869a95a49a51a51");
            return;
        }
        PreviewEditView view = this.owner;
        Object[] ownerArgs = {tag};
        ChangeQuickRedirect ownerRedirect = PreviewEditView.quickRedirect;
        // A second patch check on PreviewEditView's hook lets a patch of the owner's tag handler
        // replace everything below.
        if (PatchProxy.isSupport(ownerArgs, view, ownerRedirect, false, "0e36d3cca563e751d61a9ae108cbac7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(ownerArgs, view, ownerRedirect, false, "0e36d3cca563e751d61a9ae108cbac7d");
            return;
        }

        if (view.editText.hasFocus()) {
            int selectionStart = view.editText.getSelectionStart();
            Editable editable = view.editText.getEditableText();

            // Inserts only when the cursor lies strictly inside the text; at the end, or at -1
            // when there is no selection, it appends. With "abc" and tag "X", cursor 1 gives "aX
            // bc" and cursor 3 gives "abcX ".
            if (selectionStart >= 0 && selectionStart < editable.length()) {
                editable.insert(selectionStart, tag + " ");

            } else {
                editable.append(tag).append(" ");
            }

        } else {
            // When the field is unfocused, the tag is added at the end and the cursor is moved
            // after it.
            view.editText.setText(view.editText.getText().toString().concat(tag + " "));
            view.editText.setSelection(view.editText.getText().length());
        }

        // The callback is called after insertion in both branches, and skipped when no callback
        // was bound.
        if (view.callback != null) {
            view.callback.onTagSelected(tag);
        }
    }

    public TagInserter(PreviewEditView view) {
        this.owner = view;
    }
}
