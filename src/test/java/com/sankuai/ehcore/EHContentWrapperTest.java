package com.sankuai.ehcore;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ehcore.module.core.ModuleDelegate;
import com.sankuai.ehcore.module.core.SkeletonPageController;
import com.sankuai.ehcore.module.core.WebModuleManager;
import com.sankuai.meituan.android.knb.KnbDelegateFactory;
import com.sankuai.meituan.android.knb.KnbPageDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EHContentWrapperTest {

    @Test
    public void anEnhancedWebPageIsWrappedInTheSkeletonModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KnbPageDelegate delegate = KnbDelegateFactory.create(0);
        delegate.init(activity, new Bundle());
        View content = delegate.createView(activity.getLayoutInflater(), null);
        String url = "https://shop.example/list?ehwebview=1";

        EHCoreInit.init(new EHEnvironment.EnvConfig() {
            @Override
            public String getAppKey() {
                return "waimai";
            }

            @Override
            public String getAppName() {
                return "waimai";
            }
        });
        // the Horn config holds no skeleton: the module falls back to its progress transition
        View wrapped = EHContentWrapper.wrapContent(activity, content, delegate, url, 102);
        assertTrue(wrapped instanceof ModuleDelegate);
        assertSame(content, ((ModuleDelegate) wrapped).contentView);
        assertTrue(WebModuleManager.get(activity) instanceof SkeletonPageController);
        assertTrue(delegate.getWebView().getSettings().getUserAgentString().endsWith(" EH/2.7.0"));
    }
}
