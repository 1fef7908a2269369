// Stand-in for MultiImageSelector (com.github.lovetuzitong:MultiImageSelector), which no registry serves:
// the one Activity this app starts. The gallery is the device: it lists the images the phone's
// MediaStore holds (newest first) and returns the picked file paths under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extras read: "show_camera" (a first row that takes a photo), "max_select_count",
 * "select_count_mode" (0 single: a tap returns at once; 1 multi: rows are checked, the button
 * returns them) and "default_list" (paths shown checked). Back returns RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    /** Paths in list order, after the camera row when there is one. */
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", 1);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults == null) {
            defaults = new ArrayList<>();
        }

        // Chosen files first, then the rest of the gallery.
        paths.addAll(defaults);
        for (String path : queryImages()) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }

        ArrayList<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add("Camera");
        }
        for (String path : paths) {
            rows.add(new File(path).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        int rowLayout = mode == MODE_SINGLE ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice;
        listView.setAdapter(new ArrayAdapter<>(this, rowLayout, rows));
        listView.setChoiceMode(mode == MODE_SINGLE ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(checkedPaths());
            }
        });
        if (mode != MODE_SINGLE) {
            root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);

        for (String path : defaults) {
            listView.setItemChecked(rowOf(path), true);
        }
        updateDoneButton();
    }

    /** The image files the MediaStore holds, newest first; none when it cannot be read. */
    private ArrayList<String> queryImages() {
        ArrayList<String> found = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            return found;
        }
        if (cursor == null) {
            return found;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    found.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return found;
    }

    private int rowOf(String path) {
        return paths.indexOf(path) + (showCamera ? 1 : 0);
    }

    private void onRowClick(int position) {
        if (showCamera && position == 0) {
            listView.setItemChecked(0, false);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        String path = paths.get(position - (showCamera ? 1 : 0));
        if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (listView.isItemChecked(position) && checkedPaths().size() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "max " + maxCount, Toast.LENGTH_SHORT).show();
        }
        updateDoneButton();
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> checked = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (listView.isItemChecked(rowOf(paths.get(i)))) {
                checked.add(paths.get(i));
            }
        }
        return checked;
    }

    private void updateDoneButton() {
        doneButton.setText(getString(android.R.string.ok) + " (" + checkedPaths().size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A photo taken with the camera is saved as a file and returned with the checked ones. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> result = mode == MODE_SINGLE ? new ArrayList<String>() : checkedPaths();
        if (result.size() < maxCount) {
            result.add(file.getAbsolutePath());
        }
        finishWith(result);
    }
}
