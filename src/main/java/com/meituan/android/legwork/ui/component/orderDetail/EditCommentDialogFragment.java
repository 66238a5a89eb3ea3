package com.meituan.android.legwork.ui.component.orderDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.legwork.bean.comment.CommentEditData;
import com.meituan.android.legwork.bean.comment.CommentLabel;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评价骑手：满意或不满意、标签、评价内容。提交成功后展示我的评价；未提交就离开时保存草稿。
 */
public class EditCommentDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private static final String KEY_QUESTION = "question";

    public interface EditCommentListener {
        /** 评价已提交，展示我的评价 */
        void onShowMyComment();

        /** 未提交就离开：保存草稿和满意度（-1 为未选） */
        void onCommentSubmitted(String content, int satisfaction);
    }

    public EditCommentListener commentListener;
    public HashMap<String, Object> statisticsParams;
    public CommentEditData commentInfo;
    /** 1 满意，0 不满意，-1 未选 */
    public int satisfactionType = -1;
    public final List<Integer> selectedTagIds = new ArrayList<>();
    public final List<View> selectedTagViews = new ArrayList<>();
    public View contentView;
    public View satisfiedButton;
    public View unsatisfiedButton;
    public View satisfiedTitleView;
    public View unsatisfiedTitleView;
    public View unsatisfiedSubtitleView;
    public ViewGroup tagsContainer;
    public View bottomView;
    public EditText commentEditText;
    private TextView submitButton;
    private Subscription submitSubscription;

    public static void showDialog(FragmentManager manager, CommentQuestion question, HashMap<String, Object> statisticsParams,
                                  EditCommentListener listener) {
        if (manager == null || question == null || question.commentEditData == null) {
            return;
        }
        EditCommentDialogFragment fragment = new EditCommentDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_QUESTION, question);
        fragment.setArguments(args);
        fragment.statisticsParams = statisticsParams;
        fragment.commentListener = listener;
        fragment.show(manager, "EditCommentDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommentQuestion question = getArguments() == null ? null : (CommentQuestion) getArguments().getSerializable(KEY_QUESTION);
        commentInfo = question == null || question.commentEditData == null ? new CommentEditData() : question.commentEditData;
        if (statisticsParams == null) {
            statisticsParams = new HashMap<>();
        }
        View view = inflater.inflate(R.layout.legwork_dialog_edit_comment, container, false);
        contentView = view;
        view.findViewById(R.id.close).setOnClickListener(EditCommentClickListener.create(this));
        satisfiedButton = view.findViewById(R.id.satisfied);
        unsatisfiedButton = view.findViewById(R.id.unsatisfied);
        satisfiedTitleView = view.findViewById(R.id.satisfied_title);
        unsatisfiedTitleView = view.findViewById(R.id.unsatisfied_title);
        unsatisfiedSubtitleView = view.findViewById(R.id.unsatisfied_subtitle);
        tagsContainer = view.findViewById(R.id.tags_container);
        bottomView = view.findViewById(R.id.bottom);
        commentEditText = view.findViewById(R.id.comment_edit);
        submitButton = view.findViewById(R.id.submit);
        satisfiedButton.setOnClickListener(SatisfiedButtonClickListener.create(this));
        unsatisfiedButton.setOnClickListener(UnsatisfiedButtonClickListener.create(this));
        submitButton.setOnClickListener(SubmitClickListener.create(this));
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
        if (!TextUtils.isEmpty(commentInfo.lastCommentContent)) {
            commentEditText.setText(commentInfo.lastCommentContent);
        }
        // 上次选过满意度时恢复
        if (commentInfo.lastSatisfaction == 1) {
            view.post(SatisfiedClickRunnable.create(this));
        } else if (commentInfo.lastSatisfaction == 0) {
            view.post(UnsatisfiedClickRunnable.create(this));
        }
        refreshSubmitState();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    private List<CommentLabel> currentTags() {
        List<CommentLabel> tags = satisfactionType == 1 ? commentInfo.satisfactionTags : commentInfo.unSatisfactionTags;
        return tags == null ? new ArrayList<CommentLabel>() : tags;
    }

    private GridLayout buildTagGrid(boolean scrollable) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        int margin = DisplayUtils.dp2px(4);
        for (CommentLabel label : currentTags()) {
            TextView tag = new TextView(getContext());
            tag.setText(label.text);
            tag.setTag(label.id);
            tag.setGravity(Gravity.CENTER);
            tag.setBackgroundResource(R.drawable.legwork_comment_choice_bg);
            tag.setOnClickListener(scrollable ? TagItemClickListener.create(this) : TagClickListener.create(this));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = (DisplayUtils.screenWidth - DisplayUtils.dp2px(56)) / 3;
            params.height = DisplayUtils.dp2px(32);
            params.setMargins(margin, margin, margin, margin);
            grid.addView(tag, params);
        }
        return grid;
    }

    public void showTags() {
        tagsContainer.removeAllViews();
        tagsContainer.addView(buildTagGrid(false));
    }

    /** 标签超过三行时放在可滚动的区域里 */
    public void showScrollableTags() {
        tagsContainer.removeAllViews();
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(buildTagGrid(true));
        tagsContainer.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 选了满意度才能提交 */
    public void refreshSubmitState() {
        if (submitButton != null) {
            submitButton.setEnabled(satisfactionType != -1);
            submitButton.setAlpha(satisfactionType != -1 ? 1f : 0.5f);
        }
    }

    /**
     * 有未提交的内容时先确认，确认后保存草稿再关闭（CommentDialogListener）
     */
    public boolean canDismiss() {
        String content = commentEditText == null ? "" : commentEditText.getText().toString();
        if (TextUtils.isEmpty(content) && satisfactionType == -1) {
            return true;
        }
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setContent(getString(R.string.legwork_comment_discard));
        dialog.confirmListener = new CommentDialogListener(this);
        dialog.show();
        return false;
    }

    public void submitComment() {
        if (satisfactionType == -1 || submitSubscription != null) {
            return;
        }
        StringBuilder tagIds = new StringBuilder();
        for (Integer id : selectedTagIds) {
            if (tagIds.length() > 0) {
                tagIds.append(',');
            }
            tagIds.append(id);
        }
        submitSubscription = ServiceManager.getInstance().getService(CommonAPIService.class)
                .submitComment(commentInfo.orderId, satisfactionType, tagIds.toString(), commentEditText.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        submitSubscription = null;
                        dismissAllowingStateLoss();
                        if (commentListener != null) {
                            commentListener.onShowMyComment();
                        }
                    }

                    @Override
                    public void onFailure(boolean openApiError, int code, String msg) {
                        submitSubscription = null;
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
            submitSubscription = null;
        }
        super.onDestroyView();
    }
}
