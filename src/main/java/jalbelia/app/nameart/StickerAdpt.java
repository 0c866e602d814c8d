/*
 * Shows one image per given sticker name in a grid, each decoded from the assets path sticker/
 * plus the name. The decoding is done by the shared loadSticker, which EditorActivity also calls
 * to show the picked sticker. getItem hands back the name itself, not the bitmap.
 */
package jalbelia.app.nameart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid adapter of StickerActivity: one image per sticker name, decoded from the assets file
 * sticker/name.
 */
public class StickerAdpt extends BaseAdapter {
    Context context;
    ArrayList<String> stickerNames;

    public StickerAdpt(Context context, ArrayList<String> stickerNames) {
        this.context = context;
        this.stickerNames = stickerNames;
    }

    /**
     * try-with-resources closes the stream on every path. A missing or unreadable asset is logged
     * and gives null, and BitmapFactory also gives null for data it cannot decode, so callers get
     * no image rather than an exception.
     */
    static Bitmap loadSticker(Context context, String name) {
        try (InputStream in = context.getAssets().open("sticker/" + name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCount() {
        return stickerNames.size();
    }

    public Object getItem(int position) {
        return stickerNames.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given, but each call decodes the asset again.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(loadSticker(context, stickerNames.get(position)));
        return imageView;
    }
}
