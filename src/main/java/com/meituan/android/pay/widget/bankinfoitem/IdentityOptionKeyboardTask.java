package com.meituan.android.pay.widget.bankinfoitem;

/** Brings the pay number pad up once an identity card kind is chosen. */
public final class IdentityOptionKeyboardTask implements Runnable {
    private final OptionPickerInfoItem infoItem;

    private IdentityOptionKeyboardTask(OptionPickerInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    public static Runnable create(OptionPickerInfoItem infoItem) {
        return new IdentityOptionKeyboardTask(infoItem);
    }

    @Override
    public final void run() {
        infoItem.showKeyboard();
    }
}
