package com.sankuai.waimai.addrsdk.mvp.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.MapAddrActivity;
import com.sankuai.waimai.addrsdk.api.AddressApi;
import com.sankuai.waimai.addrsdk.constants.AddressType;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSaveResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.DeleteAddressResultBean;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;
import com.sankuai.waimai.addrsdk.mvp.model.AddressModel;
import com.sankuai.waimai.addrsdk.mvp.model.AddressModelProvider;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.mvp.model.TagModel;
import com.sankuai.waimai.addrsdk.mvp.model.impl.AddressConfigCallback;
import com.sankuai.waimai.addrsdk.mvp.model.impl.AddressConfigModelImpl;
import com.sankuai.waimai.addrsdk.mvp.model.impl.AddressModelImpl;
import com.sankuai.waimai.addrsdk.mvp.model.impl.AddressTagModelImpl;
import com.sankuai.waimai.addrsdk.mvp.view.AddressEditView;
import com.sankuai.waimai.addrsdk.mvp.view.TagCheckedChangeListener;
import com.sankuai.waimai.addrsdk.mvp.view.TagClickListener;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;
import com.sankuai.waimai.addrsdk.utils.CoordinateUtils;
import com.sankuai.waimai.addrsdk.utils.NetworkUtils;
import com.sankuai.waimai.addrsdk.utils.RedirectHolderSdk;
import com.sankuai.waimai.addrsdk.utils.toast.ToastUtils;
import com.sankuai.waimai.addrsdk.view.EditAddressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description: 地址编辑器公共presenter
 */
public final class AddressPresenter2 extends BasePresenter<AddressEditView, AddressBean> {

    /**
     * Redirect slot passed to every PatchProxy check made for this class, including the one
     * CancelDismissListener makes on a presenter.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Holds a code-100 save prompt that was not shown because deferPrompt was set, so a later
     * caller can show it through showSaveDialog with the same address and texts. The constructor
     * takes cancelText before confirmText, which is not the order the fields are declared in, so
     * arguments must follow the parameter list.
     */
    public final class PendingPrompt {
        public AddressBean address;
        public String promptText;
        public String confirmText;
        public String cancelText;

        public PendingPrompt(AddressBean address, String promptText, String cancelText,
                             String confirmText) {
            this.address = address;
            this.promptText = promptText;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }
    }

    /**
     * Package-private so DeleteDismissListener can send the delete through the same model that add
     * and update use.
     */
    AddressModel addressModel;
    private TagModel tagRepository;

    /**
     * The activity is held weakly; every method that uses it checks for null first and quietly
     * does nothing once it has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the presenter must be built
     * on a thread that has one, normally the main thread. Delayed success steps and resetSaving
     * all share this handler.
     */
    public Handler handler;
    public AddressType addressType = AddressType.LBS_TYPE;
    /**
     * Chooses updateAddress over addAddress in saveAddress, and result operate type 202 over 203
     * in handleSaveSuccess.
     */
    public boolean isUpdate = false;
    /**
     * Copied from the theme's AddressTagEnable attribute in attachView; fetchTagInfo does nothing
     * while it is false.
     */
    public boolean tagEnabled = false;
    /**
     * The bean given to attachView. openMap seeds the map with it, the delete listener deletes by
     * its view id, and handleDeleteSuccess reports that id.
     */
    public AddressBean currentAddress;
    /**
     * True from the moment a save request is sent until resetSaving's delayed runnable clears it
     * two seconds after a failure or a prompt; on success it stays true because the page finishes.
     */
    public boolean saving = false;
    /**
     * Starts as AddressManager's cached config and is replaced by the fetched one; it supplies the
     * AB strategy, the bound phone and the edit wait time.
     */
    public AddressConfig config = null;
    public boolean loading = false;
    /**
     * When true, a code-100 save reply is stored in pendingPrompt and promptPending is raised
     * instead of showing the dialog.
     */
    public boolean deferPrompt = false;
    public PendingPrompt pendingPrompt;
    public boolean promptPending = false;
    /**
     * Sent with every add or update request.
     */
    public String pageToken;
    /**
     * Read only when the config reply arrives, so setNeedBindPhone counts only if it is called
     * before then.
     */
    boolean needBindPhone;
    /**
     * Second condition, next to the "new" strategy, for the constructor's AB refresh; it too is
     * read only when the config reply arrives.
     */
    public boolean abTestGate = false;
    /**
     * False once the page is destroyed.
     */
    public boolean active = true;
    /**
     * Set when the page edits an address that already exists.
     */
    public boolean editingExisting = false;

    /**
     * Postal addresses show and save their street detail.
     */
    public final boolean isDetailMode() {
        // Only POST_TYPE gives true; the default LBS_TYPE gives false.
        return addressType == AddressType.POST_TYPE;
    }

    /**
     * Requests still running no longer report back.
     */
    public final void cancelRequests() {
        AddressRetrofit.cancel(AddressRetrofit.defaultTag);
        AddressRetrofit.cancel(tagRepository);
    }

