// Stand-in for the maker's chat SDK (not served): an exchange through the maker's network tunnel. The tunnel can't be
// had, so no channel makes these calls.
package com.sankuai.xm.network.net.shark;

import com.sankuai.xm.network.net.NetCall;

public abstract class SharkNetCall implements NetCall {
}
