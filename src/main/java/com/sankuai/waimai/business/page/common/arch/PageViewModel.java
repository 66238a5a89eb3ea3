package com.sankuai.waimai.business.page.common.arch;

import android.arch.lifecycle.ViewModel;

/**
 * Declares no members; all behaviour comes from ViewModel.
 */
public class PageViewModel extends ViewModel {}
