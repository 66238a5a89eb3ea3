/*
 * Callback pair that receives a QcsMap on attach and on detach.
 */
package com.meituan.android.mrn.component.map.view.childview;

import com.meituan.qcs.android.map.interfaces.QcsMap;

public interface MapAttachListener {

    void onMapAttached(QcsMap map);

    void onMapDetached(QcsMap map);

}
