package com.meituan.passport.country.phonecontroler;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * How mobile numbers of one country are written: mainland China (86) has 11 digits, shown as
 * "138 0013 8000" and masked as "138****8000"; other numbers are taken as they are.
 */
public class PhoneController {
    private final int countryCode;

    private PhoneController(int countryCode) {
        this.countryCode = countryCode;
    }

    public static PhoneController forCountry(int countryCode) {
        return new PhoneController(countryCode);
    }

    /** The least number of digits a number has. */
    public int getNumberLength() {
        return countryCode == 86 ? 11 : 4;
    }

    public String format(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String digits = number.replace(" ", "");
        if (countryCode != 86) {
            return digits;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    public String mask(String number) {
        if (countryCode != 86 || number == null || number.length() != 11) {
            return format(number);
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    /** Keeps the input written the country's way while the user types. */
    public TextWatcher createTextWatcher(final EditText input) {
        return new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString());
                if (!formatting && !formatted.equals(s.toString())) {
                    formatting = true;
                    input.setText(formatted);
                    input.setSelection(formatted.length());
                    formatting = false;
                }
            }
        };
    }
}
