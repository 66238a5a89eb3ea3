/*
 * Lets a RecyclerView's vertical scrolling collapse or expand an MtElasticTabBar before the list
 * itself moves. setup supplies the bar and the list. While the list's first item is visible,
 * onNestedPreScroll turns the bar's current height into a collapse progress and reports the pixels
 * it took through consumed[1]. A listener added in setup sets progress 0 when a fling reaches the
 * top. onStopNestedScroll uses the bar without a null check, so setup must run before nested
 * scrolling starts.
 */
package com.meituan.android.common.ui.elastictabbar;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MtElasticTabBarContentLayout extends LinearLayout implements NestedScrollingParent{
    private MtElasticTabBar mtElasticTabBar;
    private RecyclerView recyclerView;

    public MtElasticTabBarContentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MtElasticTabBarContentLayout (@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public MtElasticTabBarContentLayout (@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }
    public void setup(MtElasticTabBar mtElasticTabBar,RecyclerView recyclerView){
        this.mtElasticTabBar=mtElasticTabBar;
        this.recyclerView=recyclerView;

        //列表快速向下滑动到顶部时，手动将TabBar完全展开
        if (recyclerView!=null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // True only while the list is in SCROLL_STATE_SETTLING, the motion after a fling;
                // any other state clears it.
                private boolean isFling=false;
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState==RecyclerView.SCROLL_STATE_SETTLING) {
                        isFling=true;
                    }else {
                        isFling=false;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy<0&&recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int firstVisablePostion=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        View firstView = recyclerView.getChildAt(0);

                        // Requiring both position 0 and a top of 0 means the first row sits
                        // exactly at the top edge, so progress is set to 0 only once the fling has
                        // brought the list fully back.
                        if (isFling && firstVisablePostion==0 && firstView!=null&&firstView.getTop()==0) {
                            //当前recyclerview快速滑动并已处于顶部
                            mtElasticTabBar.setCollapseProgress(0);
                        }
                    }

                }
            });
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts any scroll that includes the vertical axis, so horizontal-only scrolls never
        // reach onNestedPreScroll.
        return (axes&ViewCompat.SCROLL_AXIS_VERTICAL)!=0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        mtElasticTabBar.resetSmoothly();
        super.onStopNestedScroll(target);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Acts only while item 0 is on screen and dy is nonzero. Whatever is not written into
        // consumed[1] is left for the list to scroll.
        if (mtElasticTabBar!=null&&recyclerView!=null
                &&recyclerView.getLayoutManager()!=null
                &&recyclerView.getLayoutManager() instanceof LinearLayoutManager
                &&((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()==0
                &&Math.abs(dy)>0) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild==null) {
                return;
            }else if (dy>0) {
                //TabBar已完全收起时不处理
                if (mtElasticTabBar.getProgress()==1f) {
                    return;
                }
                //计算叠加偏移量,collapsedHeight是收起后的高度
                int totalHeight = mtElasticTabBar.getExpandedHeight() - mtElasticTabBar.getCollapsedHeight();
                int remainOffset = mtElasticTabBar.getHeight() - mtElasticTabBar.getCollapsedHeight();
                int lastOffset = mtElasticTabBar.getExpandedHeight() - mtElasticTabBar.getHeight();
                if (remainOffset<=dy) {
                    mtElasticTabBar.setCollapseProgress(1);
                    consumed[1]=remainOffset;
                }else {
                    mtElasticTabBar.setCollapseProgress((lastOffset+dy)/(float)totalHeight);
                    consumed[1] = dy;
                }
            }else if (dy<0) {
                //向下滚动，列表未到顶的情况忽略
                if (firstChild.getTop()!=0 || mtElasticTabBar.getProgress()==0f) {
                    return;
                }
                int totalHeight = mtElasticTabBar.getExpandedHeight() - mtElasticTabBar.getCollapsedHeight();
                int lastOffset = mtElasticTabBar.getExpandedHeight() - mtElasticTabBar.getHeight();
                int remainOffset = mtElasticTabBar.getHeight() - mtElasticTabBar.getCollapsedHeight();

                // Example with height 150 (lastOffset 50, remainOffset 50): dy -20 gives progress
                // 1 - 70/100 = 0.3 and consumes -20. dy -60 passes the 50 left, so progress
                // becomes 0, consumed is -50 and the rest goes to the list.
                if (lastOffset>-dy) {
                    mtElasticTabBar.setCollapseProgress(1- (remainOffset+(-dy))/(float)totalHeight);
                    consumed[1]=dy;
                }else {
                    mtElasticTabBar.setCollapseProgress(0);
                    consumed[1]=-lastOffset;
                }
            }
        }
    }
}
