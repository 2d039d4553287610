// Stand-in for the photochoice library (not served): a working replacement written from this app's
// callers. Lists the device's images (MediaStore and the pictures/camera folders), lets the user tick
// up to maxChooseCount of them or take a new photo when a camera folder is given, and returns the
// chosen paths (the ones passed in as selected included) in the result intent.
package com.hhhapp.photochoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_TITLE_COLOR = "EXTRA_TITLE_COLOR";
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private ListView mListView;
    private int mMaxChooseCount;
    private BGAPhotoHelper mPhotoHelper;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** The folder new photos are saved in; without it the picker has no camera button. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Pictures are listed by name, so there is no image loading to pause. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public IntentBuilder mTitleColor(int color) {
            mIntent.putExtra(EXTRA_TITLE_COLOR, color);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        File cameraFileDir = (File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            mPhotos.addAll(selected);
        }
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setTextColor(intent.getIntExtra(EXTRA_TITLE_COLOR, 0xff000000));
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (cameraFileDir != null) {
            mPhotoHelper = new BGAPhotoHelper(cameraFileDir);
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            bar.addView(camera);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        bar.addView(done);
        root.addView(bar);

        mListView = new ListView(this);
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // Paths are shown as plain text rows with check boxes, whereas the BGAPhotoPicker library
        // shows a grid of thumbnails.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPhotos));
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                mListView.setItemChecked(i, true);
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView.isItemChecked(position) && mListView.getCheckedItemCount() > mMaxChooseCount) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(BGAPhotoPickerActivity.this, "您最多只能选择" + mMaxChooseCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Adds the images in MediaStore and in the pictures and camera folders, newest files first. */
    private void loadPhotos() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                addPhoto(new File(cursor.getString(0)));
            }
        } catch (RuntimeException e) {
            // No media provider: the folders below are still listed.
        }
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            addFolder(Environment.getExternalStoragePublicDirectory(type));
        }
    }

    private void addFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFolder(file);
            } else {
                addPhoto(file);
            }
        }
    }

    private void addPhoto(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp");
        if (image && file.isFile() && !mPhotos.contains(file.getAbsolutePath())) {
            mPhotos.add(file.getAbsolutePath());
        }
    }

    private void takePhoto() {
        try {
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            BGAPhotoPickerUtil.show("当前设备不支持拍照");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The new photo is added to the list and ticked, or ends the choice when only one is wanted.
            mPhotos.add(mPhotoHelper.getCameraFilePath());
            ((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
            if (mMaxChooseCount == 1) {
                mListView.clearChoices();
            }
            if (mListView.getCheckedItemCount() < mMaxChooseCount) {
                mListView.setItemChecked(mPhotos.size() - 1, true);
            }
            if (mMaxChooseCount == 1) {
                finishWithSelection();
            }
        }
    }

    private void finishWithSelection() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mPhotos.size(); i++) {
            if (checked.get(i)) {
                result.add(mPhotos.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, result));
        finish();
    }
}
