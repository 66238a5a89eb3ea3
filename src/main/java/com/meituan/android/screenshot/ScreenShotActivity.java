/*
 * Shows a screenshot file named in the intent, lets the user mark it up or cover parts with
 * mosaic, and uploads the edited image. onCreate reads the path and the current session from
 * ScreenShotManager, then waits for the first layout of the ScreenShotView so Picasso can load the
 * file into a Target that fits the image to the view. That Target starts ConstructMosaicTask,
 * which builds a mosaic copy off the main thread and gives it back to the view. The tool buttons
 * switch the view's funId between 3 for mark, 2 for mosaic and 1 for undo, and the commit button
 * renders the view, shrinks it to JPEG, posts it through Retrofit and passes the returned path to
 * the session's upload listener. Most methods first call PatchProxy.isSupport and, when it returns
 * true, run PatchProxy.accessDispatch in place of the body that follows.
 */
package com.meituan.android.screenshot;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ScreenShotModernAsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.screenshot.manager.ScreenShotSession;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.retrofit2.ScreenShotRetrofitService;
import com.meituan.android.screenshot.retrofit2.ScreenShotRetrofitClient;
import com.meituan.android.screenshot.utils.ScreenShotImageUtils;
import com.meituan.android.screenshot.view.ScreenShotView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarToast;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 截屏图片预览编辑页面
 */

