/*
 * Robolectric tests of the saved-creations flow: the grid lists only the image files of the folder
 * the tests write to, and a tap opens the viewer at that index. They also check what the viewer's
 * share, delete and back controls do. Each test starts from two images and one text file written
 * by saveTwoCreations, and most reach the viewer through openSecondCreation. A fake media
 * provider, registered only in the tests that need it, refuses inserts and records delete
 * requests.
 */
package jalbelia.app.nameart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;

import jalbelia.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    File folder;

    /**
     * Selection and first argument of the last delete the fake provider received; it stays null
     * until a delete arrives.
     */
    String[] asked;
    /** A gallery that takes no new rows and records what it is asked to delete. */
    ContentProvider gallery = new ContentProvider() {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        // Returning null refuses every new row, which the second half of the share test relies on.
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        public int delete(Uri uri, String selection, String[] args) {
            // Keeps only args[0], so the check covers a single selection argument.
            asked = new String[] {selection, args[0]};
            return 1;
        }
    };

    @Before
    public void saveTwoCreations() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), "Name Art");
        folder.mkdirs();
        // Both files get PNG bytes. The extension alone decides that one.jpg is listed, and
        // notes.txt must be filtered out, leaving two grid items.
        for (String name : new String[] {"one.jpg", "two.png"}) {
            try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        new File(folder, "notes.txt").createNewFile();
    }

    /** Opens the list, taps the second creation and swipes the viewer as a user would. */
    Share_Delete_Activity openSecondCreation() {
        MyCreationActivity list = Robolectric.setupActivity(MyCreationActivity.class);
        GridView grid = list.findViewById(R.id.creationGrid);
        assertEquals(2, grid.getAdapter().getCount());
        // Taps position 1; the click listener must record it in Utils.position and start the
        // intent captured next.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, Utils.position);
        Intent open = shadowOf(list).getNextStartedActivity();
        Share_Delete_Activity viewer = Robolectric.buildActivity(Share_Delete_Activity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager_img);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer must open on Utils.position rather than on page 0.
        assertEquals(1, pager.getCurrentItem());
        // A zero-distance fake drag exercises the pager's drag handling the way a swipe would,
        // before the controls are used.
        pager.beginFakeDrag();
        pager.fakeDragBy(0f);
        pager.endFakeDrag();
        return viewer;
    }

    @Test
    public void noFolderGivesAnEmptyGrid() {
        for (File file : folder.listFiles()) {
            file.delete();
        }
        // With the folder gone, listFiles yields null, which must turn into an empty listFile and
        // a zero-count grid.
        folder.delete();
        MyCreationActivity list = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(0, MyCreationActivity.listFile.length);
        assertEquals(0, ((GridView) list.findViewById(R.id.creationGrid)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheShownFrameAsJpeg() throws Exception {
        Share_Delete_Activity viewer = openSecondCreation();
        viewer.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding the shared stream reveals its real format. Every source file holds PNG bytes,
        // so image/jpeg shows the shown frame was re-encoded as JPEG.
        BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(stream), null, options);
        assertEquals("image/jpeg", options.outMimeType);

        // Once the insert-refusing provider is registered, the same click must start nothing.
        ShadowContentResolver.registerProviderInternal("media", gallery);
        viewer.findViewById(R.id.share_icon).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        ShadowContentResolver.registerProviderInternal("media", gallery);
        Share_Delete_Activity viewer = openSecondCreation();
        File shown = MyCreationActivity.listFile[1];
        // Deleting the file first makes the viewer's delete fail, so it must show the failure
        // toast and stay open.
        shown.delete();
        viewer.findViewById(R.id.delete).performClick();
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());

        // With an empty file recreated at the same path, delete must remove it, ask the gallery to
        // drop the row whose _data equals that path, reopen the list and finish the viewer.
        shown.createNewFile();
        viewer.findViewById(R.id.delete).performClick();
        assertFalse(shown.exists());
        assertArrayEquals(new String[] {"_data=?", shown.getPath()}, asked);
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backReturnsToTheList() {
        // Runs one pass with the on-screen back button and one with a hardware back press and
        // release. Both must restart the list with exactly NEW_TASK and CLEAR_TOP set.
        for (int way = 0; way < 2; way++) {
            Share_Delete_Activity viewer = openSecondCreation();
            if (way == 0) {
                viewer.findViewById(R.id.back).performClick();
            } else {
                viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            Intent list = shadowOf(viewer).getNextStartedActivity();
            assertEquals(MyCreationActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags());
        }
    }
}
