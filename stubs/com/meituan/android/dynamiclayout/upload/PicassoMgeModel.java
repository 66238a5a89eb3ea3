// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// a statistics event that a dynamic view carries: its bid, page cid and values.
package com.meituan.android.dynamiclayout.upload;

import java.util.Map;

public class PicassoMgeModel {

    public String bid;
    public String cid;
    public Map<String, Object> lab;
}
