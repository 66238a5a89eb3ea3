// Stand-in for the maker's tracking library: a view that carries its own tracking values.
package com.dianping.judas.interfaces;

import com.dianping.widget.view.AvailabilityEvent;

public interface GAViewDotter {

    AvailabilityEvent getGAUserInfo();
}
