// Stand-in for the maker's order image upload library (not served): the factory of its uploaders,
// whose making a SizedImageUploader its callers hold in their own body; only its patch slot is
// read.
package com.sankuai.waimai.order.confirm.image.upload;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImageUploaderFactory {
    public static ChangeQuickRedirect patchRedirect;

    private ImageUploaderFactory() {
    }
}
