/*
 * Animates a tab between its full layout and a collapsed state in which only its title shows,
 * centered. setResource adds the content and a CloneView attached to the title TextView, and
 * collects the views that will fade. setCollapseProgress fades those views over the first half of
 * the range, hides the real title and moves the clone toward the center in proportion to progress.
 * onLayout recomputes the title width and centering offsets, which getContentWidth and the clone
 * translation use.
 */
package com.meituan.android.common.ui.elastictabbar;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabView extends FrameLayout {
    private Context context;
    private int mainId; //标题View对应的id
    private View mainView; //标题View
    private List<View> allSubViews; //从content中收集的子View
    private CloneView cloneView; //标题在顶层的复刻View
    /**
     * Null until setResource runs, which makes setCollapseProgress and onLayout return at their
     * guards.
     */
    private View content;
    private float progress; //当前的形变progress, [0~1]
    private int titleDeltaX;//标题居中所需的X方向偏移
    private int titleDeltaY;//标题居中所需的Y方向偏移
    private int collapsedTitleWidth; //折叠后的标题宽度

    private static final String TAG="TabView";

    public TabView(Context context){
        this(context,null);
    }
    public TabView(Context context,AttributeSet attributeSet){
        this(context,attributeSet,0);
    }
    public TabView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        allSubViews=new ArrayList<>();
        this.context=context;
        this.progress=0f;
        this.collapsedTitleWidth=0;
    }

    /**
     * Every child of a ViewGroup passes the View check, so a group contributes its direct
     * children. A non-group view is added itself, and a view whose id equals mainId is skipped.
     */
    private void findAndCollectSubViews(View fatherView) {
        if (fatherView==null) {
            return;
        }
        if (fatherView.getId()==mainId) {
            return;
        }else if (fatherView instanceof ViewGroup) {
            for (int i=0;i<((ViewGroup) fatherView).getChildCount();i++){
                if (((ViewGroup) fatherView).getChildAt(i) instanceof View) {
                    allSubViews.add(((ViewGroup) fatherView).getChildAt(i));
                }else {
                    findAndCollectSubViews(((ViewGroup) fatherView).getChildAt(i));
                }
            }
        }else {
            allSubViews.add(fatherView);
        }
    }

    /**
     * 设置内容布局和标题View的ResId
     */
    public void setResource(View content,@IdRes int mainId) {
        // The assignment inside the check also sets mainView.
        if (content==null||(mainView=content.findViewById(mainId))==null||!(mainView instanceof TextView)) {
            throw new IllegalArgumentException("(content == null) || (content.findViewById(titleResId) == null) || !(mainView instanceof TextView)");
        }
        this.content=content;
        this.mainId=mainId;
        this.cloneView=new CloneView(context);
        //初始时，mainView可见，cloneView不可见
        this.cloneView.setVisibility(View.INVISIBLE);
        this.cloneView.attach(mainView);
        this.addView(content,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(cloneView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        findAndCollectSubViews(content);
        //content布局完成后，将cloneView对齐到mainView所在的位置
        post(new Runnable() {
            @Override
            public void run() {
                int[] location1=new int[]{0,0};
                int[] location2=new int[]{0,0};
                mainView.getLocationOnScreen(location1);
                content.getLocationOnScreen(location2);
                setMargins(cloneView,location1[0]-location2[0],location1[1]-location2[1],0,0);
            }
        });
    }

    // 修改View布局(直接通过setMargins达到修改布局的目的，布局的更新是无法实时显示的，需要requestLayout重新布局）
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    //根据高度比例，修改当前展示的模式
    public void setCollapseProgress(float progress) {
        // Ignores values outside [0,1], NaN (both comparisons fail) and a repeat of the current
        // value. Because progress starts at 0, a first call with 0 does nothing.
        if (content==null||content.findViewById(mainId)==null||!(progress>=0f&&progress<=1f)||progress==this.progress) {
            return;
        }
        // Values below 0.0001 count as fully expanded, though the exact value is still stored at
        // the end.
        if (Math.abs(progress)<0.0001f) {
            //展开状态
            for (View subView : allSubViews) {
                if (subView!=null) {
                    subView.setVisibility(View.VISIBLE);
                    subView.setAlpha(1);
                }
            }
            mainView.setVisibility(View.VISIBLE);
            cloneView.setVisibility(View.INVISIBLE);
        }else if (progress==1f) {
            //折叠状态
            for (View subView : allSubViews) {
                if (subView!=null) {
                    subView.setVisibility(View.INVISIBLE);
                }
            }
            mainView.setVisibility(View.INVISIBLE);
            cloneView.setVisibility(View.VISIBLE);
            cloneView.setTranslationX(titleDeltaX * progress);
            cloneView.setTranslationY(titleDeltaY * progress);
        }else {
            //展开折叠过程
            if (progress>0.5f) {
                //subView完全隐藏
                for (View subView : allSubViews) {
                    if (subView!=null) {
                        subView.setVisibility(View.INVISIBLE);
                    }
                }
            }else {
                //subView透明度渐变，渐变区间为[0,0.5]
                for (View subView : allSubViews) {
                    if (subView!=null) {
                        subView.setVisibility(View.VISIBLE);
                        // Alpha falls linearly over [0,0.5], so progress 0.25 gives 1 - 0.5 = 0.5.
                        subView.setAlpha(1-(progress / 0.5f));
                    }
                }
            }
            mainView.setVisibility(View.INVISIBLE);
            cloneView.setVisibility(View.VISIBLE);
            // Example: titleDeltaX 54 at progress 0.25 shifts the clone 13.5 px.
            cloneView.setTranslationX(titleDeltaX * progress);
            cloneView.setTranslationY(titleDeltaY * progress);
        }
        this.progress=progress;
    }

    public int getContentWidth(float collapseProgress, int parentWidth) {
        int ret=0;
        int totalWidth=getWidth();
        DisplayMetrics dm=getResources().getDisplayMetrics();
        int extraWidth= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,dm);
        int collapseWidth=collapsedTitleWidth+extraWidth*2;
        if (collapseWidth>totalWidth) {
            ret=totalWidth;
        }else {
            // Linear from the full width at progress 0 to the title width plus 20 dp on each side
            // at 1. Example: width 300, title 60 and density 2 give 140, so progress 0.5 returns
            // 300 - 160*0.5 = 220. A collapsed width larger than the current width returns the
            // current width.
            ret= (int) (totalWidth+(collapseWidth-totalWidth)*collapseProgress);
        }
        return ret;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TextView view = content==null?null:(TextView) content.findViewById(mainId);
        if (view==null ||view.getLayout()==null||view.getHeight()<=0||getWidth()<=0) {
            return;
        }
        // The first text line's width is the drawn title width, which can be narrower than the
        // TextView.
        collapsedTitleWidth=view.getLayout()==null?view.getWidth():(int)view.getLayout().getLineWidth(0);
        // Example: width 200, title 60 and left 16 give 140/2 - 16 = 54. Height 80, title height
        // 20 and top 10 give 30 - 10 = 20.
        titleDeltaX=(getWidth() - collapsedTitleWidth) / 2 - view.getLeft();
        titleDeltaY=(getHeight() - view.getHeight()) / 2 - view.getTop();
        // Reapplies the current progress so a new layout keeps the clone where setCollapseProgress
        // placed it.
        cloneView.setTranslationX(progress * titleDeltaX);
        cloneView.setTranslationY(progress * titleDeltaY);
    }


}
