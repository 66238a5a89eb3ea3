/*
 * Declares an editable preview cell: title, hint, text, tag lists and keyboard control, plus a
 * callback for focus and tag events.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import com.meituan.android.legwork.ui.abbase.Cell;

import java.util.List;

public interface PreviewEdit extends Cell {

    interface EditCallback {

        void onFocusGained();

        void onTagSelected(String tag);
    }

    void setEditTitle(String title);

    /**
     * The implementation hands the third argument to its length-limit input filter.
     */
    void bindEditor(int editMaxLines, int maxTextLength, String lengthLimitToastContent, PreviewEdit.EditCallback callback);

    void setEditText(String text);

    void setEditHint(String hint);

    String getEditContent();

    void setTagLists(List<String> tags, List<String> advantages);

    void hideKeyboard();
}
