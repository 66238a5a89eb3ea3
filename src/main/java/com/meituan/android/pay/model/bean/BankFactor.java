package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A field the bank asks for to add a card: its key in the form sent (such as the card number, its
 * expiry date, the identity number), how it shows, and its choices with the key the chosen one is
 * sent under.
 */
@JsonBean
public class BankFactor implements Serializable {

    private static final long serialVersionUID = 2360958204426012741L;

    public static final String BANKCARD_NUM = "bankcard_num";
    public static final String VALID_DATE = "valid_date";
    public static final String IDENTITY_NUM = "identity_num";

    @SerializedName("factor_key")
    private String factorKey;
    private Display display;
    private List<Option> options;
    @SerializedName("option_key")
    private String optionKey;
    private Option currentOption;

    public String getFactorKey() {
        return factorKey;
    }

    public boolean isIdentityNum() {
        return IDENTITY_NUM.equals(factorKey);
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public Option getCurrentOption() {
        return currentOption;
    }

    public void setCurrentOption(Option currentOption) {
        this.currentOption = currentOption;
    }
}
