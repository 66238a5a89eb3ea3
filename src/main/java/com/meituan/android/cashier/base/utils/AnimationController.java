package com.meituan.android.cashier.base.utils;

import android.view.View;

import com.meituan.android.paybase.common.utils.anim.AnimItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the flash-pay animations that a view draws: the view draws each of anims on every frame.
 * The pieces come from animSource, built once for the view.
 */
public class AnimationController {
    public static ChangeQuickRedirect patchRedirect;

    public final List<AnimItem> anims = new ArrayList<>();
    public final FlashPayAnimation animSource;
    private final View view;

    public AnimationController(View view) {
        this.view = view;
        this.animSource = new FlashPayAnimation(view);
    }

    /** Starts every piece in anims, each from its progress. */
    public void playAll() {
        for (AnimItem anim : anims) {
            anim.play();
        }
        view.invalidate();
    }

    /** The loading ring fades out. */
    public void hide() {
        anims.clear();
        anims.add(animSource.getFadeAnimation());
        playAll();
    }

    /** The loading ring shows again: its track, and the arc closing in and then going round. */
    public void show() {
        anims.clear();
        anims.add(animSource.getBaseAnim());
        anims.add(animSource.getLeadAnim());
        AnimItem followAnim = animSource.getFollowAnim().setRepeatCount(-1).setAnimListener(null);
        followAnim.progress = 0;
        anims.add(followAnim);
        playAll();
    }
}
