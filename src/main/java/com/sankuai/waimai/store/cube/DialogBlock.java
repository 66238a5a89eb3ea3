package com.sankuai.waimai.store.cube;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.android.cube.core.BlockManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.BaseBlock;

/**
 * A block of a page shown as a dialog over it: its layout is the dialog's content, the block
 * manager shows it (the dialog opens when the block starts) and hides it (the dialog closes when
 * the block stops).
 */
public abstract class DialogBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseBlock parentBlock;
    public final BlockManager blockManager = new BlockManager();
    public Dialog dialog;

    public DialogBlock(@NonNull BaseBlock parentBlock) {
        this.parentBlock = parentBlock;
    }

    public abstract int getLayoutId();

    public abstract void initViews(@NonNull View view);

    public void configureWindow(Window window) {
    }

    @Override
    public Context getContext() {
        return parentBlock.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = inflater.inflate(getLayoutId(), null);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                blockManager.hideBlock(DialogBlock.this);
            }
        });
        return content;
    }

    @Override
    public void initView(View view) {
        initViews(view);
    }

    @Override
    public void onStart() {
        dialog.show();
        configureWindow(dialog.getWindow());
    }

    @Override
    public void onStop() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        blockManager.hideBlock(this);
    }

    public Context getDialogContext() {
        return dialog.getContext();
    }

    public View findDialogView(int id) {
        return dialog.findViewById(id);
    }

    public Object getDialogPageKey() {
        return parentBlock.getPageKey();
    }
}
