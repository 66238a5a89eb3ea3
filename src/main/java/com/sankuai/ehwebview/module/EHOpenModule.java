/*
 * Runs the opening phase of an enhanced web page. show() hides the action bar and, when the device
 * is online, arms a 5-second timeout and reads per-URL remote configs. These decide whether EH
 * mode stays on and whether a skeleton placeholder (shimmer or centred image) covers the
 * container. scheduleDismiss() or the timeout message then reach finishOpen(), which either slides
 * the content in or hides the skeleton, and broadcasts the outcome. startTime, ehEnabled and
 * hasSkeleton are set in show() and read later by scheduleDismiss, finishOpen and onCancel, so
 * show() must run first. Transition callbacks forward offsets to the container and the host
 * activity.
 */
package com.sankuai.ehwebview.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.codelog.CodeLogger;
import com.sankuai.ehwebview.EnhanceWebviewActivity;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.tools.StatisticsReporter;
import com.sankuai.ehcore.tools.WeakCallbackHandler;
import com.sankuai.ehwebview.horn.EHConfig;
import com.sankuai.ehwebview.horn.HornConfigManager;
import com.sankuai.ehwebview.horn.SkeletonConfig;
import com.sankuai.ehwebview.skeleton.EHShimmerView;
import com.sankuai.ehwebview.skeleton.SkeletonConfig2;
import com.sankuai.ehwebview.skeleton.SkeletonHelper;
import com.sankuai.ehwebview.skeleton.SkeletonView;
import com.sankuai.ehwebview.util.UrlUtils;
import com.sankuai.ehwebview.view.KnbWebContainer;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * Implements Handler.Callback so that delayed messages posted on its own handler come back to
 * handleMessage.
 */
public final class EHOpenModule extends BaseEHModule implements Handler.Callback
{
    /**
     * Posted by show() after 5000 ms; handleMessage turns it into finishOpen(true), the forced
     * path.
     */
    private static final int MESSAGE_TIMEOUT = 102;
    /**
     * Posted by scheduleDismiss so that a shown skeleton stays up for at least 400 ms before
     * finishOpen(false).
     */
    private static final int MESSAGE_DELAY_STOP = 103;

    /**
     * Set at the end of show(); scheduleDismiss measures how long the skeleton has been visible
     * from this value.
     */
    private long startTime;
    private EHConfig ehConfig;
    /**
     * Starts true and is cleared in show() by the remote config or by needEH(); finishOpen and
     * onCancel choose animation and report ids from it.
     */
    private boolean ehEnabled;
    private KnbWebContainer contentView;
    private WeakCallbackHandler<EHOpenModule> handler;
    private SkeletonView skeleton;

    private Animation slideInAnimation;
    /**
     * Set only by finishOpen, so the timeout and a normal dismissal cannot both finish the open,
     * and onCancel stays silent after finishing.
     */
    private boolean closed;
    /**
     * Starts true and is cleared in show() when no skeleton view was built; together with
     * ehEnabled it picks slide-in or skeleton hiding.
     */
    private boolean hasSkeleton;

