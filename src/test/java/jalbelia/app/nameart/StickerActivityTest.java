/*
 * Robolectric tests of the sticker flow. The editor's buttons start the picker for a result and
 * the creations list; the picker's grid lists the sticker assets in order; a tap stores the picked
 * name and returns RESULT_OK; and the editor then shows that asset. A second test checks that
 * leaving the picker by either back route restarts the editor and leaves the stored name
 * unchanged.
 */
package jalbelia.app.nameart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import jalbelia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void editorPicksAStickerAndOpensCreations() throws Exception {
        EditorActivity editor = Robolectric.setupActivity(EditorActivity.class);
        editor.findViewById(R.id.btnSticker).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivity.class.getName(), pick.getComponent().getClassName());
        editor.findViewById(R.id.btnCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Builds the picker from the exact intent the editor sent, as the system would.
        StickerActivity sticker = Robolectric.buildActivity(StickerActivity.class, pick).setup().get();
        // The grid must match this asset listing item for item, and there must be at least two
        // stickers for the tap on position 1.
        String[] names = sticker.getAssets().list("sticker");
        GridView grid = sticker.findViewById(R.id.tattooGrid);
        String[] shown = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) grid.getAdapter().getItem(i);
        }
        assertArrayEquals(names, shown);
        grid.performItemClick(null, 1, 1);
        assertEquals(names[1], Utils.SelectedStickerName);
        assertEquals(Activity.RESULT_OK, shadowOf(sticker).getResultCode());
        assertTrue(sticker.isFinishing());

        // Delivers the result by hand. The editor reads the picked name from Utils rather than
        // from the intent, so null data is enough.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, null);
        ImageView shownSticker = editor.findViewById(R.id.imgSticker);
        // sameAs compares pixels, so a separately decoded copy of the same asset must match what
        // the editor shows.
        assertTrue(((BitmapDrawable) shownSticker.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(editor.getAssets().open("sticker/" + names[1]))));
    }

    @Test
    public void backLeavesTheChoiceAndStartsTheEditor() {
        for (int way = 0; way < 2; way++) {
            // Set before each pass so the check after the back exit can show the name was left as
            // it was.
            Utils.SelectedStickerName = "kept.png";
            StickerActivity sticker = Robolectric.setupActivity(StickerActivity.class);
            if (way == 0) {
                sticker.findViewById(R.id.btnBack).performClick();
            } else {
                sticker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                sticker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            assertEquals(EditorActivity.class.getName(),
                    shadowOf(sticker).getNextStartedActivity().getComponent().getClassName());
            assertTrue(sticker.isFinishing());
            assertEquals("kept.png", Utils.SelectedStickerName);
        }
    }
}
