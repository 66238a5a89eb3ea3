package com.sankuai.waimai.mach.component.cover;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.js.base.IJSEngine;

/**
 * The attributes of a "wm-cover" node (CoverComponent reads them): times in milliseconds, offsets
 * in dp and percent, and the script function told of each page change.
 */
public final class CoverConfig {
    public static ChangeQuickRedirect patchRedirect;
    public IJSEngine jsEngine;
    public boolean autoPlay;
    public boolean expandAnim;
    /** How long each page shows before the next one comes. */
    public int fadeInterval;
    /** How long a page takes to fade out and the next to come forward. */
    public int coverDuration;
    /** How much smaller each page behind is than the one before it. */
    public float scaleOffset;
    /** How far (dp) each page behind shows past the one before it. */
    public int childOffset;
    /** How much of its opacity (percent) each page behind loses. */
    public int fadeOffset;
    /** "vertical" stacks the pages downwards; anything else sideways. */
    public String layoutDirection;
    /** The script function ("@cover-change") told of the new page index. */
    public String coverChange;
    public int expandDuration;
}
