package com.sankuai.waimai.bussiness.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.bussiness.order.comment.rn.CommentEditViewManager;
import com.sankuai.waimai.bussiness.order.comment.rn.OrderCommentEditView;
import com.sankuai.waimai.bussiness.order.confirm.rn.GlobalScreenShotModule;
import com.sankuai.waimai.bussiness.order.confirm.rn.InvoiceSpSaveModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The comment-edit and invoice packages, found by module name as the MRN engine finds them. */
@RunWith(RobolectricTestRunner.class)
public class OrderReactPackagesTest {
    private Activity activity;
    private ReactApplicationContext reactContext;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext = new ReactApplicationContext(activity.getApplicationContext());
        reactContext.onHostResume(activity);
        ServiceLoader.init(activity.getApplicationContext(), null);
    }

    private ReactPackage packageOf(String module) {
        List<MRNReactPackageInterface> services = ServiceLoader.load(MRNReactPackageInterface.class, module);
        assertTrue(!services.isEmpty());
        return services.get(0).getReactPackages().get(0);
    }

    @Test
    public void invoicePackageKeepsEntriesAndGuardsScreenshots() {
        List<NativeModule> modules = packageOf("order-invoice").createNativeModules(reactContext);
        InvoiceSpSaveModule save = (InvoiceSpSaveModule) modules.get(0);
        save.save("invoice_title", "Acme Ltd");
        final Object[] answer = new Object[1];
        save.get("invoice_title", new Promise() {
            public void resolve(Object value) {
                answer[0] = value;
            }

            public void reject(String code, String message) {
            }

            public void reject(String code, Throwable e) {
            }

            public void reject(String code, String message, Throwable e) {
            }

            public void reject(Throwable e) {
            }

            public void reject(String message) {
            }
        });
        assertEquals("Acme Ltd", answer[0]);

        GlobalScreenShotModule screenShot = (GlobalScreenShotModule) modules.get(1);
        screenShot.setScreenShotEnabled(false);
        ShadowLooper.idleMainLooper();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        screenShot.setScreenShotEnabled(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void commentPackageMakesTheEditorWithItsHint() {
        ReactPackage reactPackage = packageOf("order-comment");
        assertEquals(1, reactPackage.createNativeModules(reactContext).size());
        List<ViewManager> managers = reactPackage.createViewManagers(reactContext);
        CommentEditViewManager manager = (CommentEditViewManager) managers.get(0);
        OrderCommentEditView editor = manager.createView(new ThemedReactContext(reactContext, activity));
        manager.setHint(editor, "How was the food?");
        EditText editText = (EditText) editor.findViewById(R.id.edit_comment);
        assertEquals("How was the food?", editText.getHint().toString());
        assertNotEquals(0, editor.getChildCount());
    }
}