public class ScreenShotActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Redirect handle passed to each PatchProxy check made for the outer class; nested and
     * anonymous classes declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the Picasso target once the image has loaded, and cancelled and cleared in onDestroy,
     * so it is null before the load and after destroy.
     */
    private ConstructMosaicTask mosaicTask;
    private ScreenShotView screenShotView;
    private TextView backButton;
    private TextView mosaicButton;
    private TextView markButton;
    /**
     * File path from the screen_shot_img_uri extra. onCreate finishes the activity when it is
     * empty, so the layout listener can build a File from it.
     */
    private String imagePath;
    /**
     * Replaced by a new dialog on each commit tap and closed through dismissProgress from both
     * upload callbacks.
     */
    protected ProgressDialog progressDialog;
    /**
     * Current session captured in onCreate. reportUploadedPath reads its uploadListener and does
     * nothing when this is null.
     */
    private ScreenShotSession session;

    /**
     * The Target is built here, before onCreate, so it already exists when the layout listener
     * loads the image into it.
     */
    public ScreenShotActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a0833cff79cf88d515116d6c38e9b8e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a0833cff79cf88d515116d6c38e9b8e");
        } else {
            target = new Target() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // When isSupport is false, the body runs here; a null bitmap is ignored, which
                    // leaves the view without an image and starts no mosaic task.
                    if (!PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "bdc207bd81e43ed80fbae01a8c56d662", 4611686018427387904L)) {
                        if (bitmap != null) {
                            // The load starts from onGlobalLayout, so by now the view has been
                            // measured and these sizes are its laid-out size.
                            int width = getScreenShotView(ScreenShotActivity.this).getWidth();
                            int height = getScreenShotView(ScreenShotActivity.this).getHeight();
                            final Bitmap viewBitmap;
                            // scale the loaded image to fit inside the view while keeping its aspect ratio
                            if (PatchProxy.isSupport(new Object[]{bitmap, width, height}, null, ScreenShotImageUtils.changeQuickRedirect, true, "d758a4a2d7dca1318470104c5640b189", 4611686018427387904L)) {
                                viewBitmap = (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, width, height}, null, ScreenShotImageUtils.changeQuickRedirect, true, "d758a4a2d7dca1318470104c5640b189");
                            } else {
                                float srcWidth = bitmap.getWidth();
                                float srcHeight = bitmap.getHeight();
                                float widthScale = width / srcWidth;
                                float heightScale = height / srcHeight;
                                int scaledWidth;
                                int scaledHeight;
                                // Example: a 1080 by 1500 view with a 1080 by 2340 image gives
                                // widthScale 1.0 and heightScale about 0.641. The width scale is
                                // larger, so both sides use 0.641 and the result is about 692 by
                                // 1500. Equal scales take the else branch with the same result.
                                if (widthScale > heightScale) {
                                    scaledWidth = (int) (srcWidth * heightScale);
                                    scaledHeight = (int) (srcHeight * heightScale);
                                } else {
                                    scaledHeight = (int) (srcHeight * widthScale);
                                    scaledWidth = (int) (srcWidth * widthScale);
                                }
                                viewBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                            }
                            // The view is resized to exactly the scaled bitmap, and that is the
                            // size the commit step later renders at.
                            getScreenShotView(ScreenShotActivity.this).setLayoutParams(new LinearLayout.LayoutParams(viewBitmap.getWidth(), viewBitmap.getHeight()));
                            getScreenShotView(ScreenShotActivity.this).setViewBitmap(viewBitmap);
                            // A new task is made for each loaded bitmap and kept in the field so
                            // onDestroy can cancel it; the view receives its mosaic layer later,
                            // in onPostExecute.
                            setMosaicTask(ScreenShotActivity.this, new ConstructMosaicTask(ScreenShotActivity.this, viewBitmap));
                            getMosaicTask(ScreenShotActivity.this).execute(new Void[0]);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "bdc207bd81e43ed80fbae01a8c56d662");
                    }
                }

                @Override
                public final void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public final void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }
    }

    /**
     * Kept in a field because Picasso holds a Target only weakly; without a strong reference the
     * target could be collected before the image arrives.
     */
    private Target target;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "aec92c680de56b13161f9f8096e43e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "aec92c680de56b13161f9f8096e43e97");
            return;
        }
        // The theme is applied before super.onCreate so the window is created with it. Any
        // exception, including a null current session, falls back to the base theme.
        try {
            setTheme(ScreenShotManager.getInstance().currentSession.themeId);
        } catch (Exception e) {
            setTheme(R.style.ScreenshotThemeBase);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_procress_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Read again after the theme step; it may be null, and later code checks for that before
        // use.
        session = ScreenShotManager.getInstance().currentSession;
        if (getIntent().hasExtra("screen_shot_img_uri")) {
            imagePath = BundleUtils.getString(getIntent(), "screen_shot_img_uri");
        }
        // A missing or empty path ends the activity, and the return keeps the view setup below
        // from running.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        // This second check guards the view setup; when it dispatches, onCreate returns without
        // binding the buttons here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce4d73b6479ba47be281e30d471aca42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce4d73b6479ba47be281e30d471aca42");
            return;
        }
        screenShotView = (ScreenShotView) findViewById(R.id.screen_shot_img);
        backButton = (TextView) findViewById(R.id.screen_shot_back);
        mosaicButton = (TextView) findViewById(R.id.screen_shot_mosaic);
        markButton = (TextView) findViewById(R.id.screen_shot_mark);
        backButton.setOnClickListener(this);
        mosaicButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        initActionBar();
        // Mark is the starting tool: its button is selected, mosaic is cleared and funId is 3.
        selectMarkTool();
        // Loading waits for the first global layout, because the Target reads the view's width and
        // height to scale the image.
        screenShotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71da1440ec9ccb58d550b406a50e234d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71da1440ec9ccb58d550b406a50e234d");
                    return;
                }
                // The listener removes itself so the image is requested once and not on every
                // later layout pass.
                getScreenShotView(ScreenShotActivity.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RequestCreator memoryPolicy = Picasso.with(ScreenShotActivity.this).load(Uri.fromFile(new File(getImagePath(ScreenShotActivity.this))));
                // With the memory cache skipped, the bitmap is decoded from the file each time and
                // not kept in Picasso's memory cache.
                memoryPolicy.skipMemoryCache = true;
                memoryPolicy.into(getTarget(ScreenShotActivity.this));
            }
        });
    }

    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9c9765f5ebf470f49f717395e130fae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9c9765f5ebf470f49f717395e130fae");
            return;
        }
        // Custom action bar view with the commit button; its clicks reach onClick like the tool
        // buttons.
        View view = getLayoutInflater().inflate(R.layout.screenshot_action_bar, null);
        view.findViewById(R.id.screen_shot_commit).setOnClickListener(this);
        ActionBar supportActionBar = getSupportActionBar();
        // The title is cleared so only the custom view shows in the bar.
        setTitle("");
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setCustomView(view, new ActionBar.LayoutParams(5));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "db3412f3dbd5523f850560df0f728d0d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "db3412f3dbd5523f850560df0f728d0d")).booleanValue();
        }
        // Only one item id is handled here, and any other goes to the superclass. For that id a
        // back press runs unless the activity is already finishing, any exception from it is
        // swallowed, and the event is always reported as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        if (!isFinishing()) {
            try {
                onBackPressed();
            } catch (Exception e) {
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0f7ed2e963cf39dbfa430f88b93b9552", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0f7ed2e963cf39dbfa430f88b93b9552");
            return;
        }
        // One handler serves all four buttons; the view id picks the branch, and an id that
        // matches none does nothing.
        final int vId = v.getId();
        if (R.id.screen_shot_back == vId) {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2a5507515a7534faa104fae3a5b758b", 4611686018427387904L)) {
                // selectTool(1) keeps both button states as they are, so undo does not change
                // which tool is active.
                selectTool(1);
                // undo the last drawn stroke
                if (PatchProxy.isSupport(new Object[0], screenShotView, ScreenShotView.changeQuickRedirect, false, "d29e89d5d57dcfa79a9c5df17cd3363c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], screenShotView, ScreenShotView.changeQuickRedirect, false, "d29e89d5d57dcfa79a9c5df17cd3363c");
                } else {
                    // funId is set to 1 for the undo and then put back to 3 or 2 from the button
                    // state below; if neither button is selected it stays 1.
                    screenShotView.funId = 1;
                    // With no strokes left nothing is removed and the view is not redrawn, so
                    // repeated taps do no harm.
                    if (screenShotView.drawPaths.size() > 0) {
                        screenShotView.drawPaths.remove(screenShotView.drawPaths.size() - 1);
                        screenShotView.invalidate();
                    }
                }
                if (markButton.isSelected()) {
                    screenShotView.funId = 3;
                } else if (mosaicButton.isSelected()) {
                    screenShotView.funId = 2;
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2a5507515a7534faa104fae3a5b758b");
            }
        } else if (R.id.screen_shot_mosaic == vId) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26ea12dd8e200794f64c21279b41bfde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26ea12dd8e200794f64c21279b41bfde");
                return;
            }
            // Mosaic clears the mark button and selects mosaic before funId is switched to 2.
            selectTool(2);
            screenShotView.funId = 2;
        } else if (R.id.screen_shot_mark == vId) {
            selectMarkTool();
        } else if (R.id.screen_shot_commit == vId) {
            // The commit steps run in order: show the dialog, render the view, compress it,
            // enqueue the upload, then close the stream. The call is asynchronous, so this method
            // returns while the request is in flight and the callbacks close the dialog.
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57a37559a136acc60fdb172a8cea038d", 4611686018427387904L)) {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a35f37eb91f31d859f5b12948ec08820", 4611686018427387904L)) {
                    if (!isFinishing()) {
                        // The dialog can be cancelled with back but not by a touch outside; no
                        // listener is attached, so cancelling it does not stop the upload.
                        progressDialog = new ProgressDialog(this, R.style.ScreenshotDialogStyle);
                        progressDialog.setMessage(getString(R.string.screenshot_upload_image));
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(true);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a35f37eb91f31d859f5b12948ec08820");
                }
                // render the edited view into a bitmap
                Bitmap bitmap;
                if (PatchProxy.isSupport(new Object[]{screenShotView}, null, ScreenShotImageUtils.changeQuickRedirect, true, "c4c295abc7b68c7c8a9ad6638f6365d5", 4611686018427387904L)) {
                    bitmap = (Bitmap) PatchProxy.accessDispatch(new Object[]{screenShotView}, null, ScreenShotImageUtils.changeQuickRedirect, true, "c4c295abc7b68c7c8a9ad6638f6365d5");
                } else {
                    // The bitmap takes the view's current size, which after loading equals the
                    // scaled screenshot, and draw paints what the view shows into it.
                    bitmap = Bitmap.createBitmap(screenShotView.getWidth(), screenShotView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Laying out with the view's own current bounds keeps its size and position
                    // unchanged.
                    screenShotView.layout(screenShotView.getLeft(), screenShotView.getTop(), screenShotView.getRight(), screenShotView.getBottom());
                    screenShotView.draw(canvas);
                }
                // compress to JPEG, downsampled so that no side exceeds 700px
                ByteArrayOutputStream stream;
                if (PatchProxy.isSupport(new Object[]{bitmap, 700}, null, ScreenShotImageUtils.changeQuickRedirect, true, "7d2c603d066d4932e4fb7a4b4e4abc33", 4611686018427387904L)) {
                    stream = (ByteArrayOutputStream) PatchProxy.accessDispatch(new Object[]{bitmap, 700}, null, ScreenShotImageUtils.changeQuickRedirect, true, "7d2c603d066d4932e4fb7a4b4e4abc33");
                } else {
                    stream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // This first JPEG is made so its bytes can be decoded for their bounds;
                        // quality 75 is used again for the final encode.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, the decode only fills outWidth and
                        // outHeight and returns no pixels.
                        options.inJustDecodeBounds = true;
                        ImageUtils.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                        options.inJustDecodeBounds = false;
                        int sampleSize;
                        if (PatchProxy.isSupport(new Object[]{options, 700, 700}, null, ScreenShotImageUtils.changeQuickRedirect, true, "a32dfbde8be0c635ecb2b079ee1039dd", 4611686018427387904L)) {
                            sampleSize = (Integer) PatchProxy.accessDispatch(new Object[]{options, 700, 700}, null, ScreenShotImageUtils.changeQuickRedirect, true, "a32dfbde8be0c635ecb2b079ee1039dd");
                        } else {
                            int outHeight = options.outHeight;
                            int outWidth = options.outWidth;
                            // Example: 1080 by 1500 gives round(1500/700)=2 and round(1080/700)=2,
                            // so sampleSize is 2 and the decode is about 540 by 750. Both sides at
                            // 700 or less keep 1, and 1000 by 1000 gives round(1.43)=1, so it is
                            // decoded at full size. BitmapFactory rounds inSampleSize down to a
                            // power of two, so 3 acts as 2.
                            if (outHeight <= 700 && outWidth <= 700) {
                                sampleSize = 1;
                            } else {
                                sampleSize = Math.round(outHeight / 700f);
                                int widthRatio = Math.round(outWidth / 700f);
                                if (sampleSize < widthRatio) {
                                    sampleSize = widthRatio;
                                }
                            }
                            if (sampleSize <= 0) {
                                sampleSize = 1;
                            }
                        }
                        options.inSampleSize = sampleSize;
                        Bitmap sampledBitmap = ImageUtils.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                        // If the sampled decode returns null the stream is not reset, so the
                        // full-size JPEG from the first compress is what gets uploaded.
                        if (sampledBitmap != null) {
                            stream.reset();
                            sampledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        }
                    }
                }
                if (!PatchProxy.isSupport(new Object[]{stream}, this, changeQuickRedirect, false, "db5cecaca8dca7fb9d34ce7069032695", 4611686018427387904L)) {
                    // The JPEG bytes go in a multipart part named file with the file name
                    // picture.jpg.
                    MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", "picture.jpg", RequestBodyBuilder.build(stream.toByteArray(), "image/jpg"));
                    // The call is created from the client's Retrofit instance through
                    // ScreenShotRetrofitService.uploadImage, then enqueued.
                    ScreenShotRetrofitClient client = ScreenShotRetrofitClient.getInstance(this);
                    (!PatchProxy.isSupport(new Object[]{createFormData}, client, ScreenShotRetrofitClient.changeQuickRedirect, false, "a9a47e3901179856d2752f5c23dd8133", 4611686018427387904L) ? client.retrofit.create(ScreenShotRetrofitService.class).uploadImage(createFormData) : (Call) PatchProxy.accessDispatch(new Object[]{createFormData}, client, ScreenShotRetrofitClient.changeQuickRedirect, false, "a9a47e3901179856d2752f5c23dd8133")).enqueue(new Callback<ResponseBody>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "25ce809258f1060772adb436c063119c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "25ce809258f1060772adb436c063119c");
                                return;
                            }
                            // The dialog closes before the result is checked, so it closes for
                            // each response that reaches this point, good or bad.
                            dismissProgress();
                            // When the activity is finishing or there is no body, nothing is shown
                            // and no path is reported.
                            if (!isFinishing() && response != null && response.body() != null) {
                                String bodyStr = response.body().string();
                                // Each failure below shows the same snackbar: an empty body, a
                                // false success flag or no path key, or text that is not valid
                                // JSON.
                                if (TextUtils.isEmpty(bodyStr)) {
                                    new SnackbarToast(findViewById(android.R.id.content), getString(R.string.screenshot_upload_image_failed), -1).show();
                                    return;
                                }
                                try {
                                    JSONObject json = new JSONObject(bodyStr);
                                    // The success flag must be true and the path key present. The
                                    // path string is then handed on as is.
                                    if (!json.optBoolean("success") || !json.has("path")) {
                                        new SnackbarToast(findViewById(android.R.id.content), getString(R.string.screenshot_upload_image_failed), -1).show();
                                        return;
                                    }
                                    reportUploadedPath(ScreenShotActivity.this, json.getString("path"));
                                } catch (JSONException e) {
                                    new SnackbarToast(findViewById(android.R.id.content), getString(R.string.screenshot_upload_image_failed), -1).show();
                                }
                            }
                        }

                        @Override
                        public final void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "4363b92724f2721e81f5eb855938c023", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "4363b92724f2721e81f5eb855938c023");
                                return;
                            }
                            // A network or conversion failure also closes the dialog and shows the
                            // same upload failure message.
                            dismissProgress();
                            new SnackbarToast(findViewById(android.R.id.content), getString(R.string.screenshot_upload_image_failed), -1).show();
                        }
                    });
                } else {
                    PatchProxy.accessDispatch(new Object[]{stream}, this, changeQuickRedirect, false, "db5cecaca8dca7fb9d34ce7069032695");
                }
                // The stream can be closed once the call is enqueued, because the request body was
                // built from the array toByteArray returned, which is a copy. Closing a
                // ByteArrayOutputStream has no effect, and any IOException is ignored.
                try {
                    stream.close();
                    return;
                } catch (IOException e) {
                    return;
                }
            }
            // Reached only when the outer PatchProxy check dispatched, in place of the whole
            // commit path.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57a37559a136acc60fdb172a8cea038d");
        }
    }

    /**
     * Selects the mark button, clears mosaic and sets funId to 3; used at start and when the mark
     * button is tapped.
     */
    private void selectMarkTool() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d14af23cbc080fc971b732f6976131a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d14af23cbc080fc971b732f6976131a");
        } else {
            selectTool(3);
            screenShotView.funId = 3;
        }
    }

    /**
     * Called from both upload callbacks. It skips dismissal while finishing, and a null dialog,
     * which exists when commit ran during finishing, is skipped too.
     */
    public final void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82766a63b6a1f0e7473045854851da69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82766a63b6a1f0e7473045854851da69");
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Sets which tool button looks selected: 2 selects only mosaic, 3 only mark, 1 keeps both
     * current states, and any other value clears both. funId is set by the callers, not here.
     */
    private void selectTool(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "46a29b5ce361f7b0cd8844132bc3349e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "46a29b5ce361f7b0cd8844132bc3349e");
            return;
        }
        boolean isSelectMark = true;
        boolean isSelectMosaic = true;
        switch (index) {
            case 1:
                isSelectMark = markButton.isSelected();
                isSelectMosaic = mosaicButton.isSelected();
                getString(R.string.screenshot_act_click_revoke);
                break;
            case 2:
                isSelectMark = false;
                getString(R.string.screenshot_act_click_mosaic);
                break;
            case 3:
                isSelectMosaic = false;
                getString(R.string.screenshot_act_click_mark);
                break;
            default:
                isSelectMosaic = false;
                isSelectMark = false;
                break;
        }
        mosaicButton.setSelected(isSelectMosaic);
        markButton.setSelected(isSelectMark);
    }

    /**
     * Builds the mosaic layer off the main thread and delivers it to the activity's view. The
     * activity is held only weakly, so a running task does not keep a closed activity in memory,
     * while the source bitmap is held strongly until the task ends.
     */
    public static class ConstructMosaicTask extends ScreenShotModernAsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ScreenShotActivity> activityRef;
        private Bitmap sourceBitmap;

        public ConstructMosaicTask(ScreenShotActivity targetActivity, Bitmap src) {
            if (PatchProxy.isSupport(new Object[]{targetActivity, src}, this, changeQuickRedirect, false, "e632c9c4e3552e45e84e3f89488915b0", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{targetActivity, src}, this, changeQuickRedirect, false, "e632c9c4e3552e45e84e3f89488915b0");
                return;
            }
            this.activityRef = new WeakReference<>(targetActivity);
            sourceBitmap = src;
        }

        @Override
        public Bitmap doInBackground(Object[] voids) {
            if (PatchProxy.isSupport(new Object[]{voids}, this, changeQuickRedirect, false, "b44a6756ea9126286a21349b7e380a5a", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[]{voids}, this, changeQuickRedirect, false, "b44a6756ea9126286a21349b7e380a5a");
            }
            // The varargs are not used; the only input is the bitmap passed to the constructor.
            Bitmap bitmap = sourceBitmap;
            if (PatchProxy.isSupport(new Object[]{bitmap, 20}, null, ScreenShotImageUtils.changeQuickRedirect, true, "9de0aa36d3094893bfc8a04a5f2d1f9c", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, 20}, null, ScreenShotImageUtils.changeQuickRedirect, true, "9de0aa36d3094893bfc8a04a5f2d1f9c");
            }
            // build a mosaic version of the bitmap from 20px blocks
            Bitmap outPutBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            // Example: for 692 by 1500, lineCount is ceil(1500/20)=75 and repeatCount is
            // ceil(692/20)=35, so the last column of blocks starts at x=680 and only 12 pixels of
            // the image lie in it.
            int lineCount = (int) Math.ceil(srcHeight / 20.0F);
            int repeatCount = (int) Math.ceil(srcWidth / 20.0F);
            // Two int arrays of width times height are held at once, 4 bytes per entry, so 692 by
            // 1500 needs about 8 MB for them besides the two bitmaps.
            int sourcePixelCount = srcWidth * srcHeight;
            int[] sourcePix = new int[sourcePixelCount];
            int[] destPix = new int[sourcePixelCount];
            bitmap.getPixels(sourcePix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
            // These are the last valid x and y indexes, passed with each block's top-left corner
            // and the block size of 20.
            int pixelwidth = srcWidth - 1;
            int pixelheight = srcHeight - 1;
            for (int row = 0; row < lineCount; row++) {
                for (int column = 0; column < repeatCount; column++) {
                    ScreenShotImageUtils.fillMosaicBlock(srcWidth, column * 20, row * 20, pixelwidth, pixelheight, 20, sourcePix, destPix);
                }
            }
            // Pixels are written back with the same offset and stride srcWidth used to read them.
            outPutBitmap.setPixels(destPix, 0, srcWidth, 0, 0, srcWidth, srcHeight);
            return outPutBitmap;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap result = (Bitmap) o;
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "7a968261e480329d0ac51ac71cc35f3c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "7a968261e480329d0ac51ac71cc35f3c");
                return;
            }
            super.onPostExecute(result);
            ScreenShotActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && result != null) {
                getScreenShotView(activity).setMosaicBitmap(result);
            }
        }
    }

    /**
     * These static accessors let the anonymous and nested classes reach private fields through an
     * explicit activity argument.
     */
    public static ScreenShotView getScreenShotView(ScreenShotActivity activity) {
        return activity.screenShotView;
    }

    public static ConstructMosaicTask getMosaicTask(ScreenShotActivity activity) {
        return activity.mosaicTask;
    }

    public static ConstructMosaicTask setMosaicTask(ScreenShotActivity activity, ConstructMosaicTask mosaicTask) {
        activity.mosaicTask = mosaicTask;
        return mosaicTask;
    }

    public static Target getTarget(ScreenShotActivity activity) {
        return activity.target;
    }

    public static String getImagePath(ScreenShotActivity activity) {
        return activity.imagePath;
    }

    /**
     * Passes the uploaded path, together with ScreenShotManager's shotData, to the session
     * listener; if the session or its listener is null, the path is dropped.
     */
    public static void reportUploadedPath(ScreenShotActivity activity, String path) {
        if (PatchProxy.isSupport(new Object[]{path}, activity, changeQuickRedirect, false, "08e4aa5be21d6eb111c2142b2df94d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, activity, changeQuickRedirect, false, "08e4aa5be21d6eb111c2142b2df94d1b");
            return;
        }
        if (activity.session != null && activity.session.uploadListener != null) {
            activity.session.uploadListener.onUploaded(ScreenShotManager.getInstance().shotData, path);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56745df1a16d96abb0eeaebd06bc28f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56745df1a16d96abb0eeaebd06bc28f7");
            return;
        }
        super.onDestroy();
        // A task that exists and is not yet cancelled is cancelled and the field cleared; an
        // already cancelled task stays referenced. onPostExecute also checks isFinishing before
        // touching the view.
        if (mosaicTask != null && !mosaicTask.isCancelled()) {
            mosaicTask.cancel(true);
            mosaicTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3938f75a096d742a0ca5769fd6414194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3938f75a096d742a0ca5769fd6414194");
            return;
        }
        isFinishing();
        super.onBackPressed();
    }
}
