/*
 * Abstract PageViewModel subtype for home header view models; it declares no members of its own.
 */
package com.sankuai.waimai.business.page.home.head.arch;

import com.sankuai.waimai.business.page.common.arch.PageViewModel;

public abstract class HomePageHeaderViewModel<ParentViewModel> extends PageViewModel {
}
