// Stand-in for the cube block framework (pga): an activity result handed to the blocks.
package com.meituan.android.cube.pga.type;

import android.content.Intent;

public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
