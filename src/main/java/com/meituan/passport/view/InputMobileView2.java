/*
 * Lays out a phone number field with a country button and a code prefix, keeps the chosen country
 * and digits, and hands them out as a Mobile to a click action. The constructor inflates the
 * layout, installs one forwarding TextWatcher on the input, picks the starting country and calls
 * refreshView. refreshView looks up the PhoneController for the numeric code, reformats the number
 * and swaps in that controller's watcher. restoreCountry applies a country left in the shared
 * "passport" preferences and refreshes again. getParam runs saveMobile first, so the number is
 * re-read from the input, without spaces, on every call.
 */
package com.meituan.passport.view;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.RestrictTo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.PassportServices;
import com.meituan.passport.country.phonecontroler.PhoneController;
import com.meituan.passport.module.PassportModule;
import com.meituan.passport.module.PassportModuleBinder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.sso.SsoHelper;
import com.meituan.passport.utils.FragmentUtils;
import com.sankuai.meituan.flashbuy.R;

/**
 * 显示国内/国际手机号输入的view
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class InputMobileView2 extends RelativeLayout
                                    implements ClickAction2<Mobile>, PassportModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PassportEditText mobileInput;
    private TextButton countryButton;
    private TextView countryCodeView;
    private PhoneController phoneController;
    /**
     * Watcher of the current PhoneController; the forwarding listener reads this field at each
     * event, so swapping controllers needs no listener removal.
     */
    private TextWatcher textWatcher;
    /**
     * Kept with its leading "+", for example "+86"; refreshView and getParam strip it before use.
     */
    public String countryCode;
    public String countryName;
    /**
     * Digits without the spaces that the controller's formatting inserts.
     */
    public String number = "";
    private boolean clearInvalidCountry = false;
    private boolean rememberMobile = false;

    private SharedPreferences preferences;

    public InputMobileView2(Context context) {
        this(context, null);
    }

    public InputMobileView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final Mobile getParam() {
        saveMobile();
        Mobile mobile = new Mobile();
        // For example, "+86" becomes "86"; the number was already re-read by saveMobile.
        mobile.countryCode = countryCode.replace("+", "");
        mobile.number = number;
        return mobile;
    }

    public InputMobileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.passport_input_mobile2, this, true);
        mobileInput = (PassportEditText) view.findViewById(R.id.passport_mobile_phone);
        countryCodeView = (TextView) view.findViewById(R.id.passport_country_code);
        countryButton = (TextButton) view.findViewById(R.id.passport_country);
        ((PassportClearTextView) view.findViewById(R.id.passport_mobile_delete)).setControlerView(mobileInput);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        };
        mobileInput.addTextChangedListener(watcher);

        countryButton.setTextColor(FragmentUtils.getAttrColor(getContext(), android.R.attr.textColorLink));
        countryButton.setBeforeClickActionListener(CouponStatsReporter.create(this));
        countryButton.setClickAction(ClickActionFactory.create(this));

        // When set, the country, code and encoded number are restored from keys prefixed by the
        // host context's class name, falling back to "中国" and "+86".
        if (rememberMobile) {
            countryName = getSharedPreferences().getString(getContext().getClass().getName() + "_country", "中国");
            countryCode = getSharedPreferences().getString(getContext().getClass().getName() + "_code", "+86");
            String encodedNumber = getSharedPreferences().getString(getContext().getClass().getName() + "_mobile", "");
            number = SsoHelper.decode(encodedNumber);
        } else {
            countryName = "中国";
            countryCode = "+86";
        }

        // 如果要求清空无效国家，且countryName不是中国，则恢复为默认的中国区号并清空号码
        if (clearInvalidCountry && !TextUtils.equals(countryName, "中国")) {
            number = "";
            countryName = "中国";
            countryCode = "+86";
        }
        refreshView();
        mobileInput.setEnableControler(new ButtonEvents(this));
    }

    public final void refreshView() {
        // "+86" parses to 86; a code that is not numeric once "+" is removed throws
        // NumberFormatException here.
        int iCountryCode = Integer.parseInt(countryCode.replace("+", ""));
        // 设置按钮文字
        countryButton.setText(countryName);
        // 设置电话号码前的国家区号
        countryCodeView.setText(countryCode);
        phoneController = PassportServices.getInstance().getPhoneController(iCountryCode);
        // This text change passes through the forwarding listener while textWatcher is null, so no
        // other controller's watcher regroups the already formatted number.
        textWatcher = null;
        mobileInput.setText(phoneController.format(number));
        // Installed only after setText, so later typing is regrouped by the controller that
        // matches the new country.
        textWatcher = phoneController.createTextWatcher(mobileInput);
        mobileInput.requestFocus();
        // Puts the cursor after the last character of the reformatted text.
        mobileInput.setSelection(mobileInput.length());
    }

    /**
     * Takes the country picked on the country page, which keeps it under this view's class name
     * (ClickActionFactory's mark), once; the host page calls it when it resumes.
     */
    public final void restoreCountry() {
        String country = getSharedPreferences().getString(getClass().getName() + "_country", "");
        String code = getSharedPreferences().getString(getClass().getName() + "_code", "");
        // Both values must be non-empty, so a half-written pair is ignored and the current country
        // stays.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(country)) {
            countryName = country;
            countryCode = code;
            // Removing the keys after reading means a later resume does not apply the same pick
            // again.
            getSharedPreferences().edit().remove(getClass().getName() + "_country").remove(getClass().getName() + "_code").apply();
            refreshView();
        }
    }

    public SharedPreferences getSharedPreferences() {
        if (preferences == null) {
            // Opened on first use and cached; every key of this view lives in the one "passport"
            // file.
            preferences = getContext().getSharedPreferences("passport", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private void saveMobile() {
        number = mobileInput.getText().toString().replace(" ", "");
        if (rememberMobile) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            // Keys use the host context's class name, unlike restoreCountry, which reads keys
            // under this view's class name; the number is stored through SsoHelper.encode.
            editor.putString(getContext().getClass().getName() + "_mobile", SsoHelper.encode(number));
            editor.putString(getContext().getClass().getName() + "_country", countryName);
            editor.putString(getContext().getClass().getName() + "_code", countryCode);
            // apply writes asynchronously, so getParam returns without waiting for the disk.
            editor.apply();
        }
    }

    @Override
    public final void bindModule(PassportModuleBinder binder) {
       mobileInput.bindModule(binder);
    }

    /**
     * For example, "138 0013 8000" strips to 11 characters and is valid when the controller's
     * length is 11 or less; it needs phoneController, which the constructor sets through
     * refreshView.
     */
    public static boolean isMobileLengthValid(InputMobileView2 view, Editable s) {
        int code_length = s.toString().replace(" ", "").length();
        return view.phoneController.getNumberLength() <= code_length;
    }
}
