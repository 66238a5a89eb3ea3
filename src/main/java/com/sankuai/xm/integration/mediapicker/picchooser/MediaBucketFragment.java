package com.sankuai.xm.integration.mediapicker.picchooser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The albums (all images first); choosing one shows its images.
 */
public class MediaBucketFragment extends Fragment {
    private final List<Long> bucketIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            MediaGridFragment fragment = new MediaGridFragment();
            fragment.bucketId = bucketIds.get(position);
            getFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        });
        load();
        return list;
    }

    private void load() {
        final MediaPickActivity activity = (MediaPickActivity) getActivity();
        activity.executor.execute(() -> {
            final Map<Long, String> buckets = new LinkedHashMap<>();
            buckets.put(-2L, activity.getString(R.string.xm_sdk_title_all_media));
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
            try {
                while (cursor != null && cursor.moveToNext()) {
                    buckets.put(cursor.getLong(0), cursor.getString(1));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            activity.runOnUiThread(() -> {
                bucketIds.clear();
                bucketIds.addAll(buckets.keySet());
                adapter.clear();
                adapter.addAll(buckets.values());
            });
        });
    }
}
