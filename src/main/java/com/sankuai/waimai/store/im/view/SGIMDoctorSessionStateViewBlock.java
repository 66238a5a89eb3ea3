package com.sankuai.waimai.store.im.view;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.im.model.IMInquiryViewstate;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor chat's banner: the inquiry's steps side by side, the one it is at marked.
 */
public final class SGIMDoctorSessionStateViewBlock implements IBannerAdapter {
    private final List<IMInquiryViewstate> states = new ArrayList<>();
    private int currentState;
    private LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        render();
        return container;
    }

    @Override
    public void onDestroy() {
        container = null;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    public void setStates(List<IMInquiryViewstate> list, int currentState) {
        states.clear();
        states.addAll(list);
        this.currentState = currentState;
        render();
    }

    /**
     * The inquiry moved on (a status event of the chat).
     */
    public void updateState(int state) {
        currentState = state;
        render();
    }

    private void render() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (IMInquiryViewstate state : states) {
            TextView step = new TextView(container.getContext());
            step.setText(state.name);
            step.setGravity(Gravity.CENTER);
            step.setTextColor(ContextCompat.getColor(container.getContext(),
                    state.state == currentState ? R.color.wm_sg_color_33312d : R.color.wm_sg_color_999999));
            container.addView(step, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
