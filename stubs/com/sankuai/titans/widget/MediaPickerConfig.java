// Stand-in for the maker's web-container media picker (not served): what a pick asks for, in its
// bundle (ORIGINAL_PHOTOS the paths already chosen, MAX_COUNT the limit), and whom to tell.
package com.sankuai.titans.widget;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

public class MediaPickerConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Bundle bundle = new Bundle();
    public boolean showVideoOnly;
    public String[] sources;
    public PickImageCallback resultCallback;

    public MediaPickerConfig setSources(String... sources) {
        this.sources = sources;
        return this;
    }
}
