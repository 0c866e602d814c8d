/*
 * Static fields that hold values shared by the activities for the life of the process, such as the
 * chosen sticker name and the start page.
 */
package jalbelia.app.nameart;

import android.graphics.Bitmap;
import android.net.Uri;

public class Utils
{
    public static final String TEMP_FILE_NAME = "temp.jpg";
    public static String SelectedStickerName = "";
    public static Bitmap ex_bit;
    public static Uri image;
    public static int colopo = 100;
    public static int fono = 100;
    public static boolean isEnabledFlag;
    public static Bitmap save_Bits;
    public static Boolean isRemove = false;
    public static String pth;
    public static String text;
    public static String font;
    /**
     * Index into MyCreationActivity.listFile that Share_Delete_Activity opens its pager on.
     */
    public static int position;
}
