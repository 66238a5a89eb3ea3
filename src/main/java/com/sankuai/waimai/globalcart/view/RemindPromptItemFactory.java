/*
 * Builds the prompt rows of the cart list: createItem wraps a GlobalPrompt in a RemindPromptItem,
 * whose createView inflates the prompt layout and whose bindView caches a RemindViewHolder in the
 * view's tag, shows the prompt text and attaches a RemindPromptClickListener. The item keeps a
 * reference to the factory that created it, so taps reach that factory's PromptClickListener. Each
 * method first asks PatchProxy whether a redirect is installed; if so the call is dispatched there
 * and the body below is skipped.
 */
package com.sankuai.waimai.globalcart.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.GlobalPrompt;

/**
 * 购物车多种类型商品列表的工厂类--提示
 */
@SuppressLint("SerializableCheck")
public final class RemindPromptItemFactory extends BaseViewTypeItem<GlobalPrompt, Integer, Integer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through RemindPromptItem.factory on each tap; while it is null, taps are neither
     * forwarded nor logged.
     */
    PromptClickListener listener;

    @Override
    public final BaseCartItemView createItem(GlobalPrompt prompt, Integer position, Integer size) {
        if (PatchProxy.isSupport(new Object[]{prompt, position, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{prompt, position, size}, this, changeQuickRedirect, false, "");
        }
        return new RemindPromptItem(prompt, getViewType(), position, size);
    }

    /**
     * Non-static inner class, so each item is bound to the factory instance that created it.
     */
    public final class RemindPromptItem extends BaseCartItemView {

        public ChangeQuickRedirect changeQuickRedirect;

        // 点击监听通过此引用取到外部工厂的 listener
        final RemindPromptItemFactory factory = RemindPromptItemFactory.this;

        public RemindPromptItem(GlobalPrompt prompt, int viewType, int position, int size) {
            super(prompt, position, size, viewType);
            if (PatchProxy.isSupport(new Object[]{RemindPromptItemFactory.this, prompt, viewType, position, size},
                    this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{RemindPromptItemFactory.this, prompt, viewType, position, size},
                        this, changeQuickRedirect, false, "");
                return;
            }
        }

        /**
         * Returns the base-class data field; the click listener casts it back to GlobalPrompt.
         */
        Object getPrompt() {
            return data;
        }

        @Override
        public final View createView(LayoutInflater inflater) {
            View retView = null;

            if (PatchProxy.isSupport(new Object[]{inflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, changeQuickRedirect, false, "");
            }

            // Inflated with no parent; bindView later looks up the content text view inside this
            // layout.
            retView = inflater.inflate(R.layout.wm_globalcart_view_remind_info, null);
            return retView;
        }

        @Override
        public final void bindView(View view, Object extra) {
            if (PatchProxy.isSupport(new Object[]{view, extra}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, extra}, this, changeQuickRedirect, false, "");
                return;
            }

            // The holder is built once per view and reused through the tag, so findViewById runs
            // only on the first bind.
            RemindViewHolder viewHolder = (RemindViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new RemindViewHolder(view);
                view.setTag(viewHolder);

            }
            final GlobalPrompt globalPrompt = (GlobalPrompt) data;
            // A missing prompt or empty content returns early, leaving text and click listener
            // from an earlier bind on this view in place and skipping the tracking call.
            if (null == globalPrompt || TextUtils.isEmpty(globalPrompt.content) ) {
                return;
            }
            viewHolder.textView.setText(globalPrompt.content);
            // A new listener per bind; it holds this item, not the prompt, and reads the prompt
            // only when tapped.
            viewHolder.textView.setOnClickListener(new RemindPromptClickListener(this));

            GlobalCartController.getInstance().trackEvent("", "", null);
        }




    }

    public static final class RemindViewHolder {
        public TextView textView;

        public RemindViewHolder(View itemView) {
            textView = (TextView) itemView.findViewById(R.id.iv_remind_content);
        }
    }

    public interface PromptClickListener {
        void onPromptClick(GlobalPrompt prompt);
    }



}
