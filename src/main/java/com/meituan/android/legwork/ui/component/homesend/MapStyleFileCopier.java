/*
 * Copies the map style asset to targetFile as the body of an rx Observable, reading through
 * presenter.context and logging through presenter.logMessage. It checks SendMapComponent's patch
 * hook as well as its own. On success the subscriber gets onStart, onNext(fileName) and
 * onCompleted. On an IOException it gets onStart and onCompleted with no item, and never onError.
 */
package com.meituan.android.legwork.ui.component.homesend;

import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Subscriber;
import rx.Observable;

public final class MapStyleFileCopier implements Observable.OnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendMapComponent presenter;

    private final File targetFile;
    /**
     * Only emitted to the subscriber. The file written is targetFile, and the asset name is fixed.
     */
    private final String fileName;

    private MapStyleFileCopier(SendMapComponent presenter, File targetFile, String fileName) {
        this.presenter = presenter;
        this.targetFile = targetFile;
        this.fileName = fileName;
    }

    public static MapStyleFileCopier create(SendMapComponent presenter, File targetFile, String fileName) {
        Object[] objArr = {presenter, targetFile, fileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "430cca1b9bcb58b00479872470799698", 4611686018427387904L)) {
            return (MapStyleFileCopier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "430cca1b9bcb58b00479872470799698");
        }
        return new MapStyleFileCopier(presenter, targetFile, fileName);
    }

    @Override // rx.Observable.OnSubscribe
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2c0554d1fbe452014aea3315e9bb2ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2c0554d1fbe452014aea3315e9bb2ef");
            return;
        }
        SendMapComponent presenter = this.presenter;
        File targetFile = this.targetFile;
        String fileName = this.fileName;
        Subscriber subscriber = (Subscriber) obj;
        Object[] objArr2 = {targetFile, fileName, subscriber};
        // A second patch check, against SendMapComponent's hook with the presenter as target, so a
        // patch there can replace the whole copy.
        ChangeQuickRedirect changeQuickRedirect3 = SendMapComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "229651c8209a127edea0cfa1da9388e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "229651c8209a127edea0cfa1da9388e1");
            return;
        }
        subscriber.onStart();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // 将 assets 中的地图样式文件写入目标文件
            inputStream = presenter.context.getAssets().open("send_map_style_gaode.data");
            // The buffer is sized to the count that available() reports and is filled by a single
            // read. If available() reports 2048, a 2048-byte array is allocated and all 2048 bytes
            // are written out.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // createNewFile returns false instead of failing when the file already exists, and the
            // FileOutputStream then truncates it, so an existing target is overwritten.
            targetFile.createNewFile();
            outputStream = new FileOutputStream(targetFile);
            outputStream.write(buffer);
            presenter.logMessage("\u521b\u5efa\u6587\u4ef6");
            subscriber.onNext(fileName);
            subscriber.onCompleted();
        } catch (IOException e) {
            presenter.logMessage("\u89e3\u6790\u81ea\u5b9a\u4e49\u6587\u4ef6\u5f02\u5e38");
            // Completes without emitting, so subscribers see an empty stream, not an error.
            subscriber.onCompleted();
        } finally {
            // Both streams are closed here on every path. A failing close is only logged, after
            // the subscriber has already completed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtils.e("send_map", e.getLocalizedMessage());
            }
        }
    }
}
