package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;

/**
 * A message row: avatar, sender's name, the type's content in a bubble and the sending status.
 * Subclasses make the content through their type's adapter.
 */
public abstract class BaseCommonView<M extends IMMessage, A extends IExtraAdapter> extends LinearLayout {
    protected Context context;
    protected IExtraAdapter adapter;
    protected ICommonAdapter commonAdapter;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView statusView;
    private final ViewGroup bubble;
    private final View contentView;
    private boolean attached;

    public BaseCommonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.xm_sdk_msg_common, this, true);
        avatarView = (ImageView) findViewById(R.id.xm_sdk_msg_avatar);
        nameView = (TextView) findViewById(R.id.xm_sdk_msg_name);
        statusView = (TextView) findViewById(R.id.xm_sdk_msg_status);
        bubble = (ViewGroup) findViewById(R.id.xm_sdk_msg_content);
        contentView = LayoutInflater.from(context).inflate(getContentLayoutResourceId(), bubble, false);
        bubble.addView(contentView);
        commonAdapter = new CommonAdapter();
    }

    /**
     * Wraps the app's adapter of the type so that what it leaves out comes from the default one.
     */
    public abstract IExtraAdapter decorateAdapter(IExtraAdapter adapter);

    public abstract int getContentLayoutResourceId();

    /**
     * Puts the type's content view into contentView; once a row, whose later binds reuse it.
     */
    public abstract void attachView(View contentView, MessageEntity messageEntity);

    public final void setAdapters(ICommonAdapter common, IExtraAdapter extra) {
        if (common != null) {
            commonAdapter = common;
        }
        adapter = decorateAdapter(extra);
    }

    public final void show(MessageEntity messageEntity) {
        if (adapter == null) {
            adapter = decorateAdapter(null);
        }
        if (!attached) {
            attachView(contentView, messageEntity);
            attached = true;
        }
        bindMessage(messageEntity);
    }

    /**
     * Lays the row out for its direction and fills name, avatar, bubble and status.
     */
    public void bindMessage(final MessageEntity messageEntity) {
        IMMessage message = messageEntity.message;
        boolean sent = messageEntity.direction == 2;
        setGravity(sent ? Gravity.END : Gravity.START);
        setLayoutDirection(sent ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        avatarView.setVisibility(commonAdapter.getAvatarVisibility(messageEntity));
        avatarView.setImageResource(commonAdapter.getDefaultAvatarDrawableResource(messageEntity));
        nameView.setVisibility(commonAdapter.getNickNameVisibility(messageEntity));
        nameView.setText(message.getFromName());
        bubble.setBackgroundResource(commonAdapter.getBackgroundResource(messageEntity));
        bubble.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        statusView.setTextColor(commonAdapter.getMsgStatusTextColor(messageEntity));
        int status = message.getMsgStatus();
        if (status == 3 || status == 4) {
            statusView.setText(status == 3 ? R.string.xm_sdk_msg_status_sending : R.string.xm_sdk_msg_status_failed);
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
        bubble.setOnClickListener(v -> commonAdapter.onClick(v, messageEntity));
    }

    /**
     * The app's adapter of the type when it has one, else the default one.
     */
    public class ExtraMsgAdapterDecorator<T extends IExtraAdapter> implements IExtraAdapter {
        private final T adapter;
        private final T defaultAdapter;

        public ExtraMsgAdapterDecorator(T adapter, T defaultAdapter) {
            this.adapter = adapter;
            this.defaultAdapter = defaultAdapter;
        }

        public final T getAdapter() {
            return adapter != null ? adapter : defaultAdapter;
        }
    }
}
