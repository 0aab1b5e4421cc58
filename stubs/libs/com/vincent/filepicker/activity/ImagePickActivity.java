// Stand-in for MultiType-FilePicker's ImagePickActivity: a grid of the device's and the app's pictures; a tap returns that one.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickActivity extends Activity {
    private static final String RESULT_PICK_IMAGE = "ResultPickImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Launch extras such as the selection limit are ignored; one tap returns one picture,
        // whereas the real picker lets the user check several and confirm.
        super.onCreate(savedInstanceState);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        List<String> paths = findImages();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(thumbnail(getItem(position), size));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ImageFile> result = new ArrayList<>();
            result.add(new ImageFile(paths.get(position)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_IMAGE, result));
            finish();
        });
        setContentView(grid);
    }

    private List<String> findImages() {
        List<String> paths = new ArrayList<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    paths.add(cursor.getString(0));
                }
            }
        } catch (SecurityException e) {
            // without the storage permission only the app's own pictures are listed
        }
        return paths;
    }

    private static android.graphics.Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