    public EHOpenModule(Activity activity, KnbPageDelegate delegate, EHPageParams pageParams)
    {
        super(activity, delegate, pageParams);
        closed = false;
        // Messages posted on this handler are dispatched to handleMessage below.
        handler = new WeakCallbackHandler<>(this);
        hasSkeleton = true;
        ehEnabled = true;
        contentView = new KnbWebContainer(this.activity, this.delegate);

        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.in_from_right);
        // A 400 ms slide with a cubic Bézier curve through control points (0.15, 0) and (0.08, 1).
        slideInAnimation.setDuration(400);
        slideInAnimation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0.0f, 0.08f, 1.0f));
        slideInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // finishOpen makes the container INVISIBLE just before starting this animation, so
                // the container becomes visible again exactly when the slide begins.
                getContentView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
    }

    @Override
    public KnbWebContainer getContentView()
    {
        return contentView;
    }

    @Override
    public void show()
    {
        logBabel("eh open打点", new EhLogger.LogBuilder().put("name", "eh.page.open").params, false);
        EhLogger.TimingTracker.mark("time_show");
        HashMap<String, Object> params = new HashMap<>();
        // The query string is removed from the URL before it is reported.
        params.put("url", UrlUtils.stripQuery(getUrl()));
        StatisticsReporter.reportWithMap(pageName, "b_yueg8usz", params, "c_tq4wzwxe");


        // The action bar is hidden only when the host is an AppCompatActivity that has a support
        // action bar.
        if (activity instanceof AppCompatActivity)
        {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity.getSupportActionBar() != null)
            {
                appCompatActivity.getSupportActionBar().hide();
            }
        }

        // When offline, the method returns before arming the timeout, so ehConfig and skeleton
        // stay null and startTime stays 0.
        if (!isNetworkConnected(activity))
        {
            // 没网的时候就不走任何预加载了
            return;
        }

        // 5秒无响应
        handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 5000);

        // 骨架屏自动降级通过skeletonConfig里存不存在来处理
        SkeletonConfig skeletonConfig = HornConfigManager.getInstance().getSkeletonConfig(getUrl());

        // 从horn配置读EH配置
        ehConfig = HornConfigManager.getInstance().getEHConfig(getUrl());
        // With no config for this URL, ehEnabled keeps its current value.
        if (ehConfig != null)
        {
            ehEnabled = ehConfig.isEH();
        }
        // needEH runs after ehConfig is assigned, so its config check sees this URL's config. Its
        // result can only switch EH off, never back on.
        boolean ehFromWeb = needEH();
        if (!ehFromWeb)
        {
            ehEnabled = false;
        }

        String skeletonContent = skeletonConfig == null ? null : skeletonConfig.getContent();
        EhLogger.TimingTracker.mark("time_skele_show");
        SkeletonView.Params skeletonParams = new SkeletonView.Params(contentView);
        // parse fills the shared SkeletonConfig2 state (type, layoutInfo) that is read right
        // after. Type "1" gives a shimmer view, "2" a centred image; any other type leaves
        // params.view unset.
        skeletonParams.configValid = SkeletonConfig2.getInstance().parse(skeletonContent);
        skeletonParams.layoutInfo = SkeletonConfig2.getInstance().layoutInfo;
        if (skeletonParams.configValid && "1".equals(SkeletonConfig2.getInstance().type))
        {
            // shimmer placeholder, only used when the view can render it
            EHShimmerView shimmerView = new EHShimmerView(skeletonParams.parent.getContext());
            if (shimmerView.supported)
            {
                skeletonParams.view = shimmerView;
            }
            else
            {
                // A shimmer the view cannot render invalidates the config, so no skeleton is shown
                // at all.
                skeletonParams.configValid = false;
            }
        }
        else if (skeletonParams.configValid && "2".equals(SkeletonConfig2.getInstance().type))
        {
            // image placeholder, centered in the container
            ImageView imageView = new ImageView(skeletonParams.parent.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            skeletonParams.view = imageView;
        }
        skeletonParams.titleVisible = true;
        // hasSkeleton is still true on the first show, so this effectively follows ehEnabled.
        skeletonParams.enabled = hasSkeleton & ehEnabled;

        SkeletonView skeletonView = null;
        // A skeleton also needs API 21 or later and a device outside the excluded list.
        if (!isSkeletonUnsupportedDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && skeletonParams.enabled && skeletonParams.configValid)
        {
            skeletonView = new SkeletonView(skeletonParams);
            skeletonView.show();
        }
        skeleton = skeletonView;

        // Skeleton events are logged only when remote skeleton content exists. Success is logged
        // when a view was built; for shimmer type a failure reason is logged, split by config
        // validity.
        if (!TextUtils.isEmpty(skeletonContent))
        {
            if (!TextUtils.isEmpty(skeletonContent))
            {
                logBabel("skele_open", new EhLogger.LogBuilder().put("name", "eh.fcp.open").params, false);
            }

            if (skeleton != null)
            {
                logBabel("time_skele_show", new EhLogger.LogBuilder().put("name", "eh.fcp.show").put("event", "success").params, true);
            }
            else if ("1".equals(SkeletonConfig2.getInstance().type))
            {
                if (SkeletonConfig2.getInstance().isValid())
                {
                    logBabel("skele_show", new EhLogger.LogBuilder().put("name", "eh.fcp.show").put("event", "unknown render method").params, false);
                }
                else
                {
                    logBabel("skele_show", new EhLogger.LogBuilder().put("name", "eh.fcp.show").put("event", "config invalid").params, false);
                    CodeLogger.logError(getClass(), "android eh fcp render failed", skeletonContent);
                }
            }
        }

        // From here on, hasSkeleton reflects whether a skeleton is actually on screen.
        if (skeleton == null)
        {
            hasSkeleton = false;
        }

        startTime = System.currentTimeMillis();
        // In EH mode without a skeleton, the activity transition is suppressed, the window made
        // transparent and the content hidden, so the page appears only when finishOpen slides it
        // in.
        if (ehEnabled && !hasSkeleton)
        {
            activity.overridePendingTransition(0, 0);
            activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
            enterTranslucent();
        }
    }

    /**
     * Counts as connected only with a non-null manager, an active network, isConnected() true and
     * state CONNECTED.
     */
    private static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    // EH is used when opened from web, or when the url carries ehwebview=1 and the config allows it
    private boolean needEH()
    {
        // The "eh_from_web" extra enables EH regardless of the URL or the config.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().getBoolean("eh_from_web", false))
        {
            return true;
        }
        Uri uri = Uri.parse(getUrl());
        // getQueryParameter throws for non-hierarchical URIs, so that case is checked first and
        // treated as "no EH".
        if (!uri.isHierarchical() || !"1".equals(uri.getQueryParameter("ehwebview")))
        {
            return false;
        }
        // With ehwebview=1, the config can still veto; no config means EH.
        if (ehConfig != null)
        {
            return ehConfig.isEH();
        }
        return true;
    }

    // devices on which the skeleton screen is not shown
    private static boolean isSkeletonUnsupportedDevice()
    {
        // Compares "MANUFACTURER MODEL" exactly and case-sensitively against the excluded device
        // strings.
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        return "Meizu 16th".equals(device) || "Meizu 16th Plus".equals(device) || "Meizu X".equals(device);
    }

    @Override
    public void scheduleDismiss()
    {
        // Example: a dismiss requested 150 ms after startTime posts MESSAGE_DELAY_STOP for 250 ms;
        // a request at 400 ms or later finishes at once. Without a skeleton there is no wait.
        if (skeleton != null)
        {
            long span = System.currentTimeMillis() - startTime;
            if (span >= 400)
            {
                finishOpen(false);
            }
            else
            {
                handler.sendEmptyMessageDelayed(MESSAGE_DELAY_STOP, 400 - span);
            }
        }
        else
        {
            finishOpen(false);
        }
    }

    private void finishOpen(final boolean isTimeout)
    {
        if (closed)
        {
            return;
        }
        closed = true;

        // Pending messages are dropped so a stale one cannot still report and reset the window
        // background in handleMessage.
        if (handler != null)
        {
            handler.removeMessages(MESSAGE_TIMEOUT);
            handler.removeMessages(MESSAGE_DELAY_STOP);
        }

        // A timeout sends "pay.eh.open.force", a normal finish sends "pay.eh.open.show"; both are
        // local broadcasts within this process.
        if (isTimeout)
        {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("pay.eh.open.force"));
        }
        else
        {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("pay.eh.open.show"));
        }

        StatisticsReporter.report(pageName, "b_sh4vugrm", "c_tq4wzwxe");
        if (activity instanceof EnhanceWebviewActivity)
        {
            ((EnhanceWebviewActivity) activity).onOpenFinished();
        }

        // EH without a skeleton restores the window and content hidden in show(), then starts the
        // slide-in; EH with a skeleton only hides the skeleton.
        if (ehEnabled && !hasSkeleton)
        {
            exitTranslucent();
            activity.findViewById(android.R.id.content).setVisibility(View.VISIBLE);
            getContentView().setVisibility(View.INVISIBLE);
            getContentView().startAnimation(slideInAnimation);
        }
        else if (ehEnabled && hasSkeleton)
        {
            SkeletonHelper.hide(skeleton);
        }

        // Reports bid index 1 when EH is off and index 3 for EH with a skeleton, each with the
        // time elapsed since the "eh_create" mark; EH without a skeleton reports nothing here.
        if (ehConfig != null)
        {
            if (!ehEnabled)
            {
                StatisticsReporter.reportWithMap(pageName, getBidName(1), new EhLogger.LogBuilder().put("duration", EhLogger.TimingTracker.elapsed("eh_create")).put("url", getUrl()).params, "c_tq4wzwxe");
            }
            else if (ehEnabled & hasSkeleton)
            {
                StatisticsReporter.reportWithMap(pageName, getBidName(3), new EhLogger.LogBuilder().put("duration", EhLogger.TimingTracker.elapsed("eh_create")).put("url", getUrl()).params, "c_tq4wzwxe");
            }
        }
    }

    @Override
    public void onTransition(int translateY, TitleBarConfig titleBarConfig)
    {
        // Both transition callbacks do nothing unless isTransitionEnabled() is true.
        if (!isTransitionEnabled())
        {
            return;
        }
        EhLogger.TimingTracker.mark("time_trans");
        StatisticsReporter.report(pageName, "b_mw3qu2nv", "c_tq4wzwxe");
        // An upward offset that the container cannot scroll any further closes the activity
        // instead of moving the content.
        if (translateY < 0 && !contentView.canScroll(translateY))
        {
            activity.finish();
            return;
        }
        contentView.adjustOffset(translateY);
        if (activity instanceof EnhanceWebviewActivity)
        {
            ((EnhanceWebviewActivity) activity).onTransition(translateY, titleBarConfig);
        }
    }

    @Override
    public void onTransitionUpdate(int translateY, int translateProgress, boolean cascade)
    {
        if (!isTransitionEnabled())
        {
            return;
        }
        StatisticsReporter.report(pageName, "b_czhw1z6k", "c_tq4wzwxe");
        contentView.transitionTo(translateY, translateProgress, cascade);
        // Progress is forwarded to the activity only when it is positive.
        if (activity instanceof EnhanceWebviewActivity && translateProgress > 0)
        {
            ((EnhanceWebviewActivity) activity).onTransitionProgress(translateProgress);
        }
        logBabel("time_trans", new EhLogger.LogBuilder().put("name", "eh.page.trans").put("event", "success").params, true);
    }


    /**
     * Returns the config's bid at index, or "" when the list is null or the lookup throws, for
     * example when the index is out of range. Callers check ehConfig for null first.
     */
    private String getBidName(int index)
    {
        try
        {
            if (ehConfig.getBid() != null)
            {
                return ehConfig.getBid().get(index);
            }
        }
        catch (Exception e)
        {
            // ignore
        }
        return "";
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // While the activity is finishing, messages are ignored entirely: no report, no finish, no
        // background change.
        if (activity.isFinishing())
        {
            return false;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", pageParams.urlHolder.getUrl());
        StatisticsReporter.reportWithMap(pageName, "b_5hpddl86", params, "c_tq4wzwxe");
        switch (msg.what)
        {
            case MESSAGE_TIMEOUT:
                finishOpen(true);
                break;
            case MESSAGE_DELAY_STOP:
                finishOpen(false);
                break;
            default:
                break;
        }

        // Resets the window background that show() made transparent. Returning false lets the
        // Handler's own handleMessage run as well.
        activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
        return false;
    }

    @Override
    public void onCancel()
    {
        // Cancellation counts only before finishOpen. It reports bid 0 when EH is off and the
        // config allows reporting, and bid 2 for EH with a skeleton.
        if (!closed)
        {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("pay.eh.open.cancel"));
            if (ehConfig != null)
            {
                if (!ehEnabled & ehConfig.isReport())
                {
                    StatisticsReporter.reportWithMap(pageName, getBidName(0), new EhLogger.LogBuilder().put("duration", EhLogger.TimingTracker.elapsed("eh_create")).put("url", getUrl()).params, "c_tq4wzwxe");
                }
                if (ehEnabled & hasSkeleton)
                {
                    StatisticsReporter.reportWithMap(pageName, getBidName(2), new EhLogger.LogBuilder().put("duration", EhLogger.TimingTracker.elapsed("eh_create")).put("url", getUrl()).params, "c_tq4wzwxe");
                }
            }
        }
    }
}
