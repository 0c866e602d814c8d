package jalbelia.app.nameart;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid adapter over MyCreationActivity.listFile: one thumbnail per saved creation. The context is
 * only used to build views, so it may still be null when the adapter is built.
 */
public class MyImageAdpter extends BaseAdapter {
    Context context;

    public MyImageAdpter(Context context) {
        this.context = context;
    }

    public int getCount() {
        // Reads the static list on each call, so the count follows a listFile replaced later.
        return MyCreationActivity.listFile.length;
    }

    public Object getItem(int position) {
        return MyCreationActivity.listFile[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so size, scale and image are set again on every bind.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Full column width and a fixed height of 300 pixels.
        imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // decodeFile gives null for a file it cannot decode, leaving that cell blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(MyCreationActivity.listFile[position].getPath()));
        return imageView;
    }
}
