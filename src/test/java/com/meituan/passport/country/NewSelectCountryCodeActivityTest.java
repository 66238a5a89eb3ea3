package com.meituan.passport.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meituan.passport.pojo.CountryCodeCategory;

import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The country picker lists the countries of the packaged list and answers the one picked. */
@RunWith(RobolectricTestRunner.class)
public class NewSelectCountryCodeActivityTest {

    @Test
    public void picksACountryFromThePackagedList() {
        NewSelectCountryCodeActivity activity = Robolectric.buildActivity(NewSelectCountryCodeActivity.class).setup().visible().get();
        ListView list = (ListView) activity.findViewById(R.id.passport_ccc_list_view);
        assertTrue(list.getAdapter().getCount() > 1);
        int row = 1;
        View view = list.getAdapter().getView(row, null, list);
        CountryCodeCategory.CountryAndCode picked = (CountryCodeCategory.CountryAndCode) view.getTag();
        list.performItemClick(view, row, row);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        Intent result = shadow.getResultIntent();
        assertEquals(picked.code, result.getStringExtra("country_code"));
        assertEquals(picked.country, result.getStringExtra("country_desc"));
    }
}
