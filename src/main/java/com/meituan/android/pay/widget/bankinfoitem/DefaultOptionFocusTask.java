package com.meituan.android.pay.widget.bankinfoitem;

/** Puts the input in focus once another kind of identity card is chosen. */
public final class DefaultOptionFocusTask implements Runnable {
    private final OptionPickerInfoItem infoItem;

    private DefaultOptionFocusTask(OptionPickerInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    public static Runnable create(OptionPickerInfoItem infoItem) {
        return new DefaultOptionFocusTask(infoItem);
    }

    @Override
    public final void run() {
        infoItem.focusInput();
    }
}
