/*
 * Shows a row of third-party login buttons and runs the chosen login. initData loads the items
 * from OAuthCenter, and initViews picks a layout mode from the item count and fills the container
 * through ButtonEvents. Clicks reach the OAuthItemSelectHandler that the constructor puts in
 * itemListener, and it calls launchOAuthLogin, which either navigates to the China Mobile route or
 * starts the plugin's intent with request code 1. onActivityResult then sends the parsed result
 * through an OAuth login service whose outcome goes to ThirdLoginCallback. Fields pass state
 * between these steps: oauthItems goes from initData to initViews, and oauthLayout goes from
 * initViews to the handler's "more" dialog.
 */
package com.meituan.passport.mtui.oauth;

import com.meituan.passport.utils.FragmentUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.PluginStateChecker;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.library.Navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OAuthFragment extends BasePassportFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * ButtonEvents built by the last initViews; it stays null until then, and
     * OAuthItemSelectHandler reads its mode and items to fill the overflow dialog.
     */
    ButtonEvents oauthLayout;

    /**
     * Items to render; after initData it is never null, because a null from OAuthCenter is
     * replaced by an empty list.
     */
    private List<OAuthItem> oauthItems;

    /**
     * When PatchProxy takes over the constructor it returns early and itemListener stays null, and
     * the buttons then ignore clicks, because OAuthItemClickListener checks the listener for null.
     */
    public OAuthFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25a35f0a3c62e5cc92f70db0623a8485", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25a35f0a3c62e5cc92f70db0623a8485");
            return;
        }
        // Creating the handler has its own redirect check, keyed on
        // OAuthItemSelectHandler.patchRedirect.
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthItemSelectHandler.patchRedirect;
        itemListener = PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "4433bba72b556a1c0e2fdca23fd582cb", 4611686018427387904L)
                ? (ButtonEvents.RefreshEvent) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "4433bba72b556a1c0e2fdca23fd582cb")
                : new OAuthItemSelectHandler(this);
    }

    /**
     * Copied into ButtonEvents.listener during initViews; reassigning it afterwards does not reach
     * a ButtonEvents that has already been built.
     */
    public ButtonEvents.RefreshEvent itemListener;

    /**
     * Static entry used by OAuthDialogItemSelectListener; it delegates straight to the instance
     * method.
     */
    public static void launchOAuthLoginFor(OAuthFragment oAuthFragment, String type, String displayName) {
        oAuthFragment.launchOAuthLogin(type, displayName);
    }

    @Override
    public final void initData(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58f37cec91f3f5fa004d9363c1806cc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58f37cec91f3f5fa004d9363c1806cc4");
            return;
        }
        // getOAuthItems may yield null, and falling back to an empty list lets the later size
        // checks and list copies work without a null test.
        oauthItems = OAuthCenter.INSTANCE.getOAuthItems();
        if (oauthItems == null) {
            oauthItems = new ArrayList<>();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.passport_fragment_login_other;
    }

    @Override
    public final void initViews(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5dd9f9fa9af5e20bf112c2651d30b4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5dd9f9fa9af5e20bf112c2651d30b4f");
            return;
        }
        // Container that receives the buttons; initViews rebuilds its children on each call.
        LinearLayout container = (LinearLayout) view.findViewById(R.id.passport_other_container);
        // The listener is attached before rendering; clicks read buttonEvents.listener when they
        // happen, so it has to be set before the user can tap.
        ButtonEvents buttonEvents = new ButtonEvents(oauthItems, container);
        buttonEvents.listener = itemListener;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = ButtonEvents.patchRedirect;
        // If the whole render is redirected, the dispatched return value replaces buttonEvents and
        // is what ends up in oauthLayout.
        if (PatchProxy.isSupport(objArr2, buttonEvents, changeQuickRedirect2, false, "3f205f23cc07edc10ff97f080f6100e5", 4611686018427387904L)) {
            buttonEvents = (ButtonEvents) PatchProxy.accessDispatch(objArr2, buttonEvents, changeQuickRedirect2, false, "3f205f23cc07edc10ff97f080f6100e5");
        } else {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ButtonEvents.patchRedirect;
            // Mode comes from ButtonClickEvent.fromCount applied to the item count, where a null
            // list counts as 0; the same stored mode later decides whether the "more" dialog gets
            // any items.
            buttonEvents.mode = PatchProxy.isSupport(objArr3, buttonEvents, changeQuickRedirect3, false, "d7d63f6cdc681fe94c45c2a32f9bfc2d", 4611686018427387904L)
                    ? (ButtonEvents.ButtonClickEvent) PatchProxy.accessDispatch(objArr3, buttonEvents, changeQuickRedirect3, false, "d7d63f6cdc681fe94c45c2a32f9bfc2d")
                    : ButtonEvents.ButtonClickEvent.fromCount(buttonEvents.items != null ? buttonEvents.items.size() : 0);
            ButtonEvents.ButtonClickEvent mode = buttonEvents.mode;
            Object[] objArr4 = {mode};
            ChangeQuickRedirect changeQuickRedirect4 = ButtonEvents.patchRedirect;
            if (PatchProxy.isSupport(objArr4, buttonEvents, changeQuickRedirect4, false, "b7590417e4848dacfb8045e0fc3b186b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, buttonEvents, changeQuickRedirect4, false, "b7590417e4848dacfb8045e0fc3b186b");
            } else {
                // Clearing first keeps a repeated initViews from stacking duplicate buttons.
                buttonEvents.container.removeAllViews();
                switch (mode) {
                    case LESS_TWO: {
                        // Width 0 with weights shares the row by weight alone: each spacer takes
                        // 96 parts to an item's 77, so a spacer is about 1.25 times as wide as an
                        // item.
                        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 96.0F);
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 77.0F);
                        buttonEvents.addItemViews(buttonEvents.container, Collections.unmodifiableList(buttonEvents.items), itemParams, spaceParams);
                        break;
                    }
                    case THREE_OR_FOUR:
                    case MORE_FOUR: {
                        // Here each item is a fixed 40dp wide (converted to px for the context),
                        // and every spacer has weight 1, so the spacers split the leftover width
                        // equally.
                        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(FragmentUtils.dp2px(buttonEvents.context, 40.0F), LinearLayout.LayoutParams.MATCH_PARENT);
                        List list;
                        if (mode == ButtonEvents.ButtonClickEvent.THREE_OR_FOUR) {
                            // The copy keeps the list handed to addItemViews separate from
                            // buttonEvents.items.
                            list = new ArrayList<>(buttonEvents.items);
                        } else {
                            // Only the first three items are shown, followed by a "more" button.
                            list = new ArrayList<>(buttonEvents.items.subList(0, 3));
                            // Copying the subList matters: calling add on a raw subList view would
                            // insert the "more" entry into buttonEvents.items at index 3 and push
                            // it into the overflow range the dialog reads. Its type "more" is the
                            // value OAuthItemSelectHandler checks to open the dialog.
                            Object[] objArr5 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect5 = ButtonEvents.patchRedirect;
                            list.add(PatchProxy.isSupport(objArr5, buttonEvents, changeQuickRedirect5, false, "0f17d5b88603436477d4e43f84970ac8", 4611686018427387904L)
                                    ? (OAuthItem) PatchProxy.accessDispatch(objArr5, buttonEvents, changeQuickRedirect5, false, "0f17d5b88603436477d4e43f84970ac8")
                                    : new OAuthItem("more", "", R.drawable.passport_more_button_selector));
                        }
                        // The unmodifiable wrapper stops addItemViews from changing the list it
                        // renders.
                        buttonEvents.addItemViews(buttonEvents.container, Collections.unmodifiableList(list), itemParams, spaceParams);
                        break;
                    }
                    // Any other mode leaves the container empty, because the views were already
                    // removed above.
                    default:
                        break;
                }
            }
        }
        oauthLayout = buttonEvents;
    }

    /**
     * str is the provider type used to pick the route and plugin intent, and str2 is the display
     * name, used only in the error snackbar.
     */
    void launchOAuthLogin(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ddde656e270125cdafb162b269da8f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ddde656e270125cdafb162b269da8f7");
            return;
        }
        // China Mobile login navigates within the app and starts no activity, so onActivityResult
        // never sees it; its click is reported here on this fragment.
        OAuthCenter.OAuthType oauthType = OAuthCenter.OAuthType.fromType(str);
        if (oauthType == OAuthCenter.OAuthType.CHINA_MOBILE) {
            Analytics.reportClick(this, "b_fui1o3ib", "c_hvcwz3nv");
            Navigation.findController(getView()).navigate(LoginRoutes.ChinaMobile.destination);
        } else {
            Intent intent = PluginManager.getInstance().getOAuthPlugin().getOAuthIntent(str);
            if (intent == null) {
                // With no intent from the plugin, nothing is started and a snackbar shows the
                // message with the display name filled in.
                ToastUtils.makeSnackbarWithText(getView(), getResources().getString(R.string.passport_index_wechat_error, str2)).show();
            } else {
                // Request code 1 is the value onActivityResult checks before handling a result.
                startActivityForResult(intent, 1);
            }
        }
        // Analytics run after the launch attempt, even when no intent was found; only QQ and
        // WEIXIN report here, against the parent fragment, and other types report nothing in this
        // switch.
        Object[] objArr2 = {oauthType};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1f5431163958a2128b976da20da47b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1f5431163958a2128b976da20da47b1f");
            return;
        }
        switch (oauthType) {
            case QQ:
                Analytics.reportClick(getParentFragment(), "b_yfpqcotg", "c_hvcwz3nv");
                return;
            case WEIXIN:
                Analytics.reportClick(getParentFragment(), "b_2ynl0c3j", "c_hvcwz3nv");
                return;
        }
    }

    /**
     * Only request code 1 is handled: result -1 (Activity.RESULT_OK) starts the server login,
     * result 0 (Activity.RESULT_CANCELED) only logs, and any other pair is ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1581fd0e45faea681b6cfa0fd07be54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1581fd0e45faea681b6cfa0fd07be54");
        } else if (i == 1 && i2 == -1) {
            // The plugin turns the returned intent into an OAuthResult; a null result only logs
            // and sends no request.
            OAuthResult result = PluginManager.getInstance().getOAuthPlugin().parseOAuthResult(intent);
            if (result != null) {
                // Console output appears only when PluginStateChecker reports the plugin as
                // loaded.
                if (PluginStateChecker.isPluginLoaded()) {
                    System.out.println("OAuthFragment:onActivityResult:success  result is not null");
                }
                Object[] objArr2 = {result};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "788bb4eb629a51f038dbb2451ce76427", 4611686018427387904L)) {
                    // The service is set up with the fragment, then the result converter and then
                    // the request, and only after that is it executed; ThirdLoginCallback receives
                    // the value it produces.
                    ServiceTaskContract service = PassportServices.getInstance().createService(ServiceType.TYPE_OAUTH_LOGIN);
                    service.setFragment(this);
                    Object[] objArr3 = {this};
                    ChangeQuickRedirect changeQuickRedirect3 = ThirdLoginCallback.patchRedirect;
                    service.setResultConverter(PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "ab25d210ec584397f4c0a2952cb59ab3", 4611686018427387904L)
                            ? (ValueConsumer) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "ab25d210ec584397f4c0a2952cb59ab3")
                            : new ThirdLoginCallback(this));
                    // The parsed result is wrapped by ClickActionHelper before it goes into the
                    // OAuthRequest.
                    service.setRequest(new OAuthRequest(ClickActionHelper.wrap(result)));
                    service.execute();
                } else {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "788bb4eb629a51f038dbb2451ce76427");
                }
            } else if (PluginStateChecker.isPluginLoaded()) {
                System.out.println("OAuthFragment:onActivityResult:success  result is null");
            }
        } else if (i == 1 && i2 == 0) {
            // The cancel path only logs when the plugin is loaded.
            if (PluginStateChecker.isPluginLoaded()) {
                System.out.println("OAuthFragment:onActivityResult:cancel");
            }
            PluginManager.getInstance().getOAuthPlugin();
            if (!TextUtils.isEmpty(null)) {
                ToastUtils.makeSnackbarWithText(getView(), null).show();
            }
        }
    }
}
