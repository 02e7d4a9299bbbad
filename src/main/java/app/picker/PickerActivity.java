/*
 * Lists the device's images from MediaStore, newest first, and returns the selected ones to the
 * caller. onCreate reads the PickerOptions, picks an adapter and layout manager from the column
 * count, and fills the list once from loadImages. The adapter keeps the selection and calls back
 * into this activity, as its SelectionListener, when the selection limit is hit or an item asks
 * for a preview. Confirm writes the adapter's selection as the result and closes the screen.
 */
package app.picker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.picker.adapter.MediaAdapter;
import app.picker.adapter.MediaGridAdapter;
import app.picker.adapter.SelectableAdapter;
import app.picker.adapter.SelectionListener;
import app.picker.model.MediaModel;
import app.picker.model.PickerOptions;

/**
 * The media picker: lists the device's images, a grid when columnCount is above 1 and rows when it
 * is 1, and hands the selection back on confirm.
 */
public class PickerActivity extends AppCompatActivity implements SelectionListener {
    static final String EXTRA_OPTIONS = "options";
    static final String EXTRA_RESULT = "result";

    private PickerOptions options;
    private SelectableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);
        // The options must be in the starting intent, as PickMediaContract puts them; the next
        // line uses them without a null check.
        options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        RecyclerView list = findViewById(R.id.picker_list);
        // More than one column gives MediaAdapter in a grid with that many columns. A count of 1
        // or less gives MediaGridAdapter in a single vertical list.
        if (options.getColumnCount() > 1) {
            adapter = new MediaAdapter(options, this);
            list.setLayoutManager(new GridLayoutManager(this, options.getColumnCount()));
        } else {
            adapter = new MediaGridAdapter(options, this);
            list.setLayoutManager(new LinearLayoutManager(this));
        }
        list.setAdapter(adapter);
        // The query runs here on the main thread, once for each creation of the activity.
        adapter.setNewInstance(loadImages());
        findViewById(R.id.picker_confirm).setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, adapter.getSelectedList()));
        finish();
    }

    private List<MediaModel> loadImages() {
        List<MediaModel> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // ContentResolver.query can return null, which leaves the list empty.
            // Try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                MediaModel model = new MediaModel();
                model.setPath(cursor.getString(0));
                model.setName(cursor.getString(1));
                model.setFileSize(cursor.getLong(2));
                model.setSizeText(sizeText(model.getFileSize()));
                // MediaStore stores both dates in seconds, so multiplying by 1000 gives
                // milliseconds.
                model.setDateAdded(cursor.getLong(3) * 1000);
                model.setLastModified(cursor.getLong(4) * 1000);
                model.setType(1);
                images.add(model);
            }
        }
        return images;
    }

    /**
     * Uses binary units with one decimal. For example, 512 gives "512B", 1536 gives 1536/1024 =
     * "1.5KB", and 3145728 gives "3.0MB".
     */
    private static String sizeText(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        return String.format(Locale.CHINA, "%.1fMB", size / (1024f * 1024f));
    }

    @Override
    public void onSelectLimitReached() {
        // The Chinese toast says that at most getMaxCount() images can be selected.
        Toast.makeText(this, "最多只能选择" + options.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemPreview(View view, MediaModel model) {
        e.a.a.a.l().F(this).G(model.getPath()).H(true).J();
    }
}
