package com.sankuai.xm.imui.session;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.notifier.Notifier;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIContext;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.base.BaseFragment;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.adapter.IPageEventAdapter;
import com.sankuai.xm.imui.common.util.HighlightUtils;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.TextMsgView;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaGridFragment;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaPickActivity;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaResult;
import com.sankuai.xm.integration.mediapreviewer.MediaPreviewer;
import com.sankuai.xm.integration.mediapreviewer.PreviewParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat with one conversation: its messages, newest at the bottom, and an input to send text
 * and images. The app's SessionProvider may make a subclass that brings its own title bar,
 * banner and message adapters.
 */
public class SessionFragment extends BaseFragment implements AdapterProvider, IMClient.ReceiveMessageListener {
    private static final int REQUEST_PICK_IMAGE = 1;
    protected SessionId sessionId;
    protected SessionParams sessionParams;
    private final List<MessageEntity> entities = new ArrayList<>();
    private MessageListAdapter adapter;
    private RecyclerView listView;
    private EditText inputView;
    private IBannerAdapter bannerAdapter;
    private IGeneralMsgAdapter generalMsgAdapter;

    @Override
    public IPageEventAdapter getPageEventAdapter() {
        return null;
    }

    @Override
    public IBannerAdapter getBannerAdapter() {
        return null;
    }

    public DefaultTitleBarAdapter getTitleBarAdapter() {
        return new DefaultTitleBarAdapter();
    }

    public ICommonAdapter getCommonAdapter() {
        return new CommonAdapter();
    }

    /**
     * The chat's title: the name of the other side where the page knows it, else the chat's id.
     */
    public CharSequence getTitle() {
        return String.valueOf(sessionId.chatId);
    }

