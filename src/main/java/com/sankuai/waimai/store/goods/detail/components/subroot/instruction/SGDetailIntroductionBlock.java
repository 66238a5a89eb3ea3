package com.sankuai.waimai.store.goods.detail.components.subroot.instruction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.repository.model.DrugInstructions;

import java.util.List;

/**
 * SG商详-药品说明书: the drug's instructions, each part under its title.
 */
public class SGDetailIntroductionBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.container = (LinearLayout) view;
    }

    public void bindInstructions(List<DrugInstructions> instructions) {
        container.removeAllViews();
        if (instructions == null) {
            return;
        }
        for (DrugInstructions instruction : instructions) {
            if (instruction == null) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(instruction.title);
            title.setTextColor(0xff333333);
            container.addView(title);
            TextView content = new TextView(getContext());
            content.setText(instruction.content);
            content.setTextColor(0xff666666);
            container.addView(content);
        }
    }
}
