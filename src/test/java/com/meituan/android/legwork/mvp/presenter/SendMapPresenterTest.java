package com.meituan.android.legwork.mvp.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.preview.PreviewRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendMapPresenterTest {

    @Test
    public void theRecipientKeepsItsLandline() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "send").commitNow();
        SendMapPresenter presenter = new SendMapPresenter(new PreviewRequest());
        // The recipient comes back from the editor with a landline phone, and is opened again.
        UserAddress recipient = new UserAddress(0L, 0, 0);
        recipient.isLandLinePhone = true;
        presenter.onAddressResult(new Intent().putExtra("select_address", recipient), 2);
        presenter.openAddressEditor(fragment, 2);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertTrue(((UserAddress) editor.getSerializableExtra("extra_edit")).isLandLinePhone);
    }
}
