// Stand-in for the maker's web-container media picker (not served): told the paths picked, the
// ones passed in included.
package com.sankuai.titans.widget;

import java.util.ArrayList;

public interface PickImageCallback {
    void onPickResult(ArrayList<String> paths, int resultCode);
}
