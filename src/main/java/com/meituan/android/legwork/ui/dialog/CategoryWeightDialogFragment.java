/*
 * Shows a bottom-style picker for an item category, a reference price band and a weight, seeded
 * from a CategoryWeightBean passed in through the fragment arguments. onViewCreated runs a fixed
 * sequence: read and trim the bean, build the views, then bind categories, prices and weight.
 * Click and seek handlers update the selection fields. Confirm copies those fields into a fresh
 * bean for the Listener. Dismissal, from confirm or cancel, ends in Listener.onDismissed.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homesend.CategoryWeightBean;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryWeightDialogFragment extends BaseDialogFragment {
    public static final String TAG = "CategoryWeightDialogFragment";
    /**
     * Working selection state. The bind methods seed these from the incoming bean, the click
     * handlers overwrite them, and the confirm handler reads them. They stay at 0 or null when the
     * matching section has no data.
     */
    int selectedCategoryType;
    String selectedCategoryName;
    int selectedMinGoodValue;
    int selectedMaxGoodValue;

    /**
     * Set from the arguments in getBundleData. Its category and price lists may then be replaced
     * in place by shorter copies, and these are the lists later bound and returned.
     */
    CategoryWeightBean weightBean;
    /**
     * Assigned directly by show rather than stored in the arguments, so both places that use it
     * check it for null first.
     */
    Listener listener;
    TextView confirmButton;

    private int selectedWeight;
    private LinearLayout categoryContainer;
    /**
     * Holds three cells per row, so slot i shows category i. Slots past the end of the list stay
     * INVISIBLE and have no click handler.
     */
    private TextView[] categoryViews;
    /**
     * Tracks the one cell currently highlighted, so a new click can clear the old highlight.
     */
    private TextView selectedCategoryView;
    private LinearLayout priceContainer;
    private TextView[] priceViews;
    private TextView selectedPriceView;
    private TextView weightText;
    private SeekBar weightSeekBar;

    /**
     * The listener is attached before show so it is in place when the dialog's callbacks fire. The
     * bundle key must match the one read in getBundleData.
     */
    public static void show(FragmentManager manager, CategoryWeightBean weightBean,
                            Listener listener) {

        CategoryWeightDialogFragment dialog = new CategoryWeightDialogFragment();
        dialog.listener = listener;

        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryWeightData", weightBean);
        dialog.setArguments(bundle);
        dialog.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the passed container is not used.
        return LayoutInflater.from(getActivity()).inflate(R.layout.legwork_send_category_dialog, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews sizes its cell arrays from the trimmed bean, and the bind
        // methods need those arrays and the seek bar to exist.
        getBundleData();

        initViews(view);

        bindCategories();

        bindPriceOptions();

        bindWeightOptions();
    }

    private void getBundleData() {
        // 获取物品重量、物品分类，由外界传入
        Bundle bundle = getArguments();
        // If the arguments lack the key, weightBean stays null and the null checks below skip
        // every section that depends on it.
        weightBean = (CategoryWeightBean) BundleUtils.getSerializable(bundle, "categoryWeightData");
        // 类目数量最多15个
        if (weightBean != null && weightBean.sendCategories != null && weightBean.sendCategories.size() > 15) {
            // Capping at 15 gives at most 5 rows. The capped list is copied into its own list, and
            // this capped list is what confirm hands back.
            weightBean.sendCategories = new ArrayList<>(weightBean.sendCategories.subList(0, 15));
        }
        // 物价未降级时，参考物价选项最多9个
        if (weightBean != null
                && !weightBean.isPriceDegrade()
                && weightBean.goodsConfig.goodsValueLimits.size() > 9) {
            // Nine price options fill at most three rows of three. For example, twelve limits are
            // cut to the first nine.
            weightBean.goodsConfig.goodsValueLimits = new ArrayList<>(weightBean.goodsConfig.goodsValueLimits.subList(0, 9));
        }
    }

    /**
     * 初始化布局（物品类别、参考物价、重量选择）
     */
    private void initViews(View dialog) {

        // 取消选择
        dialog.findViewById(R.id.legwork_send_category_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 确认选择
        confirmButton = dialog.findViewById(R.id.legwork_send_category_confirm);
        // Confirm builds a new bean instead of changing the incoming one. Its list and config
        // fields are the same objects held by weightBean, not copies.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryWeightBean result = new CategoryWeightBean();
                result.selectedWeight = selectedWeight;
                result.sendCategories = weightBean.sendCategories;
                result.selectedCategoryType = selectedCategoryType;
                result.selectedCategoryName = selectedCategoryName;
                //物品价格
                result.selectedMinGoodValue = selectedMinGoodValue;
                result.selectedMaxGoodValue = selectedMaxGoodValue;
                result.maxPriceTips = weightBean.maxPriceTips;
                result.goodsConfig = weightBean.goodsConfig;

                if (listener != null) {
                    // 将获取到的参数返回给主界面并更新
                    listener.onConfirmed(result);
                }
                // Dismissing leads to onDismiss, so a confirm reaches the listener as onConfirmed
                // followed by onDismissed.
                dismiss();
            }
        });

        /*初始化物品分类控件*/
        View categoryArea = dialog.findViewById(R.id.category);
        categoryContainer = categoryArea.findViewById(R.id.legwork_send_category_container);
        if (weightBean != null && weightBean.sendCategories != null && weightBean.sendCategories.size() > 0) {
            // 每行放3个item
            int lineCount = (weightBean.sendCategories.size() + 3 - 1) / 3;
            categoryViews = new TextView[lineCount * 3];
            LinearLayout.LayoutParams lp;
            for (int i = 0; i < lineCount; i++) {
                // item布局：放3个按钮
                View item = View.inflate(getContext(), R.layout.legwork_send_category_item, null);
                categoryViews[i * 3] = item.findViewById(R.id.legwork_send_category_1);
                // Cells start INVISIBLE rather than GONE, so unfilled cells in the last row still
                // take up their width.
                categoryViews[i * 3].setVisibility(View.INVISIBLE);
                categoryViews[i * 3 + 1] = item.findViewById(R.id.legwork_send_category_2);
                categoryViews[i * 3 + 1].setVisibility(View.INVISIBLE);
                categoryViews[i * 3 + 2] = item.findViewById(R.id.legwork_send_category_3);
                categoryViews[i * 3 + 2].setVisibility(View.INVISIBLE);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only rows before the last get the 10dp bottom gap, so no extra space is left
                // under the grid.
                lp.bottomMargin = i < lineCount - 1 ? DisplayUtils.dpToPx(10) : 0;
                categoryContainer.addView(item, lp);
            }
        }
        // tips内容填充：最高物价提示
        TextView categoryTips = categoryArea.findViewById(R.id.legwork_send_tips);
        if (weightBean != null) {
            if (TextUtils.isEmpty(weightBean.maxPriceTips)) {
                categoryTips.setVisibility(View.GONE);
            } else {
                categoryTips.setText(weightBean.maxPriceTips);
                categoryTips.setVisibility(View.VISIBLE);
                try {
                    // A color string that fails to parse is caught and logged. The tip then keeps
                    // its existing text color but stays visible.
                    categoryTips.setTextColor(Color.parseColor(weightBean.maxPriceTipsColor));
                } catch (Exception e) {
                    LogUtils3.error(TAG, "category fragment tips color is wrong" + weightBean.maxPriceTipsColor);
                }
            }
        }


        /*初始化物品参考物价控件*/
        View priceArea = dialog.findViewById(R.id.price);
        // 物价未降级时初始化物价布局，否则隐藏
        if (weightBean != null && !weightBean.isPriceDegrade()) {
            // The price section reuses the category item layout and container id. Looking these up
            // inside priceArea keeps them apart from the category section's views.
            priceContainer = priceArea.findViewById(R.id.legwork_send_category_container);
            ((TextView) priceArea.findViewById(R.id.legwork_send_category_title)).setText(R.string.legwork_good_category_dialog_price);

            // An empty limits list gives zero rows and an empty price grid, while the tip below is
            // still set up.
            int lineCount = (weightBean.goodsConfig.goodsValueLimits.size() + 3 - 1) / 3;
            priceViews = new TextView[lineCount * 3];
            LinearLayout.LayoutParams lp;
            for (int i = 0; i < lineCount; i++) {
                View item = View.inflate(getContext(), R.layout.legwork_send_category_item, null);
                priceViews[i * 3] = item.findViewById(R.id.legwork_send_category_1);
                priceViews[i * 3].setVisibility(View.INVISIBLE);
                priceViews[i * 3 + 1] = item.findViewById(R.id.legwork_send_category_2);
                priceViews[i * 3 + 1].setVisibility(View.INVISIBLE);
                priceViews[i * 3 + 2] = item.findViewById(R.id.legwork_send_category_3);
                priceViews[i * 3 + 2].setVisibility(View.INVISIBLE);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.bottomMargin = i < lineCount - 1 ? DisplayUtils.dpToPx(10) : 0;
                priceContainer.addView(item, lp);
            }
            // 设置物价提示
            TextView priceTips = priceArea.findViewById(R.id.legwork_send_tips);
            if (TextUtils.isEmpty(weightBean.goodsConfig.tips)) {
                priceTips.setVisibility(View.GONE);
            } else {
                priceTips.setText(weightBean.goodsConfig.tips);
                try {
                    priceTips.setTextColor(Color.parseColor(weightBean.goodsConfig.tipsColor));
                } catch (Exception e) {
                    LogUtils3.error(TAG, "goods price text config is wrong " + weightBean.goodsConfig.tipsColor, e);
                }
                priceTips.setVisibility(View.VISIBLE);
            }
        } else {
            // 物价降级，隐藏物价区域
            priceArea.setVisibility(View.GONE);
        }

        // 参考物重初始化
        weightText = (TextView) dialog.findViewById(R.id.legwork_send_weight);
        weightSeekBar = (SeekBar) dialog.findViewById(R.id.legwork_send_weight_seekbar);
        weightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here. The programmatic setProgress in
                // bindWeightOptions skips this branch, so that method sets the label and
                // selectedWeight itself.
                if (fromUser) {
                    if (progress <= 0) {
                        weightText.setText("小于5公斤");
                    } else {
                        // Progress maps to weight as progress + 4. For example, progress 3 shows
                        // "7公斤" and stores 7. Progress 0 shows the under-5 label but stores 4.
                        weightText.setText((progress + 4) + "公斤");
                    }
                    selectedWeight = progress + 4;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    /**
     * 绑定数据
     */
    private void bindCategories() {
        // 初始化物品类别
        if (weightBean == null || weightBean.sendCategories == null || weightBean.sendCategories.size() == 0) {
            // With no categories, selectedCategoryType and selectedCategoryName keep their
            // defaults (0 and null), and confirm returns those values.
            return;
        }

        // 选中已有物品
        selectedCategoryType = weightBean.selectedCategoryType;
        selectedCategoryName = weightBean.selectedCategoryName;


        GoodsCategory category;
        for (int i = 0; i < weightBean.sendCategories.size(); i++) {
            category = weightBean.sendCategories.get(i);
            // Index i is in range because categoryViews has lineCount * 3 slots, which is at least
            // the list size.
            categoryViews[i].setText(category.name);
            categoryViews[i].setTag(category.type);
            categoryViews[i].setVisibility(View.VISIBLE);

            // 点击事件
            categoryViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the highlighted cell again does nothing, so a category cannot be
                    // unselected once chosen.
                    if (view == selectedCategoryView) {
                        return;
                    }

                    // type缓存
                    selectedCategoryType = (int) view.getTag();
                    // 名字缓存
                    selectedCategoryName = ((TextView) view).getText().toString();
                    // textview selected
                    view.setSelected(true);
                    if (selectedCategoryView != null) {
                        selectedCategoryView.setSelected(false);
                    }
                    selectedCategoryView = (TextView) view;
                }
            });

            // text selected
            if (weightBean.selectedCategoryType == category.type) {
                // Preselection matches on type against the incoming bean, so a type that no listed
                // category has leaves no cell highlighted.
                selectedCategoryView = categoryViews[i];
                selectedCategoryView.setSelected(true);
            }
        }
    }

    /**
     * 绑定物价
     */
    private void bindPriceOptions() {
        if (weightBean == null
                || weightBean.isPriceDegrade()) {
            return;
        }

        // 选中已有参考物价
        selectedMinGoodValue = weightBean.selectedMinGoodValue;
        selectedMaxGoodValue = weightBean.selectedMaxGoodValue;

        List<Integer> option;
        for (int i = 0; i < weightBean.goodsConfig.goodsValueLimits.size(); i++) {
            option = weightBean.goodsConfig.goodsValueLimits.get(i);
            // An option with fewer than two numbers is skipped. Its cell stays invisible and
            // cannot be clicked.
            if (option != null && option.size() >= 2) {
                priceViews[i].setText(CategoryWeightBean.getPriceDescription(option.get(0), option.get(1)));
                // The whole min/max list is stored as the tag, so the click handler reads both
                // bounds from the view it receives.
                priceViews[i].setTag(option);
                priceViews[i].setVisibility(View.VISIBLE);

                //设置点击事件
                priceViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view == selectedPriceView) {
                            return;
                        }

                        // The same size check as above is repeated on the tag before either bound
                        // is read.
                        List<Integer> data = (List<Integer>) view.getTag();
                        if (data == null || data.size() < 2) {
                            return;
                        }
                        selectedMinGoodValue = data.get(0);
                        selectedMaxGoodValue = data.get(1);
                        view.setSelected(true);
                        if (selectedPriceView != null) {
                            selectedPriceView.setSelected(false);
                        }
                        selectedPriceView = (TextView) view;

                    }
                });
                // An option is preselected only when both its bounds equal the incoming selection.
                if (weightBean.selectedMinGoodValue == option.get(0)
                        && weightBean.selectedMaxGoodValue == option.get(1)) {
                    selectedPriceView = priceViews[i];
                    selectedPriceView.setSelected(true);
                }
            }
        }
    }

    private void bindWeightOptions() {
        if (weightBean != null) {
            // 进度 = 重量 - 4，进度<=0表示小于5公斤
            int progress = weightBean.selectedWeight - 4;
            weightSeekBar.setProgress(progress);
            if (progress <= 0) {
                weightText.setText("小于5公斤");
            } else {
                weightText.setText(weightBean.selectedWeight + "公斤");
            }
            // The incoming weight is kept as it is, even when it is below 4, until the user drags
            // the bar.
            selectedWeight = weightBean.selectedWeight;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the base class has done its own start work.
        setupWindow();
    }

    // 结束
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Fires for cancel, confirm and any other dismissal, so it is the one place the caller
            // learns the dialog closed.
            listener.onDismissed();
        }
    }

    /**
     * onConfirmed receives the fresh bean built by the confirm handler. onDismissed comes after it
     * on confirm, or alone on cancel.
     */
    public interface Listener {
        void onDismissed();

        void onConfirmed(CategoryWeightBean bean);
    }
}
