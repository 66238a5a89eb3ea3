package com.meituan.android.yoda.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.yoda.config.ErrorChecker;
import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.google.gson.Gson;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A verification step shown on the verification page. The page gives it the request code and the
 * action of the verification ("request_code", "request_params" arguments) and the listener that
 * hears how the step ended; the step's form goes to v2/ext_api/&lt;action&gt;/info and /verify.
 */
public abstract class BaseFragment extends Fragment {

    protected String requestCode;
    protected String requestParams;
    /** The verification's page data, as the page keeps it under the request code. */
    protected DataEntry request;
    public VerifyListener verifyListener;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getString("request_code");
            requestParams = getArguments().getString("request_params");
        }
        request = DataStore.get(requestCode);
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        clearViews();
        super.onDestroyView();
    }

    /** The step's verification type. */
    public abstract int getType();

    /** The step's page id for its events. */
    public abstract String getCid();

    /** Drops the views' listeners when the step's views go. */
    public void clearViews() {
    }

    protected boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || !isAdded();
    }

    /** Tags the view with the bid its events are reported under. */
    protected void setBid(View view, String bid) {
        if (view != null) {
            view.setTag(bid);
        }
    }

    protected Map<String, Object> buildEventParams(String bid) {
        Map<String, Object> params = new HashMap<>();
        params.put("bid", bid);
        params.put("cid", getCid());
        params.put("requestCode", requestCode);
        return params;
    }

    protected void setButtonEnabled(BaseButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    protected void postDelayed(Runnable runnable, long delay) {
        if (getView() != null) {
            getView().postDelayed(runnable, delay);
        }
    }

    protected void showProgress() {
        if (!isFinishing() && progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, null, true, false);
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The "choose another way" entry: shown when the page offers other groups of types; a tap
     * runs the step's own callback, then starts the next group on the page.
     */
    protected void setupChooseOtherType(View view, int id, String bid, OtherTypeListener callback) {
        View entry = view.findViewById(id);
        if (entry == null) {
            return;
        }
        setBid(entry, bid);
        final List<List<Integer>> groups = request == null ? null : request.typeGroups;
        if (groups == null || groups.size() < 2) {
            entry.setVisibility(View.GONE);
            return;
        }
        entry.setVisibility(View.VISIBLE);
        entry.setOnClickListener(v -> {
            if (callback != null) {
                callback.onEvent();
            }
            int current = 0;
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).contains(getType())) {
                    current = i;
                }
            }
            if (verifyListener != null) {
                verifyListener.onStart(requestCode, (current + 1) % groups.size(), null);
            }
        });
    }

    /**
     * An error that ends the step (the server's verification errors) ends the verification and
     * counts as handled; any other is shown (when asked) and left to the step.
     */
    protected boolean handleError(String code, Error error, boolean showMessage) {
        if (error != null && ErrorChecker.needsDismiss(error.code)) {
            if (verifyListener != null) {
                verifyListener.onError(code, error);
            }
            return true;
        }
        if (showMessage && !isFinishing()) {
            UiUtils.showToast(getActivity(), error == null || TextUtils.isEmpty(error.message) ? UiUtils.getDefaultMessage() : error.message);
        }
        return false;
    }

    /**
     * The step's prompt in an /info answer: its "prompt" (read as the given type, e.g. a Map),
     * or null when the answer has none.
     */
    protected Prompt parsePrompt(YodaResult result, Class<?> type) {
        Object prompt = result == null || result.data == null ? null : result.data.get("prompt");
        if (!type.isInstance(prompt)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(prompt), Prompt.class);
    }

    /** Asks the step's data (v2/ext_api/&lt;action&gt;/info) with the step's fields. */
    protected void requestInfo(HashMap<String, String> params, NetworkCallback<YodaResult> callback) {
        NetworkManager.getInstance().requestInfo(getCid(), getType(), requestParams, requestCode, null, params, callback);
    }

    /** Sends the step's answer (v2/ext_api/&lt;action&gt;/verify): a response code or the next step. */
    protected void requestVerify(HashMap<String, String> params, VerifyListener listener) {
        NetworkManager.getInstance().verifyForRequestCode(getCid(), getType(), requestParams, requestCode, null, params, listener);
    }
}
