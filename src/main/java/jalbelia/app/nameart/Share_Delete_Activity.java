/*
 * Shows the saved images listed in MyCreationActivity.listFile as pages of a ViewPager, opening at
 * the page given by Utils.position. Share saves the visible frame as a JPEG in MediaStore and
 * offers it through a chooser. Delete removes the image file and its MediaStore row, then reopens
 * MyCreationActivity. Both buttons get their handlers from the pager's scroll callback rather than
 * from onCreate. An interstitial ad is requested in onCreate, shown as soon as it loads, and
 * destroyed in onDestroy.
 */
package jalbelia.app.nameart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import jalbelia.app.R;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Share_Delete_Activity extends Activity
{
    public static GridView grid;

    /**
     * Holds the most recent capture of captureFrame; the share handler recycles it before taking a
     * new one, so at most one capture is kept in memory.
     */
    Bitmap shareBitmap;
    Context context;
    ImageView backButton, shareButton, deleteButton, imageView;
    String appName;
    TextView titleText;
    MyImageAdpter imageAdapter = new MyImageAdpter(this.context);
    MyCreationActivity creationActivity = new MyCreationActivity();
    FrameLayout captureFrame;
    List<ImageView> imageViews;
    ViewPager viewPager;

    private InterstitialAd interstitialAd;

    /**
     * Creates the ad with the placement id from resources; the listener shows it the moment it
     * finishes loading, so it appears with no user action, and errors are ignored.
     */
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd object

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interestitial));



        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
              }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
              }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Ad error callback
              }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
              }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
              }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sharedelete);

        titleText =  findViewById(R.id.txt_top_third);

        this.context = this;

        this.captureFrame = findViewById(R.id.frame);

        this.backButton = findViewById(R.id.back);

        this.shareButton =  findViewById(R.id.share_icon);

        this.deleteButton =  findViewById(R.id.delete);

        this.imageViews = new ArrayList<>();

        // One page is built per item the adapter counts, and page i decodes listFile[i], so the
        // count must not exceed listFile's length.
        for (int i = 0; i < this.imageAdapter.getCount(); i++)
        {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.imageViews.add(this.imageView);
            // Decodes each file at full size with default options, so every page holds a complete
            // bitmap for as long as the activity lives.
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(MyCreationActivity.listFile[i].toString(), new BitmapFactory.Options()));
            this.appName = getResources().getString(R.string.app_name);
            this.viewPager = findViewById(R.id.viewpager_img);
            this.viewPager.setAdapter(new ImagePagerAdapter(this.imageViews));
            // Utils.position, set before this activity starts, picks the first page shown; for
            // example, 2 opens on the third file.
            this.viewPager.setCurrentItem(Utils.position);
            this.viewPager.setOnPageChangeListener(new PageChangeListener());
        }

        this.backButton.setOnClickListener(new BackClickListener());

        loadInterstitialAd();
    }

    @Override
    protected void onDestroy()
    {
        // interstitialAd is only assigned in onCreate, so this relies on onCreate having
        // completed.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // The default back behaviour finishes this activity first, and then MyCreationActivity is
        // started.
        super.onBackPressed();
        Intent intent = new Intent(this, MyCreationActivity.class);
        // An existing MyCreationActivity is reused rather than stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    class BackClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Share_Delete_Activity.this.onBackPressed();
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        public void onPageScrollStateChanged(int state)
        {
        }

        /**
         * The delete and share handlers are replaced on every scroll callback. Delete takes position,
         * the page being scrolled from, so it is only current once a scroll has happened. Before
         * any scroll, delete has no handler.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            Share_Delete_Activity.this.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(position));
            // The share handler does not depend on the page index, because it captures whatever
            // captureFrame is drawing at the time of the click.
            Share_Delete_Activity.this.shareButton.setOnClickListener(new ShareClickListener());
        }

        public void onPageSelected(int position)
        {
        }

        class ShareClickListener implements View.OnClickListener
        {
            public void onClick(View v)
            {
                if (Share_Delete_Activity.this.shareBitmap != null)
                {
                    Share_Delete_Activity.this.shareBitmap.recycle();
                    Share_Delete_Activity.this.shareBitmap = null;
                }
                // Builds the drawing cache of captureFrame and copies it into shareBitmap, so the
                // shared image is the frame as it is currently displayed.
                Share_Delete_Activity.this.captureFrame.setDrawingCacheEnabled(true);
                Share_Delete_Activity.this.captureFrame.refreshDrawableState();
                Share_Delete_Activity.this.captureFrame.buildDrawingCache();
                Share_Delete_Activity.this.shareBitmap = Bitmap.createBitmap(Share_Delete_Activity.this.captureFrame.getDrawingCache());
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                ContentValues values = new ContentValues();
                values.put("title", "title");
                values.put("mime_type", "image/jpeg");
                // Every share inserts a new MediaStore image row titled "title", so repeated
                // shares add repeated gallery entries; a failed insert or open falls through to
                // the catch.
                Uri uri = Share_Delete_Activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try
                {
                    final OutputStream outstream = Share_Delete_Activity.this.getContentResolver().openOutputStream(uri);
                    // JPEG at quality 100 keeps the capture as close to the screen as the format
                    // allows.
                    Share_Delete_Activity.this.shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e)
                {
                    // A failed insert or write opens no chooser.
                    System.err.println(e.toString());
                    Share_Delete_Activity.this.captureFrame.setDrawingCacheEnabled(false);
                    return;
                }
                share.putExtra("android.intent.extra.STREAM", uri);
                Share_Delete_Activity.this.startActivity(Intent.createChooser(share, "Share Image"));
                // The cache is disabled again on both the success path and the failure path, so
                // the next share rebuilds it from the current page.
                Share_Delete_Activity.this.captureFrame.setDrawingCacheEnabled(false);
            }
        }

        class DeleteClickListener implements View.OnClickListener
        {
            File file;

           DeleteClickListener(int position)
            {
                // The file is fixed when the listener is built, so a click deletes the file for
                // the index that was passed in, not the page shown at the moment of the click.
                this.file = new File(MyCreationActivity.listFile[position].toString());
            }

            @SuppressLint({"ShowToast", "WrongConstant"})
            public void onClick(View v)
            {
                if (this.file.exists())
                {
                    this.file.delete();
                    // Removes the MediaStore row whose _data column matches the deleted path, so
                    // the gallery no longer lists it.
                    Share_Delete_Activity.this.context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{this.file.getPath()});
                    // A fresh MyCreationActivity is started and this one finished, instead of
                    // returning through onBackPressed.
                    Share_Delete_Activity.this.startActivity(new Intent(Share_Delete_Activity.this, MyCreationActivity.class));
                    Share_Delete_Activity.this.finish();
                    return;
                }
                // Reached only when the file is already gone at the time of the click.
                Toast.makeText(Share_Delete_Activity.this.getApplicationContext(), "file not Deleted ", 2000).show();
            }
        }
    }
}
