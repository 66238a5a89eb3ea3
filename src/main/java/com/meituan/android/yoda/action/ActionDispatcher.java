package com.meituan.android.yoda.action;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.BaseFragment;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.fragment.CompleteNameFragment;
import com.meituan.android.yoda.fragment.CompletePhoneFragment;
import com.meituan.android.yoda.fragment.MerchantTradeNumber;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.PwdFragment;
import com.meituan.android.yoda.fragment.SmsFragment;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;

/**
 * Hands a verification of the server's type (the page data's "type") to the handler that opens
 * its step on the verification page. A type that no handler takes ends the verification in an
 * error. Type 71 is a verification of several steps: the page data's "typeGroups" (a list of
 * groups of types) are the ways the page offers, and the first type of the first group is shown.
 */
public final class ActionDispatcher {

    /** Opens the step of its type on the page and reports its end to the listener. */
    public interface Handler {
        void dispatch(int index, String requestCode, FragmentActivity activity, int containerId, VerifyListener listener, Bundle extras);
    }

    private static final SparseArray<Handler> HANDLERS = new SparseArray<>();

    private static final Handler UNKNOWN = (index, requestCode, activity, containerId, listener, extras) -> {
        if (listener != null) {
            listener.onError(requestCode, new Error(UiUtils.CODE_NETWORK, UiUtils.getDefaultMessage()));
        }
    };

    static {
        // type 1: the picture captcha, shown as a dialog over the page; its action is the page
        // data's "action"
        register(1, (index, requestCode, activity, containerId, listener, extras) -> {
            DataEntry entry = DataStore.get(requestCode);
            Object action = entry == null || entry.result == null || entry.result.data == null ? null : entry.result.data.get("action");
            Bundle arguments = new Bundle();
            arguments.putString("request_code", requestCode);
            arguments.putString("request_params", action == null ? null : action.toString());
            CaptchaDialogFragment fragment = new CaptchaDialogFragment();
            fragment.setArguments(arguments);
            fragment.verifyListener = listener;
            fragment.show(activity.getSupportFragmentManager(), "yoda_captcha");
        });
        // type 103: the nine-diagram, a dialog over the page too
        register(103, (index, requestCode, activity, containerId, listener, extras) -> {
            DataEntry entry = DataStore.get(requestCode);
            Object action = entry == null || entry.result == null || entry.result.data == null ? null : entry.result.data.get("action");
            Bundle arguments = new Bundle();
            arguments.putString("request_code", requestCode);
            arguments.putString("request_params", action == null ? null : action.toString());
            NineDiagramDialogFragment fragment = new NineDiagramDialogFragment();
            fragment.setArguments(arguments);
            fragment.verifyListener = listener;
            fragment.show(activity.getSupportFragmentManager(), "yoda_ninediagram");
        });
        register(4, step(SmsFragment::new));
        register(18, step(PwdFragment::new));
        register(97, step(MerchantTradeNumber::new));
        register(100, step(CompleteNameFragment::new));
        register(87, step(CompletePhoneFragment::new));
        register(71, (index, requestCode, activity, containerId, listener, extras) -> {
            DataEntry entry = DataStore.get(requestCode);
            Object groups = entry == null || entry.result == null || entry.result.data == null ? null : entry.result.data.get("typeGroups");
            if (groups instanceof List) {
                entry.typeGroups.clear();
                for (Object group : (List<?>) groups) {
                    List<Integer> types = new ArrayList<>();
                    if (group instanceof List) {
                        for (Object type : (List<?>) group) {
                            types.add(type instanceof Number ? ((Number) type).intValue() : UiUtils.toVerifyMethod(String.valueOf(type)));
                        }
                    }
                    entry.typeGroups.add(types);
                }
            }
            int type = entry == null || entry.typeGroups.size() <= index || entry.typeGroups.get(index).isEmpty() ? -1 : entry.typeGroups.get(index).get(0);
            getHandler(type).dispatch(0, requestCode, activity, containerId, listener, extras);
        });
    }

    /** A step shown on the page (containerId, or the page's content), in place of the step before it. */
    private static Handler step(Supplier<BaseFragment> maker) {
        return (index, requestCode, activity, containerId, listener, extras) -> {
            DataEntry entry = DataStore.get(requestCode);
            Object action = entry == null || entry.result == null || entry.result.data == null ? null : entry.result.data.get("action");
            Bundle arguments = extras == null ? new Bundle() : new Bundle(extras);
            arguments.putString("request_code", requestCode);
            arguments.putString("request_params", action == null ? null : action.toString());
            BaseFragment fragment = maker.get();
            fragment.setArguments(arguments);
            fragment.verifyListener = listener;
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId == -1 ? android.R.id.content : containerId, fragment, "yoda_step")
                    .commitAllowingStateLoss();
        };
    }

    private ActionDispatcher() {
    }

    public static synchronized void register(int type, Handler handler) {
        HANDLERS.put(type, handler);
    }

    public static synchronized Handler getHandler(int type) {
        return HANDLERS.get(type, UNKNOWN);
    }
}
