package com.sankuai.waimai.business.page.kingkong;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongHeaderController;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * 金刚频道页: the category channel page (wm_router://page/kingkong). The channel's values come in
 * the link or the extras ({@link KingkongInfo}); the action bar shows its name, then the
 * channel's title picture, background and coupon entrance once its channel info is shown.
 */
public class KingKongActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KingkongInfo kingkongInfo = new KingkongInfo();
    public KingKongHeaderController actionBarController;
    public HeaderHelper headerHelper;
    public String stId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kingkongInfo.parseExtras(getIntent());
        kingkongInfo.parseUri(getIntent());
        kingkongInfo.restore(savedInstanceState);
        setContentView(R.layout.wm_page_kingkong_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ViewGroup root = (ViewGroup) findViewById(R.id.layout_kingkong_root);
        headerHelper = new HeaderHelper(root);
        actionBarController = new KingKongHeaderController(this);
        actionBarController.createView(getLayoutInflater(), root);
        actionBarController.setTitle(kingkongInfo.name);
    }

    /** Shows the channel's header; a null answer leaves the plain bar with the channel's name. */
    public void showChannelInfo(ChannelInfoResponse channelInfo) {
        actionBarController.updateChannel(channelInfo, kingkongInfo.name);
    }

    /** The sub-category the user picked in the category bar; the list follows it. */
    public void onSubCategorySelected(long code) {
        kingkongInfo.selectedCode = code;
    }

    public void showErrorInfo(int messageRes) {
        showToast(messageRes);
    }

    /**
     * The page's header area: the action bar lies on the atmosphere background while one is
     * shown, else on white; the background is taller while the bar holds no search box.
     */
    public static final class HeaderHelper {
        private final View actionBar;
        private boolean searchBarVisible;

        HeaderHelper(ViewGroup root) {
            this.actionBar = root.findViewById(R.id.wm_kingkong_action_bar);
        }

        public void setAtmosphereShown(boolean shown) {
            actionBar.setBackgroundColor(shown ? 0 : actionBar.getResources().getColor(R.color.wm_common_white));
        }

        public void setSearchBarVisible(boolean visible) {
            this.searchBarVisible = visible;
        }

        public int getAtmosphereHeight() {
            return DisplayUtils.dp2px(actionBar.getContext(), searchBarVisible ? 48.0f : 121.0f);
        }
    }
}
