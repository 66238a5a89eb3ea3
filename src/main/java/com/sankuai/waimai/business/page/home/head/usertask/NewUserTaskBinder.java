/*
 * Builds and fills the home-page card for a new-user growth task. createView inflates the layout
 * and caches the root, icon and text views. bindData then checks the task, loads the icon and
 * background image, sets the texts and click listener, shows the card and sends a view log. The
 * callback and listener classes reach the binder's context, root view and view model through
 * static accessors that return the fields set here. The constructor takes the fragment's activity
 * as context and the view model from that fragment, so the click listener logs through the same
 * view model as this binder.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

@DynamicBinder
public class NewUserTaskBinder extends PageComponent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by createView and null before it; with an unusable task, bindData then only returns.
     */
    private View rootView;
    private ImageView iconView;
    private TextView leftTextView;
    private TextView rightTextView;
    /**
     * Obtained from the hosting fragment's ViewModelProvider, so it is scoped to that fragment.
     */
    private GrowthUserTaskViewModel viewModel;

    @Override
    public final void bindData(Object data) {
        // Cast without a check, so data must be a GrowthUserTask or null; any other type throws
        // ClassCastException.
        GrowthUserTask growthUserTask = (GrowthUserTask) data;
        Object[] objArr = {growthUserTask};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // These match NewUserTaskHeadViewModel.isValid. A null task, one that is not a
            // new-user task, or an empty background or click URL hides the card, so a card shown
            // by an earlier bind does not stay visible.
            if (growthUserTask == null || !growthUserTask.isNewUserTask() || TextUtils.isEmpty(growthUserTask.bgUrl) || TextUtils.isEmpty(growthUserTask.clickUrl)) {
                if (this.rootView != null) {
                    this.rootView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // From here on the views cached by createView are used without null checks, so
            // createView must have run before a valid task is bound.
            ImageConfig.ImageLoadRequest iconRequest = ImageLoaderFactory.newRequest();
            iconRequest.context = context;
            iconRequest.url = growthUserTask.iconUrl;
            // The placeholder shows until the icon arrives; iconUrl is not validated above.
            iconRequest.placeholderResId = R.drawable.wm_page_home_ic_user_growth;
            iconRequest.into(this.iconView);
            TextView textView = this.leftTextView;
            // A task whose leftText is null or empty shows the packaged default string; any other
            // value is shown as given.
            textView.setText(TextUtils.isEmpty(growthUserTask.leftText) ? context.getString(R.string.wm_page_home_red_packet_with_order) : growthUserTask.leftText);
            this.rightTextView.setText(growthUserTask.buttonText);
            // The background is loaded through a callback instead of into a view because it
            // becomes the root view's background drawable; BackgroundImageCallback handles success
            // and failure.
            ImageConfig.ImageLoadRequest backgroundRequest = ImageLoaderFactory.newRequest();
            backgroundRequest.context = context;
            backgroundRequest.url = growthUserTask.bgUrl;
            backgroundRequest.load(new BackgroundImageCallback(this));
            // A new listener is installed on each bind, so a tap always routes to the task from
            // the latest bind.
            this.rootView.setOnClickListener(new CardClickListener(this, growthUserTask));
            this.rootView.setVisibility(View.VISIBLE);
            GrowthUserTaskViewModel growthUserTaskViewModel = this.viewModel;
            Object[] objArr2 = {growthUserTask};
            ChangeQuickRedirect changeQuickRedirect2 = GrowthUserTaskViewModel.patchRedirect;
            // If the view model's logging method is patched, the view log is left to the patch.
            if (PatchProxy.isSupport(objArr2, growthUserTaskViewModel, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, growthUserTaskViewModel, changeQuickRedirect2, false, "");
                return;
            }
            // Two view events go out: this one without task parameters, and the next one filled by
            // logTaskParams.
            JudasLogger.view("").setCid("").send();
            JudasLogger.Builder viewLog = JudasLogger.view("").setCid("");
            growthUserTaskViewModel.logTaskParams(growthUserTask, 0, viewLog);
            viewLog.send();
        }
    }

    /**
     * These accessors let the callback and listener classes read private state. Each Context
     * accessor returns the same inherited context field, the activity set in the private
     * constructor.
     */
    public static Context getActivity(NewUserTaskBinder binder) {
        return binder.context;
    }

    public static View getRootView(NewUserTaskBinder binder) {
        return binder.rootView;
    }

    public static Context getDisplayContext(NewUserTaskBinder binder) {
        return binder.context;
    }

    public static Context getImageContext(NewUserTaskBinder binder) {
        return binder.context;
    }

    public static Context getResourceContext(NewUserTaskBinder binder) {
        return binder.context;
    }

    public static Context getRouterContext(NewUserTaskBinder binder) {
        return binder.context;
    }

    public static GrowthUserTaskViewModel getViewModel(NewUserTaskBinder binder) {
        return binder.viewModel;
    }

    /**
     * Delegates with the fragment taken from the page context; its own patch check runs only after
     * the delegated constructor has finished.
     */
    public NewUserTaskBinder(PageContext pageContext) {
        this((PageFragment) pageContext.getFragment());
        Object[] objArr = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }

    private NewUserTaskBinder(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Fragment.getActivity returns null when the fragment is not attached, which would leave
        // context null for every accessor.
        this.context = pageFragment.getActivity();
        // A null factory selects the default factory, so GrowthUserTaskViewModel must be
        // constructible by it.
        this.viewModel = ViewModelProviders.of(pageFragment, null).get(GrowthUserTaskViewModel.class);
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Inflated with attachToRoot false so the caller adds the returned view, while passing the
        // parent still applies its layout params.
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_new_user_growth_task_layout, viewGroup, false);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.icon_img);
        this.leftTextView = (TextView) this.rootView.findViewById(R.id.left_text);
        this.rightTextView = (TextView) this.rootView.findViewById(R.id.right_text);
        return this.rootView;
    }
}
