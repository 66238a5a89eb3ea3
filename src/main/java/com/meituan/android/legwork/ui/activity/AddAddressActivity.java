package com.meituan.android.legwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.bean.address.AddressTagBean;
import com.meituan.android.legwork.bean.address.MrnAddress;
import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.android.legwork.common.bus.event.BusEvent;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.AddressManageContract;
import com.meituan.android.legwork.mvp.presenter.AddAddressSubscriber;
import com.meituan.android.legwork.mvp.presenter.AddressTagsSubscriber;
import com.meituan.android.legwork.mvp.presenter.DeleteAddressSubscriber;
import com.meituan.android.legwork.mvp.presenter.UpdateAddressSubscriber;
import com.meituan.android.legwork.mvp.presenter.UserListPresenter;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.adapter.AddressAdapter;
import com.meituan.android.legwork.ui.adapter.AddressTagAdapter;
import com.meituan.android.legwork.ui.adapter.PhoneListAdapter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.AddressTagFlowLayout;
import com.meituan.android.legwork.ui.component.AutoCompleteTvWithClearButton;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.EditTextWithClearButton;
import com.meituan.android.legwork.ui.util.KeyboardUtil;
import com.meituan.android.legwork.ui.util.LengthLimitFilter;
import com.meituan.android.legwork.ui.view.ObserverNestedViewGroup;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.NetUtils;
import com.meituan.android.legwork.utils.PreferenceUtils;
import com.meituan.android.legwork.utils.SearchHistory;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddAddressActivity extends MVPActivity implements AddressManageContract.AddressListView {
    /**
     * Handle passed to PatchProxy.isSupport by every guarded method and listener below; when
     * isSupport returns true the arguments go to accessDispatch instead and the method's own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String TAG;
    private RelativeLayout root;
    private RelativeLayout addressContainer;
    private TextView changeNumberText;
    private TextView phoneTipsText;
    private TextView houseNumberTipsText;
    private TextView chooseAddressText;
    private CheckBox maleCheckBox;
    private CheckBox femaleCheckBox;
    private ImageView phoneBookIcon;
    private TextView saveText;
    private TextView deleteText;
    private RecyclerView addressRecyclerView;
    private ObserverNestedViewGroup nestedViewGroup;
    private ImageView closeIcon;
    private LinearLayout addressTitleContainer;
    private LinearLayout stickyAddressTitleContainer;
    private LinearLayout extWarnTipLayout;
    private View divider;
    private View chooseAddressCursor;
    private View clearButton;
    private View clearDivider;
    private TextView switchStepText;
    private CommonDialog deleteDialog;
    /**
     * Built at field initialisation from TAG, which the static block has already set;
     * onWindowFocusChanged records the "activity_data_ready" step on it and reports.
     */
    private final MetricsSpeedMeterTask speedMonitor = MetricsSpeedMeterTask.createCustomSpeedMeterTask(TAG);
    /**
     * Phone digits with spaces stripped, captured by readInputs; joined with extNumber as
     * "phone,ext" it is both the value compared in isAddressChanged and the phone returned by
     * buildResultIntent.
     */
    private String phone;
    private String extNumber;
    /**
     * Set when the page edits an entry of the saved address book; it changes the save label,
     * decides whether saving writes to the book, and makes parseIntent take addressId from the
     * edited address.
     */
    private boolean fromAddressBookFlag;
    boolean isEditAddress;
    /**
     * True while the blinking cursor animation on the location row is running; updateAddressCursor
     * flips it so start and stop are each called only once per transition, and onDestroy stops the
     * animation when it is still set.
     */
    private boolean isLoading;
    /**
     * Global layout listener returned by KeyboardUtil in onResume and removed again in onPause, so
     * at most one keyboard listener is attached while the page is in front.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private RelativeLayout tagContainer;
    private AddressTagFlowLayout tagFlowLayout;
    private AddressTagAdapter tagAdapter;
    private AddressAdapter addressAdapter;
    /**
     * Height in pixels of the sticky title bar (44dp) and of the status bar; updateStickyTitle
     * adds the two to get the screen y at which the in-list title counts as scrolled under the
     * top.
     */
    private int stickyTitleHeight;
    private int statusBarHeight;
    /**
     * Subscription to BusEvent posts on RxBus, opened in subscribeAddressEvent and released in
     * onDestroy.
     */
    private Subscription subscription;
    RelativeLayout extNumLayout;
    EditText nameEdit;
    AutoCompleteTvWithClearButton phoneEdit;
    EditTextWithClearButton extensionNumberEdit;
    TextView fetchCodeTipsText;
    View fetchCodeDivider;
    EditTextWithClearButton addressEdit;
    public PopupWindow deletePopup;
    /**
     * Which address of the order the form edits: 1 the pickup address, 2 the recipient's. It picks
     * the title and hint, whether the pickup coordinates are sent when loading the list, and
     * whether the fetch-code tip can show.
     */
    int addressType;
    int businessType;
    CheckSupportBean checkSupportBean;
    /**
     * The address being edited, or null for a new one; it is the baseline isAddressChanged
     * compares against, and initData fills the form from it.
     */
    UserAddress userAddress;
    /**
     * Coordinates of the chosen location as integers; they come from the edited address or from a
     * location picked under request code 13, and are sent as legLng and legLat.
     */
    int longitude;
    int latitude;
    String gender;
    CommonDialog remindDialog;
    /**
     * Read from the "showAddressBook" / "is_check_address_book" argument; it turns on loading of
     * the saved-address list and selects which page id the statistics calls report under.
     */
    boolean isBanma;
    String from;
    long cityId;
    long userId;
    /**
     * Frame animation taken from the background of the cursor view on the location row; fetched
     * once by startLoadingAnimation and reused.
     */
    public AnimationDrawable loadingAnimation;
    private String name;
    private String addressText;
    private String houseNumber;
    private AddressTagBean addressTag;
    /**
     * Server id of the address the save will update; zero means a new address is added.
     * onSaveClick clears it when a fresh entry must be created, and showAddressToast stores the id
     * returned after an add.
     */
    private long addressId;
    /**
     * Sent as "bindType" with every request; it starts at 11 and is set to 11 again whenever a
     * location arrives under request code 13.
     */
    private int bindType;
    private PhoneListAdapter phoneListAdapter;
    /**
     * Degraded mode copied from CheckSupportBean.isAddressDegrade; with it the saved list is not
     * loaded, nothing is written to the address book and the returned address carries id 0.
     */
    private boolean addressDegrade;
    /**
     * Only feeds statistics: onSaveClick reports it as "addbook" or "new" and onResume passes it
     * to the page report.
     */
    private boolean needSave;
    /**
     * Phone mode: 1 is a mobile number (up to 11 digits), 2 a landline (up to 13 digits);
     * setPhoneType switches it and buildResultIntent marks the result as landline when it is 2.
     */
    int phoneType;
    /**
     * Per-mode stash of number and extension: setPhoneType saves the field contents into the slots
     * of the mode being left and restores the slots of the mode being entered, so switching back
     * and forth loses neither number.
     */
    private String mobilePhone;
    private String mobileExt;
    private String telPhone;
    private String telExt;
    private TextWatcher phoneWatcher;

    static {
        TAG = "AddAddressActivity";
    }

    /**
     * Sets the field defaults; phoneType starts at 2 here but initData always calls setPhoneType,
     * which puts the real mode in place before the form is shown.
     */
    public AddAddressActivity() {
        // When PatchProxy reports a redirect for this constructor, the defaults below are never
        // assigned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e021d5aef129219e9273bb00cfcc9d11", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e021d5aef129219e9273bb00cfcc9d11");
            return;
        }
        this.name = "";
        this.addressText = "";
        this.houseNumber = "";
        this.addressTag = new AddressTagBean();
        this.addressId = 0L;
        this.bindType = 11;
        this.phoneListAdapter = new PhoneListAdapter(this);
        this.addressDegrade = false;
        this.needSave = false;
        this.phoneType = 2;
        this.mobilePhone = "";
        this.mobileExt = "";
        this.telPhone = "";
        this.telExt = "";
        // Keeps the phone field formatted with separator spaces, caps its length for the current
        // phone mode, makes a backspace over a separator remove the digit before it, and refreshes
        // the save button after every change.
        this.phoneWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // The last formatted text this watcher produced; a deletion is compared against it
            // with spaces removed to tell whether only a separator went away.
            private String lastText;
            private final int unsetPosition;
            // Cursor index chosen in onTextChanged for afterTextChanged to restore after
            // reformatting; -1 means no choice, and afterTextChanged then puts the cursor at the
            // end.
            private int cursorPosition;

            {
                unsetPosition = -1;
                cursorPosition = -1;
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, "f9d04a82c315d8c2adc341900db4b4b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, "f9d04a82c315d8c2adc341900db4b4b0");
                    return;
                }
                // A multi-character insertion at index 0 while the selection sits at index 0 is
                // left alone here, so a whole-text replacement does not go through the deletion
                // handling below.
                if (start == 0 && count > 1 && AddAddressActivity.getPhoneEdit(AddAddressActivity.this).getSelectionStart() == 0) {
                    return;
                }
                // Digits are judged with spaces removed, so the separators inserted by the
                // formatter never count as content; an empty result skips any handling.
                String digits = AddAddressActivity.getPhoneEdit(AddAddressActivity.this).getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(digits)) {
                    return;
                }
                // Only pure deletions (characters removed, none added) need cursor handling;
                // typing and pasting are handled by afterTextChanged.
                if (before > 0 && count == 0) {
                    if (TextUtils.isEmpty(lastText)) {
                        return;
                    }
                    // The cursor should stay where the deletion happened; for example removing the
                    // character at index 5 sets the target to 5.
                    cursorPosition = start;
                    // Only a separator space was deleted: delete the character before it instead
                    if (digits.equals(lastText.replaceAll(" ", ""))) {
                        StringBuilder builder = new StringBuilder(lastText);
                        // Example: lastText "123 4567" and a backspace over the space at index 3
                        // give start 3 and digits equal to the old digits, so the '3' at index 2
                        // is deleted, giving "12 4567", and the cursor target becomes 2. The
                        // setText here runs the watcher again on the shorter text.
                        int deletePosition = start - 1;
                        builder.deleteCharAt(deletePosition);
                        cursorPosition = deletePosition;
                        AddAddressActivity.getPhoneEdit(AddAddressActivity.this).setText(builder.toString());
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "d36cb3235903def565e8e9e98cbfeb03", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "d36cb3235903def565e8e9e98cbfeb03");
                    return;
                }
                // The pending position is read and cleared at once, so it applies to one
                // reformatting only and a later edit does not reuse it.
                int position = cursorPosition;
                cursorPosition = -1;
                // Editing the number hides the server tip under it, which
                // lets refreshSaveButton enable saving again.
                if (AddAddressActivity.getPhoneTipsText(AddAddressActivity.this).getVisibility() == View.VISIBLE) {
                    AddAddressActivity.getPhoneTipsText(AddAddressActivity.this).setVisibility(View.GONE);
                }
                // An emptied field still refreshes the save button, which then disables it because
                // there is no phone.
                String text = AddAddressActivity.getPhoneEdit(AddAddressActivity.this).getText().toString();
                if (TextUtils.isEmpty(text)) {
                    AddAddressActivity.refreshSaveButton(AddAddressActivity.this);
                    return;
                }
                // The cap counts the formatted text, separators included: 13 characters for a
                // mobile number (11 digits) and 16 for a landline (13 digits), matching the input
                // filters setPhoneType installs.
                String formatted = TextFormatUtils.formatPhoneNumber(text);
                int maxLength;
                if (AddAddressActivity.getPhoneType(AddAddressActivity.this) == 1) {
                    maxLength = 13;
                } else {
                    maxLength = 16;
                }
                // Anything past the cap is cut from the end; for example a 17-character landline
                // string keeps its first 16 characters.
                if (formatted.length() > maxLength) {
                    formatted = formatted.substring(0, maxLength);
                }
                // Stored after truncation so the next deletion is compared with the text that is
                // actually shown.
                lastText = formatted;
                // The field is rewritten only when formatting changed it; the rewrite runs this
                // watcher again, and that nested pass writes nothing more once formatting leaves
                // the text unchanged.
                if (!formatted.equals(text)) {
                    AddAddressActivity.getPhoneEdit(AddAddressActivity.this).setText(formatted);
                    // A remembered position inside the new text is restored; with no position (-1)
                    // or one past the end, the cursor goes to the end. Example: position 2 in a
                    // 7-character text puts the cursor at 2.
                    if (position >= 0 && position < formatted.length()) {
                        AddAddressActivity.getPhoneEdit(AddAddressActivity.this).setSelection(position);
                    } else {
                        AddAddressActivity.getPhoneEdit(AddAddressActivity.this).setSelection(formatted.length());
                    }
                }
                AddAddressActivity.refreshSaveButton(AddAddressActivity.this);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        };
    }

    /**
     * Static accessors give the listener objects built for this page access to its private state;
     * this one also returns the tag it stored, so a caller can assign and use it in one
     * expression.
     */
    public static AddressTagBean setAddressTag(AddAddressActivity activity, AddressTagBean addressTag) {
        activity.addressTag = addressTag;
        return addressTag;
    }

    public static AutoCompleteTvWithClearButton getPhoneEdit(AddAddressActivity activity) {
        return activity.phoneEdit;
    }

    /**
     * Shows a small popup with one delete button next to an address row; the popup is built once
     * and reused, and only its click target is renewed for each address.
     */
    public static void showDeletePopup(AddAddressActivity activity, View view, UserAddress address) {
        if (PatchProxy.isSupport(new Object[]{view, address}, activity, changeQuickRedirect, false, "6d8ad1c43aa70418615c9f3408259d5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, address}, activity, changeQuickRedirect, false, "6d8ad1c43aa70418615c9f3408259d5f");
            return;
        }
        // Nothing happens without both the row view and the address, since the popup is positioned
        // from the view and acts on the address.
        if (address != null && view != null) {
            // Built on first use: a 140dp by 50dp button on a shadow background, with the popup
            // sized to match.
            if (activity.deletePopup == null) {
                activity.deletePopup = new PopupWindow(activity);
                Button btn = new Button(activity);
                btn.setText(activity.getString(R.string.legwork_address_delete));
                btn.setBackgroundResource(R.drawable.legwork_bg_shadow_lrtb);
                btn.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(140), DisplayUtils.dpToPx(50)));
                btn.setPadding(DisplayUtils.dpToPx(15), 0, 0, 0);
                btn.setTextSize(16.0f);
                btn.setGravity(Gravity.CENTER_VERTICAL);
                btn.setTextColor(activity.getResources().getColor(R.color.legwork_common_text_color_FF333333));
                // An empty BitmapDrawable gives the popup a background, which outside-touch
                // dismissal relies on for PopupWindow on older platform versions.
                activity.deletePopup.setBackgroundDrawable(new BitmapDrawable());
                activity.deletePopup.setHeight(DisplayUtils.dpToPx(50));
                activity.deletePopup.setWidth(DisplayUtils.dpToPx(140));
                activity.deletePopup.setContentView(btn);
                activity.deletePopup.setOutsideTouchable(true);
            }
            // The listener is re-bound on every show so the button acts on the address of the row
            // that opened it, not on the first one.
            if (activity.deletePopup.getContentView() != null) {
                activity.deletePopup.getContentView().setOnClickListener(AddressClickListener.create(activity, address));
            }
            // The x offset centres the 140dp popup on the row's middle and the y offset lifts it
            // by half the row height. Example at 3x density: a 1080px row gives 540 - 210 = 330px
            // to the right of the row's left edge.
            PopupUtils.showAsDropDown(activity.deletePopup, view, (view.getWidth() / 2) - DisplayUtils.dpToPx(70), (-view.getHeight()) / 2);
            // Popup exposure is reported under the list page id with the current business and
            // address types.
            StatisticsReporter.report(activity, "b_zinv5mj0", "c_banma_xgts78ad", activity.businessType, activity.addressType);
        }
    }

    /**
     * Returns an address picked from the saved list to the caller with RESULT_OK, marked as saved
     * to the address book and not changed, and closes the page; its id is sent as "position" as
     * well.
     */
    public static void finishWithAddress(AddAddressActivity activity, UserAddress address, boolean changed) {
        if (PatchProxy.isSupport(new Object[]{address, (byte) 0}, activity, changeQuickRedirect, false, "eebda8cd4bfe0a73882e6e8fb990bd7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, (byte) 0}, activity, changeQuickRedirect, false, "eebda8cd4bfe0a73882e6e8fb990bd7e");
            return;
        }
        Intent result = new Intent();
        result.putExtra("select_address", address);
        result.putExtra("position", address.id);
        result.putExtra("save_to_address_book", true);
        result.putExtra("is_address_change", false);
        activity.setResult(-1, result);
        activity.finish();
    }

    public static TextView getPhoneTipsText(AddAddressActivity activity) {
        return activity.phoneTipsText;
    }

    public static void refreshSaveButton(AddAddressActivity activity) {
        activity.updateSaveButton();
    }

    public static int getPhoneType(AddAddressActivity activity) {
        return activity.phoneType;
    }

    public static LinearLayout getAddressTitleContainer(AddAddressActivity activity) {
        return activity.addressTitleContainer;
    }

    /**
     * The extension hint popup floats over the form.
     */
    public static View getFloatingView(AddAddressActivity activity) {
        return activity.extNumLayout;
    }

    public static void hideFloatingView(AddAddressActivity activity) {
        activity.extNumLayout.setVisibility(View.GONE);
    }

    /**
     * The location row opens the address search.
     */
    public static View getSearchView(AddAddressActivity activity) {
        return activity.chooseAddressText;
    }

    /**
     * Shows the sticky copy of the saved-list title while the real title has scrolled up to the
     * top bar, and hides it again when the title moves back down; visibility is only touched when
     * it actually changes.
     */
    public static void updateStickyTitle(AddAddressActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, changeQuickRedirect, false, "0aaff7837bbd3ab9350f8bc2d2810568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, changeQuickRedirect, false, "0aaff7837bbd3ab9350f8bc2d2810568");
            return;
        }
        // Screen coordinates are used because the threshold is measured from the top of the screen
        // (status bar plus the 44dp bar).
        int[] location = new int[2];
        activity.addressTitleContainer.getLocationOnScreen(location);
        // Example at 3x density: a 72px status bar plus 132px for the bar gives 204px, so a title
        // whose top is at y=180 shows the sticky copy and one at y=300 hides it.
        if (location[1] <= activity.statusBarHeight + activity.stickyTitleHeight) {
            if (activity.stickyAddressTitleContainer.getVisibility() != View.VISIBLE) {
                activity.stickyAddressTitleContainer.setVisibility(View.VISIBLE);
            }
        } else if (activity.stickyAddressTitleContainer.getVisibility() != View.GONE) {
            activity.stickyAddressTitleContainer.setVisibility(View.GONE);
        }
    }

    public static TextView getHouseNumberTipsText(AddAddressActivity activity) {
        return activity.houseNumberTipsText;
    }

    public static EditTextWithClearButton getExtensionNumberEdit(AddAddressActivity activity) {
        return activity.extensionNumberEdit;
    }

    public static LinearLayout getExtWarnTipLayout(AddAddressActivity activity) {
        return activity.extWarnTipLayout;
    }

    public static TextView getSaveText(AddAddressActivity activity) {
        return activity.saveText;
    }

    public static View getDivider(AddAddressActivity activity) {
        return activity.divider;
    }

    /**
     * The extension's clear button and the divider before it show while the extension has text.
     */
    public static View getClearButton(AddAddressActivity activity) {
        return activity.clearButton;
    }

    public static View getClearDivider(AddAddressActivity activity) {
        return activity.clearDivider;
    }

    /**
     * The server's tip on the house number (code 11012) is showing.
     */
    public static boolean hasAddressError(AddAddressActivity activity) {
        return activity.houseNumberTipsText.getVisibility() == View.VISIBLE;
    }

    public static boolean isAddressDegrade(AddAddressActivity activity) {
        return activity.addressDegrade;
    }

    public static RelativeLayout getRoot(AddAddressActivity activity) {
        return activity.root;
    }

    public static int getAddressType(AddAddressActivity activity) {
        return activity.addressType;
    }

    public static int getBusinessType(AddAddressActivity activity) {
        return activity.businessType;
    }

    public static CheckSupportBean getCheckSupportBean(AddAddressActivity activity) {
        return activity.checkSupportBean;
    }

    public static String getFrom(AddAddressActivity activity) {
        return activity.from;
    }

    /**
     * The page's presenter is a UserListPresenter; the casts to that type further down rely on
     * this.
     */
    @Override
    public final BasePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ffa210f079cebc2bf37fc900f107048", 4611686018427387904L)) {
            return (UserListPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ffa210f079cebc2bf37fc900f107048");
        }
        return new UserListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9763272c0bb147be434c9c70347bbfbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9763272c0bb147be434c9c70347bbfbe");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legwork_activity_add_address);
        // Arguments must be read before initViews, because the labels, listeners and initial data
        // chosen there depend on the fields parseIntent sets.
        parseIntent();
        initViews();
        // Automatic page-view reporting is turned off for this page; onResume reports the page
        // view itself with the business and address types.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        if (this.presenter != null) {
            UserListPresenter userListPresenter = (UserListPresenter) this.presenter;
            if (PatchProxy.isSupport(new Object[0], userListPresenter, UserListPresenter.changeQuickRedirect, false, "154909bb0a62850e4bfe55ac7cfd1d58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], userListPresenter, UserListPresenter.changeQuickRedirect, false, "154909bb0a62850e4bfe55ac7cfd1d58");
                return;
            }
            // The tag request is only sent while the view is still attached to the presenter.
            if (userListPresenter.isViewAttached()) {
                Observable observable = userListPresenter.model.fetchAddressTags().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                userListPresenter.addSubscription(observable.subscribe(new AddressTagsSubscriber(userListPresenter)));
            }
        }
    }

    /**
     * Fills the page state from the launch intent. A data URI carries all arguments as JSON in its
     * "jsonParam" query parameter; otherwise they are read from named extras. Without a
     * CheckSupportBean the page cannot work and finishes.
     */
    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b14ef99c2bfb322d213a3173ba08af20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b14ef99c2bfb322d213a3173ba08af20");
            return;
        }
        // With no intent nothing is read, and every field keeps its constructor default.
        if (getIntent() == null) {
            return;
        }
        int addressTypeValue;
        int businessTypeValue;
        boolean needSaveValue;
        boolean showAddressBook;
        boolean fromAddressBook;
        boolean editAddress;
        String fromPage;
        CheckSupportBean bean;
        UserAddress editUserAddress;
        long id;
        // URI branch: every key except "from" must be present, since get(...) on a missing key
        // returns null and the following call throws, which ends in the catch below.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            try {
                // The query parameter is parsed as a JsonObject so each value can be read one by
                // one.
                JsonObject jsonObject = GsonFactory.createGson().fromJson(uri.getQueryParameter("jsonParam"), JsonObject.class);
                addressTypeValue = jsonObject.get("addressType").getAsInt();
                businessTypeValue = jsonObject.get("businessType").getAsInt();
                needSaveValue = jsonObject.get("needSave").getAsBoolean();
                showAddressBook = jsonObject.get("showAddressBook").getAsBoolean();
                fromAddressBook = jsonObject.get("isFromAddressBook").getAsBoolean();
                editAddress = jsonObject.get("isEditAddress").getAsBoolean();
                // "from" is the only optional key; without it the page uses its default title and
                // hint.
                fromPage = jsonObject.has("from") ? jsonObject.get("from").getAsString() : null;
                Gson gson = GsonFactory.createGson();
                bean = new CheckSupportBean();
                bean.addressType = addressTypeValue;
                bean.businessType = businessTypeValue;
                bean.businessTypeTag = jsonObject.get("businessTypeTag").getAsInt();
                // The CheckSupportBean is assembled from separate JSON values: both types, the
                // tag, the recipient and pickup coordinates and the degraded flag.
                UserAddress recipientAddress = gson.fromJson(jsonObject.get("recipientAddress"), UserAddress.class);
                bean.recipientLongitude = recipientAddress.longitude;
                bean.recipientLatitude = recipientAddress.latitude;
                UserAddress fetchAddress = gson.fromJson(jsonObject.get("fetchAddress"), UserAddress.class);
                bean.fetchLongitude = fetchAddress.longitude;
                bean.fetchLatitude = fetchAddress.latitude;
                bean.isAddressDegrade = jsonObject.get("isAddressDegrade").getAsBoolean();
                // "editAddress" may be absent or null, which makes this a new address with id 0.
                editUserAddress = gson.fromJson(jsonObject.get("editAddress"), UserAddress.class);
                id = editUserAddress != null ? editUserAddress.id : 0L;
            } catch (Exception e) {
                String message = "parseIntent，解析URL参数失败" + e.getLocalizedMessage();
                LogUtils3.error(TAG, message);
                AnalyticsUtils.reportError("legwork_address_params_is_null", null, 15045, message, null);
                finish();
                return;
            }
        } else {
            // Extras branch: missing extras fall back to address and business type 1 and to false
            // flags.
            addressTypeValue = BundleUtils.getInt(getIntent(), "address_type", 1);
            businessTypeValue = BundleUtils.getInt(getIntent(), "business_type", 1);
            needSaveValue = BundleUtils.getBoolean(getIntent(), "extra_save", false);
            showAddressBook = BundleUtils.getBoolean(getIntent(), "is_check_address_book", false);
            fromAddressBook = BundleUtils.getBoolean(getIntent(), "is_from_address_book", false);
            editAddress = BundleUtils.getBoolean(getIntent(), "add_or_edit_address", false);
            // Extras that are missing or of another type become null; a null CheckSupportBean
            // closes the page below.
            Serializable fetchExtra = BundleUtils.getSerializable(getIntent(), "fetch_address");
            if (fetchExtra instanceof CheckSupportBean) {
                bean = (CheckSupportBean) fetchExtra;
            } else {
                bean = null;
            }
            Serializable editExtra = BundleUtils.getSerializable(getIntent(), "extra_edit");
            if (editExtra instanceof UserAddress) {
                editUserAddress = (UserAddress) editExtra;
            } else {
                editUserAddress = null;
            }
            // In this branch the address id comes from its own extra rather than from the edited
            // address.
            id = BundleUtils.getLong(getIntent(), "add_address_id", 0L);
            fromPage = BundleUtils.getString(getIntent(), "from");
        }
        // Both branches end here; without a bean there are no coordinates or business tag for the
        // requests, so the page reports the error and closes.
        if (bean == null) {
            LogUtils3.error(TAG, "无法获取传递的地址参数 fetch");
            AnalyticsUtils.reportError("legwork_address_params_is_null", null, 15045, "无法获取传递的地址参数 fetch", null);
            finish();
            return;
        }
        this.from = fromPage;
        // City and user are read once at start-up from the location and login helpers.
        this.cityId = LocationUtils.getCityId();
        this.userId = LoginHelper.getInstance().getUserId();
        this.addressType = addressTypeValue;
        this.businessType = businessTypeValue;
        this.needSave = needSaveValue;
        this.isBanma = showAddressBook;
        this.fromAddressBookFlag = fromAddressBook;
        this.isEditAddress = editAddress;
        this.addressId = id;
        this.checkSupportBean = bean;
        // Degraded mode is taken from the bean, so the URI and extras branches agree.
        this.addressDegrade = this.checkSupportBean.isAddressDegrade;
        // For an edit, the coordinates, gender and tag start from the saved address.
        if (editUserAddress != null) {
            this.userAddress = editUserAddress;
            this.longitude = this.userAddress.longitude;
            this.latitude = this.userAddress.latitude;
            this.gender = this.userAddress.gender;
            this.addressTag = this.userAddress.addressTag;
            // An empty gender defaults to the "men" title, and the default is written back into
            // the saved address as well, so isAddressChanged does not count the filled-in default
            // as an edit.
            if (TextUtils.isEmpty(this.gender)) {
                this.gender = getString(R.string.legwork_men_title);
                this.userAddress.gender = this.gender;
            }
            // When editing an address-book entry, its own id becomes the id a save will update.
            if (fromAddressBook) {
                this.addressId = this.userAddress.id;
            }
        }
    }

    /**
     * Wires the views: length filters, the save and delete labels for the current mode, the phone
     * suggestion dropdown, scroll tracking, listeners and initial data, then reports the exposure
     * events.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b2e2e0c43de4fd487c78b9c541c6de9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b2e2e0c43de4fd487c78b9c541c6de9");
            return;
        }
        findViews();
        // Length caps: extension 6 characters, name 20, house number 50; each filter shows its own
        // toast when input hits the cap.
        this.extensionNumberEdit.setFilters(new InputFilter[]{new LengthLimitFilter(6, String.format(getString(R.string.legwork_add_address_length_toast), Integer.valueOf(6)))});
        this.nameEdit.setFilters(new InputFilter[]{new LengthLimitFilter(20, getString(R.string.legwork_add_address_name_toast))});
        this.addressEdit.setFilters(new InputFilter[]{new LengthLimitFilter(50, getString(R.string.legwork_add_address_house_number_toast))});
        // The root must be focusable in touch mode for the requestFocus calls in onRootTouch and
        // the keyboard listener to take focus away from the text fields.
        this.root.setFocusableInTouchMode(true);
        // Label choice: degraded address-book entry shows "use" and hides delete; normal
        // address-book entry shows "save and use" with delete; a normal new or listed address
        // shows "save" and reports the edit page exposure. A degraded entry not from the address
        // book keeps the layout's own labels.
        if (this.addressDegrade) {
            if (this.fromAddressBookFlag) {
                this.saveText.setText(getString(R.string.legwork_address_use));
                this.deleteText.setVisibility(View.GONE);
            }
        } else if (this.fromAddressBookFlag) {
            this.saveText.setText(getString(R.string.legwork_address_save_and_use));
            this.deleteText.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.GONE);
        } else {
            this.saveText.setText(getString(R.string.legwork_save_address));
            this.deleteText.setVisibility(View.GONE);
            this.divider.setVisibility(View.VISIBLE);
            StatisticsReporter.report(this, "b_d58k6ewu", "paotui_addresseditbpage", this.businessType, this.addressType);
        }
        // Suggestions from the phone history drop down after one typed character.
        this.phoneEdit.setThreshold(1);
        this.phoneEdit.setAdapter(this.phoneListAdapter);
        this.phoneEdit.setDropDownVerticalOffset(DisplayUtils.dpToPx(1.5f));
        // Picking a suggestion refreshes the save button, since it may fill an empty phone field.
        this.phoneListAdapter.listener = () -> updateSaveButton();
        // Both heights are measured once here and reused by updateStickyTitle on every scroll
        // event.
        this.stickyTitleHeight = DisplayUtils.dpToPx(44);
        this.statusBarHeight = KeyboardUtil.getStatusBarHeight();
        initNestedScroll();
        initListeners();
        initData();
        Map<String, Object> extParams = new HashMap<>();
        extParams.put("businessType", this.businessType);
        extParams.put("address_type", StatisticsReporter.getAddressType(this.businessType, this.addressType));
        if (this.isBanma) {
            StatisticsReporter.report(this, "b_z6pktnjh", "c_banma_xgts78ad", this.businessType, this.addressType);
            StatisticsReporter.report(this, "b_banma_c8a9a9kq_mv", extParams, "c_banma_xgts78ad");
        } else {
            StatisticsReporter.report(this, "b_z6pktnjh", "paotui_addresseditbpage", this.businessType, this.addressType);
            StatisticsReporter.report(this, "b_banma_c8a9a9kq_mv", extParams, "paotui_addresseditbpage");
        }
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dd3809cf2b83e42e6384a32845f2844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dd3809cf2b83e42e6384a32845f2844");
            return;
        }
        this.root = (RelativeLayout) findViewById(R.id.root);
        this.nameEdit = (EditText) findViewById(R.id.legwork_name_edit);
        this.phoneEdit = (AutoCompleteTvWithClearButton) findViewById(R.id.legwork_phone_edit);
        this.extensionNumberEdit = (EditTextWithClearButton) findViewById(R.id.legwork_phone_extension_number_edit);
        this.chooseAddressText = (TextView) findViewById(R.id.legwork_choose_address);
        this.addressEdit = (EditTextWithClearButton) findViewById(R.id.legwork_address_edit);
        this.maleCheckBox = (CheckBox) findViewById(R.id.tv_male);
        this.femaleCheckBox = (CheckBox) findViewById(R.id.tv_female);
        this.phoneBookIcon = (ImageView) findViewById(R.id.phone_book);
        this.saveText = (TextView) findViewById(R.id.save);
        this.fetchCodeTipsText = (TextView) findViewById(R.id.fetch_code_tips);
        this.fetchCodeDivider = findViewById(R.id.fetch_code_divider);
        this.phoneTipsText = (TextView) findViewById(R.id.legwork_phone_tips);
        this.houseNumberTipsText = (TextView) findViewById(R.id.legwork_house_number_tips);
        this.changeNumberText = (TextView) findViewById(R.id.change_number);
        this.addressRecyclerView = (RecyclerView) findViewById(R.id.add_address_rv);
        this.nestedViewGroup = (ObserverNestedViewGroup) findViewById(R.id.observer_nested_view_group);
        this.addressTitleContainer = (LinearLayout) findViewById(R.id.address_title_container);
        this.stickyAddressTitleContainer = (LinearLayout) findViewById(R.id.sticky_address_title_container);
        this.closeIcon = (ImageView) findViewById(R.id.close);
        this.extNumLayout = (RelativeLayout) findViewById(R.id.popup_ext_num_layout);
        this.deleteText = (TextView) findViewById(R.id.delete);
        this.extWarnTipLayout = (LinearLayout) findViewById(R.id.ext_warn_tip);
        this.divider = findViewById(R.id.divider6);
        this.addressContainer = (RelativeLayout) findViewById(R.id.address_container);
        this.chooseAddressCursor = findViewById(R.id.legwork_choose_address_cursor);
        this.tagContainer = (RelativeLayout) findViewById(R.id.tag_container);
        this.tagFlowLayout = (AddressTagFlowLayout) findViewById(R.id.address_tag_flow_layout);
        this.clearButton = findViewById(R.id.legwork_ext_clear);
        this.clearDivider = findViewById(R.id.legwork_ext_clear_divider);
        this.switchStepText = (TextView) findViewById(R.id.legwork_switch_step);
    }

    /**
     * Each scroll phase, fling updates included, recomputes the sticky title, so it follows the
     * list even while a fling is still moving.
     */
    private void initNestedScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de396b1b6b568c24c4ad8daec9c8f8c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de396b1b6b568c24c4ad8daec9c8f8c8");
        } else if (this.nestedViewGroup != null) {
            // Any scroll also hides the extension hint popup, which would be left behind.
            final AddAddressScrollListener popupHider = new AddAddressScrollListener(this);
            this.nestedViewGroup.setNestedScrollListener(new ObserverNestedViewGroup.NestedScrollListener() {
                public void onFlingUpdate() {
                    AddAddressActivity.updateStickyTitle(AddAddressActivity.this);
                    popupHider.onFlingUpdate();
                }

                public void onPreScroll() {
                    AddAddressActivity.updateStickyTitle(AddAddressActivity.this);
                    popupHider.onPreScroll();
                }

                public void onTouchMoved() {
                    AddAddressActivity.updateStickyTitle(AddAddressActivity.this);
                    popupHider.onTouchMoved();
                }

                public void onScrolled() {
                    AddAddressActivity.updateStickyTitle(AddAddressActivity.this);
                    popupHider.onScrolled();
                }

                public void onScrollStopped() {
                    AddAddressActivity.updateStickyTitle(AddAddressActivity.this);
                    popupHider.onScrollStopped();
                }
            });
        }
    }

    /**
     * Attaches the click, touch, focus and text listeners of the form; the phone watcher is added
     * here, after initViews set up the adapter, and initData later fills the fields through them.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2c4526db89f7b999d8a8e96195fcc58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2c4526db89f7b999d8a8e96195fcc58");
            return;
        }
        this.stickyAddressTitleContainer.setOnTouchListener(ActivityTouchListener.getInstance());
        this.closeIcon.setOnClickListener(HideViewClickListener2.create(this));
        this.deleteText.setOnClickListener(ToggleClickListener.create(this));
        this.phoneBookIcon.setOnClickListener(PickContactClickListener.create(this));
        this.saveText.setOnClickListener(ForwardClickListener.create(this));
        // Toggles between mobile (1) and landline (2); setPhoneType swaps the stored numbers so
        // the other mode's input comes back.
        this.changeNumberText.setOnClickListener(v -> setPhoneType(this.phoneType == 1 ? 2 : 1));
        // Selecting male stores the "men" title string as the gender, which is the value
        // isAddressChanged and the requests compare and send.
        this.maleCheckBox.setOnClickListener(v -> {
            this.gender = getString(R.string.legwork_men_title);
            setGender(true, true);
        });
        this.femaleCheckBox.setOnClickListener(AddAddressWomenTitleClickListener.create(this));
        this.chooseAddressText.setOnClickListener(AddressSearchClickListener.create(this));
        this.chooseAddressText.getViewTreeObserver().addOnPreDrawListener(new WidthPreDrawListener(this));
        this.addressEdit.setOnTouchListener(SecondFieldTouchTracker.create(this));
        this.addressEdit.setOnFocusChangeListener(SecondFieldFocusListener.create(this));
        this.addressEdit.addTextChangedListener(new ClearErrorTextWatcher(this));
        this.nameEdit.setOnTouchListener(FirstFieldTouchTracker.create(this));
        this.nameEdit.setOnFocusChangeListener(FirstFieldFocusListener.create(this));
        this.phoneEdit.addTextChangedListener(this.phoneWatcher);
        this.phoneEdit.setOnTouchListener(ThirdFieldTouchTracker.create(this));
        this.phoneEdit.setOnFocusChangeListener(ThirdFieldFocusListener.create(this));
        // Runs before every draw, so the extension's cursor shows only while the field holds text;
        // the visibility set by the focus listener below lasts until the next frame.
        this.extensionNumberEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                AddAddressActivity.this.setCursorVisible(AddAddressActivity.getExtensionNumberEdit(AddAddressActivity.this),
                        !TextUtils.isEmpty(AddAddressActivity.getExtensionNumberEdit(AddAddressActivity.this).getText()));
                return true;
            }
        });
        View.OnFocusChangeListener optionalFieldListener = OptionalFieldFocusListener.create(this);
        // On focus the extension's cursor is shown and moved to the end of any existing text, then
        // the shared focus listener is also called.
        this.extensionNumberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            setCursorVisible(this.extensionNumberEdit, hasFocus);
            selectAllLater(this.extensionNumberEdit, hasFocus);
            optionalFieldListener.onFocusChange(v, hasFocus);
        });
        // The save label follows the extension (with one the address is only used, as onSaveClick
        // decides), except on a degraded address-book entry, which can only be used.
        if (!(this.addressDegrade && this.fromAddressBookFlag)) {
            this.extensionNumberEdit.addTextChangedListener(new SaveButtonTextWatcher(this));
        }
        // Clearing the extension runs the extension watchers, which hide the warning tip and
        // refresh the save button.
        this.clearButton.setOnClickListener(v -> this.extensionNumberEdit.setText(""));
        this.switchStepText.setOnClickListener(StatsClickListener.create(this));
        // The warning tip under the extension shows whenever an extension is entered, and the save
        // button is re-evaluated after each change.
        this.extensionNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                AddAddressActivity.getExtWarnTipLayout(AddAddressActivity.this).setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
                AddAddressActivity.refreshSaveButton(AddAddressActivity.this);
            }
        });
        // The root's touch handler is delegated so a tap outside the fields reaches onRootTouch.
        this.extensionNumberEdit.setHasPaddingRight(false);
        this.root.setOnTouchListener(ActivityTouchDelegate.create(this));
    }

    /**
     * Loads the saved list, starts listening for bus events, sets the hint and title, then fills
     * the form for either a new address or the one being edited.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9db0f2b211a3c5c0f22eab61fc901ce5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9db0f2b211a3c5c0f22eab61fc901ce5");
            return;
        }
        // Listing is skipped inside loadAddressList unless isBanma is set and the page is not
        // degraded.
        loadAddressList();
        subscribeAddressEvent();
        // Hint choice: the "MyAddress" caller gets the general hint; otherwise 1 gets the sender
        // hint and any other type the receiver hint.
        int hint = TextUtils.equals(this.from, "MyAddress") ? R.string.legwork_address_hint
                : this.addressType == 1 ? R.string.legwork_address_send_hint
                : R.string.legwork_address_receive_hint;
        this.chooseAddressText.setHint(hint);
        setPageTitle(this.isEditAddress);
        // New address: mobile mode, gender "men", and the blinking cursor shows because every
        // field is still empty.
        if (this.userAddress == null) {
            setPhoneType(1);
            this.gender = getString(R.string.legwork_men_title);
            setGender(TextUtils.equals(this.gender, getString(R.string.legwork_men_title)), false);
            updateAddressCursor(false);
        } else {
            this.chooseAddressText.setText(this.userAddress.address);
            this.addressEdit.setText(this.userAddress.houseNumber);
            this.nameEdit.setText(this.userAddress.name);
            int type;
            // The saved phone is stored as "number,extension". A landline-flagged phone goes to
            // the landline slots; otherwise a first part of exactly 8 characters is treated as a
            // landline and any other length as mobile. Example: "12345678,12" without the landline
            // flag becomes landline "12345678" with extension "12".
            if (!TextUtils.isEmpty(this.userAddress.phone)) {
                if (this.userAddress.isLandLinePhone) {
                    String[] strings = this.userAddress.phone.split(",");
                    this.telPhone = strings[0];
                    this.telExt = strings.length > 1 ? strings[1] : "";
                    type = 1;
                } else {
                    String[] strings = this.userAddress.phone.split(",");
                    // An empty first part, as in ",12", also falls to the mobile slots.
                    if (TextUtils.isEmpty(strings[0]) || strings[0].length() != 8) {
                        this.mobilePhone = strings[0];
                        this.mobileExt = strings.length > 1 ? strings[1] : "";
                        type = 0;
                    } else {
                        this.telPhone = strings[0];
                        this.telExt = strings.length > 1 ? strings[1] : "";
                        type = 1;
                    }
                }
            } else {
                // With no phone at all the form opens in mobile mode.
                type = 0;
            }
            // Passing false lets updateAddressCursor stop the animation because the fields now
            // hold data.
            updateAddressCursor(false);
            // Internal type 0 maps to phone mode 1 and type 1 to mode 2; setPhoneType then puts
            // the stored number and extension into the fields.
            setPhoneType(type == 0 ? 1 : 2);
            setGender(TextUtils.equals(this.gender, getString(R.string.legwork_men_title)), false);
            updateSaveButton();
            // The extension hint popup is shown at most once per install: the preference flag is
            // set right after it is first shown, and it is skipped when an extension is already
            // filled in.
            if (!PreferenceUtils.getBoolean(LegworkApp.getContext(), "key_extension_number_flag", false) && TextUtils.isEmpty(this.extensionNumberEdit.getText().toString())) {
                showExtNumPopup();
                PreferenceUtils.putBoolean(LegworkApp.getContext(), "key_extension_number_flag", true);
            }
            // When the saved address has a phone or house number, it is checked with the server at
            // once (request type 1) so stale data gets its tips shown; readInputs first captures
            // the filled fields that buildRequestParams reads.
            if (!TextUtils.isEmpty(this.userAddress.phone) || !TextUtils.isEmpty(this.userAddress.houseNumber)) {
                readInputs();
                ((UserListPresenter) this.presenter).requestAddUserType(1, buildRequestParams(1));
            }
        }
    }

    /**
     * Every BusEvent posted on RxBus goes to AddressEventSubscriber; the subscription is kept so
     * onDestroy can end it.
     */
    private void subscribeAddressEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "049ae18923424455bce65707ebb0b77e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "049ae18923424455bce65707ebb0b77e");
            return;
        }
        Observable observable = RxBus.getInstance().toObservable(BusEvent.class);
        this.subscription = observable.subscribe(new AddressEventSubscriber(this));
    }

    /**
     * Callers from "SendHomeOrPreview" get a pickup or recipient title chosen by addressType;
     * others get an edit or a full-info title chosen by isEdit.
     */
    private void setPageTitle(boolean isEdit) {
        if (PatchProxy.isSupport(new Object[]{isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "aaaa0fd07f3fdf35dd40c16cde90a827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "aaaa0fd07f3fdf35dd40c16cde90a827");
            return;
        }
        setTitle(TextUtils.equals("SendHomeOrPreview", this.from)
                ? this.addressType == 1 ? R.string.legwork_pick_address : R.string.legwork_recipient_address
                : isEdit ? R.string.legwork_address_edit : R.string.legwork_full_info);
    }

    /**
     * Moves the form to the address of the given step (1 the pickup address, 2 the recipient's):
     * the page's title and the location hint follow.
     */
    void setStep(int step) {
        this.addressType = step;
        setPageTitle(this.isEditAddress);
        this.chooseAddressText.setHint(TextUtils.equals(this.from, "MyAddress") ? R.string.legwork_address_hint
                : this.addressType == 1 ? R.string.legwork_address_send_hint
                : R.string.legwork_address_receive_hint);
    }

    /**
     * Shows the floating extension hint that the scroll listener and hideFloatingView hide again.
     */
    private void showExtNumPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1337e55636d570d127d14e4e1813c2aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1337e55636d570d127d14e4e1813c2aa");
            return;
        }
        this.extNumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a nested address form for editing an address-book entry; its result comes back under
     * request code 12, which onActivityResult passes straight on to this page's caller.
     */
    public static void startFromActivity(Activity activity, boolean saveAddress, boolean isBanma, boolean fromAddressBook, boolean isEditAddress, int addressType, int businessType, UserAddress userAddress, CheckSupportBean checkSupportBean, int requestCode, String from) {
        Object[] args = {activity, (byte) 1, (byte) 0, (byte) 1, (byte) 1, addressType, businessType, userAddress, checkSupportBean, 12, from};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "df7aeef2cb41b0007cc901e47d673083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "df7aeef2cb41b0007cc901e47d673083");
            return;
        }
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("extra_save", true);
        intent.putExtra("address_type", addressType);
        intent.putExtra("extra_edit", userAddress);
        intent.putExtra("fetch_address", checkSupportBean);
        intent.putExtra("business_type", businessType);
        intent.putExtra("is_check_address_book", false);
        intent.putExtra("is_from_address_book", true);
        intent.putExtra("add_or_edit_address", true);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * Opens the address form from a fragment, which receives the result under the given request
     * code; the extras are read back by the extras branch of parseIntent.
     */
    public static void startFromFragment(Fragment fragment, boolean saveAddress, boolean isBanma, boolean fromAddressBook, boolean isEditAddress, long addressId, int addressType, int businessType, UserAddress userAddress, CheckSupportBean checkSupportBean, int requestCode, String from) {
        Object[] args = {fragment, (byte) 0, (byte) 1, (byte) 0, isEditAddress ? (byte) 1 : (byte) 0, new Long(addressId), addressType, 1, userAddress, checkSupportBean, requestCode, from};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "141c2829077f2ab6f6dbb2ee805dffe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "141c2829077f2ab6f6dbb2ee805dffe7");
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
        intent.putExtra("extra_save", false);
        intent.putExtra("address_type", addressType);
        intent.putExtra("extra_edit", userAddress);
        intent.putExtra("fetch_address", checkSupportBean);
        intent.putExtra("business_type", 1);
        intent.putExtra("is_check_address_book", true);
        intent.putExtra("is_from_address_book", false);
        intent.putExtra("add_or_edit_address", isEditAddress);
        intent.putExtra("add_address_id", addressId);
        intent.putExtra("from", from);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Any address event reloads the saved list so it matches changes made elsewhere.
     */
    public final void onAddressEvent(BusEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "ab3f414fee96a18e79bfe88a7a7e9808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "ab3f414fee96a18e79bfe88a7a7e9808");
            return;
        }
        loadAddressList();
    }

    /**
     * Requests the first page (index 0) of saved addresses. For the recipient step the pickup
     * coordinates are sent along; for any other step, or without a bean, zeros are sent.
     */
    private void loadAddressList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "868e33a494134d61a68a151e15ad0290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "868e33a494134d61a68a151e15ad0290");
            return;
        }
        // Degraded mode and the non-list page never load the list.
        if (this.isBanma && !this.addressDegrade) {
            int fetchLongitude;
            int fetchLatitude;
            if (this.addressType == 2 && this.checkSupportBean != null) {
                fetchLongitude = this.checkSupportBean.fetchLongitude;
                fetchLatitude = this.checkSupportBean.fetchLatitude;
            } else {
                fetchLongitude = 0;
                fetchLatitude = 0;
            }
            if (this.presenter != null) {
                ((UserListPresenter) this.presenter).requestUserListPage(this.addressType, this.businessType, 0, fetchLongitude, fetchLatitude);
            }
        }
    }

    /**
     * Decides between adding, updating or only checking the address. Example: an address-book
     * entry opened for editing, with no extension, saves to the book with the id from parseIntent,
     * so an update is sent; with extension "12" it only runs the check (request type 2) and the
     * result is returned without saving.
     */
    public final void onSaveClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6b86189e0e0ed692e6ba4ecc8c0f0639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6b86189e0e0ed692e6ba4ecc8c0f0639");
            return;
        }
        // Inputs are captured first because the decisions and parameters below read the snapshot
        // fields.
        readInputs();
        // By default an entry goes to the address book only when the extension field is empty.
        boolean needSaveToAddressBook = isSaveToAddressBook();
        // For address-book entries the same rule reads the captured extension, and a degraded
        // address is never saved.
        if (this.fromAddressBookFlag) {
            needSaveToAddressBook = TextUtils.isEmpty(this.extNumber);
            if (this.addressDegrade) {
                needSaveToAddressBook = false;
            }
        }
        boolean addressChanged = isAddressChanged();
        // Outside the address book, a changed address or one that must be saved gets addressId 0,
        // so it is added as a new entry rather than overwriting the one it came from.
        if (!this.fromAddressBookFlag && (addressChanged || needSaveToAddressBook)) {
            this.addressId = 0L;
        }
        // A degraded address-book entry also drops its id, so the returned address does not point
        // at a stored entry.
        if (this.fromAddressBookFlag && this.addressDegrade) {
            this.addressId = 0L;
        }
        // Add path: parameters of type 3 carry no addressId; the loading state shows until the
        // presenter's subscriber answers.
        if (needSaveToAddressBook && this.addressId == 0L) {
            UserListPresenter userListPresenter = (UserListPresenter) this.presenter;
            HashMap params = buildRequestParams(3);
            if (PatchProxy.isSupport(new Object[]{params}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "bb4d19a5daf2d17ecdab367ad278ed9f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "bb4d19a5daf2d17ecdab367ad278ed9f");
            } else if (userListPresenter.isViewAttached()) {
                userListPresenter.getView().showAddressLoading();
                // Offline, the loading state is removed and the network error goes through
                // showTagError with code -1, which toasts it.
                if (NetUtils.isConnected()) {
                    Observable observable = userListPresenter.model.addAddress2(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    userListPresenter.addSubscription(observable.subscribe(new AddAddressSubscriber(userListPresenter)));
                } else if (userListPresenter.isViewAttached()) {
                    userListPresenter.getView().hideAddressLoading();
                    userListPresenter.getView().showTagError(-1, LegworkApp.getContext().getString(R.string.legwork_network_connection_failed));
                }
            }
        } else if (needSaveToAddressBook && this.addressId != 0L) {
            UserListPresenter userListPresenter = (UserListPresenter) this.presenter;
            HashMap params = buildRequestParams(2);
            if (PatchProxy.isSupport(new Object[]{params}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "c673eb5e92961a9b4d79f9ca09ec7e25", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "c673eb5e92961a9b4d79f9ca09ec7e25");
            } else if (userListPresenter.isViewAttached()) {
                userListPresenter.getView().showAddressLoading();
                if (NetUtils.isConnected()) {
                    Observable observable = userListPresenter.model.updateAddress2(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    userListPresenter.addSubscription(observable.subscribe(new UpdateAddressSubscriber(userListPresenter)));
                } else if (userListPresenter.isViewAttached()) {
                    userListPresenter.getView().hideAddressLoading();
                    userListPresenter.getView().showAddressError(-1, LegworkApp.getContext().getString(R.string.legwork_network_connection_failed));
                }
            }
        } else {
            ((UserListPresenter) this.presenter).requestAddUserType(2, buildRequestParams(1));
        }
        // The save click is reported with whether the page was opened to save and whether this
        // save writes to the address book.
        HashMap<String, Object> extParams = new HashMap<>();
        extParams.put("new_or_addbook", this.needSave ? "addbook" : "new");
        extParams.put("saveto_addbook", needSaveToAddressBook ? "1" : "0");
        if (this.isBanma) {
            StatisticsReporter.report(this, "b_byh3t2zq", "c_banma_xgts78ad", this.businessType, this.addressType, extParams);
            return;
        }
        StatisticsReporter.report(this, "b_byh3t2zq", "paotui_addresseditbpage", this.businessType, this.addressType, extParams);
    }

    /**
     * A touch on the empty area moves focus to the root and hides the keyboard; returning false
     * leaves the event unconsumed so normal touch handling continues.
     */
    public final boolean onRootTouch(View view, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false, "7fc165cd1d9299ae639176be853a1159", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false, "7fc165cd1d9299ae639176be853a1159");
        }
        this.root.requestFocus();
        KeyboardUtils.hideSoftKeyboard(this.phoneEdit);
        return false;
    }

    /**
     * Checks one gender box and clears the other, keeping checked and selected state in step; the
     * click is reported only when log is true, so programmatic calls from initData stay silent.
     */
    void setGender(boolean isMale, boolean log) {
        if (PatchProxy.isSupport(new Object[]{isMale ? (byte) 1 : (byte) 0, log ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "953fae93856c6c34037beb18f024856b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isMale ? (byte) 1 : (byte) 0, log ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "953fae93856c6c34037beb18f024856b");
            return;
        }
        this.maleCheckBox.setChecked(isMale);
        this.maleCheckBox.setSelected(isMale);
        this.femaleCheckBox.setChecked(!isMale);
        this.femaleCheckBox.setSelected(!isMale);
        if (log) {
            if (this.isBanma) {
                StatisticsReporter.reportClick(this, "b_xlj9dgzf", "c_banma_xgts78ad", this.businessType, this.addressType);
                return;
            }
            StatisticsReporter.reportClick(this, "b_xlj9dgzf", "paotui_addresseditbpage", this.businessType, this.addressType);
        }
    }

    /**
     * Reduces a contact's phone number to digits without a country prefix. Example: "+86
     * 123-4567-8901" loses its spaces, then "+86", then the dashes, giving "12345678901".
     */
    private String formatPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "a2a13e9ca1ff78b8428a47db4b445b50", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "a2a13e9ca1ff78b8428a47db4b445b50");
        }
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Spaces go first so the prefix checks see the number's real start.
        String resultPhone = phone.replaceAll(" ", "");
        // Without "+86", a leading "086" or "86" is removed, whichever matches first; only the
        // first match is removed and nothing else.
        if (!resultPhone.startsWith("+86")) {
            String[] prefixes = {"086", "86"};
            for (int i = 0; i < 2; i++) {
                if (resultPhone.startsWith(prefixes[i])) {
                    resultPhone = resultPhone.replaceFirst(prefixes[i], "");
                    break;
                }
            }
        } else {
            resultPhone = resultPhone.replaceFirst("[+]86", "");
        }
        // Any remaining non-digit character, such as dashes or brackets, is dropped.
        return Pattern.compile("[^0-9]").matcher(resultPhone).replaceAll("");
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f67e50cf84c9c5f230455bab7cd7795", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f67e50cf84c9c5f230455bab7cd7795");
            return;
        }
        if (this.isBanma) {
            StatisticsReporter.report(this, "c_banma_xgts78ad", this.fromAddressBookFlag, this.businessType, this.addressType);
        } else {
            StatisticsReporter.report(this, "paotui_addresseditbpage", this.needSave, this.businessType, this.addressType);
        }
        super.onResume();
        if (this.root != null) {
            // A new keyboard listener is added on each resume; onPause removes it from the root's
            // tree observer, so listeners do not pile up over pause and resume cycles.
            this.keyboardListener = KeyboardUtil.addKeyboardListener(this.root, new KeyboardUtil.KeyboardStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onKeyboardHidden() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f099732fca0920cc9c1996151d98f338", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f099732fca0920cc9c1996151d98f338");
                        return;
                    }
                    AddAddressActivity.getRoot(AddAddressActivity.this).requestFocus();
                }

                @Override
                public final void onKeyboardShown() {}
            });
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf03999edffc75414fa471bbf5afa80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf03999edffc75414fa471bbf5afa80");
            return;
        }
        super.onPause();
        if (this.root != null && this.keyboardListener != null) {
            this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c85b153a629fd6a82f64822a7851776", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c85b153a629fd6a82f64822a7851776");
            return;
        }
        super.onDestroy();
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        if (this.isLoading) {
            stopLoadingAnimation();
        }
    }

    /**
     * Save is enabled only when a location is chosen, a phone is entered, and neither the phone
     * tip nor the house-number tip is showing. Example: a phone with a visible phone tip keeps the
     * button disabled until the phone watcher hides the tip.
     */
    private void updateSaveButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f138ccc5c5a64030c6400405242bf46f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f138ccc5c5a64030c6400405242bf46f");
            return;
        }
        boolean hasPhone = !TextUtils.isEmpty(this.phoneEdit.getText());
        boolean enable = TextUtils.isEmpty(this.chooseAddressText.getText()) ? false : hasPhone;
        enable = this.phoneTipsText.getVisibility() == View.VISIBLE ? false : enable;
        enable = this.houseNumberTipsText.getVisibility() != View.VISIBLE ? enable : false;
        this.saveText.setEnabled(enable);
    }

    /**
     * Copies the form into the snapshot fields that isAddressChanged, buildRequestParams and
     * buildResultIntent read; an empty name or house number becomes "" rather than null, and the
     * phone loses its separator spaces.
     */
    private void readInputs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5242c8728bdc94922ff9002748807dd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5242c8728bdc94922ff9002748807dd1");
            return;
        }
        if (!TextUtils.isEmpty(this.nameEdit.getText())) {
            this.name = this.nameEdit.getText().toString();
        } else {
            this.name = "";
        }
        this.phone = this.phoneEdit.getText().toString().replace(" ", "");
        this.addressText = this.chooseAddressText.getText().toString();
        if (!TextUtils.isEmpty(this.addressEdit.getText())) {
            this.houseNumber = this.addressEdit.getText().toString();
        } else {
            this.houseNumber = "";
        }
        this.extNumber = this.extensionNumberEdit.getText().toString();
    }

    /**
     * Builds the request body shared by the check, add and update calls; requestType 2 adds the
     * addressId, and the other types leave it out.
     */
    private HashMap buildRequestParams(int requestType) {
        if (PatchProxy.isSupport(new Object[]{requestType}, this, changeQuickRedirect, false, "1ac7f7f86e10c77bb88aaf5a50c99582", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{requestType}, this, changeQuickRedirect, false, "1ac7f7f86e10c77bb88aaf5a50c99582");
        }
        HashMap<String, Object> map = new HashMap<>();
        // Every request sends validate 1 and the current address type.
        map.put("validate", 1);
        map.put("addressType", this.addressType);
        // Without a bean the pickup coordinates and tag are sent as 0, the error is reported and
        // the page is asked to finish, yet the map is still completed and returned.
        if (this.checkSupportBean != null) {
            map.put("fetchLongitude", this.checkSupportBean.fetchLongitude);
            map.put("fetchLatitude", this.checkSupportBean.fetchLatitude);
            map.put("businessTypeTag", this.checkSupportBean.businessTypeTag);
        } else {
            map.put("fetchLongitude", 0);
            map.put("fetchLatitude", 0);
            map.put("businessTypeTag", 0);
            LogUtils3.error(TAG, "无法获取传递的地址参数 fetch");
            AnalyticsUtils.reportError("legwork_address_params_is_null", null, 15045, "无法获取传递的地址参数 fetch", null);
            finish();
        }
        map.put("name", this.name);
        map.put("phone", this.phone);
        map.put("gender", this.gender);
        map.put("legLng", this.longitude);
        map.put("legLat", this.latitude);
        map.put("address", this.addressText);
        map.put("houseNumber", this.houseNumber);
        map.put("bindType", this.bindType);
        map.put("gdAddrType", "autonavi");
        // The extension is sent only when one was entered.
        if (!TextUtils.isEmpty(this.extNumber)) {
            map.put("extNumber", this.extNumber);
        }
        map.put("businessType", this.businessType);
        map.put("phoneType", this.phoneType);
        if (requestType == 2) {
            map.put("addressId", this.addressId);
        }
        // A tag is sent only while one is selected; showTags' listener sets it to null when the
        // user unchecks the tag.
        if (this.addressTag != null) {
            map.put("tagId", this.addressTag.tagId);
            if (!TextUtils.isEmpty(this.addressTag.tagName)) {
                map.put("tagName", this.addressTag.tagName);
            }
        }
        return map;
    }

    @Override
    public final void showAddressLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0f95733a953dae737786bffe6e62d44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0f95733a953dae737786bffe6e62d44");
            return;
        }
        showLoading();
    }

    @Override
    public final void hideAddressLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26f1618968f8aa5145ed63a2a23eb1bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26f1618968f8aa5145ed63a2a23eb1bd");
            return;
        }
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "c7e8ecaa3c25856261c8ba2aced382a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "c7e8ecaa3c25856261c8ba2aced382a3");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than 1 are handled in the switch and then return.
        if (requestCode != 1) {
            switch (requestCode) {
                // A nested form that finished with RESULT_OK and data hands that data to this
                // page's caller and closes this page too; otherwise the list is reloaded, since
                // the nested form may have changed entries.
                case 12:
                    if (resultCode == -1 && data != null) {
                        setResult(-1, data);
                        finish();
                        return;
                    }
                    loadAddressList();
                    updateAddressCursor(false);
                    break;
                // The list is reloaded for every location result, whatever its outcome.
                case 13:
                    loadAddressList();
                    if (resultCode == -1) {
                        if (data == null) {
                            updateAddressCursor(false);
                            return;
                        }
                        // The picked location arrives as JSON under "resultData"; a missing, empty
                        // or unparsable value leaves the form unchanged apart from re-evaluating
                        // the blinking cursor.
                        String resultData = BundleUtils.getString(data, "resultData");
                        if (TextUtils.isEmpty(resultData)) {
                            updateAddressCursor(false);
                            return;
                        }
                        MrnAddress mrnAddress;
                        // A parse failure is logged with the intent's data string and treated like
                        // an empty result.
                        try {
                            mrnAddress = GsonFactory.createGson().fromJson(resultData, MrnAddress.class);
                        } catch (Exception e) {
                            LogUtils3.error(TAG, "MRN选择城市错误 ", data.getDataString(), e);
                            mrnAddress = null;
                        }
                        if (mrnAddress == null) {
                            updateAddressCursor(false);
                            return;
                        }
                        // The picked location replaces the coordinates and the location text, and
                        // bindType is set back to 11.
                        String address = mrnAddress.address;
                        this.longitude = mrnAddress.longitude;
                        this.latitude = mrnAddress.latitude;
                        this.bindType = 11;
                        this.chooseAddressText.setText(address);
                        updateAddressCursor(true);
                        updateSaveButton();
                        // Focus moves to the house-number field 400ms later, so it lands after the
                        // returning page's transition.
                        this.addressEdit.postDelayed(() -> this.addressEdit.requestFocus(), 400L);
                        return;
                    }
                    updateAddressCursor(false);
                    return;
                default:
                    break;
            }
            return;
        }
        // Contact result: the returned URI is queried for the number column ("data1") and the
        // display name; the blinking cursor is stopped first because the fields are about to be
        // filled.
        if (resultCode == -1 && data != null) {
            Uri contactData = data.getData();
            String[] projection = {"data1", "display_name"};
            updateAddressCursor(true);
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(contactData, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String number = cursor.getString(cursor.getColumnIndex("data1"));
                    String contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                    // The contact's name fills the name field only when that field is empty, so a
                    // typed name is never overwritten.
                    if (!TextUtils.isEmpty(contactName) && this.nameEdit != null && TextUtils.isEmpty(this.nameEdit.getText())) {
                        this.nameEdit.setText(contactName);
                    }
                    // The number is reduced to bare digits before it is checked against the
                    // current phone mode.
                    String resultPhone = formatPhone(number);
                    boolean isValid;
                    if (PatchProxy.isSupport(new Object[]{resultPhone}, this, changeQuickRedirect, false, "dcb37cd3cdeaeb3403976ef87e2472bf", 4611686018427387904L)) {
                        isValid = (Boolean) PatchProxy.accessDispatch(new Object[]{resultPhone}, this, changeQuickRedirect, false, "dcb37cd3cdeaeb3403976ef87e2472bf");
                    } else if (TextUtils.isEmpty(resultPhone)) {
                        isValid = false;
                    } else {
                        // A valid number is 1 to 11 digits in mobile mode and 1 to 13 in landline
                        // mode. Example: a 12-digit number in mobile mode fails, is cut to its
                        // first 11 digits, and a wrong-phone toast is shown.
                        isValid = (this.phoneType == 1 ? Pattern.compile("[0-9]{1,11}") : Pattern.compile("[0-9]{1,13}")).matcher(resultPhone.replaceAll(" ", "")).matches();
                    }
                    if (isValid) {
                        this.phoneEdit.setText(resultPhone);
                    } else {
                        // An invalid number is still placed in the field, cut to the mode's digit
                        // limit, so the user can correct it; with no digits at all the field is
                        // cleared.
                        if (!TextUtils.isEmpty(resultPhone)) {
                            int length = resultPhone.length();
                            if (this.phoneType == 1 && length > 11) {
                                resultPhone = resultPhone.substring(0, 11);
                            } else if (this.phoneType == 2 && length > 13) {
                                resultPhone = resultPhone.substring(0, 13);
                            }
                            this.phoneEdit.setText(resultPhone);
                        } else {
                            this.phoneEdit.setText("");
                        }
                        // Focus moves to the phone field 400ms later, then a toast names the wrong
                        // number type for the current mode.
                        this.phoneEdit.postDelayed(() -> this.phoneEdit.requestFocus(), 400L);
                        if (this.phoneType == 1) {
                            ToastUtil.show(R.string.legwork_address_pick_wrong_phone);
                        } else {
                            ToastUtil.show(R.string.legwork_address_pick_wrong_tel);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils3.debug(TAG, "No permission.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            updateAddressCursor(false);
        }
        // Only the contact branch and its no-result case reach this reload.
        loadAddressList();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68d734c5be2512c8fc96b5fdca697096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68d734c5be2512c8fc96b5fdca697096");
            return;
        }
        boolean isChanged;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8bf6dfeb842033f9eef101c39d92fa6", 4611686018427387904L)) {
            isChanged = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8bf6dfeb842033f9eef101c39d92fa6");
        } else {
            readInputs();
            // Content means any non-empty captured field or a positive coordinate; a change with
            // no content does not trigger the dialog.
            isChanged = isAddressChanged() && (!TextUtils.isEmpty(this.name) || !TextUtils.isEmpty(this.phone) || !TextUtils.isEmpty(this.houseNumber)
                    || !TextUtils.isEmpty(this.addressText) || this.latitude > 0 || this.longitude > 0);
        }
        if (isChanged) {
            showRemindDialog();
        } else {
            finish();
        }
    }

    /**
     * Asks before leaving with unsaved edits; the dialog is built once and its listeners are
     * attached only then.
     */
    private void showRemindDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30b08b9eac8acd79fd6cc555f3d3363d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30b08b9eac8acd79fd6cc555f3d3363d");
            return;
        }
        // The dialog is not cancelable, so it closes only through its two buttons.
        if (this.remindDialog == null) {
            this.remindDialog = new CommonDialog(this);
            this.remindDialog.setCancelable(false);
            this.remindDialog.setMessage(R.string.legwork_address_remind_body);
            this.remindDialog.setCancelText(R.string.legwork_address_remind_cancel);
            this.remindDialog.setConfirmText(R.string.legwork_address_remind_ok);
            this.remindDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFFB000));
            this.remindDialog.cancelListener = new DialogDismissListener(this);
            this.remindDialog.confirmListener = new ConfirmFinishListener(this);
        }
        // A dialog that is already showing is not shown again, and the exposure is reported only
        // when it is actually shown.
        if (!this.remindDialog.isShowing()) {
            this.remindDialog.show();
            if (this.isBanma) {
                StatisticsReporter.report(this, "b_yuuyo2u1", "c_banma_xgts78ad", this.businessType, this.addressType);
                return;
            }
            StatisticsReporter.report(this, "b_yuuyo2u1", "paotui_addresseditbpage", this.businessType, this.addressType);
        }
    }

    /**
     * Ends a submit: both server tips are hidden whatever the outcome; on success the phone is
     * added to the history, the result intent is set and the page closes.
     */
    private void completeSubmit(boolean success) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2b928c25a0430fc3efbe6b10497fb695", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2b928c25a0430fc3efbe6b10497fb695");
            return;
        }
        this.phoneTipsText.setVisibility(View.GONE);
        this.houseNumberTipsText.setVisibility(View.GONE);
        if (!success) {
            return;
        }
        // Only a phone without an extension is stored in the history list of its mode, under the
        // same key setPhoneType reads suggestions from.
        if (TextUtils.isEmpty(this.extNumber)) {
            String key = this.phoneType == 1 ? "legwork_mobile_list_" : "legwork_tel_list_";
            SearchHistory.getInstance().addHistory(this.phoneEdit.getText().toString().replaceAll(" ", ""), key);
        }
        // buildResultIntent reads the snapshot from readInputs and the addressId that a successful
        // add may have just stored.
        setResult(-1, buildResultIntent());
        finish();
    }

    /**
     * Turns a server error into field tips: 11011 is shown under the phone, 11012 under the house
     * number, 11013 under both; other codes become a toast when showToast is true. The save button
     * is then re-evaluated, which disables it while a tip is showing.
     */
    private void showSubmitError(boolean showToast, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{showToast ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "f33cea601d317b43307865d63711268e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showToast ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "f33cea601d317b43307865d63711268e");
            return;
        }
        switch (code) {
            // Each single-field code hides the other field's tip, so only one stale tip can
            // remain.
            case 11011:
                this.phoneTipsText.setVisibility(View.VISIBLE);
                this.phoneTipsText.setText(msg);
                this.houseNumberTipsText.setVisibility(View.GONE);
                break;
            case 11012:
                this.houseNumberTipsText.setVisibility(View.VISIBLE);
                this.houseNumberTipsText.setText(msg);
                this.phoneTipsText.setVisibility(View.GONE);
                break;
            // For 11013 the message is a JSON list of two strings. Example: ["a","b"] puts "a"
            // under the phone and "b" under the house number; a one-item list keeps the house
            // tip's old text.
            case 11013: {
                this.phoneTipsText.setVisibility(View.VISIBLE);
                this.houseNumberTipsText.setVisibility(View.VISIBLE);
                List<String> responses;
                try {
                    responses = new Gson().fromJson(msg, new TypeToken<List<String>>() {}.getType());
                } catch (Exception e) {
                    LogUtils3.debug(TAG, "addAddressError", e);
                    responses = null;
                }
                // If the list cannot be parsed or is empty, both tips stay visible with their old
                // text and the method returns without refreshing the save button.
                if (responses != null && !responses.isEmpty()) {
                    this.phoneTipsText.setText(responses.get(0));
                    if (responses.size() > 1) {
                        this.houseNumberTipsText.setText(responses.get(1));
                    }
                    break;
                }
                return;
            }
            default:
                if (showToast) {
                    ToastUtil.show(msg);
                }
                break;
        }
        updateSaveButton();
    }

    @Override
    public final void showTagCount(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "f6662b723ce4f7ae038b06cd67f57d95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "f6662b723ce4f7ae038b06cd67f57d95");
            return;
        }
        LogUtils3.debug(TAG, "checkAddressSuccess " + type);
        completeSubmit(type == 2);
    }

    @Override
    public final void showDeleteResult(int code, String error, int type) {
        if (PatchProxy.isSupport(new Object[]{code, error, type}, this, changeQuickRedirect, false, "2d1f2b6e88f98ff602b4bcd67ab797bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error, type}, this, changeQuickRedirect, false, "2d1f2b6e88f98ff602b4bcd67ab797bb");
            return;
        }
        LogUtils3.debug(TAG, "checkAddressFailed " + code + " type:" + type);
        showSubmitError(type == 2, code, error);
    }

    @Override
    public final void showAddressToast(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "5c346b5a6e04b0e0dfa964b6eee6c371", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "5c346b5a6e04b0e0dfa964b6eee6c371");
            return;
        }
        try {
            this.addressId = Long.parseLong(data);
        } catch (Exception e) {
            LogUtils3.error(TAG, "addAddressSuccess error,msg:" + e.getLocalizedMessage());
        }
        completeSubmit(true);
    }

    @Override
    public final void showTagError(int code, String error) {
        if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, "3ccca681cb295d430f10c0e77bd3e13d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error}, this, changeQuickRedirect, false, "3ccca681cb295d430f10c0e77bd3e13d");
            return;
        }
        LogUtils3.debug(TAG, "addAddressFailed " + code + " " + error);
        showSubmitError(true, code, error);
    }

    @Override
    public final void showUserList(UserListBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "abaade0d50951c0365dc5009c7dc42da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "abaade0d50951c0365dc5009c7dc42da");
            return;
        }
        if (data != null && data.addressList != null && data.addressList.size() > 0) {
            this.addressRecyclerView.setVisibility(View.VISIBLE);
            this.addressTitleContainer.setVisibility(View.VISIBLE);
            // The adapter is created once; later calls replace its addresses and business type.
            if (this.addressAdapter == null) {
                this.addressAdapter = new AddressAdapter(this);
            }
            AddressAdapter adapter = this.addressAdapter;
            List<UserAddress> addressList = data.addressList;
            int currentBusinessType = this.businessType;
            if (PatchProxy.isSupport(new Object[]{addressList, currentBusinessType}, adapter, AddressAdapter.changeQuickRedirect, false, "af9165f608d3e476b9cdd5f16ab9a7fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{addressList, currentBusinessType}, adapter, AddressAdapter.changeQuickRedirect, false, "af9165f608d3e476b9cdd5f16ab9a7fd");
            } else {
                adapter.addresses = addressList;
                adapter.businessType = currentBusinessType;
                adapter.notifyDataSetChanged();
            }
            // The adapter and a new layout manager are set again on every call.
            this.addressRecyclerView.setAdapter(this.addressAdapter);
            this.addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // With an id to select, its row is searched; a negative position leaves both the order
            // and the selection untouched.
            if (this.addressId != 0L) {
                AddressAdapter selectAdapter = this.addressAdapter;
                long selectedId = this.addressId;
                if (PatchProxy.isSupport(new Object[]{new Long(selectedId)}, selectAdapter, AddressAdapter.changeQuickRedirect, false, "c18f29af18d8cf47a74a26340d2cd827", 4611686018427387904L)) {
                    ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(selectedId)}, selectAdapter, AddressAdapter.changeQuickRedirect, false, "c18f29af18d8cf47a74a26340d2cd827")).booleanValue();
                } else {
                    // Example: addresses with ids [5, 9, 7] and addressId 7 give position 2, so id
                    // 7 is moved to the front, giving [7, 5, 9], and marked as selected.
                    int position = selectAdapter.findPositionById(selectedId);
                    if (position >= 0) {
                        selectAdapter.selectedId = selectedId;
                        // Move the selected address to the top of the list
                        if (position > 0) {
                            selectAdapter.addresses.add(0, selectAdapter.addresses.remove(position));
                        }
                        selectAdapter.notifyDataSetChanged();
                    }
                }
            }
            Map<String, Object> extParams = new HashMap<>();
            extParams.put("businessType", this.businessType);
            extParams.put("address_type", StatisticsReporter.getAddressType(this.businessType, this.addressType));
            StatisticsReporter.report(this, "b_banma_cl6uvish_mv", extParams, "c_banma_xgts78ad");
            // The action listener is replaced on each call; its callbacks go through static
            // accessors because they run inside this anonymous class.
            this.addressAdapter.listener = new AddressAdapter.OnAddressActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemSelected(UserAddress address, int position) {
                    if (PatchProxy.isSupport(new Object[]{address, position}, this, changeQuickRedirect, false, "f2e7b38a58e9e5ed38bb27c15e37de06", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{address, position}, this, changeQuickRedirect, false, "f2e7b38a58e9e5ed38bb27c15e37de06");
                        return;
                    }
                    if (address == null) {
                        return;
                    }
                    // An invalid address cannot be used as is, so it opens in a nested edit form
                    // whose result arrives under request code 12.
                    if (address.invalid) {
                        AddAddressActivity.startFromActivity(AddAddressActivity.this, true, false, true, true,
                                AddAddressActivity.getAddressType(AddAddressActivity.this),
                                AddAddressActivity.getBusinessType(AddAddressActivity.this), address,
                                AddAddressActivity.getCheckSupportBean(AddAddressActivity.this), 12,
                                AddAddressActivity.getFrom(AddAddressActivity.this));
                        return;
                    }
                    // A usable address is returned at once; finish() does not stop the code, so
                    // the selection is still reported with its 1-based position.
                    AddAddressActivity.finishWithAddress(AddAddressActivity.this, address, false);
                    Map<String, Object> extParams = new HashMap<>();
                    extParams.put("addresslist_num", position + 1);
                    StatisticsReporter.report(AddAddressActivity.this, "b_eqa1badj", "c_banma_xgts78ad",
                            AddAddressActivity.getBusinessType(AddAddressActivity.this),
                            AddAddressActivity.getAddressType(AddAddressActivity.this), extParams);
                }

                @Override
                public final void onItemClick(View view, UserAddress address) {
                    if (PatchProxy.isSupport(new Object[]{view, address}, this, changeQuickRedirect, false, "af014116a29575587478cddefe3ac02e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view, address}, this, changeQuickRedirect, false, "af014116a29575587478cddefe3ac02e");
                        return;
                    }
                    // This callback opens the delete popup for the row.
                    if (address != null) {
                        AddAddressActivity.showDeletePopup(AddAddressActivity.this, view, address);
                    }
                }

                @Override
                public final void onItemLongClick(UserAddress address) {
                    if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "35dc94402263615f69430985c943ad4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "35dc94402263615f69430985c943ad4a");
                        return;
                    }
                    if (address == null) {
                        return;
                    }
                    Map<String, Object> extParams = new HashMap<>();
                    extParams.put("businessType", AddAddressActivity.getBusinessType(AddAddressActivity.this));
                    StatisticsReporter.report(AddAddressActivity.this, "b_banma_cl6uvish_mc", "c_banma_xgts78ad",
                            AddAddressActivity.getBusinessType(AddAddressActivity.this),
                            AddAddressActivity.getAddressType(AddAddressActivity.this), extParams);
                    // A long press reports the click and then opens the address in a nested edit
                    // form.
                    AddAddressActivity.startFromActivity(AddAddressActivity.this, true, false, true, true,
                            AddAddressActivity.getAddressType(AddAddressActivity.this),
                            AddAddressActivity.getBusinessType(AddAddressActivity.this), address,
                            AddAddressActivity.getCheckSupportBean(AddAddressActivity.this), 12,
                            AddAddressActivity.getFrom(AddAddressActivity.this));
                }
            };
            return;
        }
        // An empty or null list hides both the list and its title.
        this.addressRecyclerView.setVisibility(View.GONE);
        this.addressTitleContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showSaveError(int code, String error) {
        if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, "8ec26f069a864ef157523f049a69475d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error}, this, changeQuickRedirect, false, "8ec26f069a864ef157523f049a69475d");
            return;
        }
        this.addressRecyclerView.setVisibility(View.GONE);
        this.addressTitleContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAddressSaved(boolean finishAfterDelete, long deletedId) {
        if (PatchProxy.isSupport(new Object[]{finishAfterDelete ? (byte) 1 : (byte) 0, new Long(deletedId)}, this, changeQuickRedirect, false, "d9e290c33bd6b6f9d69a718879deab5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{finishAfterDelete ? (byte) 1 : (byte) 0, new Long(deletedId)}, this, changeQuickRedirect, false, "d9e290c33bd6b6f9d69a718879deab5f");
            return;
        }
        if (finishAfterDelete) {
            finish();
        } else {
            loadAddressList();
        }
        RxBus.getInstance().post(new BusEvent(deletedId, this.addressType));
    }

    @Override
    public final void showDeleteError(int code, String error) {
        if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, "ef3679c6c2864b1c2a910c2245495ad2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error}, this, changeQuickRedirect, false, "ef3679c6c2864b1c2a910c2245495ad2");
            return;
        }
        LogUtils3.debug(TAG, "deleteAddressFailed " + code + " " + error);
        ToastUtil.show(error);
    }

    @Override
    public final void clearAddressList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4118031906513f6e86cf2a24a793272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4118031906513f6e86cf2a24a793272");
            return;
        }
        LogUtils3.debug(TAG, "updateAddressSuccess");
        completeSubmit(true);
    }

    @Override
    public final void showAddressError(int code, String error) {
        if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, "7ed6e045de63d1cc5946798be989d89c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, error}, this, changeQuickRedirect, false, "7ed6e045de63d1cc5946798be989d89c");
            return;
        }
        LogUtils3.debug(TAG, "updateAddressFailed " + code + " " + error);
        showSubmitError(true, code, error);
    }

    /**
     * Compares the snapshot from readInputs with the saved address; a new address counts as
     * changed. Empty fields are skipped, so clearing a field alone does not count as a change, but
     * coordinates are compared exactly.
     */
    private boolean isAddressChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19a9e1b6c26db96fa673f0de619c98e0", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19a9e1b6c26db96fa673f0de619c98e0");
        }
        if (this.userAddress == null) {
            return true;
        }
        if (!TextUtils.isEmpty(this.name) && !this.name.equals(this.userAddress.name)) {
            return true;
        }
        // The extension is joined to the phone as "phone,ext" before comparing, matching the
        // stored format. Example: phone "12345678901" with extension "12" is compared as
        // "12345678901,12".
        String fullPhone = this.phone;
        if (!TextUtils.isEmpty(this.extNumber)) {
            fullPhone = fullPhone + "," + this.extNumber;
        }
        if (!TextUtils.isEmpty(fullPhone) && !fullPhone.equals(this.userAddress.phone)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.houseNumber) && !this.houseNumber.equals(this.userAddress.houseNumber)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.addressText) && !this.addressText.equals(this.userAddress.address)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.gender) && !this.gender.equals(this.userAddress.gender)) {
            return true;
        }
        // Any coordinate difference counts, including a location picked again at a slightly
        // different point.
        if (this.userAddress.latitude != this.latitude) {
            return true;
        }
        return this.userAddress.longitude != this.longitude;
    }

    /**
     * Builds the RESULT_OK intent: the address assembled from the snapshot, its id as "position",
     * and the save and change flags, repeated as JSON under "resultData" for callers that read
     * that form.
     */
    private Intent buildResultIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec4cd1db15a91e633524b06c2f732914", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec4cd1db15a91e633524b06c2f732914");
        }
        Intent result = new Intent();
        // The address starts with id 0; the branches below set the real id when one applies.
        UserAddress resultUserAddress = new UserAddress(0L, this.longitude, this.latitude);
        resultUserAddress.name = this.name;
        resultUserAddress.address = this.addressText;
        resultUserAddress.houseNumber = this.houseNumber;
        if (!TextUtils.isEmpty(this.extNumber)) {
            resultUserAddress.phone = this.phone + "," + this.extNumber;
        } else {
            resultUserAddress.phone = this.phone;
        }
        // Spaces are removed once more from the joined phone.
        resultUserAddress.phone = resultUserAddress.phone.replace(" ", "");
        resultUserAddress.gender = this.gender;
        boolean needSaveToAddressBook;
        // The save decision repeats the one in onSaveClick, so the flags match what was sent to
        // the server.
        if (this.fromAddressBookFlag) {
            needSaveToAddressBook = TextUtils.isEmpty(this.extNumber);
            if (this.addressDegrade) {
                needSaveToAddressBook = false;
            }
        } else {
            needSaveToAddressBook = isSaveToAddressBook();
        }
        boolean addressChanged = isAddressChanged();
        // A degraded address is always returned with id 0.
        if (this.addressDegrade) {
            resultUserAddress.id = 0L;
            result.putExtra("position", 0L);
        } else if (addressChanged && !needSaveToAddressBook || this.addressId == 0L) {
            // A caller-supplied "add_address_id" is returned only for an unchanged address not
            // from the address book; every other case here returns position 0.
            if (getIntent() != null && getIntent().hasExtra("add_address_id")
                    && BundleUtils.getLong(getIntent(), "add_address_id", this.addressId) != 0L && !addressChanged
                    && !this.fromAddressBookFlag) {
                result.putExtra("position",
                        resultUserAddress.id = BundleUtils.getLong(getIntent(), "add_address_id", this.addressId));
            } else {
                result.putExtra("position", 0L);
            }
        } else {
            // A saved or unchanged address with an id returns that id, such as the id stored by
            // showAddressToast after an add.
            resultUserAddress.id = this.addressId;
            result.putExtra("position", this.addressId);
        }
        resultUserAddress.addressTag = this.addressTag;
        // The landline flag follows the phone mode, so mode 2 marks the result as a landline.
        resultUserAddress.isLandLinePhone = this.phoneType == 2;
        result.putExtra("select_address", resultUserAddress);
        result.putExtra("save_to_address_book", needSaveToAddressBook);
        result.putExtra("is_address_change", addressChanged);
        try {
            JsonObject resultJson = new JsonObject();
            resultJson.add("address", GsonFactory.createGson().toJsonTree(resultUserAddress));
            // The JSON flags repeat the values put into the extras above.
            resultJson.addProperty("save_to_address_book", Boolean.valueOf(needSaveToAddressBook));
            resultJson.addProperty("is_address_change", Boolean.valueOf(addressChanged));
            result.putExtra("resultData", resultJson.toString());
        } catch (Exception e) {
            LogUtils3.error(TAG, "构建MRN result 失败" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Null-safe setter for an EditText's cursor visibility.
     */
    void setCursorVisible(EditText editText, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{editText, visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "abda3c31bd1b552c208ea44076d70a21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText, visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "abda3c31bd1b552c208ea44076d70a21");
            return;
        }
        if (editText == null) {
            return;
        }
        editText.setCursorVisible(visible);
    }

    /**
     * Despite its name, this moves the cursor to the end of existing text when a field gains
     * focus; the move is posted so it runs after the current focus event has been handled.
     */
    void selectAllLater(EditText editText, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{editText, visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a226e7a41317fc54a994d570be2beed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText, visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a226e7a41317fc54a994d570be2beed");
            return;
        }
        if (visible && editText != null && !TextUtils.isEmpty(editText.getText())) {
            editText.post(() -> moveCursorToEnd(editText));
        }
    }

    /**
     * Puts the cursor after the last character.
     */
    public static void moveCursorToEnd(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, "983178e70cfc5ce6805ada02b65f2696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, "983178e70cfc5ce6805ada02b65f2696");
            return;
        }
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a0630f5e0c1056bad180d720b6125fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a0630f5e0c1056bad180d720b6125fa");
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            speedMonitor.recordStep("activity_data_ready").report();
        }
    }

    /**
     * Reads the extension field directly: with no extension the entry is saved to the address
     * book.
     */
    private boolean isSaveToAddressBook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6681756987555569970a8c94379b0827", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6681756987555569970a8c94379b0827");
        }
        return TextUtils.isEmpty(this.extensionNumberEdit.getText().toString());
    }

    /**
     * Asks before deleting an address; the dialog is built once, but its listeners are replaced on
     * every call so they act on the given address and flag.
     */
    void showDeleteDialog(UserAddress address, boolean finishAfterDelete) {
        if (PatchProxy.isSupport(new Object[]{address, finishAfterDelete ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "468389ee5905762c562e22ec6d6f57c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, finishAfterDelete ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "468389ee5905762c562e22ec6d6f57c4");
            return;
        }
        if (address == null) {
            return;
        }
        if (this.deleteDialog == null) {
            this.deleteDialog = new CommonDialog(this);
            this.deleteDialog.setCancelable(false);
        }
        // Both listeners get finishAfterDelete, so cancel and confirm know whether the page should
        // close.
        this.deleteDialog.cancelListener = new CancelListener(this, finishAfterDelete);
        this.deleteDialog.confirmListener = new SaveAddressListener(this, address, finishAfterDelete);
        this.deleteDialog.setMessage(getString(R.string.legwork_address_delete_content));
        this.deleteDialog.setConfirmText(getString(R.string.legwork_address_delete_ok));
        this.deleteDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFFB000));
        this.deleteDialog.setCancelText(getString(R.string.legwork_address_delete_cancel));
        this.deleteDialog.show();
        if (!finishAfterDelete) {
            StatisticsReporter.report(this, "b_rrf2ynfk", "c_banma_xgts78ad", this.businessType, this.addressType);
        }
    }

    /**
     * Deletes an address through the presenter; the loading state shows, and the subscriber is
     * given the flag and id that later reach onAddressSaved.
     */
    public final void deleteAddress(UserAddress address, boolean finishAfterDelete) {
        if (PatchProxy.isSupport(new Object[]{address, finishAfterDelete ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "815ad70edfce93d72b3bb099c4c4e557", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, finishAfterDelete ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "815ad70edfce93d72b3bb099c4c4e557");
            return;
        }
        if (this.presenter != null) {
            UserListPresenter userListPresenter = (UserListPresenter) this.presenter;
            long id = address.id;
            if (PatchProxy.isSupport(new Object[]{new Long(id), finishAfterDelete ? (byte) 1 : (byte) 0}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "c0c153adf202e460241829a4010a55eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id), finishAfterDelete ? (byte) 1 : (byte) 0}, userListPresenter, UserListPresenter.changeQuickRedirect, false, "c0c153adf202e460241829a4010a55eb");
            } else if (userListPresenter.isViewAttached()) {
                userListPresenter.getView().showAddressLoading();
                // Offline, the loading state is removed and the network error goes to
                // showDeleteError.
                if (NetUtils.isConnected()) {
                    Observable observable = userListPresenter.model.deleteAddress2(id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    userListPresenter.addSubscription(observable.subscribe(new DeleteAddressSubscriber(userListPresenter, finishAfterDelete, id)));
                } else if (userListPresenter.isViewAttached()) {
                    userListPresenter.getView().hideAddressLoading();
                    userListPresenter.getView().showDeleteError(-1, LegworkApp.getContext().getString(R.string.legwork_network_connection_failed));
                }
            }
        }
        // Only deletes that keep the page open are reported as list clicks.
        if (!finishAfterDelete) {
            StatisticsReporter.reportClick(this, "b_6yk2le55", "c_banma_xgts78ad", this.businessType, this.addressType);
        }
    }

    /**
     * Switches between mobile (1) and landline (2): saves the field contents into the slots of the
     * mode being left, installs that mode's limits, hint and labels, restores its stored number
     * and extension, and refreshes the suggestions.
     */
    void setPhoneType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "b6dc4c1f306db4e2eb350240a9ed5b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "b6dc4c1f306db4e2eb350240a9ed5b1f");
            return;
        }
        // The outgoing number is stored without spaces, so the stash always holds bare digits.
        String currentPhone = this.phoneEdit.getText().toString().replace(" ", "");
        String currentExt = this.extensionNumberEdit.getText().toString();
        int maxLength = 11;
        String newPhone;
        String newExt;
        String historyKey;
        if (type == 2) {
            this.mobilePhone = currentPhone;
            this.mobileExt = currentExt;
            newPhone = this.telPhone;
            newExt = this.telExt;
            // Landline fields accept 16 characters, which leaves room for the separator spaces,
            // while the toast quotes the 13-digit limit; mobile below accepts 13 characters for 11
            // digits.
            this.phoneEdit.setFilters(new InputFilter[]{new LengthLimitFilter(16, String.format(getString(R.string.legwork_add_address_length_toast), Integer.valueOf(13)))});
            this.phoneEdit.setHint(getString(R.string.legwork_tel_hint));
            this.changeNumberText.setText(R.string.legwork_add_address_change_mobile);
            this.fetchCodeTipsText.setText(getString(R.string.legwork_add_address_fetch_code_tel_tips));
            historyKey = "legwork_tel_list_";
            maxLength = 13;
        } else {
            this.telPhone = currentPhone;
            this.telExt = currentExt;
            newPhone = this.mobilePhone;
            newExt = this.mobileExt;
            historyKey = "legwork_mobile_list_";
            this.phoneEdit.setHint(getString(R.string.legwork_phone_hint));
            this.phoneEdit.setFilters(new InputFilter[]{new LengthLimitFilter(13, String.format(getString(R.string.legwork_add_address_length_toast), Integer.valueOf(11)))});
            this.changeNumberText.setText(R.string.legwork_add_address_change_tel);
            this.fetchCodeTipsText.setText(getString(R.string.legwork_add_address_fetch_code_tips));
        }
        // The fetch-code tip shows only for the recipient step, when a landline is chosen or an
        // extension exists. Example: step 2, mobile with extension "12" shows it; step 1 never
        // does.
        boolean showFetchCode = this.addressType == 2 && (!TextUtils.isEmpty(newExt) || type == 2);
        this.fetchCodeTipsText.setVisibility(showFetchCode ? View.VISIBLE : View.GONE);
        this.fetchCodeDivider.setVisibility(showFetchCode ? View.VISIBLE : View.GONE);
        this.phoneType = type;
        // Setting the number runs the phone watcher, which formats it and refreshes the save
        // button.
        this.phoneEdit.setText(newPhone);
        if (!TextUtils.isEmpty(newPhone) && newPhone.length() < 4) {
            this.phoneEdit.setSelection(newPhone.length());
        }
        // A restored value longer than the mode's digit limit gets a warning toast; for example a
        // 12-digit number loaded as mobile by initData quotes 11. Otherwise an extension over 6
        // characters is warned about.
        if (newPhone != null && newPhone.length() > maxLength) {
            ToastUtil.show(this, String.format(getString(R.string.legwork_add_address_length_toast), Integer.valueOf(maxLength)));
        } else if (!TextUtils.isEmpty(newExt) && newExt.length() > 6) {
            ToastUtil.show(this, String.format(getString(R.string.legwork_add_address_length_toast), Integer.valueOf(6)));
        }
        // The restored extension runs the extension watchers, and the cursor is placed after it.
        this.extensionNumberEdit.setText(newExt);
        this.extensionNumberEdit.setSelection(!TextUtils.isEmpty(newExt) ? newExt.length() : 0);
        // Suggestions are reloaded from the history kept for this mode and matched against the new
        // field text.
        this.phoneListAdapter.updateItems(SearchHistory.getInstance().getHistory(historyKey), this.phoneEdit.getText().toString());
    }

    /**
     * Keeps the blinking cursor on the location row in step with the form: forceHide stops it at
     * once, otherwise it runs while every field is empty and stops as soon as one holds text.
     */
    void updateAddressCursor(boolean forceHide) {
        if (PatchProxy.isSupport(new Object[]{forceHide ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7e24688bc63cad61c0f7b7dc3cdea07c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{forceHide ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7e24688bc63cad61c0f7b7dc3cdea07c");
            return;
        }
        // A forced hide only acts when the animation is running, so repeated calls do nothing.
        if (forceHide) {
            if (this.isLoading) {
                this.isLoading = false;
                stopLoadingAnimation();
                this.chooseAddressCursor.setVisibility(View.GONE);
            }
            return;
        }
        // The blinking cursor on the address field is shown only while the whole form is empty
        if (TextUtils.isEmpty(this.chooseAddressText.getText().toString()) && TextUtils.isEmpty(this.addressEdit.getText().toString())
                && TextUtils.isEmpty(this.nameEdit.getText().toString()) && TextUtils.isEmpty(this.phoneEdit.getText().toString())
                && TextUtils.isEmpty(this.extensionNumberEdit.getText().toString())) {
            if (!this.isLoading) {
                this.isLoading = true;
                this.chooseAddressCursor.setVisibility(View.VISIBLE);
                startLoadingAnimation();
            }
        } else if (this.isLoading) {
            this.isLoading = false;
            stopLoadingAnimation();
            this.chooseAddressCursor.setVisibility(View.GONE);
        }
    }

    private void startLoadingAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e311297ae2f3f0814da5edbc1528a4dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e311297ae2f3f0814da5edbc1528a4dd");
            return;
        }
        try {
            if (this.loadingAnimation == null) {
                // The cursor view's background is expected to be an AnimationDrawable; any
                // failure, such as a different drawable type, is swallowed and the cursor just
                // stays still.
                this.loadingAnimation = (AnimationDrawable) this.chooseAddressCursor.getBackground();
            }
            if (this.loadingAnimation != null && !this.loadingAnimation.isRunning()) {
                this.loadingAnimation.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the cursor animation only if it exists and is running.
     */
    private void stopLoadingAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97b38ced96760fb1cb2074065a9135e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97b38ced96760fb1cb2074065a9135e5");
            return;
        }
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
    }

    @Override
    public final void showTags(ArrayList<AddressTagBean> tags) {
        if (PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, false, "d382000100d690ce3731bdf985f598c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tags}, this, changeQuickRedirect, false, "d382000100d690ce3731bdf985f598c5");
            return;
        }
        if (tags != null && tags.size() != 0) {
            this.tagContainer.setVisibility(View.VISIBLE);
            if (this.tagAdapter == null) {
                this.tagAdapter = new AddressTagAdapter(this);
            }
            AddressTagAdapter adapter = this.tagAdapter;
            int selectedTagId;
            // The selected id comes from the edited address's tag or from the user's last choice.
            if (this.addressTag == null) {
                selectedTagId = 0;
            } else {
                selectedTagId = this.addressTag.tagId;
            }
            int currentBusinessType = this.businessType;
            if (PatchProxy.isSupport(new Object[]{tags, selectedTagId, currentBusinessType}, adapter, AddressTagAdapter.quickRedirect, false, "32d167aea897968da345b3869da32a8b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tags, selectedTagId, currentBusinessType}, adapter, AddressTagAdapter.quickRedirect, false, "32d167aea897968da345b3869da32a8b");
            } else {
                adapter.tags.clear();
                if (tags != null && tags.size() != 0) {
                    adapter.tags.addAll(tags);
                }
                adapter.selectedTagId = selectedTagId;
                adapter.notifyDataSetChanged();
                adapter.businessType = currentBusinessType;
            }
            // Unchecking clears the tag, so no tagId is sent; checking a tag stores it, and a null
            // tag is ignored.
            this.tagAdapter.listener = new AddressTagAdapter.OnTagSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTagSelected(AddressTagBean addressTag, boolean checked) {
                    if (PatchProxy.isSupport(new Object[]{addressTag, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b3a33e9a5106f5e82d783c2601af49cf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{addressTag, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b3a33e9a5106f5e82d783c2601af49cf");
                        return;
                    }
                    if (!checked) {
                        AddAddressActivity.setAddressTag(AddAddressActivity.this, null);
                        return;
                    }
                    if (addressTag == null) {
                        return;
                    }
                    AddAddressActivity.setAddressTag(AddAddressActivity.this, addressTag);
                }
            };
            this.tagFlowLayout.setAdapter(this.tagAdapter);
            return;
        }
        this.tagContainer.setVisibility(View.GONE);
    }

    /**
     * Consumes every touch given to it and does nothing else.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, event}, null, changeQuickRedirect, true, "0a607c3e7a344a65bb5979a4dd3ec6d8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, null, changeQuickRedirect, true, "0a607c3e7a344a65bb5979a4dd3ec6d8");
        }
        return true;
    }
}
