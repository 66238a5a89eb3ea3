// Stand-in for the Picasso dynamic-layout engine: a downloaded module, its layout scripts by key.
package com.dianping.picasso.cache;

import java.util.HashMap;
import java.util.Map;

public class PicassoJSModel {

    public Map<String, String> js = new HashMap<>();
}
