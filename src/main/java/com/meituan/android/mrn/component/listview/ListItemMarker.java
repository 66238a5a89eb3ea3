/*
 * Empty marker interface; it declares no members or behaviour.
 */
package com.meituan.android.mrn.component.listview;

public interface ListItemMarker {
}
