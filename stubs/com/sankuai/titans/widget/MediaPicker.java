// Stand-in for the maker's web-container media picker (not served): it asks the system's picker
// for images and tells the config's callback the paths chosen before and the new ones (copied
// into the cache), at most MAX_COUNT; a cancelled pick tells nothing.
package com.sankuai.titans.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class MediaPicker {
    private static final MediaPicker INSTANCE = new MediaPicker();

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, MediaPickerConfig config) {
        PickFragment fragment = new PickFragment();
        fragment.config = config;
        activity.getFragmentManager().beginTransaction().add(fragment, "media_picker").commitAllowingStateLoss();
    }

    /**
     * Starts the system's picker once added, and hands its answer on.
     */
    public static final class PickFragment extends Fragment {
        MediaPickerConfig config;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (config == null || resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            ArrayList<String> chosen = config.bundle.getStringArrayList("ORIGINAL_PHOTOS");
            ArrayList<String> paths = chosen == null ? new ArrayList<>() : new ArrayList<>(chosen);
            int max = config.bundle.getInt("MAX_COUNT", Integer.MAX_VALUE);
            ClipData clip = data.getClipData();
            int count = clip == null ? (data.getData() == null ? 0 : 1) : clip.getItemCount();
            for (int i = 0; i < count && paths.size() < max; i++) {
                String path = copy(clip == null ? data.getData() : clip.getItemAt(i).getUri());
                if (path != null) {
                    paths.add(path);
                }
            }
            if (config.resultCallback != null) {
                config.resultCallback.onPickResult(paths, resultCode);
            }
        }

        private String copy(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File file = new File(getActivity().getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
