/*
 * Supplies one bundled Avenir medium typeface to the Mach renderer, chosen by font-family name.
 * The constructor loads the font asset once and keeps it. getTypeface splits the requested family
 * list on commas and returns that stored typeface only when one entry equals "Avenir LT Pro"
 * exactly; in every other case it returns null.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.graphics.Typeface;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.mach.TypefaceProvider;

import java.util.Arrays;
import java.util.List;

public final class AvenirTypefaceProvider extends TypefaceProvider {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null if the asset failed to load, so even a matching family then yields null.
     */
    private Typeface avenirTypeface;

    public AvenirTypefaceProvider() {
        try {
            // Any load failure is swallowed, so creating the provider does not fail on a missing
            // or unreadable font.
            avenirTypeface = Typeface.createFromAsset(AppContextHolder.context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception e) {
        }

    }

    @Override
    public final Typeface getTypeface(String fontFamily) {
        try {
            if (StringUtils2.isEmpty(fontFamily)) {
                return null;
            }
            // Entries are not trimmed: "Arial,Avenir LT Pro" matches, but "Arial, Avenir LT Pro"
            // does not because of the leading space.
            String[] names = fontFamily.split(",");
            if (CollectionUtils2.isNotEmptyArray(names)) {
                List<String> strings = Arrays.asList(names);
                if (CollectionUtils2.isNotEmpty(strings)) {
                    if (strings.contains("Avenir LT Pro")) {
                        return avenirTypeface;
                    } else {
                        return null;
                    }
                }

            }


            return null;
        } catch (Exception e) {
        }
        return null;
    }


}
