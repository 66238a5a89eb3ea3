/*
 * Shows a country-code picker like NewSelectCountryCodeFragment, but records the choice in the
 * private passport SharedPreferences instead of an activity result. onViewCreated reads a mark
 * from the arguments and loads category groups from a bundled JSON asset. It then wires up
 * CountryCodeAdapter, QuickAlphabeticBar and row taps. A tapped country is stored under keys built
 * from the mark, and the activity is then sent back, so the opening screen learns the choice from
 * those preferences.
 */
package com.meituan.passport.country;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.InputStreamReader;
import java.util.List;

public class SelectCountryCodeFragment extends Fragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect patchRedirect;
    private List<CountryCodeCategory> countries;
    private String[] letters;
    private QuickAlphabeticBar mAlphabeticBar;
    private ListView mListView;
    /**
     * Prefix for the stored preference keys; null when no arguments were set.
     */
    private String mark;
    /**
     * Cached handle to the passport preferences, filled on first use by getPreferences.
     */
    private SharedPreferences preferences;
    /**
     * Row offsets from the adapter, indexed by the letter index that the bar reports.
     */
    private List<Integer> positions;

    /**
     * Static accessor that the anonymous row-click listener uses to read mark.
     */
    public static String getMark(SelectCountryCodeFragment selectCountryCodeFragment) {
        return selectCountryCodeFragment.mark;
    }

    /**
     * Lazily opens the passport preferences file in private mode and caches it in the fragment, so
     * later calls reuse the same object. The first call needs an attached activity, since it goes
     * through getActivity.
     */
    public static SharedPreferences getPreferences(SelectCountryCodeFragment selectCountryCodeFragment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], selectCountryCodeFragment, changeQuickRedirect, false, "97f829c940f911c69b030068c0ab6668", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], selectCountryCodeFragment, changeQuickRedirect, false, "97f829c940f911c69b030068c0ab6668");
        }
        if (selectCountryCodeFragment.preferences == null) {
            selectCountryCodeFragment.preferences = selectCountryCodeFragment.getActivity().getSharedPreferences("passport", Context.MODE_PRIVATE);
        }
        return selectCountryCodeFragment.preferences;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "3b8f7fa79be8fc57fc2c39af72ec6b3c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "3b8f7fa79be8fc57fc2c39af72ec6b3c");
        }
        // Inflates without attaching to the container; the fragment manager adds the view itself.
        return layoutInflater.inflate(R.layout.passport_fragment_choose_country_code, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5093f6a7aac3626617937d94f9e0e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5093f6a7aac3626617937d94f9e0e1e");
            return;
        }
        // Without arguments, mark stays null and the stored keys then start with the text null, as
        // in null_country.
        if (getArguments() != null) {
            this.mark = getArguments().getString("mark");
        }
        this.mListView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
        // The host must be an AppCompatActivity or this cast throws ClassCastException; an action
        // bar, if present, is hidden.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.close_button);
        // The close button gets its listener from SelectCountryBackListener and is tinted with the
        // theme color.
        imageView.setOnClickListener(SelectCountryBackListener.create(this));
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(FragmentUtils.getThemeColor(getContext())));
        FragmentUtils.setupStatusBar(getActivity(), null);
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A separate PatchProxy redirect can replace just the asset loading; the adapter and bar
        // setup still run either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "335b48a3a4048657a4006f25e83164b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "335b48a3a4048657a4006f25e83164b2");
        } else {
            // country list and index letters come from a bundled asset
            // Any exception while reading or parsing is caught below, and setup continues with
            // whatever countries and letters hold.
            try (InputStreamReader inputStreamReader = new InputStreamReader(getContext().getAssets().open("passport_country_code.json"), "UTF-8")) {
                JsonParser jsonParser = new JsonParser();
                this.countries = (List) new Gson().fromJson(jsonParser.parse(inputStreamReader), new TypeToken<List<CountryCodeCategory>>() {
                }.getType());
                // Example: three parsed categories with letters A, B and C give letters [A, B, C].
                // An empty or null list leaves letters unassigned.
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
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db5ff294f984bcc6ff561d4d449bd61e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db5ff294f984bcc6ff561d4d449bd61e");
                } else if (view instanceof LinearLayout) {
                    Object tag = view.getTag();
                    if (tag != null && (tag instanceof CountryCodeCategory.CountryAndCode)) {
                        // the choice is stored under keys prefixed with the caller's mark
                        SelectCountryCodeFragment.getPreferences(SelectCountryCodeFragment.this).edit().putString(SelectCountryCodeFragment.getMark(SelectCountryCodeFragment.this) + "_country", ((CountryCodeCategory.CountryAndCode) tag).country).putString(SelectCountryCodeFragment.getMark(SelectCountryCodeFragment.this) + "_code", ((CountryCodeCategory.CountryAndCode) tag).code).apply();
                        // Closes through the activity's back press, so getActivity must be
                        // non-null at this point.
                        SelectCountryCodeFragment.this.getActivity().onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public final void onTouchingLetterChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a5de4e335e72a02fda3dffe54f72bc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a5de4e335e72a02fda3dffe54f72bc4");
            return;
        }
        // Scrolls to the row offset at the touched letter's index; an index outside positions
        // throws IndexOutOfBoundsException.
        this.mListView.setSelection(this.positions.get(i).intValue());
    }
}
