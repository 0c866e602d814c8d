/*
 * Shows a picked sticker and opens the saved-creations list. The sticker button starts
 * StickerActivity for a result under STICKER_REQUEST. On RESULT_OK, the name left in
 * Utils.SelectedStickerName is decoded from assets by StickerAdpt.loadSticker, so the picker must
 * set that name before it finishes.
 */
package jalbelia.app.nameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import jalbelia.app.R;

/**
 * The app's start: picks a sticker from StickerActivity and shows it, and opens the saved
 * creations.
 */
public class EditorActivity extends Activity {
    static final int STICKER_REQUEST = 1;
    ImageView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        stickerView = findViewById(R.id.imgSticker);
        findViewById(R.id.btnSticker).setOnClickListener(v ->
                startActivityForResult(new Intent(this, StickerActivity.class), STICKER_REQUEST));
        findViewById(R.id.btnCreation).setOnClickListener(v ->
                startActivity(new Intent(this, MyCreationActivity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; any other result leaves the current image alone. A failed asset
        // load gives a null bitmap, which clears the view.
        if (requestCode == STICKER_REQUEST && resultCode == RESULT_OK) {
            stickerView.setImageBitmap(StickerAdpt.loadSticker(this, Utils.SelectedStickerName));
        }
    }
}
