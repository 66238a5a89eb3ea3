/*
 * Shows an image popup described by a PopupInfoBean. newInstance stores the bean in the fragment
 * arguments. onViewCreated reads it back, loads its picUrl with Picasso into the content image and
 * wires the close and content clicks. onResume then reports a page view carrying the bean's id. A
 * missing bean or a failed image load dismisses the dialog, and a tap on the image hands skipUrl
 * to the OnPopupActionListener, if one is set, before dismissing.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.meituan.android.legwork.bean.PopupInfoBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 蒙层dialog
 */
public class PopupDialogFragment extends BaseDialogFragment {
    /**
     * Checked at the top of each method below: when PatchProxy.isSupport reports a redirect for
     * the method, the call goes through accessDispatch and the body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onViewCreated from the arguments and null until then; it stays null when the bean was
     * missing, which also keeps onResume from reporting.
     */
    PopupInfoBean popupInfo;
    /**
     * Read at click time; while it is null a tap on the image only dismisses the dialog.
     */
    OnPopupActionListener listener;

    public static PopupDialogFragment newInstance(PopupInfoBean popupInfo) {
        if (PatchProxy.isSupport(new Object[]{popupInfo}, null, changeQuickRedirect, true, "b83dd5528d1da7ee2d93d290960d2266", 4611686018427387904L)) {
            return (PopupDialogFragment) PatchProxy.accessDispatch(new Object[]{popupInfo}, null, changeQuickRedirect, true, "b83dd5528d1da7ee2d93d290960d2266");
        }

        PopupDialogFragment popupDialogFragment = new PopupDialogFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated; keeping the bean in the arguments
        // rather than a field lets Android restore it when the fragment is recreated.
        args.putSerializable("KEY_POPUP_INFO_BEAN", popupInfo);
        popupDialogFragment.setArguments(args);
        return popupDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f003ad2c034463f35e5fec942547238b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f003ad2c034463f35e5fec942547238b");
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.legwork_dialog_main_resources, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b24e31241e2bd21ebad02d8bf68936d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b24e31241e2bd21ebad02d8bf68936d1");
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // Read with the same key newInstance wrote; if this yields null the dialog closes at once
        // and none of the setup below runs.
        popupInfo = (PopupInfoBean) BundleUtils.getSerializable(getArguments(), "KEY_POPUP_INFO_BEAN");
        if (popupInfo == null) {
            dismiss();
            return;
        }

        // getWindow can return null, in which case the default background and animation remain.
        final Window window = getDialog().getWindow();
        if (null != window) {
            // Color 0 is fully transparent, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.legwork_dialog_fall);
        }

        ImageView contentView = (ImageView) view.findViewById(R.id.popup_content);
        ImageView closeButton = (ImageView) view.findViewById(R.id.popup_close);

        // 关闭按钮
        closeButton.setOnClickListener(v -> dismiss());
        // The image loads asynchronously and only the failure callback acts; the content view is
        // still wired for clicks below before the load finishes.
        Picasso.with(getContext()).load(popupInfo.picUrl).listener(new RequestListener() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onException(Exception e, Object obj, boolean isFirstResource) {

                //加载蒙层失败后，默认关闭效果
                if (PatchProxy.isSupport(new Object[]{e, obj, isFirstResource ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "9c1ee86cdae716b41fd2db9f74857737", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{e, obj, isFirstResource ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "9c1ee86cdae716b41fd2db9f74857737");
                }
                // A popup without its image has nothing to show, so a load failure closes it.
                dismiss();
                return false;
            }

            @Override
            public final boolean onResourceReady(Object obj, Object obj1, boolean defaultResource, boolean dataSource) {
                return false;
            }
        }).into(contentView);

        // An empty or null skipUrl leaves no click action on the image.
        if (TextUtils.isEmpty(popupInfo.skipUrl)) {
            contentView.setOnClickListener(null);
        } else {
            // The listener field is read when the tap happens, so a listener set after the view is
            // created is still used; the dialog dismisses whether or not one exists.
            contentView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPopupAction(popupInfo.skipUrl);
                }
                dismiss();
            });
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfa293f0423ffe766bb95dc000d364f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfa293f0423ffe766bb95dc000d364f0");
            return;
        }
        super.onResume();
        // onResume runs after onViewCreated, so popupInfo is set here unless the bean was missing,
        // in which case no page view is reported.
        if (popupInfo != null) {
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("pop_id", popupInfo.id);
            StatisticsReporter.reportPageView(this, "c_yjc4c0vf", valLab);
        }
    }

    /**
     * Implemented by the host to handle the popup's skipUrl; it is called before the dialog
     * dismisses itself.
     */
    public interface OnPopupActionListener {
        void onPopupAction(String url);
    }
}
