/*
 * ImageTag variant that adds only its own PatchProxy redirect field.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImageTagLite extends ImageTag {
    public static ChangeQuickRedirect redirect;

    public ImageTagLite() {
    }
}
