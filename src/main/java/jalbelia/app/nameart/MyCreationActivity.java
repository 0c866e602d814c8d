/*
 * Collects the .jpg, .jpeg and .png files of the app-named folder on external storage into the
 * static listFile, which MyImageAdpter reads to fill the grid. A tap stores the tapped index in
 * Utils.position before opening Share_Delete_Activity, so the viewer learns its starting item from
 * that shared value.
 */
package jalbelia.app.nameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import jalbelia.app.R;

import java.io.File;

/**
 * Grid of saved creations: the image files of the folder named after the app in external
 * storage. Tapping one opens it in Share_Delete_Activity.
 */
public class MyCreationActivity extends Activity {
    /**
     * Starts as an empty array, and onCreate only ever assigns a non-null array, so readers can
     * take its length directly.
     */
    public static File[] listFile = new File[0];
    GridView creationGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // Lower-casing makes the match case-blind: ONE.JPG counts, while notes.txt and subfolders
        // are skipped.
        File[] files = folder.listFiles(file -> file.isFile()
                && file.getName().toLowerCase().matches(".*\\.(jpe?g|png)"));
        // listFiles returns null when the folder is missing or unreadable, which becomes an empty
        // list and an empty grid.
        listFile = files == null ? new File[0] : files;

        creationGrid = findViewById(R.id.creationGrid);
        creationGrid.setAdapter(new MyImageAdpter(this));
        creationGrid.setOnItemClickListener(new CreationItemClickListener());
    }

    class CreationItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            Utils.position = index;
            startActivity(new Intent(MyCreationActivity.this, Share_Delete_Activity.class));
        }
    }
}
