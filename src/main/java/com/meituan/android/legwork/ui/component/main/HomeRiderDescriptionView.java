/*
 * A Cell that also takes a rider description string to display.
 */
package com.meituan.android.legwork.ui.component.main;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface HomeRiderDescriptionView extends Cell {

    void setRiderDescription(String riderDescription);

}
