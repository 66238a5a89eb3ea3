package com.meituan.android.legwork.ui.component;

/**
 * 把光标移回输入框末尾（LastInputEditText 只允许在末尾输入）。
 */
public final class SelectionPostTask implements Runnable {
    private final LastInputEditText editText;

    private SelectionPostTask(LastInputEditText editText) {
        this.editText = editText;
    }

    public static Runnable create(LastInputEditText editText) {
        return new SelectionPostTask(editText);
    }

    @Override
    public void run() {
        int length = editText.getText() == null ? 0 : editText.getText().length();
        if (editText.getSelectionStart() != length || editText.getSelectionEnd() != length) {
            editText.setSelection(length);
        }
    }
}
