package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding or updating an address. With code 100 the server asks the user to confirm
 * first, using the texts of promptInfo.
 */
public class AddressSaveResponse {
    @SerializedName("address_view_id")
    private String addressViewId;
    @SerializedName("prompt_info")
    private PromptInfo promptInfo;

    public String getAddressViewId() {
        return addressViewId;
    }

    public PromptInfo getPromptInfo() {
        return promptInfo;
    }

    public static class PromptInfo {
        @SerializedName("prompt_text")
        private String promptText;
        @SerializedName("cancel_button_text")
        private String cancelButtonText;
        @SerializedName("confirm_button_text")
        private String confirmButtonText;

        public String getPromptText() {
            return promptText;
        }

        public String getCancelButtonText() {
            return cancelButtonText;
        }

        public String getConfirmButtonText() {
            return confirmButtonText;
        }
    }
}
