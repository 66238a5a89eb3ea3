/*
 * Adds a circular image with a selected state to an MtListItem and reports changes to that state.
 * addExtensionView builds the image, puts it first or last in the item, saves the item's
 * right-arrow visibility and then hides the arrow. removeExtensionView removes the image and
 * restores the arrow. Taps reach toggleState in one of two ways: through onClick when clickArea is
 * 0, or through the image's own listener once onClickArea(1) is set. Each state change goes to the
 * optional OnStateChangeListener. The image exists only after addExtensionView, so the state
 * methods and onClickArea need that call first.
 */
package com.meituan.android.common.ui.listview.extension;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.common.ui.listview.MtListItem;
import com.meituan.android.common.ui.utils.UIUtil;
import com.sankuai.meituan.flashbuy.R;

/**
 * 在MtListItem中显示一个可切换选中状态的圆形按钮
 * */
public class MtListItemRadioButtonExtension extends BaseMtListItemExtension {

    /*================================业务相关属性==================================*/

    protected int clickArea = 0;    // 该属性用于控制，是点击Item本身 还是 点击StateView 才触发圆形按钮的切换状态。0，是点击Item本身 1，是点击StateView

    /*================================控件==================================*/

    protected ImageView imageView;  // 圆形按钮，默认使用的资源是commonui_circle_checked_button_selected

    /*================================控制===================================*/

    protected boolean onLeft;   // 指定是否显示在最左边

    /**
     * -1 means no custom drawable is set, and addExtensionView then falls back to the default
     * circle resource.
     */
    protected int drawableId = -1;

    /**
     * Holds the arrow visibility from before this extension hid it, so removeExtensionView can put
     * it back as it was.
     */
    private boolean hasRightArrow = false;

    protected OnStateChangeListener onStateChangeListener;

    public MtListItemRadioButtonExtension(){
        super();
    }

    public MtListItemRadioButtonExtension(@DrawableRes int drawableId, boolean onLeft){
        super();
        this.drawableId = drawableId;
        this.onLeft = onLeft;
    }

    public MtListItemRadioButtonExtension(boolean onLeft){
        super();
        this.onLeft = onLeft;
    }

    /*================================inflate==================================*/


    @Override
    public void addExtensionView(MtListItem item) {
        Context context = item.getContext();

        imageView = new ImageView(context);

        // The image is a fixed 34dp wide and as tall as the item, and 12dp of that width is
        // padding on the side facing the item's content.
        int imgLayoutWidth = UIUtil.dip2px(context, 34);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgLayoutWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setImageResource(drawableId == -1 ? R.drawable.commonui_circle_checked_button_selected : drawableId);

        if(onLeft){ // 左边显示
            imageView.setPadding(0, 0, UIUtil.dip2px(context, 12), 0);
            // Index 0 places the image before every existing child, while the else branch appends
            // it after them.
            item.addView(imageView, 0, layoutParams);
        }else {     // 右边显示
            imageView.setPadding(UIUtil.dip2px(context,12), 0, 0, 0);
            item.addView(imageView, layoutParams);
        }

        // This must be read before showRightArrow(false) below, or the saved value would always be
        // false.
        hasRightArrow = item.isShowRightArrow();
        item.showRightArrow(false);

        item.setOnClickListener();
    }

    @Override
    public void removeExtensionView(MtListItem item) {
        item.removeView(imageView);
        item.showRightArrow(hasRightArrow);
    }

    /*================================inflate==================================*/

    /*================================事件响应==================================*/

    // 点击后切换选中状态
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleState();
        }
    };

    @Override
    public boolean onClick(View view) {
        // With clickArea 0, a tap on the item toggles the state and returns false. With any other
        // value, the tap leaves the state alone and returns true.
        if(clickArea == 0){// item本身点击，处理
            onClickListener.onClick(view);
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Always returns true and never changes the selected state.
        return true;
    }

    /**
     * The listener is notified on every call, even when the value is unchanged, and receives this
     * extension and the new value.
     */
    public void setSelected(boolean selected){
        imageView.setSelected(selected);
        if(onStateChangeListener != null){
            onStateChangeListener.onStateChanged(MtListItemRadioButtonExtension.this, selected);
        }
    }

    public boolean isSelected(){
        return imageView.isSelected();
    }

    public void toggleState(){
        // The new value is the opposite of the image's current selected flag, and that new value
        // is what the listener sees.
        setSelected(!isSelected());
    }

    /*================================事件响应==================================*/

    /*================================getter & setter==================================*/

    public void onClickArea(int area){
        // With 0, the image has no click listener of its own. With 1, tapping the image toggles
        // the state. Other values leave the image's listener unchanged.
        clickArea = area;
        if(area == 0){ // 点击内容区
            imageView.setOnClickListener(null);
        }else if(area == 1){ // 点击StateView
            imageView.setOnClickListener(onClickListener);
        }
    }
    /*================================getter & setter==================================*/

    public interface OnStateChangeListener{

        void onStateChanged(BaseMtListItemExtension extension, boolean isSelected);

    }

    public  OnStateChangeListener getOnStateChangeListener(){
        return onStateChangeListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
    @Override
    public View getExtensionView() {
        return imageView;
    }

}
