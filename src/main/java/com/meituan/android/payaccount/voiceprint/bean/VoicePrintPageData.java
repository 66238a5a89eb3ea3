package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The voiceprint settings page's data: the uses of the voiceprint it shows.
 */
@JsonBean
public class VoicePrintPageData implements Serializable {
    private static final long serialVersionUID = -5571948403326452391L;

    @SerializedName("settings_usages")
    private List<VoicePrintSettingsUsage> settingsUsages;

    public List<VoicePrintSettingsUsage> getSettingsUsages() {
        return settingsUsages;
    }
}
