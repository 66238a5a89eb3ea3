package com.sankuai.waimai.business.user.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.adapter.ImageGridAdapter;
import com.sankuai.waimai.business.user.comment.net.CommentApi;
import com.sankuai.waimai.business.user.comment.net.CommentListResponse;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import java.util.ArrayList;

/**
 * A page of the user's comments: the title with their count, the list loaded page by page as it
 * scrolls to its end, and the panel to add to a comment. A tapped picture opens the preview.
 */
public abstract class BaseUserCommentListActivity extends BaseActivity implements ImageGridAdapter.OnPictureClickListener {
    public static final int PAGE_SIZE = 20;

    public Context context;
    public CommentListAdapter adapter;
    public StatisticsListView listView;
    public View commentPanel;
    public EditText commentInput;
    public View submitButton;
    public CommentListResponse.Summary commentSummary;
    private TextView titleView;
    private View loadingView;
    private int nextPage;
    private boolean hasMore;
    private boolean loading;

    public abstract CommentListAdapter createPresenter();

    public abstract String getPageTitle();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wm_comment_list_activity);
        context = this;
        titleView = (TextView) findViewById(R.id.comment_list_title);
        loadingView = findViewById(R.id.comment_list_loading);
        listView = (StatisticsListView) findViewById(R.id.comment_list);
        commentPanel = findViewById(R.id.comment_panel);
        commentInput = (EditText) findViewById(R.id.comment_panel_input);
        submitButton = findViewById(R.id.comment_panel_submit);
        findViewById(R.id.comment_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(getPageTitle());
        adapter = createPresenter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(nextPage);
                }
            }
        });
    }

    /** Loads the first page. */
    public void loadData() {
        loadPage(0);
    }

    /** Loads the list again from its first page. */
    public void refreshList() {
        loadPage(0);
    }

    private void loadPage(final int page) {
        loading = true;
        showLoading();
        RetrofitHelper.execute(RetrofitHelper.create(CommentApi.class).getMyComments(page, PAGE_SIZE), new RetrofitHelper.ResponseSubscriber() {
            @Override
            public void onNext(Object obj) {
                onPageLoaded(page, (BaseResponse<CommentListResponse>) obj);
            }

            @Override
            public void onError(Throwable th) {
                loading = false;
                if (!isFinishing()) {
                    hideLoading();
                    NetErrorHandler.handleError(context, th);
                }
            }
        }, getRequestTag());
    }

    private void onPageLoaded(int page, BaseResponse<CommentListResponse> response) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        hideLoading();
        String message = response == null ? null : NetErrorHandler.getErrorMessage(context, response);
        if (response == null || response.data == null || (message != null && !message.isEmpty())) {
            showMessage(message == null || message.isEmpty() ? getString(R.string.wm_loading_fail_try_afterwhile) : message);
            return;
        }
        if (page == 0) {
            adapter.comments.clear();
        }
        adapter.addComments(response.data.comments);
        hasMore = response.data.hasMore;
        nextPage = page + 1;
        commentSummary = response.data.summary;
        updateCommentCount(commentSummary == null ? adapter.getCount() : commentSummary.count);
    }

    public void updateCommentCount(int count) {
        titleView.setText(getString(R.string.wm_comment_title_with_count, getPageTitle(), count));
    }

    public Object getRequestTag() {
        return this;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    public void showMessage(int resId) {
        ToastUtils.show(this, resId);
    }

    @Override
    public void onPictureClick(ArrayList<Picture> pictures, int current) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pictures", pictures);
        bundle.putInt("index", current);
        Router.open(this, PageUris.webImagePreview, bundle);
    }
}
