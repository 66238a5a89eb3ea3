package com.sankuai.waimai.foundation.core.lifecycle;

import android.app.Service;

/**
 * Hears the app's services being created and destroyed.
 */
public interface ServiceLifecycleListener {

    void onServiceCreated(Service service);

    void onServiceDestroyed(Service service);
}