    public AddressPresenter2(Activity activity) {
        // If a redirect applies, the whole constructor body is passed to it and skipped, leaving
        // the models, the activity reference, the handler and the config unset.
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirector,
                false, "e9bc60d6d502abead0e10338e820c887",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirector, false,
                    "e9bc60d6d502abead0e10338e820c887");
            return;
        }
        // Each model comes from the provider's redirect when one applies, and otherwise is a fresh
        // AddressModelImpl or AddressTagModelImpl.
        AddressModelProvider modelProvider = AddressModelProvider.getInstance();
        addressModel = PatchProxy.isSupport(new Object[0], modelProvider, AddressModelProvider.redirector,
                false, "0c272db0a2a1655f649fed52a60e1ac5", 4611686018427387904L)
                ? (AddressModel) PatchProxy.accessDispatch(new Object[0], modelProvider,
                AddressModelProvider.redirector, false, "0c272db0a2a1655f649fed52a60e1ac5")
                : new AddressModelImpl();
        AddressModelProvider tagModelProvider = AddressModelProvider.getInstance();
        tagRepository = PatchProxy.isSupport(new Object[0], tagModelProvider, AddressModelProvider.redirector,
                false, "48eb9e6a55fb794d56c352c0c181fe5b", 4611686018427387904L)
                ? (TagModel) PatchProxy.accessDispatch(new Object[0], tagModelProvider,
                AddressModelProvider.redirector, false, "48eb9e6a55fb794d56c352c0c181fe5b")
                : new AddressTagModelImpl();
        activityRef = new WeakReference<>(activity);
        handler = new Handler();
        // Starts from the config AddressManager already holds, so isNewAbStrategy and the edit
        // wait times work before the fetch below replies; a successful reply replaces it.
        config = AddressManager.getInstance().config;
        AddressManager addressManager = AddressManager.getInstance();
        // Reply handler for the config fetch: it stores the config and, under the new AB strategy,
        // refreshes the view and may show the bound phone.
        Callback2<AddressConfig> configCallback = new Callback2<AddressConfig>() {
            public ChangeQuickRedirect redirector;

            @Override
            public void onSuccess(AddressConfig data) {
                if (PatchProxy.isSupport(new Object[]{data},
                        this, redirector, false, "e719f52b83053ce4295ec388610b04b4",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, redirector,
                            false, "e719f52b83053ce4295ec388610b04b4");
                    return;
                }
                // A null reply fails the instanceof test and leaves the cached config in place.
                if (data instanceof AddressConfig) {
                    AddressPresenter2.this.config = data;
                    // Both the "new" strategy and abTestGate must hold. The refresh and the phone
                    // step only reach a view that is still attached.
                    if(AddressPresenter2.this.config != null && "new".equals(AddressPresenter2.this.config.getAbStrategy()) && AddressPresenter2.this.abTestGate){
                        AddressPresenter2 presenter = AddressPresenter2.this;
                        if (PatchProxy.isSupport(new Object[0], presenter, AddressPresenter2.redirector,
                                false, "cfdb20a61811e2bbc873da9ecf041d4b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], presenter, AddressPresenter2.redirector,
                                    false, "cfdb20a61811e2bbc873da9ecf041d4b");
                        } else {
                            // 新ab策略下刷新编辑页界面
                            AddressEditView view = presenter.getView();
                            if (view != null) {
                                view.refreshAbStrategy();
                            }
                        }
                        if(AddressPresenter2.this.needBindPhone){ // ab场景还要判断是否需要配号码
                            String userBindPhone = AddressPresenter2.this.config.getUserBindPhone();
                            if (PatchProxy.isSupport(new Object[]{userBindPhone}, presenter,
                                    AddressPresenter2.redirector, false, "68a755eaeb07f3a4ab6b628602f6f4db",
                                    4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{userBindPhone}, presenter,
                                        AddressPresenter2.redirector, false, "68a755eaeb07f3a4ab6b628602f6f4db");
                                return;
                            }
                            // The view gets a one-element list holding only the config's bound
                            // phone, and only while the view is still attached.
                            AddressEditView bindPhoneView = presenter.getView();
                            ArrayList<String> userBindPhoneList = new ArrayList<>();
                            if (bindPhoneView != null) {
                                userBindPhoneList.add(userBindPhone);
                                bindPhoneView.showBindPhones(userBindPhoneList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        };
        if (PatchProxy.isSupport(new Object[]{configCallback}, addressManager, AddressManager.redirector,
                false, "258551f3ab30158c80932c959eec5337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configCallback}, addressManager, AddressManager.redirector,
                    false, "258551f3ab30158c80932c959eec5337");
            return;
        }
        // configCallback is stored on the config model, which is then wrapped in
        // AddressConfigCallback for the getConfig request. Each of these steps can also be taken
        // over by a redirect, which ends the constructor early.
        AddressConfigModelImpl configModel = new AddressConfigModelImpl();
        if (PatchProxy.isSupport(new Object[]{configCallback}, configModel, AddressConfigModelImpl.redirector,
                false, "b9e6756e7f3d012de965ac800bf4af68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configCallback}, configModel, AddressConfigModelImpl.redirector,
                    false, "b9e6756e7f3d012de965ac800bf4af68");
            return;
        }
        configModel.callback = configCallback;
        if (PatchProxy.isSupport(new Object[0], configModel, AddressConfigModelImpl.redirector,
                false, "ad164d931bbf5d5e861572908bcacebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], configModel, AddressConfigModelImpl.redirector,
                    false, "ad164d931bbf5d5e861572908bcacebe");
            return;
        }
        AddressRetrofit.execute(AddressRetrofit.create(AddressApi.class).getConfig(),
                new AddressConfigCallback(configModel));
    }

    /**
     * Binds the view weakly, reads from the theme whether tags are enabled, copies the bean into
     * the view according to addressType, selects the gender radio and then loads the tags. If the
     * activity is gone, only the view reference is set and nothing is filled. A null bean leaves
     * the fields untouched, sets the gender to 1 and still goes on to the tags.
     */
    @Override
    public final void attachView(AddressEditView addressEditView, AddressBean addressBean) {
        if (PatchProxy.isSupport(new Object[]{addressEditView,
                addressBean}, this, redirector,
                false, "f64250564bfe747a9d4d20f330d470e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addressEditView, addressBean}, this, redirector,
                    false, "f64250564bfe747a9d4d20f330d470e4");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{addressEditView}, this, BasePresenter.redirector,
                false, "a41e555eb22d53c6c791816d302fcf41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addressEditView}, this, BasePresenter.redirector,
                    false, "a41e555eb22d53c6c791816d302fcf41");
        } else {
            // The view is held weakly; the tag callbacks fetch it again with getView and skip
            // their work once it is gone.
            viewRef = new WeakReference<>(addressEditView);
        }
        Activity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        Resources.Theme theme = activity.getTheme();
        boolean tagEnable;
        if (PatchProxy.isSupport(new Object[]{theme, 0}, null, RedirectHolderSdk.redirector,
                true, "566f48801fe2c57b0e4b65b766f43a2b", 4611686018427387904L)) {
            tagEnable = (Boolean) PatchProxy.accessDispatch(new Object[]{theme, 0}, null,
                    RedirectHolderSdk.redirector, true, "566f48801fe2c57b0e4b65b766f43a2b");
        } else {
            // Only index 0, AddressTagEnable, is read here; a theme that does not set it counts as
            // enabled because of the true default. The array is recycled straight away, as
            // TypedArray requires.
            TypedArray array = theme.obtainStyledAttributes(new int[]{R.attr.AddressTagEnable, R.attr.AddressTagStyle,
                    R.attr.EditAddressSaveButtonStyle, R.attr.EditAddressGenderSelectedStyle,
                    R.attr.EditAddressDeleteAddressDialogCancelStyle, R.attr.EditAddressDeleteAddressDialogConfirmStyle,
                    R.attr.EditAddressSaveAddressDialogCancelStyle, R.attr.EditAddressSaveAddressDialogConfirmStyle,
                    R.attr.EditAddressSingleButtonDialogTextStyle, R.attr.MapAddressErrorButtonBackground,
                    R.attr.CityItemBackgroundSelector, R.attr.AddressSearchKeyWorkHighlightColor,
                    R.attr.AddressSearchNearbyHighlightTextColor, R.attr.AddressSearchNearbyHighlightIconDrawable,
                    R.attr.AddressSearchEditTextCursorDrawable, R.attr.CitySearchLetterIndexSelectedColor});
            tagEnable = array.getBoolean(0, true);
            array.recycle();
        }
        tagEnabled = tagEnable;
        currentAddress = addressBean;
        if (addressBean != null) {
            // Postal branch: the name and detail appear only when both coordinates are non-zero,
            // the name is not empty and the admin parameter list is present. A null admin list
            // leaves the address area as it was, while an empty detail shows the empty state.
            if (addressType == AddressType.POST_TYPE) {
                if (addressBean.getLongitude() != 0
                        && addressBean.getLatitude() != 0
                        && !TextUtils.isEmpty(addressBean.getAddressName())) {
                    if (addressBean.getAddressAdminParamList() != null) {
                        String addressDetail = addressBean.getAddressDetail();
                        if (!TextUtils.isEmpty(addressDetail)) {
                            addressEditView.setAddressName(addressBean.getAddressName());
                            addressEditView.setDetailAddress(addressDetail);
                            addressEditView.setAddressEditable(true);
                        } else {
                            addressEditView.showAddressEmpty();
                        }
                    }
                } else {
                    addressEditView.showAddressEmpty();
                }
                // An empty recipient name puts a prompt string into the input's hint instead of
                // setting any text.
                if (TextUtils.isEmpty(addressBean.getRecipientName())) {
                    String recipientName = activity.getResources()
                            .getString(R.string.waimai_addrsdk_complete_recipient_name);
                    if (PatchProxy.isSupport(new Object[]{recipientName}, addressEditView,
                            AddressEditView.redirector, false, "e8202d12139bdcf5a44371110b2668f8",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recipientName}, addressEditView,
                                AddressEditView.redirector, false, "e8202d12139bdcf5a44371110b2668f8");
                    } else {
                        addressEditView.recipientNameInput.setHint(recipientName);
                    }
                } else {
                    addressEditView.setRecipientName(addressBean.getRecipientName());
                }
                addressEditView.setPhone(addressBean.getPhone());
                addressEditView.setHouseNumber(addressBean.getHouseNumber());
            } else {
                // The other types use the same test of non-zero coordinates and a non-empty name,
                // but they set the recipient name even when it is empty and never touch the detail
                // field.
                if (!TextUtils.isEmpty(addressBean.getAddressName())
                        && addressBean.getLongitude() != 0
                        && addressBean.getLatitude() != 0) {
                    addressEditView.setAddressName(addressBean.getAddressName());
                } else {
                    addressEditView.showAddressEmpty();
                }
                addressEditView.setRecipientName(addressBean.getRecipientName());
                addressEditView.setPhone(addressBean.getPhone());
                addressEditView.setHouseNumber(addressBean.getHouseNumber());
            }
        }
        addressEditView.ready = true;
        // Gender 2 checks the female radio; 1 (the default for a null bean) and every other value
        // check the male radio.
        int gender = addressBean != null ? addressBean.getGender() : 1;
        if (PatchProxy.isSupport(new Object[]{gender}, addressEditView, AddressEditView.redirector,
                false, "7765b9540aaaf1d480d768b5b6e22f45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gender}, addressEditView, AddressEditView.redirector,
                    false, "7765b9540aaaf1d480d768b5b6e22f45");
        } else {
            addressEditView.gender = gender;
            if (addressEditView.gender == 2) {
                addressEditView.femaleRadio.setChecked(true);
            } else {
                addressEditView.maleRadio.setChecked(true);
            }
        }
        // Tag loading runs only when the theme allows it; otherwise the tag row is hidden at once.
        if (tagEnabled) {
            tagRepository.loadTags(new Callback2<List<TagBean>>() {
                public ChangeQuickRedirect redirector;

                @Override
                public void onSuccess(List<TagBean> data) {
                    if (PatchProxy.isSupport(new Object[]{data},
                            this, redirector, false, "99cfca6e85d4dc02abc6b8a596d76070",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{data}, this, redirector,
                                false, "99cfca6e85d4dc02abc6b8a596d76070");
                        return;
                    }
                    AddressEditView addressEditView = getView();
                    if (addressEditView != null) {
                        // Only a non-empty list shows the tag row; a null or empty list, or a
                        // failed load, hides it.
                        if (data != null && data.size() > 0) {
                            if (PatchProxy.isSupport(new Object[0], addressEditView, AddressEditView.redirector,
                                    false, "da96afc3491d37765d1bb65b718af6ac", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], addressEditView, AddressEditView.redirector,
                                        false, "da96afc3491d37765d1bb65b718af6ac");
                            } else {
                                addressEditView.tagLayout.setVisibility(View.VISIBLE);
                            }
                            AddressEditView tagView = getView();
                            if (tagView != null && data != null) {
                                // 为每个标签添加一个单选按钮
                                for (TagBean tagBean : data) {
                                    if (PatchProxy.isSupport(new Object[]{tagBean}, tagView, AddressEditView.redirector,
                                            false, "2121bce56f5f9c35384e94f405690488", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{tagBean}, tagView,
                                                AddressEditView.redirector, false, "2121bce56f5f9c35384e94f405690488");
                                        continue;
                                    }
                                    // Each inflate appends one child to tagGroup, so the last
                                    // child holds the radio button just added. That button gets
                                    // the tag name as text, the TagBean as its tag and the tag id
                                    // as its view id.
                                    View.inflate(tagView.tagGroup.getContext(), R.layout.waimai_addrsdk_addr_tag_view,
                                            tagView.tagGroup);
                                    RadioButton button = (RadioButton) tagView.tagGroup
                                            .getChildAt(tagView.tagGroup.getChildCount() - 1)
                                            .findViewById(R.id.waimai_addrsdk_edit_tag_id);
                                    button.setText(tagBean.getTagName());
                                    button.setTag(tagBean);
                                    button.setId(tagBean.getTagId());
                                    button.setOnClickListener(new TagClickListener(tagView));
                                    button.setOnCheckedChangeListener(new TagCheckedChangeListener(tagView, tagBean));
                                }
                            }
                            // Once the buttons exist, a bean that has a saved tag gets it
                            // selected; without one, a recommended tag is fetched by address name.
                            // This uses the bean given to attachView, not currentAddress at reply
                            // time.
                            if (addressBean!= null) {
                                if (addressBean.getTagInfo() != null) {
                                    addressEditView.setTagInfo(addressBean.getTagInfo());
                                } else {
                                    AddressPresenter2.this.fetchTagInfo(addressBean.getAddressName());
                                }
                            }
                        } else {
                            addressEditView.hideTags();
                        }
                    }
                }

                @Override
                public void onError(String data) {
                    if (PatchProxy.isSupport(new Object[]{data},
                            this, redirector, false, "3aa978cc48cdb4e0023ef9b84aa99ff0",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{data}, this, redirector,
                                false, "3aa978cc48cdb4e0023ef9b84aa99ff0");
                        return;
                    }
                    AddressEditView addressEditView = getView();
                    if (addressEditView != null) {
                        addressEditView.hideTags();
                    }
                }
            });
        } else {
            addressEditView.hideTags();
        }
    }

    /**
     * Opens the map picker seeded with currentAddress, using request code 1000. It does nothing
     * once the activity is gone.
     */
    public final void openMap() {
        if (PatchProxy.isSupport(new Object[0], this, redirector,
                false, "58c8a4240ae33302d61d87bcff483807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false,
                    "58c8a4240ae33302d61d87bcff483807");
            return;
        }
        Activity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        MapAddrActivity.launch(activity, currentAddress, 1000);
    }

    /**
     * Shows a mode 3 dialog with the given message and confirm label. It is skipped when the
     * activity is gone or finishing.
     */
    public final void showEditDialog(String message, String confirmText) {
        if (PatchProxy.isSupport(new Object[]{message, confirmText},
                this, redirector, false, "88e0290202c1dedb9838a976ed5d2ec0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, confirmText}, this, redirector,
                    false, "88e0290202c1dedb9838a976ed5d2ec0");
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EditAddressDialog.Builder builder = null;
        builder.newBuilder().setMode(3)
                .setMessage(message)
                .setConfirmText(confirmText)
                .create(activity).show();
    }

    /**
     * Asks the user about a code-100 save reply. Dismissing the dialog sends the same address
     * again with forceSave set to true; cancelling dismisses the dialog and opens the map.
     */
    public void showSaveDialog(final AddressBean addressBean, String promptText, String cancelText, String confirmText) {
        if (PatchProxy.isSupport(new Object[]{addressBean,
                promptText, cancelText, confirmText}, this, redirector, false,
                "21830e345e5044192ff4afbde8dcdb46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addressBean, promptText, cancelText, confirmText}, this, redirector,
                    false, "21830e345e5044192ff4afbde8dcdb46");
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EditAddressDialog.Builder builder = null;
        builder.newBuilder().setMode(1)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public ChangeQuickRedirect redirector;

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (PatchProxy.isSupport(new Object[]{dialog}, this,
                                redirector, false, "513d95247d8c5a86d7c9e7aa3e73f4d4",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirector,
                                    false, "513d95247d8c5a86d7c9e7aa3e73f4d4");
                            return;
                        }
                        AddressPresenter2.this.saveAddress(addressBean, true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public ChangeQuickRedirect redirector;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.isSupport(new Object[]{dialog}, this,
                                redirector, false, "38a8d04429a7cf73742b156103301913",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirector,
                                    false, "38a8d04429a7cf73742b156103301913");
                            return;
                        }
                        dialog.dismiss();
                        AddressPresenter2.this.openMap();
                    }
                })
                .setCancelText(cancelText).setMessage(promptText)
                .setConfirmText(confirmText).create(activity).show();
    }

    /**
     * The loading flag is cleared even when the view is gone, so the flag follows the request and
     * not the view.
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this,
                redirector, false, "3420246ca5a9f0baa5b3c2f44ab13f7b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    redirector, false, "3420246ca5a9f0baa5b3c2f44ab13f7b");
            return;
        }
        loading = false;
        AddressEditView view = getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
    }

    /**
     * The loading flag is raised even when the view is gone; hideLoading is what clears it.
     */
    void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this,
                redirector, false, "25a521ce82f6ffacf02a35044c9513cf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector,
                    false, "25a521ce82f6ffacf02a35044c9513cf");
            return;
        }
        loading = true;
        AddressEditView view = getView();
        if (view == null) {
            return;
        }
        view.showLoading();
    }
    /**
     * The Boolean is unboxed on assignment, so a null argument throws NullPointerException.
     */
    public final void setNeedBindPhone(Boolean needBindPhone) {
        if (PatchProxy.isSupport(new Object[]{needBindPhone},
                this, redirector, false, "75c754efa8c28a063b4233c5d2490fab",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{needBindPhone}, this, redirector,
                    false, "75c754efa8c28a063b4233c5d2490fab");
            return;
        }
        this.needBindPhone = needBindPhone;
    }
    /**
     * Sends the bean as an add or, when isUpdate is set, as an update, calling AddressManager's
     * reset first, and raises saving once the request has been issued. The reply is handled by its
     * code: 0 finishes the page with the result, 100 raises a confirmation prompt and any other
     * code shows the server message. forceSave goes to the model and is carried into the result
     * intent.
     */
    public void saveAddress(final AddressBean addressBean, final boolean forceSave) {
        if (PatchProxy.isSupport(new Object[]{addressBean, (byte) (forceSave ?
                1 : 0)}, this, redirector,
                false, "a1cabc8966248129b483dab52e14a6ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addressBean, (byte) (forceSave ? 1 : 0)}, this, redirector,
                    false, "a1cabc8966248129b483dab52e14a6ce");
            return;
        }
        // Clears the flag set by an earlier deferred prompt; pendingPrompt itself stays until it
        // is replaced.
        promptPending = false;
        showLoading();
        final Callback2<BaseResponse<AddressSaveResponse>> callback =
                new Callback2<BaseResponse<AddressSaveResponse>>() {
            public ChangeQuickRedirect redirector;

            @Override
            public void onSuccess(final BaseResponse<AddressSaveResponse> res) {
                if (PatchProxy.isSupport(new Object[]{res}, this, redirector,
                        false, "54efff5f60ed9f5de196e2d24cf8c47c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{res}, this, redirector,
                            false, "54efff5f60ed9f5de196e2d24cf8c47c");
                    return;
                }
                // If the activity is gone, the reply is dropped after the saving reset is
                // scheduled, and loading stays raised.
                final Activity activity = activityRef.get();
                if (activity == null) {
                    resetSaving(AddressPresenter2.this);
                    return;
                }
                if (res == null) {
                    resetSaving(AddressPresenter2.this);
                    showSaveError("");
                    return;
                }
                if (res.getCode() == 0) {
                    // A positive editWaitTime delays the success step by that many milliseconds on
                    // the shared handler; for example, 1500 keeps the loading state for 1.5
                    // seconds before the page finishes. Zero, or no config, finishes at once.
                    if (config != null && config.getEditWaitTime() > 0) {
                        handler.postDelayed(new Runnable() {
                            public ChangeQuickRedirect redirector;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this,
                                        redirector, false, "eda073cb0103a5188d900b577e30a979",
                                        4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this,
                                            redirector, false, "eda073cb0103a5188d900b577e30a979");
                                    return;
                                }
                                hideLoading();
                                handleSaveSuccess(AddressPresenter2.this, activity,
                                        res, addressBean, forceSave);
                            }
                        }, config.getEditWaitTime());
                    } else {
                        hideLoading();
                        handleSaveSuccess(AddressPresenter2.this, activity,
                                res, addressBean, forceSave);
                    }
                } else if (res.getCode() == 100) {
                    hideLoading();
                    resetSaving(AddressPresenter2.this);
                    String promptText = "";
                    String cancelText = "";
                    String confirmText = "";
                    if (res.getData() != null) {
                        final AddressSaveResponse data = res.getData();
                        if (data.getPromptInfo() != null) {
                            AddressSaveResponse.PromptInfo promptInfo = data.getPromptInfo();
                            cancelText =
                                    promptInfo.getCancelButtonText();
                            confirmText =
                                    promptInfo.getConfirmButtonText();
                            promptText = promptInfo.getPromptText();
                        }
                    }
                    // A deferred prompt is only stored here; showing it is left to whoever checks
                    // promptPending.
                    if (deferPrompt) {
                        pendingPrompt = new PendingPrompt(addressBean, promptText,
                                cancelText, confirmText);
                        promptPending = true;
                    } else {
                        showSaveDialog(addressBean, promptText,
                                cancelText,
                                confirmText);
                    }
                } else {
                    // Any other code shows the server's message as a toast.
                    hideLoading();
                    resetSaving(AddressPresenter2.this);
                    showToastMessage(AddressPresenter2.this, res.getMsg());
                }
            }

            // The error text is not shown. The toast is the network error when the activity
            // reports no network, and otherwise the generic save failure; with no activity,
            // showToastRes shows nothing.
            private void showSaveError(String data) {
                if (PatchProxy.isSupport(new Object[]{data}, this,
                        redirector, false, "f041772109b55797f5567fee586caa15",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this,
                            redirector, false, "f041772109b55797f5567fee586caa15");
                    return;
                }
                resetSaving(AddressPresenter2.this);
                hideLoading();
                Activity activity = activityRef.get();
                if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                    showToastRes(AddressPresenter2.this, R.string.waimai_addrsdk_error_network);
                } else {
                    showToastRes(AddressPresenter2.this, R.string.waimai_addrsdk_save_address_failed);
                }
            }

            @Override
            public void onError(String data) {
                showSaveError(data);
            }
        };
        AddressModel addressRepository = this.addressModel;
        if (!isUpdate) {
            // AddressManager's reset runs before the request in both branches; the two branches
            // differ only in add versus update.
            AddressManager.getInstance().reset();
            addressRepository.addAddress(addressBean, forceSave, true, this.pageToken, callback);
        } else {
            AddressManager.getInstance().reset();
            addressRepository.updateAddress(addressBean, forceSave, true, this.pageToken, callback);
        }
        // saving is raised only here and lowered only by resetSaving's delayed runnable.
        saving = true;
    }

    /**
     * 获取推荐地址标签
     */
    public void fetchTagInfo(String addressName) {
        // Does nothing when tags are off, the view is gone, a tag is already selected or the name
        // is empty, so a recommendation never replaces a tag that is already selected. A non-null
        // reply is applied to the view, if it is still attached.
        if (PatchProxy.isSupport(new Object[]{addressName},
                this, redirector, false, "6f4d26855751538f86e476e6ec0003f6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addressName}, this, redirector,
                    false, "6f4d26855751538f86e476e6ec0003f6");
            return;
        }
        if (!this.tagEnabled) {
            return;
        }
        AddressEditView addressEditView = getView();
        if (addressEditView == null || !(addressEditView.selectedTag == null)) {
            return;
        }
        if (!TextUtils.isEmpty(addressName)) {
            // Each call creates a new tag model instead of using tagRepository.
            new AddressTagModelImpl().loadRecommendTags(addressName,
                    new com.sankuai.waimai.addrsdk.mvp.model.Callback2<TagBean>() {
                        public ChangeQuickRedirect redirector;

                        @Override
                        public void onSuccess(final TagBean res) {
                            if (PatchProxy.isSupport(new Object[]{res},
                                    this,
                                    redirector,
                                    false,
                                    "654780eaf70b5e84ad35645545550123",
                                    4611686018427387904L)) {
                                PatchProxy.accessDispatch(
                                        new Object[]{res},
                                        this,
                                        redirector,
                                        false,
                                        "654780eaf70b5e84ad35645545550123");
                                return;
                            }
                            if (res != null) {
                                AddressEditView innerAddressEditView = getView();
                                if (innerAddressEditView != null) {
                                    innerAddressEditView.setTagInfo(res);
                                }
                            }
                        }

                        @Override
                        public void onError(String data) {
                        }
                    });
        }
    }

    /**
     * Anything other than an AddressType, null included, is ignored and the current type is kept.
     * Call it before attachView, which reads the type once.
     */
    public final void setAddressType(Object obj) {
        if (obj instanceof AddressType) {
            addressType = (AddressType) obj;
        }
    }

    /**
     * Lets another save through two seconds after a failed or prompted save. When the activity is
     * gone, nothing is scheduled and saving stays true.
     */
    public static void resetSaving(final AddressPresenter2 presenter) {
        if (PatchProxy.isSupport(new Object[0],
                presenter, redirector, false, "fa02a5c607b8219af31a758620f7778f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter,
                    redirector, false, "fa02a5c607b8219af31a758620f7778f");
            return;
        }
        Activity activity = presenter.activityRef.get();
        if (activity != null) {
            // 两秒后才允许再次保存
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.handler.postDelayed(new Runnable() {
                public ChangeQuickRedirect redirector;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, redirector,
                            false, "aadd65eaec5e795334fd5a267ea1a2f3",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirector,
                                false, "aadd65eaec5e795334fd5a267ea1a2f3");
                        return;
                    }
                    presenter.saving = false;
                }
            }, 2000L);
        }
    }

    /**
     * Puts the saved address into the activity's own intent, sets the result to RESULT_OK (-1) and
     * finishes the activity.
     */
    public static void handleSaveSuccess(final AddressPresenter2 presenter, Activity activity, final BaseResponse baseResponse, final AddressBean addressBean, final boolean forceSave) {
        if (PatchProxy.isSupport(new Object[]{activity, baseResponse, addressBean, Byte.valueOf(forceSave ? (byte) 1 : (byte) 0)}, presenter, redirector, false, "8a76c952063548fbd14a28f949e8eb52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, baseResponse, addressBean, Byte.valueOf(forceSave ? (byte) 1 : (byte) 0)}, presenter, redirector, false, "8a76c952063548fbd14a28f949e8eb52");
            return;
        }
        presenter.hideLoading();
        if (baseResponse.getData() != null) {
            // The server's address view id is copied onto the caller's bean before the copy is
            // made below, so the result carries it.
            addressBean.setAddressViewId(((AddressSaveResponse) baseResponse.getData()).getAddressViewId());
        }
        if (PatchProxy.isSupport(new Object[]{activity, addressBean, Byte.valueOf(forceSave ? (byte) 1 : (byte) 0)}, presenter, redirector, false, "bf041867cc065ffdc2689de0fb7dd662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, addressBean, Byte.valueOf(forceSave ? (byte) 1 : (byte) 0)}, presenter, redirector, false, "bf041867cc065ffdc2689de0fb7dd662");
            return;
        }
        try {
            Intent intentX = activity.getIntent();
            AddressBean modAddr = new AddressBean(addressBean);
            if (addressBean != null) {
                // A coordinate above 0 and below 1,000,000 is multiplied by 1,000,000 and passed
                // to roundCoordinate with 6. For example, 40 becomes 40,000,000, while 40,000,000
                // and any value of zero or below are left unchanged. Only the copy is changed; the
                // caller's bean keeps its values.
                if (addressBean.getLatitude() / 1000000.0d > 0.0d && addressBean.getLatitude() / 1000000.0d < 1.0d) {
                    modAddr.setLatitude(CoordinateUtils.roundCoordinate(addressBean.getLatitude() * 1000000.0d, 6));
                }
                if (addressBean.getLongitude() / 1000000.0d > 0.0d && addressBean.getLongitude() / 1000000.0d < 1.0d) {
                    modAddr.setLongitude(CoordinateUtils.roundCoordinate(addressBean.getLongitude() * 1000000.0d, 6));
                }
            }
            intentX.putExtra("waimai_addrsdk_address", modAddr);
            intentX.putExtra("waimai_addrsdk_force_save", forceSave);
            // 202 marks an update and 203 an add. The same value is also put inside the resultData
            // JSON, next to the address serialised by Gson.
            if (presenter.isUpdate) {
                intentX.putExtra("waimai_addrsdk_address_operate_type", 202);
            } else {
                intentX.putExtra("waimai_addrsdk_address_operate_type", 203);
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("waimai_addrsdk_address_operate_type", presenter.isUpdate ? 202 : 203);
            resultJson.put("waimai_addrsdk_address", new Gson().toJson(modAddr));
            intentX.putExtra("resultData", resultJson.toString());
            // Any exception along the way, such as a JSON error, is swallowed, and the activity
            // stays open with loading hidden.
            activity.setResult(-1, intentX);
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports a finished delete through the activity's intent with RESULT_OK and closes the page;
     * exceptions are swallowed the same way as in handleSaveSuccess.
     */
    public static void handleDeleteSuccess(AddressPresenter2 presenter, Activity activity, BaseResponse baseResponse) {
        if (PatchProxy.isSupport(new Object[]{activity, baseResponse}, presenter, redirector, false, "79b71ba02a3e6e5a6c7c2617156f9e98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, baseResponse}, presenter, redirector, false, "79b71ba02a3e6e5a6c7c2617156f9e98");
            return;
        }
        presenter.hideLoading();
        // The reply's address view id is used, or "-1" when the reply has no data. The deleted id
        // comes from currentAddress, or is empty when there is none.
        String addressViewId = baseResponse.getData() != null ? ((DeleteAddressResultBean) baseResponse.getData()).getAddressViewId() : "-1";
        String deletedAddressViewId = presenter.currentAddress != null ? presenter.currentAddress.getAddressViewId() : "";
        if (PatchProxy.isSupport(new Object[]{activity, addressViewId, deletedAddressViewId}, presenter, redirector, false, "fb68025ce613d95b0036600e11bd6039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, addressViewId, deletedAddressViewId}, presenter, redirector, false, "fb68025ce613d95b0036600e11bd6039");
            return;
        }
        try {
            Intent intentX = activity.getIntent();
            intentX.putExtra("waimai_addrsdk_address_id", addressViewId);
            // 201 marks a delete.
            intentX.putExtra("waimai_addrsdk_address_operate_type", 201);
            intentX.putExtra("waimai_addrsdk_del_address_id", deletedAddressViewId);
            activity.setResult(-1, intentX);
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up the string through the activity's resources; nothing is shown when the activity is
     * gone.
     */
    public static void showToastRes(AddressPresenter2 presenter, int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, presenter, redirector, false, "e8ec19576a5a2d43c31541183b35fef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, presenter, redirector, false, "e8ec19576a5a2d43c31541183b35fef9");
            return;
        }
        Activity activity = presenter.activityRef.get();
        if (activity != null) {
            ToastUtils.show(activity, activity.getResources().getString(resId));
        }
    }

    /**
     * The message is shown exactly as given, and nothing is shown when the activity is gone.
     */
    public static void showToastMessage(AddressPresenter2 presenter, String message) {
        if (PatchProxy.isSupport(new Object[]{message}, presenter, redirector, false, "3d2a29f2775b237a8c1a109a6af964e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, presenter, redirector, false, "3d2a29f2775b237a8c1a109a6af964e3");
            return;
        }
        Activity activity = presenter.activityRef.get();
        if (activity != null) {
            ToastUtils.show(activity, message);
        }
    }

    /**
     * True only when a config is held and its strategy is exactly "new"; unlike the constructor's
     * refresh, it ignores abTestGate.
     */
    public final Boolean isNewAbStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "1391e21d85bc7d183aa2f2b76c3a8adf", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "1391e21d85bc7d183aa2f2b76c3a8adf");
        }
        return config != null && "new".equals(config.getAbStrategy()) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
