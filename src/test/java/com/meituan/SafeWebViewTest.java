package com.meituan;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeWebViewTest {

    @Test
    public void newViewAllowsNoFileAccessNorSavedPasswords() {
        SafeWebView view = new SafeWebView(RuntimeEnvironment.getApplication());
        assertFalse(view.getSettings().getAllowFileAccess());
        assertFalse(view.getSettings().getSavePassword());
    }
}
