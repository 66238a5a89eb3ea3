package com.sankuai.waimai.business.page.common.arch;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

/**
 * Declares no members; all behaviour comes from ViewModel (a block's view model, as the head's
 * factories make it).
 */
public class PageViewModel extends BlockViewModel {}
