/*
 * Supplies a getHandle override that returns null for every T.
 */
package com.meituan.qcs.android.map.model;

public final class EmptyBitmapDescriptor extends CameraUpdateModel {
    @Override
    public final <T> T getHandle() {
        return null;
    }
}
