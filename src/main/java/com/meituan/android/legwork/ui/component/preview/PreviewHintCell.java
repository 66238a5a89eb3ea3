/*
 * Cell contract for the preview hint: a Cell that also accepts extra fee reason text.
 */
package com.meituan.android.legwork.ui.component.preview;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface PreviewHintCell extends Cell {
    void setExtraFeeReason(String reason);
}
