package com.meituan.android.legwork.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.android.legwork.ui.view.ObserverNestedViewGroup;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/f").toURI()));
        HostManager.getInstance().setHost(HostManager.API_HOST, server.url());
        // The app's start does these (AppApplication.onCreate).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LegworkApp.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
        HostManager.getInstance().setHost(HostManager.API_HOST, null);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private AddAddressActivity openEditor() {
        return openEditor(false);
    }

    private AddAddressActivity openEditor(boolean fromAddressBook) {
        String json = "{\"addressType\":2,\"businessType\":1,\"needSave\":false,\"showAddressBook\":false,"
                + "\"isFromAddressBook\":" + fromAddressBook + ",\"isEditAddress\":true,\"businessTypeTag\":0,\"isAddressDegrade\":false,"
                + "\"recipientAddress\":{\"longitude\":116480000,\"latitude\":39990000},"
                + "\"fetchAddress\":{\"longitude\":116400000,\"latitude\":39900000},"
                + "\"editAddress\":{\"id\":0,\"address\":\"Wangjing SOHO\",\"houseNumber\":\"T1-1001\",\"name\":\"Zhang\","
                + "\"phone\":\"13800000000\",\"longitude\":116480000,\"latitude\":39990000}}";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An errand page opens the editor by its link.
        Router.open(host, WaimaiUriConstants.baseUri + "/legwork/address/add?jsonParam=" + Uri.encode(json));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());

        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    @Test
    public void editedAddressIsSavedAndHandedBack() throws Exception {
        AddAddressActivity page = openEditor();
        assertEquals("T1-1001", ((EditText) page.findViewById(R.id.legwork_address_edit)).getText().toString());
        // The address tags come from the errand API.
        ViewGroup tags = page.findViewById(R.id.address_tag_flow_layout);
        waitFor(() -> tags.getChildCount() == 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tag_container).getVisibility());
        assertEquals("公司", ((TextView) tags.getChildAt(1)).getText().toString());

        ((EditText) page.findViewById(R.id.legwork_address_edit)).setText("T2-202");
        page.findViewById(R.id.save).performClick();
        waitFor(page::isFinishing);
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        UserAddress saved = (UserAddress) shadow.getResultIntent().getSerializableExtra("select_address");
        assertEquals("T2-202", saved.houseNumber);
        // A changed address is added as a new one; the server's id comes back with it.
        assertEquals(123L, saved.id);
        assertTrue(server.requests().toString().contains("/api/address/add"));
    }

    /** The extension hint shows once on an edited address; a scroll of the form hides it. */
    @Test
    public void aScrollHidesTheExtensionHint() {
        AddAddressActivity page = openEditor();
        assertEquals(View.VISIBLE, AddAddressActivity.getFloatingView(page).getVisibility());
        ObserverNestedViewGroup form = page.findViewById(R.id.observer_nested_view_group);
        form.onNestedPreScroll(form, 0, 10, new int[2], 0);
        assertEquals(View.GONE, AddAddressActivity.getFloatingView(page).getVisibility());
    }

    @Test
    public void leavingWithChangesAsksFirst() {
        AddAddressActivity page = openEditor();
        ((EditText) page.findViewById(R.id.legwork_name_edit)).setText("Li");
        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
        // Confirming the remind dialog drops the edit and closes the page.
        dialog.findViewById(R.id.legwork_dialog_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * An address-book entry with an extension is only used, not saved: typing one turns the save
     * label to "use" and shows the clear button, which empties it again; on leaving the field the
     * recipient's fetch-code tip follows the extension.
     */
    @Test
    public void theExtensionDecidesSavingAndItsClearButtonClears() {
        AddAddressActivity page = openEditor(true);
        TextView save = page.findViewById(R.id.save);
        EditText extension = page.findViewById(R.id.legwork_phone_extension_number_edit);
        View clear = page.findViewById(R.id.legwork_ext_clear);
        assertEquals(page.getString(R.string.legwork_address_save_and_use), save.getText().toString());
        assertTrue(save.isEnabled());

        extension.requestFocus();
        // Focusing the extension hides its hint popup.
        assertEquals(View.GONE, AddAddressActivity.getFloatingView(page).getVisibility());
        extension.setText("21");
        assertEquals(page.getString(R.string.legwork_address_use), save.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        page.findViewById(R.id.legwork_name_edit).requestFocus();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fetch_code_tips).getVisibility());

        clear.performClick();
        assertEquals("", extension.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(page.getString(R.string.legwork_address_save_and_use), save.getText().toString());
    }

    /** The switch moves the recipient's form to the pickup address: title and hint follow. */
    @Test
    public void theSwitchMovesTheFormToTheOtherAddress() {
        AddAddressActivity page = openEditor();
        page.findViewById(R.id.legwork_switch_step).performClick();
        assertEquals(1, AddAddressActivity.getAddressType(page));
        assertEquals(page.getString(R.string.legwork_address_send_hint),
                ((TextView) page.findViewById(R.id.legwork_choose_address)).getHint().toString());
    }

    /** A saved address whose tag has a name but no colors still shows in the list, tag included. */
    @Test
    public void aTagWithoutColorsStillShows() {
        AddAddressActivity page = openEditor();
        UserAddress address = new UserAddress();
        address.address = "Wangjing SOHO";
        address.addressTag = new AddressTagBean();
        address.addressTag.tagName = "家";
        UserListBean list = new UserListBean();
        list.addressList = new ArrayList<>(Collections.singletonList(address));
        page.showUserList(list);
        RecyclerView rv = page.findViewById(R.id.add_address_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals("家", ((TextView) rv.getChildAt(0).findViewById(R.id.legwork_address_tag)).getText().toString());
    }
}
