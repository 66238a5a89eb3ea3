package com.sankuai.waimai.business.page.home.head.majorcategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.sankuai.waimai.business.page.home.helper.CategoryListHelper;
import com.sankuai.waimai.business.page.home.model.NavigateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category grid's list: more than 20 categories are cut to 20, and an answer without
 * categories shows the ones shown last.
 */
@RunWith(RobolectricTestRunner.class)
public class MajorCategoryViewModelTest {

    @Test
    public void aLongListIsCutAndAnEmptyOneTakesTheLastShown() {
        MajorCategoryViewModel viewModel = new MajorCategoryViewModel();
        MajorCategoryData data = new MajorCategoryData();
        data.categoryList = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            data.categoryList.add(new Gson().fromJson("{\"code\": " + i + ", \"name\": \"c" + i + "\"}", NavigateItem.class));
        }
        viewModel.prepareCategories(data, 15);
        assertEquals(20, data.categoryList.size());
        assertEquals(19, data.categoryList.get(19).getCode());

        List<NavigateItem> shownLast = Arrays.asList(data.categoryList.get(0), data.categoryList.get(1));
        CategoryListHelper.setCategoryList(shownLast);
        MajorCategoryData empty = new MajorCategoryData();
        viewModel.prepareCategories(empty, 15);
        assertEquals(2, empty.categoryList.size());
        assertSame(shownLast.get(1), empty.categoryList.get(1));
    }
}
