/*
 * Concrete subclass that adds nothing to BaseMajorCategoryViewModel.
 */
package com.sankuai.waimai.business.page.home.head.majorcategory;

public class MajorCategoryViewModel extends BaseMajorCategoryViewModel {
}
