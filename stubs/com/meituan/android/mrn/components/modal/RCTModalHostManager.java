// Stand-in for the React Native container's own modal host manager, which takes the stock one's
// place under the same JavaScript name; here it is the stock stand-in.
package com.meituan.android.mrn.components.modal;

import com.facebook.react.views.modal.ReactModalHostManager;

public class RCTModalHostManager extends ReactModalHostManager {
}
