/*
 * Shows a country-code picker with a letter index bar and returns the chosen country to the host
 * activity as a result. initViews loads category groups from a bundled JSON asset and derives one
 * index letter per category. It feeds that data to CountryCodeAdapter and QuickAlphabeticBar.
 * Touching a letter scrolls the list to the offset stored at that letter's index in positions.
 * Tapping a country row sets a result intent and finishes the activity.
 */
package com.meituan.passport.country;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.InputStreamReader;
import java.util.List;

public class NewSelectCountryCodeFragment extends BasePassportFragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Categories parsed from the asset; stays null if loading fails before assignment.
     */
    private List<CountryCodeCategory> countries;
    /**
     * One index letter per category, in list order; stays null when no categories load.
     */
    private String[] letters;
    private QuickAlphabeticBar mAlphabeticBar;
    private ListView mListView;
    /**
     * List row offsets from the adapter, indexed by the letter index that the bar reports.
     */
    private List<Integer> positions;

    @Override
    public final void initViews(View view, Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "549584fb0035e48041b09960529860e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "549584fb0035e48041b09960529860e1");
            return;
        }
        this.mListView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
        // The host must be an AppCompatActivity or this cast throws ClassCastException; an action
        // bar, if present, is hidden.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.close_button);
        // The close button gets its listener from NewCountryBackListener and is tinted with the
        // theme color.
        imageView.setOnClickListener(NewCountryBackListener.create(this));
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(FragmentUtils.getThemeColor(getContext())));
        FragmentUtils.setupStatusBar(getActivity(), null);
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A separate PatchProxy redirect can replace just the asset-loading step; the adapter and
        // bar setup below still run either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "ea6c24d84f5eaf5b113246a5dca899b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "ea6c24d84f5eaf5b113246a5dca899b0");
        } else {
            // country list and index letters come from a bundled asset
            // Any exception while reading or parsing is caught below, and setup continues with
            // whatever countries and letters hold.
            try (InputStreamReader inputStreamReader = new InputStreamReader(getContext().getAssets().open("passport_country_code.json"), "UTF-8")) {
                JsonParser jsonParser = new JsonParser();
                this.countries = (List) new Gson().fromJson(jsonParser.parse(inputStreamReader), new TypeToken<List<CountryCodeCategory>>() {
                }.getType());
                // Example: if the asset parses to three categories with letters A, B and C,
                // letters becomes [A, B, C]. An empty or null list leaves letters unassigned.
                if (this.countries != null && this.countries.size() > 0) {
                    this.letters = new String[this.countries.size()];
                    for (int i = 0; i < this.countries.size(); i++) {
                        this.letters[i] = this.countries.get(i).letter;
                    }
                }
            } catch (Exception e) {
            }
        }
        // countries is passed as it is, null included when the asset could not be read.
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(getContext());
        countryCodeAdapter.setCategories(this.countries);
        countryCodeAdapter.getCount();
        this.positions = countryCodeAdapter.getSectionOffsets();
        this.mListView.setAdapter(countryCodeAdapter);
        this.mAlphabeticBar = (QuickAlphabeticBar) view.findViewById(R.id.passport_ccc_quick_alphabetic_bar);
        // Letters use the theme's textColorLink color with size value 22.
        this.mAlphabeticBar.setLetterColorAndSize(FragmentUtils.getAttrColor(getContext(), android.R.attr.textColorLink), 22);
        this.mAlphabeticBar.setAlphas(this.letters);
        this.mAlphabeticBar.setOnTouchingLetterChangedListener(this);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Object[] objArr = {adapterView, view, Integer.valueOf(i), new Long(j)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66d640a600207ffbc99a804596ef8344", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66d640a600207ffbc99a804596ef8344");
                } else if (view instanceof LinearLayout) {
                    Object tag = view.getTag();
                    if (tag != null && (tag instanceof CountryCodeCategory.CountryAndCode)) {
                        String country = ((CountryCodeCategory.CountryAndCode) tag).country;
                        String code = ((CountryCodeCategory.CountryAndCode) tag).code;
                        // A detached fragment has no activity, so the tap is dropped instead of
                        // setting a result.
                        if (NewSelectCountryCodeFragment.this.getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("country_desc", country);
                            intent.putExtra("country_code", code);
                            // The host activity gets result code -1 with extras country_desc and
                            // country_code, then finishes, so the caller reads the choice from the
                            // result intent.
                            NewSelectCountryCodeFragment.this.getActivity().setResult(-1, intent);
                            NewSelectCountryCodeFragment.this.getActivity().finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onTouchingLetterChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf");
            return;
        }
        // Looks up the row offset at the touched letter's index; an index outside positions throws
        // IndexOutOfBoundsException.
        this.mListView.setSelection(this.positions.get(i).intValue());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.passport_fragment_choose_country_code;
    }

    /**
     * Nothing is loaded here; all data is read in initViews.
     */
    @Override
    public final void initData(Bundle bundle) {
    }
}
