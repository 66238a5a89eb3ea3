/*
 * Debug tool for the store page. When the subclass reports debug as enabled, the constructor adds
 * a half-transparent button to the activity's decor view. Tapping the button opens a multi-choice
 * dialog that lists tagLabels, with checked states taken from selectedFlags.
 * TagDialogChoiceListener writes each toggle back into selectedFlags. TagDialogConfirmListener
 * then sets dataChanged and calls onSelectionConfirmed so the subclass can rebuild its data.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

/**
 * 调试用：在页面右侧加一个按钮，点击后弹出标签多选框
 */

public abstract class PoiTagFilterDialog {

    private Context context;
    private OrderManager orderInfo;

    //是否展示调试相关操作按钮
    public abstract boolean isDebugEnabled();


    //标签选择确认之后操作
    public abstract void onSelectionConfirmed();

    //选中的标签index合集
    public boolean[] selectedFlags = new boolean[]{
            true, //S级大促商品
            true, //A级大促商品
            true, //有红包
            true, //商品有1行活动
            true, //商品有2行活动
            true, //商品有多个活动
            false, //商品活动行超过3个区间
            true, //商家印象tag
            false, //普通容器
            false, //水果容器
            false, //超市容器
            true, //人工智能推荐商品
            false, //商家休息中
    };
    //数据是否变化
    public boolean dataChanged = false;

    /**
     * Parallel to selectedFlags: both arrays hold 13 entries, and label i is shown checked when
     * flag i is true. A new label needs a flag at the same position, or the dialog's item index
     * runs past one of the arrays.
     */
    private static final String[] tagLabels = new String[]{"S级大促",
            "A级大促",
            "红包",
            "活动",
            "两行活动",
            "多个活动",
            "很多活动",
            "商家印象",
            "普通容器",
            "水果容器",
            "超市容器",
            "人工智能推荐",
            "商家休息中"};

    public PoiGoodsHelper goodsHelper = new PoiGoodsHelper(1);


    public PoiTagFilterDialog(Activity activity, OrderManager orderInfo) {
        this.context = activity;
        this.orderInfo = orderInfo;
        // This runs while the base constructor executes, before subclass field initializers, so an
        // override must give its answer without relying on subclass fields.
        if (isDebugEnabled()) {
            View v = activity.getWindow().getDecorView();
            Button btn = new Button(this.context);
            btn.setText("修改数据");
            btn.setAlpha(0.5f);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagDialog(PoiTagFilterDialog.this);
                }
            });
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The button sits on the right edge, vertically centred. The FrameLayout params and
            // the ViewGroup cast assume the decor view is a ViewGroup.
            flp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            ((ViewGroup) v).addView(btn, flp);
        }
    }

    /**
     * Static, and takes the owner explicitly so the click listener can call it. The negative
     * button has a null listener and only closes the dialog, but toggles already written into
     * selectedFlags by the choice listener stay, and dataChanged is not touched.
     */
    public static void showTagDialog(final PoiTagFilterDialog self) {
        // multi choice
        new AlertDialog.Builder(self.context)
                .setMultiChoiceItems(tagLabels, self.selectedFlags, new TagDialogChoiceListener(self))
                .setPositiveButton("确定", new TagDialogConfirmListener(self))
                .setNegativeButton("取消", null).show();
    }

}
