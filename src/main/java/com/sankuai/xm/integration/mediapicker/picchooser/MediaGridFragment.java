package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

/**
 * The images of one album (bucketId, -2 for all), newest first, to pick up to the filter's count
 * from; "done" hands the picked ones back to the chat as a list of MediaResult.
 */
public class MediaGridFragment extends Fragment {
    public static final String EXTRA_RESULT = "media_result";
    public long bucketId = -2;
    private final ArrayList<MediaItem> items = new ArrayList<>();
    private GridAdapter adapter;
    private Button doneButton;

    private MediaPickActivity host() {
        return (MediaPickActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xm_sdk_fragment_media_grid, container, false);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.xm_sdk_media_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        doneButton = (Button) view.findViewById(R.id.xm_sdk_media_done);
        doneButton.setOnClickListener(v -> finishWithSelection());
        updateDone();
        load();
        return view;
    }

    private void load() {
        final MediaPickActivity activity = host();
        activity.executor.execute(() -> {
            final ArrayList<MediaItem> loaded = new ArrayList<>();
            String selection = bucketId == -2 ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
            String[] args = bucketId == -2 ? null : new String[]{String.valueOf(bucketId)};
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, args,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            try {
                while (cursor != null && cursor.moveToNext()) {
                    MediaItem item = new MediaItem();
                    item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                    item.uri = Uri.fromFile(new java.io.File(item.path));
                    item.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                    loaded.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            activity.runOnUiThread(() -> {
                items.clear();
                items.addAll(loaded);
                activity.imageItems = loaded;
                adapter.notifyDataSetChanged();
            });
        });
    }

    private ArrayList<MediaItem> selected() {
        MediaPickActivity activity = host();
        if (activity.selectedItems == null) {
            activity.selectedItems = new ArrayList<>();
        }
        return activity.selectedItems;
    }

    private void toggle(MediaItem item) {
        ArrayList<MediaItem> selected = selected();
        MediaFilter filter = host().getMediaFilter();
        if (selected.remove(item)) {
            updateDone();
            return;
        }
        if (filter.isCountExceeded(selected.size() + 1) || filter.isMimeUnsupported(item) || filter.isSizeExceeded(item)) {
            return;
        }
        selected.add(item);
        updateDone();
    }

    private void updateDone() {
        int count = selected().size();
        doneButton.setEnabled(count > 0);
        doneButton.setText(getString(R.string.xm_sdk_media_done, count));
    }

    private void finishWithSelection() {
        ArrayList<MediaResult> results = new ArrayList<>();
        for (MediaItem item : selected()) {
            MediaResult result = new MediaResult();
            result.uri = item.uri;
            result.path = item.path;
            result.mimeType = item.mimeType;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, bounds);
            result.width = bounds.outWidth;
            result.height = bounds.outHeight;
            results.add(result);
        }
        host().finishWithResult(new Intent().putExtra(EXTRA_RESULT, results));
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_sdk_item_media, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MediaItem item = items.get(position);
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.xm_sdk_media_image);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(item.path, options);
            image.setImageBitmap(bitmap);
            final View check = holder.itemView.findViewById(R.id.xm_sdk_media_check);
            check.setSelected(selected().contains(item));
            holder.itemView.setOnClickListener(v -> {
                toggle(item);
                check.setSelected(selected().contains(item));
            });
        }
    }
}
