// Stand-in for the web container's parameter models (not served): the arguments of one web API,
// read from the page's call; the app's API implementation reads the fields it needs.
package com.dianping.titansmodel.apimodel;

public class ButtonAdapter {
}
