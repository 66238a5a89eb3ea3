package com.meituan.android.pay.widget.bankinfoitem;

/** Brings the system keyboard up for the input that already has focus. */
public final class FocusedInputTask implements Runnable {
    private final OptionPickerInfoItem infoItem;

    private FocusedInputTask(OptionPickerInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    public static Runnable create(OptionPickerInfoItem infoItem) {
        return new FocusedInputTask(infoItem);
    }

    @Override
    public final void run() {
        infoItem.hideKeyboard();
    }
}
