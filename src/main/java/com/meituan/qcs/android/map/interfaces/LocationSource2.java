/*
 * Location source that pushes location fixes to one listener after activation.
 */
package com.meituan.qcs.android.map.interfaces;

import android.location.Location;

/**
 * 定位源
 *
 */
public interface LocationSource2 {
	interface LocationListener2 {
		void onLocationChanged(Location location);
	}

	// 激活定位
	void activate();

	void setLocationListener(LocationListener2 listener);
}
