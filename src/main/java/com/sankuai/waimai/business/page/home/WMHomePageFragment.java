package com.sankuai.waimai.business.page.home;

/**
 * The app's home page as the main page hosts it: it follows the user's answer to the privacy
 * policy, and loads the page again once a refused policy is accepted.
 */
public class WMHomePageFragment extends HomePageFragment {
    private boolean privacyRefused;

    public void updatePrivacyState(boolean accepted) {
        boolean reload = accepted && privacyRefused && isAdded();
        if (accepted) {
            privacyRefused = false;
        }
        if (reload) {
            locationHelper.startLocate();
        }
    }

    public void onPrivacyRefused() {
        privacyRefused = true;
    }
}
