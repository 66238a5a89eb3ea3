// Stand-in for the web container's result models (not served): the answer of one web API, as JSON.
package com.dianping.titansmodel;

import com.dianping.titans.js.JsResult;

public class SaveImageResult extends JsResult {
}
