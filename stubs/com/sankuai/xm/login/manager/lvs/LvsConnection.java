// Stand-in for the maker's chat SDK (not served): the server address a login went to.
package com.sankuai.xm.login.manager.lvs;

public final class LvsConnection {
}
