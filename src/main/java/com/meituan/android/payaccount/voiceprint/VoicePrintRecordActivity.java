package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.payaccount.voiceprint.bean.RecordPageData;
import com.meituan.android.payaccount.voiceprint.fragment.VoiceDetectFragment;
import com.meituan.android.payaccount.voiceprint.fragment.VoicePrintLockedFragment;
import com.meituan.android.payaccount.voiceprint.fragment.VoiceRecordFragment;
import com.meituan.android.payaccount.voiceprint.fragment.VoiceprintAgreementFragment;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * The voiceprint record page the settings open: "page" 1 records the voiceprint anew (the
 * agreement first, when the server sends one, then two readings, each sent to the server), 3 tries
 * voiceprint verification. A locked voiceprint shows the lock message instead.
 */
public class VoicePrintRecordActivity extends PayBaseActivity implements RequestCallback,
        VoiceRecordFragment.RecordListener, VoiceprintAgreementFragment.AgreementListener,
        VoicePrintLockedFragment.LockedListener, VoiceDetectFragment.DetectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQ_PAGE = 17;
    private static final int REQ_RECORD = 18;
    private static final int REQ_DETECT = 19;
    private static final String SCENE = "101";

    private int page;
    private RecordPageData pageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_layout_content);
        page = BundleUtils.getIntExtra(getIntent(), "page", 1);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(getString(page == 3 ? R.string.payaccount_voiceprint_try : R.string.payaccount_voiceprint_reset));
        }
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_PAGE).tryVerifyVoice(SCENE, 269, 904);
    }

    private void showPage() {
        Fragment fragment;
        if (!TextUtils.isEmpty(pageData.getLockMsg())) {
            fragment = VoicePrintLockedFragment.newInstance(pageData.getLockMsg(), pageData.getLockNumber());
        } else if (page == 3) {
            fragment = VoiceDetectFragment.newInstance(pageData);
        } else if (pageData.getAgreement() != null) {
            fragment = VoiceprintAgreementFragment.newInstance(pageData.getAgreement());
        } else {
            fragment = VoiceRecordFragment.newInstance(pageData);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    private Fragment currentPage() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Override
    public void onAgreeClicked() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, VoiceRecordFragment.newInstance(pageData))
                .commitAllowingStateLoss();
    }

    @Override
    public void onRecordFinished(String data, int which) {
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_RECORD).recordVoicePrint(data, which, SCENE);
    }

    @Override
    public void onRecordBack() {
        new PayDialog.Builder(this)
                .setMessage(getString(R.string.payaccount_voiceprint_record_quit))
                .setLeftButton(getString(R.string.payaccount_voiceprint_record_quit_left), new RecordDialogDismissListener(this))
                .setRightButton(getString(R.string.payaccount_voiceprint_record_quit_right), DismissDialogListener.getInstance())
                .build()
                .show();
    }

    /** The quit dialog's "quit": the recording is dropped with the page. */
    public void handleDialogClick(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onLockedConfirm() {
        finish();
    }

    @Override
    public void onLockedBack() {
        finish();
    }

    @Override
    public void onDetectVoice(String voice) {
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_DETECT)
                .checkTryVoice(voice, SCENE, 269, 904);
    }

    @Override
    public void onDetectQuit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = currentPage();
        if (fragment instanceof PayBaseFragment && ((PayBaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        Fragment fragment = currentPage();
        if (requestCode == REQ_PAGE) {
            hideNetworkErrorView();
            pageData = (RecordPageData) data;
            showPage();
        } else if (requestCode == REQ_RECORD && fragment instanceof VoiceRecordFragment) {
            int status = ((RecordPageData) data).getStatus();
            ((VoiceRecordFragment) fragment).updateRecordState(true, status, null);
            if (status == 12) {
                PayDialog2.showToast(this, getString(R.string.payaccount_voiceprint_record_success));
                finish();
            }
        } else if (requestCode == REQ_DETECT && fragment instanceof VoiceDetectFragment) {
            ((VoiceDetectFragment) fragment).showDetectResult(((RecordPageData) data).getPageTip());
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception e) {
        Fragment fragment = currentPage();
        if (requestCode == REQ_PAGE) {
            if (e instanceof ApiException2) {
                ExceptionUtils.handleException(this, e, VoicePrintRecordActivity.class);
                finish();
            } else {
                showNetworkErrorView(new VoicePrintRetryListener(this));
            }
        } else if (requestCode == REQ_RECORD && fragment instanceof VoiceRecordFragment) {
            ((VoiceRecordFragment) fragment).updateRecordState(false, 0, e.getMessage());
        } else if (requestCode == REQ_DETECT && fragment instanceof VoiceDetectFragment) {
            ((VoiceDetectFragment) fragment).showDetectResult(TextUtils.isEmpty(e.getMessage())
                    ? getString(R.string.paybase__voiceprint_record_failed) : e.getMessage());
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    @Override
    public void finish() {
        VoiceRecorder.getInstance().release();
        super.finish();
    }
}
