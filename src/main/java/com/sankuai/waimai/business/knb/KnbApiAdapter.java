package com.sankuai.waimai.business.knb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansadapter.AbstractApiAdapter;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.CommonResult;
import com.dianping.titansmodel.ConfigResult;
import com.dianping.titansmodel.FetchDataResult;
import com.dianping.titansmodel.QueryResult;
import com.dianping.titansmodel.SaveImageResult;
import com.dianping.titansmodel.UploadFileResult;
import com.dianping.titansmodel.apimodel.ActionBarMenuPopup;
import com.dianping.titansmodel.apimodel.AvailabilityEvent;
import com.dianping.titansmodel.apimodel.ButtonAdapter;
import com.dianping.titansmodel.apimodel.ButtonEvents;
import com.dianping.titansmodel.apimodel.CouponStatsReporter;
import com.dianping.titansmodel.apimodel.HighlightUtils;
import com.dianping.titansmodel.apimodel.MapAdapter;
import com.dianping.titansmodel.apimodel.SaveImageParams;
import com.dianping.titansmodel.apimodel.ShareContentParams;
import com.sankuai.waimai.business.knb.model.ImageChooseResult;
import com.sankuai.waimai.business.knb.task.ImageCompressTask;
import com.sankuai.waimai.ugc.image.ImageSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's web APIs that the container's adapter handlers hand on to: a page's chooseImage opens
 * the app's picture picker and answers with the pictures chosen, scaled and encoded as the page
 * asked (ImageCompressTask). bind and downloadImage are not offered by the app: they fail.
 */
public final class KnbApiAdapter extends AbstractApiAdapter {

    static final int REQUEST_CHOOSE_IMAGE = 1;

    @Override
    public void chooseImage(ButtonAdapter params, JsCallback<ChooseImageResult> callback) {
        Activity activity = callback instanceof BaseJsHandler ? ((BaseJsHandler) callback).jsHost().getActivity() : null;
        if (!(activity instanceof FragmentActivity)) {
            ImageChooseResult result = new ImageChooseResult();
            result.errorMsg = "no page";
            callback.failCallback(result);
            return;
        }
        // the picker's answer comes back to this page's fragment, which compresses what was chosen
        ChooseImageFragment fragment = new ChooseImageFragment();
        fragment.config = params;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "knb_choose_image").commitNow();
        fragment.startActivityForResult(new Intent(activity, ImageSelectActivity.class), REQUEST_CHOOSE_IMAGE);
    }

    /** Hears the picker's answer for one chooseImage call, then leaves the page. */
    public static final class ChooseImageFragment extends Fragment {
        ButtonAdapter config;
        JsCallback<ChooseImageResult> callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CHOOSE_IMAGE || callback == null) {
                return;
            }
            List<String> paths = resultCode == Activity.RESULT_OK && data != null ? data.getStringArrayListExtra("selected_images") : null;
            ImageCompressTask.CompressParams params = new ImageCompressTask.CompressParams();
            params.config = config;
            params.files = new ArrayList<>();
            for (String path : paths == null ? new ArrayList<String>() : paths) {
                params.files.add(new File(path));
            }
            new ImageCompressTask(callback, new ImageChooseResult()).execute(params);
        }
    }

    @Override
    public void bind(ActionBarMenuPopup params, JsCallback<Object> callback) {
        callback.failCallback(null);
    }

    @Override
    public void downloadImage(AvailabilityEvent params, JsCallback<Object> callback) {
        callback.failCallback(null);
    }

    @Override
    public void fetchData(JsCallback<FetchDataResult> callback) {
    }

    @Override
    public void loadConfig(JsCallback<ConfigResult> callback) {
    }

    @Override
    public void uploadFile(CouponStatsReporter params, JsCallback<UploadFileResult> callback) {
    }

    @Override
    public void getLocation(ButtonEvents params, JsCallback<Object> callback) {
    }

    @Override
    public void getNetworkStatus(MapAdapter params, JsCallback<QueryResult> callback) {
    }

    @Override
    public void saveImage(SaveImageParams params, JsCallback<SaveImageResult> callback) {
    }

    @Override
    public void pickContact(HighlightUtils params, JsCallback<CommonResult> callback) {
    }

    @Override
    public void shareContent(ShareContentParams params, JsCallback<CommonResult> callback) {
    }

    @Override
    public void getUserInfo(JsCallback<CommonResult> callback) {
    }

    @Override
    public void requestDeviceInfo(JsCallback<CommonResult> callback) {
    }
}
