/*
 * Shows a page with a description, an agreement entry built from AgreementPageData plus a prefix
 * string resource, and an agree button whose label also comes from the page data. newInstance
 * stores the AgreementPageData in the arguments under "agreement_page_param". onCreate reads it
 * back and takes the hosting Activity as the AgreementListener. onViewCreated looks up the views,
 * fills them and attaches the button handler from ButtonEvents.create. If the page data is
 * missing, onViewCreated stops before any view is bound. Each method except getPageCid first lets
 * PatchProxy dispatch to a patch and returns early when one applies.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.payaccount.voiceprint.bean.AgreementPageData;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.widgets.agreement.AgreementBean;
import com.meituan.android.paybase.widgets.agreement.AgreementView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class VoiceprintAgreementFragment extends PayBaseFragment {
    /**
     * Must be implemented by the hosting Activity, since onCreate casts the Activity to this type;
     * onAgreeClicked is not called in this class.
     */
    public interface AgreementListener {
        void onAgreeClicked();
    }
    public static ChangeQuickRedirect changeRedirect;
    private TextView descView;

    private AgreementView agreementView;

    private Button agreeButton;

    private AgreementPageData pageData;

    /**
     * Package-visible; it is null until onCreate assigns the hosting Activity.
     */
    AgreementListener listener;

    public static VoiceprintAgreementFragment newInstance(AgreementPageData pageData) {

        if (PatchProxy.isSupport(
                new Object[]{pageData}, null, changeRedirect, true, "bbcc2679bdea96fc74c6f97e90b8a886", 4611686018427387904L)) {
            return (VoiceprintAgreementFragment) PatchProxy.accessDispatch(new Object[]{pageData}, null, changeRedirect, true, "bbcc2679bdea96fc74c6f97e90b8a886");
        }
        VoiceprintAgreementFragment fragment = new VoiceprintAgreementFragment();
        Bundle bundle = new Bundle();
        // AgreementPageData has to be Serializable for putSerializable; onCreate reads it back
        // under the same key.
        bundle.putSerializable("agreement_page_param", pageData);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{savedInstanceState},
                this,
                changeRedirect,
                false,
                "7fdc8f349538883b802c76e3335142dd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "7fdc8f349538883b802c76e3335142dd");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageData =
                    (AgreementPageData) BundleUtils
                            .getSerializable(getArguments(), "agreement_page_param");
        }
        // Throws ClassCastException when the hosting Activity does not implement
        // AgreementListener.
        listener = (AgreementListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{inflater, container, savedInstanceState},
                this,
                changeRedirect,
                false,
                "ee840f5caf3754e7169359fe5b14bd2e",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{inflater, container, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "ee840f5caf3754e7169359fe5b14bd2e");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mRoot =
                inflater.inflate(R.layout.payaccount_voiceprint_page_agreement, container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{view, savedInstanceState},
                this,
                changeRedirect,
                false,
                "295aa52ee61d09ca82300b7e54cd5a5f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{view, savedInstanceState},
                    this,
                    changeRedirect,
                    false,
                    "295aa52ee61d09ca82300b7e54cd5a5f");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // With null page data, descView, agreementView and agreeButton stay null, and the agree
        // button gets no click handler.
        if (pageData == null) {
            return;
        }

        descView = (TextView) view.findViewById(R.id.txt_desc);

        agreementView = (AgreementView) view.findViewById(R.id.agreement);

        agreeButton = (Button) view.findViewById(R.id.btn_agree);

        descView.setText(pageData.getPageTip());
        agreeButton.setText(pageData.getButtonTxt());
        // getAgreement dereferences pageData and relies on the null check above having passed.
        agreementView.setAgreement(getAgreement());

        // The handler is attached last, after the button text and the agreement are set.
        agreeButton.setOnClickListener(ButtonEvents.create(this));
    }

    @Override
    public final String getPageCid() {
        return "c_vvmp6vc7";
    }

    /**
     * Builds a new AgreementBean on each call: the prefix comes from a string resource, and the
     * name and URL come from pageData. getResources needs the fragment to be attached, and
     * pageData must be non-null.
     */
    private AgreementBean getAgreement() {

        if (PatchProxy.isSupport(
                new Object[]{}, this, changeRedirect, false, "21ff5b403a5bee23bdae76f258b05527", 4611686018427387904L)) {
            return (AgreementBean) PatchProxy.accessDispatch(
                    new Object[]{},
                    this,
                    changeRedirect,
                    false,
                    "21ff5b403a5bee23bdae76f258b05527"
            );
        }
        AgreementBean bean = new AgreementBean();
        bean.setAgreementPrefix(
                getResources().getString(R.string.payaccount_voicepirnt_open_agreement_prefix));
        bean.setName(pageData.getAgreementName());
        bean.setUrl(pageData.getAgreementUrl());
        return bean;
    }
}
