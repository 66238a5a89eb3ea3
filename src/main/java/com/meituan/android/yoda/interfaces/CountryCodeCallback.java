package com.meituan.android.yoda.interfaces;

/** Told of the country the user chose on the page's list: its name and code ("+86"). */
public interface CountryCodeCallback extends ActionListener {

    void onSelected(int index);

    void onCountrySelected(String[] country);
}
