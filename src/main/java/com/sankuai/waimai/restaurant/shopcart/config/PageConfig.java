/*
 * Holds a page type and page index pair, built only through create or the EMPTY constant because
 * the constructor is private. The isPageTypeN checks compare pageType with 1 to 4, and EMPTY has
 * type 0, so all four return false for it.
 */
package com.sankuai.waimai.restaurant.shopcart.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PageConfig {
    /**
     * Static hook read by the patch checks in the constructor and in create; when
     * PatchProxy.isSupport accepts it, accessDispatch runs instead and the normal body is skipped.
     */
    public static ChangeQuickRedirect redirectHolder;

    public int pageType;
    public int pageIndex;

    public static final PageConfig EMPTY = new PageConfig(0, 0);

    private PageConfig(int pageType, int pageIndex) {
        Object[] objArr = {pageType, pageIndex};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "910c4363d7b7eb605177d07ea68573f8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "910c4363d7b7eb605177d07ea68573f8");
            return;
        }
        this.pageType = 0;
        this.pageType = pageType;
        this.pageIndex = pageIndex;
    }

    public static PageConfig create(int pageType, int pageIndex) {
        Object[] objArr = {Integer.valueOf(pageType), Integer.valueOf(pageIndex)};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "85be9e77e918137b3074d105ea51792a", 4611686018427387904L)) {
            return (PageConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "85be9e77e918137b3074d105ea51792a");
        }
        return new PageConfig(pageType, pageIndex);
    }

    public final boolean isPageType1() {
        return this.pageType == 1;
    }

    public final boolean isPageType2() {
        return this.pageType == 2;
    }

    public final boolean isPageType3() {
        return this.pageType == 3;
    }

    public final boolean isPageType4() {
        return this.pageType == 4;
    }

    /**
     * Source retention means the compiler discards this marker annotation, so it never reaches
     * class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourcePage {
    }
}