    /**
     * The app's adapter of a view type of MsgViewType; null keeps the default look.
     */
    public IExtraAdapter getExtraAdapter(int viewType) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = IMUIContext.getInstance().getSessionId();
        sessionParams = IMUIContext.getInstance().getSessionParams();
        IMClient.getInstance().registerListener(sessionId.channel, this);
        IMClient.getInstance().getSessionManager().setActiveSession(sessionId);
        IMClient.getInstance().updateMessageState(sessionId, 0L, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xm_sdk_fragment_session, container, false);
        DefaultTitleBarAdapter titleBar = getTitleBarAdapter();
        titleBar.onAttach(getActivity());
        titleBar.createView(getContext(), (ViewGroup) view.findViewById(R.id.xm_sdk_session_title));
        titleBar.setTitle(getTitle());
        bannerAdapter = getBannerAdapter();
        if (bannerAdapter != null) {
            ViewGroup bannerContainer = (ViewGroup) view.findViewById(R.id.xm_sdk_session_banner);
            View banner = bannerAdapter.onCreateView(inflater, bannerContainer);
            if (banner != null) {
                bannerContainer.addView(banner);
            }
        }
        IExtraAdapter general = getExtraAdapter(16);
        if (general instanceof IGeneralMsgAdapter) {
            generalMsgAdapter = (IGeneralMsgAdapter) general;
            generalMsgAdapter.init(getContext());
        }
        listView = (RecyclerView) view.findViewById(R.id.xm_sdk_session_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        listView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        inputView = (EditText) view.findViewById(R.id.xm_sdk_session_input);
        view.findViewById(R.id.xm_sdk_session_send).setOnClickListener(v -> sendText());
        view.findViewById(R.id.xm_sdk_session_image).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MediaPickActivity.class);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });
        if (sessionParams.loadHistory) {
            IMUIManager.getInstance().queryMessages(sessionId, 0L, 20, Notifier.wrapCallback(new Callback<List<IMMessage>>() {
                @Override
                public void onSuccess(List<IMMessage> messages) {
                    showMessages(messages);
                }
            }, null, 0));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMClient.getInstance().unregisterListener(this);
        IMClient.getInstance().getSessionManager().setActiveSession(null);
        HighlightUtils.getInstance().imageMessageCache.remove(sessionId.getKey());
        if (bannerAdapter != null) {
            bannerAdapter.onDestroy();
        }
        if (generalMsgAdapter != null) {
            generalMsgAdapter.release();
        }
    }

    private void sendText() {
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextMessage message = new TextMessage();
        message.setText(text);
        inputView.setText("");
        send(message);
    }

    /**
     * Sends a message of this conversation; its row follows the sending status.
     */
    public final void send(IMMessage message) {
        IMUIManager.getInstance().sendMessage(message, false, Notifier.wrap(new IMClient.SendMessageCallback() {
            @Override
            public void onSuccess(IMMessage sent) {
                showMessages(Collections.singletonList(sent));
            }

            @Override
            public void onFailure(IMMessage failed, int code) {
                showMessages(Collections.singletonList(failed));
            }

            @Override
            public void onStatusChanged(IMMessage changed, int status) {
                showMessages(Collections.singletonList(changed));
            }
        }, IMClient.SendMessageCallback.class, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<MediaResult> results = (List<MediaResult>) data.getSerializableExtra(MediaGridFragment.EXTRA_RESULT);
        if (results == null) {
            return;
        }
        for (MediaResult result : results) {
            ImageMessage message = new ImageMessage();
            message.setPath(result.path);
            String name = FileUtils.getFileName(result.path);
            message.setType(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg");
            send(message);
        }
    }

    @Override
    public void onMessagesReceived(final List<IMMessage> messages, boolean offline) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : messages) {
            if (sessionId.equals(SessionId.fromMessage(message))) {
                mine.add(message);
            }
        }
        if (!mine.isEmpty() && getActivity() != null) {
            getActivity().runOnUiThread(() -> showMessages(mine));
        }
    }

    /**
     * Adds the messages, replacing shown ones with the same uuid, in time order.
     */
    public void showMessages(List<IMMessage> messages) {
        if (adapter == null) {
            return;
        }
        long uid = IMClient.getInstance().getUid();
        for (IMMessage message : messages) {
            int index = -1;
            for (int i = 0; i < entities.size(); i++) {
                if (TextUtils.equals(entities.get(i).message.getMsgUuid(), message.getMsgUuid())) {
                    index = i;
                    break;
                }
            }
            MessageEntity entity = new MessageEntity<>(message, uid);
            if (index >= 0) {
                entities.set(index, entity);
            } else {
                entities.add(entity);
            }
        }
        Collections.sort(entities, (a, b) -> Long.compare(a.message.getSts(), b.message.getSts()));
        List<ImageMessage> images = new ArrayList<>();
        for (MessageEntity entity : entities) {
            if (entity.message instanceof ImageMessage) {
                images.add((ImageMessage) entity.message);
            }
        }
        HighlightUtils.getInstance().imageMessageCache.put(sessionId.getKey(), images);
        adapter.notifyDataSetChanged();
        listView.scrollToPosition(entities.size() - 1);
    }

    private void openPreview(ImageMessage message) {
        PreviewParams params = new PreviewParams();
        params.uuid = message.getMsgUuid();
        params.chatActivityId = sessionId.getKey();
        new MediaPreviewer().preview(getContext(), params, null);
    }

    private final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            MessageEntity entity = entities.get(position);
            int viewType = MsgViewType.getViewType(entity.message);
            return viewType == 16 && generalMsgAdapter == null ? -1 : viewType;
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                TextMsgView textView = new TextMsgView(parent.getContext());
                textView.setAdapters(getCommonAdapter(), getExtraAdapter(0));
                view = textView;
            } else if (viewType == 3) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setMaxHeight(parent.getResources().getDimensionPixelSize(R.dimen.xm_sdk_msg_image_max));
                view = imageView;
            } else if (viewType == 16) {
                view = new FrameLayout(parent.getContext());
            } else {
                TextView lineView = new TextView(parent.getContext());
                lineView.setGravity(Gravity.CENTER);
                view = lineView;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MessageEntity entity = entities.get(position);
            View view = holder.itemView;
            if (view instanceof TextMsgView) {
                ((TextMsgView) view).show(entity);
            } else if (view instanceof ImageView) {
                final ImageMessage image = (ImageMessage) entity.message;
                String path = FileUtils.exists(image.getPath()) ? image.getPath() : image.getThumbnailPath();
                ((ImageView) view).setImageBitmap(FileUtils.exists(path) ? BitmapFactory.decodeFile(path) : null);
                view.setOnClickListener(v -> openPreview(image));
            } else if (view instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) view;
                frame.removeAllViews();
                View content = generalMsgAdapter.createView(view.getContext(), (MessageEntity<GeneralMessage>) entity, frame);
                // A renderer that inflates into the frame hands back the frame itself.
                if (content != frame && content.getParent() == null) {
                    frame.addView(content);
                }
                generalMsgAdapter.bindView(content, (MessageEntity<GeneralMessage>) entity);
            } else {
                ((TextView) view).setText(MessageUtils.getDisplayText(entity.message, IMClient.getInstance().getUid()));
            }
        }
    }
}
