/*
 * Shows a plain text chat message by handing view creation and binding to an ITextMsgAdapter.
 * decorateAdapter wraps whatever adapter it is given in a TextMsgAdapterDecorator, with a fresh
 * TextMsgAdapter as the second delegate. attachView asks that adapter for the text view, keeps it
 * in textView and adds it to the container. bindMessage then fills the kept view with a message,
 * so attachView must run before bindMessage can bind anything. Each method first asks PatchProxy
 * whether to dispatch the call elsewhere, and skips its own body when it does.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.imui.common.util.ViewUtil2;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.ITextMsgAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.TextMsgAdapter;

/**
 * 普通文本消息视图
 */
public class TextMsgView extends BaseCommonView {
    /**
     * Shared by every instance and handed to PatchProxy on each call; the inner decorator has its
     * own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the view made by the adapter in attachView so bindMessage can reuse it; it stays null
     * until an adapter exists.
     */
    private View textView;

    @Override
    public final IExtraAdapter decorateAdapter(IExtraAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the dispatched result is returned and no decorator is
        // built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28", 6917529027641081856L)) {
            return (ITextMsgAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28");
        }
        // The cast throws ClassCastException if the given adapter is not an ITextMsgAdapter; a
        // null adapter passes the cast unchanged.
        return new TextMsgAdapterDecorator((ITextMsgAdapter) adapter, new TextMsgAdapter());
    }

    public TextMsgView(Context context) {
        // Builds through the private two-argument form with no attributes, which ends in the
        // three-argument form with style 0.
        this(context, null);
        // The patch check follows the delegation because Java requires this() to be the first
        // statement.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd7128e581e3d29a8733ff56ab4477cf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd7128e581e3d29a8733ff56ab4477cf");
        }
    }

    private TextMsgView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c08423d39a1a7c3827bc92df259146c4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c08423d39a1a7c3827bc92df259146c4");
        }
    }

    public TextMsgView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f83313a39b51a31494d40e096f0654e8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f83313a39b51a31494d40e096f0654e8");
        }
    }

    @Override
    public final void attachView(View view, MessageEntity messageEntity) {
        Object[] objArr = {view, messageEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74d5e15fea8c7b54c34dd1a4432f1320", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74d5e15fea8c7b54c34dd1a4432f1320");
            return;
        }
        // If no adapter is set, textView keeps any view from an earlier call instead of being
        // cleared.
        IExtraAdapter iExtraAdapter = this.adapter;
        if (iExtraAdapter != null) {
            // The container must be a ViewGroup, or the cast throws ClassCastException.
            this.textView = ((ITextMsgAdapter) iExtraAdapter).createView(this.context, messageEntity, (ViewGroup) view);
        }
        View msgTextView = this.textView;
        // The view is added only when it has no parent and is not already inside the container,
        // since Android's addView throws IllegalStateException for a child that already has a
        // parent.
        if (msgTextView != null && msgTextView.getParent() == null && !ViewUtil2.containsView(view, this.textView)) {
            ((ViewGroup) view).addView(this.textView);
        }
    }

    @Override
    public final void bindMessage(MessageEntity messageEntity) {
        Object[] objArr = {messageEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43d3b7eafa8a25f6623e75ed22ff87a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43d3b7eafa8a25f6623e75ed22ff87a5");
            return;
        }
        // Base binding runs first; the text view is filled afterwards only if attachView created
        // one.
        super.bindMessage(messageEntity);
        if (this.textView != null) {
            ((ITextMsgAdapter) this.adapter).bindView(this.textView, messageEntity);
        }
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.xm_sdk_width_limit_empty;
    }

    /**
     * Inner, not static, so each decorator holds a reference to its TextMsgView. Both interface
     * calls forward to getAdapter(), and the base decorator decides which of the two adapters that
     * returns.
     */
    public final class TextMsgAdapterDecorator extends BaseCommonView<TextMessage, ITextMsgAdapter>.ExtraMsgAdapterDecorator<ITextMsgAdapter> implements ITextMsgAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The second adapter must not be null; decorateAdapter always passes a new TextMsgAdapter
         * here.
         */
        public TextMsgAdapterDecorator(ITextMsgAdapter iTextMsgAdapter, @NonNull ITextMsgAdapter iTextMsgAdapter2) {
            super(iTextMsgAdapter, iTextMsgAdapter2);
            Object[] objArr = {TextMsgView.this, iTextMsgAdapter, iTextMsgAdapter2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db7519b5781ac6f35d89a8f8ef91541f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db7519b5781ac6f35d89a8f8ef91541f");
            }
        }

        @Override // com.sankuai.xm.imui.session.view.adapter.ITextMsgAdapter
        @NonNull
        public final View createView(Context context, MessageEntity<TextMessage> messageEntity, ViewGroup viewGroup) {
            Object[] objArr = {context, messageEntity, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "142fea48ef6bc0b5fe22cf21c47d6050", 6917529027641081856L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "142fea48ef6bc0b5fe22cf21c47d6050");
            }
            // The forwarded result is returned as is, so the @NonNull promise depends on the
            // chosen adapter.
            return getAdapter().createView(context, messageEntity, viewGroup);
        }

        @Override // com.sankuai.xm.imui.session.view.adapter.ITextMsgAdapter
        public final void bindView(View view, MessageEntity<TextMessage> messageEntity) {
            Object[] objArr = {view, messageEntity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f01885db29f41d1df6ab037f6eeda255", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f01885db29f41d1df6ab037f6eeda255");
            } else {
                // Runs only when PatchProxy does not take the call, and passes the view and
                // message through unchanged.
                getAdapter().bindView(view, messageEntity);
            }
        }
    }
}
