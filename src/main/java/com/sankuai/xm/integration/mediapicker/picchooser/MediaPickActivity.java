/*
 * Hosts the media picker screen and hands the outcome back to whichever activity started it.
 * onCreate copies the intent extras into a MediaFilter, which is exposed through getMediaFilter.
 * It builds a title bar whose title opens the bucket list and whose right text cancels, and on
 * first creation it shows the media grid if storage permission is granted. R.id.content switches
 * between MediaGridFragment and MediaBucketFragment. Back and cancel end the screen through
 * finishWithCancel, while finishWithResult returns an intent. A named cached thread pool lives
 * from onCreate to onDestroy. Each method first asks PatchProxy.isSupport and, if it returns true,
 * hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.base.util.permission.PermissionUtils;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.threadpool.ThreadPoolHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPickActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    ArrayList<MediaItem> imageItems;
    ArrayList<MediaItem> videoItems;
    ArrayList<MediaItem> selectedItems;
    /**
     * Created near the end of onCreate and shut down in onDestroy; it stays null until onCreate
     * reaches that point.
     */
    public ExecutorService executor;
    protected DefaultTitleBarAdapter titleBarAdapter;
    /**
     * Filled from the launching intent in onCreate; getMediaFilter creates a default one if that
     * never happened.
     */
    private MediaFilter mediaFilter;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "72015188e46dc88e7d64f453741fceae", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "72015188e46dc88e7d64f453741fceae");
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before findViewById and the fragment transactions below, which
        // target R.id.fragment_toolbar and R.id.content.
        setContentView(R.layout.xm_sdk_chooser_activity_fragment_frame);

        // <editor-fold desc="解析参数">

        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3ebd47efcbf37838e561d7c00852972", 6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3ebd47efcbf37838e561d7c00852972");
        }else{
            Intent intent = getIntent();
            mediaFilter = new MediaFilter(this);
            mediaFilter.maxSelectCount = BundleUtils.getIntExtra(intent,"limit",9);
            if (intent.getType()!=null){
                mediaFilter.mimeType = intent.getType();
            }
            if(BundleUtils.getStringExtra(intent,"support_media_type") != null){
                mediaFilter.mediaType = BundleUtils.getStringExtra(intent,"support_media_type");
            }
            mediaFilter.maxImageSize = BundleUtils.getLongExtra(intent, "max_size_normal_image",0L);
            mediaFilter.maxGifSize =BundleUtils.getLongExtra(intent,"max_size_gif",0L);
            mediaFilter.maxVideoSize = BundleUtils.getLongExtra(intent, "max_size_video",0L);
        }
        // </editor-fold>


        // <editor-fold desc="设置标题">

        ViewGroup container = findViewById(R.id.fragment_toolbar);
        // The adapter is attached, and its view is created inside the toolbar container, before
        // any title or listener is set on it.
        titleBarAdapter = new DefaultTitleBarAdapter();
        titleBarAdapter.onAttach(this);
        titleBarAdapter.createView(this, container);
        titleBarAdapter.setTitle(R.string.xm_sdk_image);
        // Tapping the title swaps the content area to the bucket list under the tag "imageBucket",
        // the same tag that onBackPressed looks up.
        titleBarAdapter.setOnTitleClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "805512f334bd30e4830bd62871e85d71", 6917529027641081858L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "805512f334bd30e4830bd62871e85d71");
                    return;
                }
                // commitAllowingStateLoss lets the swap go through even after the state has been
                // saved, where commit would throw, at the risk of the change being lost on
                // restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, new MediaBucketFragment(), "imageBucket").commitAllowingStateLoss();
            }
        });
        titleBarAdapter.setTitleClickable(true);
        titleBarAdapter.setRightText(R.string.xm_sdk_media_cancel_pick_image);
        titleBarAdapter.showRightView();
        // The right-hand cancel text ends the picker with a cancelled result.
        titleBarAdapter.setOnRightClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b0550250215e37767487c34ca4576d1a", 6917529027641081858L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b0550250215e37767487c34ca4576d1a");
                } else {
                    finishWithCancel();
                }
            }
        });
        // </editor-fold>


        if (bundle == null) {
            // This runs only on first creation: after recreation the fragment manager brings back
            // the previous content, and adding the grid again would replace it. Without storage
            // permission no fragment is added and only a toast is shown.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c5589780166752f16613f82cb9ca7de", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c5589780166752f16613f82cb9ca7de")).booleanValue() : PermissionUtils.hasStoragePermission(this)) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "136f70cec3640b3367e50eb2944e2bba", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "136f70cec3640b3367e50eb2944e2bba");
                } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "353793f0b615c67d3125fb1f42f9f3d8", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "353793f0b615c67d3125fb1f42f9f3d8");
                } else {
                    MediaGridFragment fragment = new MediaGridFragment();
                    fragment.bucketId = -2;
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
                }
            } else {
                ToastUtils.showToast(this, R.string.xm_sdk_media_unavailable_because_storage_permission_denied);
            }

        }

        // Hot-patch hook of the thread pool factory, falling back to a cached pool
        if (PatchProxy.isSupport(new Object[]{"picker", null}, null, ThreadPoolHelper.changeQuickRedirect, true, "37ea957929bd5509ffc4161fd0b443d3", 6917529027641081856L)) {
            executor = (ExecutorService) PatchProxy.accessDispatch(new Object[]{"picker", null}, null, ThreadPoolHelper.changeQuickRedirect, true, "37ea957929bd5509ffc4161fd0b443d3");
        } else {
            // The pool comes from Jarvis, using the thread name ThreadPoolHelper builds from
            // "picker". If Jarvis returns null, a plain cached pool is used, so this branch never
            // leaves executor null.
            executor = Jarvis.newCachedThreadPool(ThreadPoolHelper.getThreadName("picker"));
            if (executor == null){
                executor = Executors.newCachedThreadPool();
            }
        }

        applyTheme();
    }


    /**
     * Returns the one filter for this activity and creates a default one lazily, for example when
     * the parsing block in onCreate was dispatched elsewhere, so the normal path never returns
     * null.
     */
    public final MediaFilter getMediaFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ab946a8a7119e2e3e18b9d4f684cbdc", 6917529027641081856L)) {
            return (MediaFilter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ab946a8a7119e2e3e18b9d4f684cbdc");
        }
        if(mediaFilter == null){
            mediaFilter = new MediaFilter(this);
        }
        return mediaFilter;
    }

    /**
     * Shows or hides the title bar; calls made before onCreate builds the adapter are ignored.
     */
    public final void setTitleBarVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0e37e95384f000c15d48df7416d7c195", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0e37e95384f000c15d48df7416d7c195");
            return;
        }
        if (this.titleBarAdapter != null) {
            if (visible) {
                this.titleBarAdapter.show();
            } else {
                this.titleBarAdapter.hide();
            }
        }
    }

    /**
     * Both setTitle overloads write to the custom title bar instead of the Activity
     * implementation, and they do nothing before the title bar exists.
     */
    @Override
    public void setTitle(int titleId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(titleId)}, this, changeQuickRedirect, false, "4f3ace5e1c15e340d33b45ea418054f3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(titleId)}, this, changeQuickRedirect, false, "4f3ace5e1c15e340d33b45ea418054f3");
        } else if (this.titleBarAdapter != null) {
            this.titleBarAdapter.setTitle(titleId);
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "2cf87e7fa0284e3060ddd4e98103d91a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "2cf87e7fa0284e3060ddd4e98103d91a");
        } else if (this.titleBarAdapter != null) {
            this.titleBarAdapter.setTitle(title);
        }
    }

    public final void finishWithCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3fe680b281526403c770055ee5eeff4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3fe680b281526403c770055ee5eeff4");
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, so the caller receives no data.
        setResult(0);
        finish();
    }

    public final void finishWithResult(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "db8b3ed020587bd443b5809b1d8877cb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "db8b3ed020587bd443b5809b1d8877cb");
            return;
        }
        // -1 is Activity.RESULT_OK; the given intent is returned to the caller as the result data.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88e1dd9d07b3b8039e44691868317949", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88e1dd9d07b3b8039e44691868317949");
            return;
        }
        super.finish();
        // The fade transition must follow super.finish so that it replaces the default exit
        // animation for this finish.
        overridePendingTransition(R.anim.xm_sdk_anim_alpha_in, R.anim.xm_sdk_anim_alpha_out);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39dbf7b9816d1e895adf00abd86b991a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39dbf7b9816d1e895adf00abd86b991a");
            return;
        }
        // Back works in two steps: from any other content it first shows the bucket list, and only
        // when that list is already present does it cancel the picker.
        if (getSupportFragmentManager().findFragmentByTag("imageBucket") == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new MediaBucketFragment(), "imageBucket").commitAllowingStateLoss();
        } else {
            finishWithCancel();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef72854ba643a89258d56af977755a10", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef72854ba643a89258d56af977755a10");
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c6173cdbcc0adc0d0ba41cb8602064b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c6173cdbcc0adc0d0ba41cb8602064b");
            return;
        }
        // shutdown stops the pool from accepting new tasks but lets work already submitted run to
        // completion.
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final void onThemeChanged(Theme theme) {
        if (PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, false, "d0cb6d8b22d1ce45871edc15841063cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, false, "d0cb6d8b22d1ce45871edc15841063cc");
        } else {
            // titleBarAdapter is used without a null check, so this must only be reached after
            // onCreate has created it.
            this.titleBarAdapter.onThemeChanged(theme);
        }
    }
}
