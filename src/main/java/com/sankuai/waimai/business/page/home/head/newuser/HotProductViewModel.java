package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.home.model.NewUserData.NewUserAreaData;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user area's hot sale: one value, which its views observe under their own names. The
 * answer's product list becomes the area's foods, its categories the sections and food cards.
 */
public class HotProductViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MutableLiveData<NewUserAreaData> newUserData = new MutableLiveData<>();
    public final MutableLiveData<NewUserAreaData> foodLiveData = newUserData;
    public final MutableLiveData<NewUserAreaData> newUserAreaData = newUserData;

    public void setHotSaleData(NewUserAreaData data) {
        if (data.area == null) {
            data.area = new NewUserAreaData.AreaInfo();
        }
        if (data.area.foodItems == null && data.productInfo != null) {
            data.area.foodItems = data.productInfo.productList;
        }
        if (data.blockInfo == null) {
            data.blockInfo = new NewUserAreaData.BlockInfo();
            data.blockInfo.title = data.area.title;
            data.blockInfo.subtitle = data.area.subtitle;
        }
        if (data.categoryInfo != null && data.categoryInfo.categoryList != null && data.blockInfo.foodCards == null) {
            data.blockInfo.sections = new ArrayList<>();
            data.blockInfo.foodCards = new ArrayList<>();
            for (NewUserAreaData.Category category : data.categoryInfo.categoryList) {
                NewUserAreaData.Section section = new NewUserAreaData.Section();
                section.foodItems = category.productList;
                section.moreText = category.moreText;
                data.blockInfo.sections.add(section);
                NewUserAreaData.FoodCard card = new NewUserAreaData.FoodCard();
                card.tag = category.tag;
                card.moreText = category.moreText;
                card.items = category.productList;
                data.blockInfo.foodCards.add(card);
            }
        }
        newUserData.setValue(data);
    }

    /** A food of the hot sale (in card cardIndex of a template with the given style) opens its page, else the area's. */
    public void onFoodClick(Context context, int cardIndex, int style, int position) {
        List<NewUserAreaData.FoodItem> foods = foods(cardIndex, style);
        NewUserAreaData.FoodItem food = foods != null && position < foods.size() ? foods.get(position) : null;
        log(JudasLogger.click(""), style).put("index", position).send();
        open(context, food != null && !TextUtils.isEmpty(food.scheme) ? food.scheme : null);
    }

    /** "More" opens the area's page. */
    public void onMoreClick(Context context, int cardIndex, int style, int position) {
        log(JudasLogger.click(""), style).put("index", position).send();
        open(context, null);
    }

    public void trackExposure(int style) {
        log(JudasLogger.view(""), style).send();
    }

    public void reportExposure(int style) {
        trackExposure(style);
    }

    private List<NewUserAreaData.FoodItem> foods(int cardIndex, int style) {
        NewUserAreaData data = newUserData.getValue();
        if (data == null || data.blockInfo == null) {
            return null;
        }
        if (style == 2) {
            return data.blockInfo.foodCards != null && cardIndex < data.blockInfo.foodCards.size() ? data.blockInfo.foodCards.get(cardIndex).items : null;
        }
        return data.blockInfo.sections != null && !data.blockInfo.sections.isEmpty() ? data.blockInfo.sections.get(0).foodItems : null;
    }

    private JudasLogger.JudasEventBuilder log(JudasLogger.JudasEventBuilder builder, int style) {
        NewUserAreaData data = newUserData.getValue();
        NewUserAreaData.AreaInfo area = data == null ? null : data.area;
        return builder.put("style", style).put("stid", area == null ? null : area.stid);
    }

    private void open(Context context, String scheme) {
        NewUserAreaData data = newUserData.getValue();
        if (TextUtils.isEmpty(scheme) && data != null && data.area != null) {
            scheme = data.area.scheme;
        }
        if (!TextUtils.isEmpty(scheme)) {
            Router.open(context, scheme);
        }
    }
}
