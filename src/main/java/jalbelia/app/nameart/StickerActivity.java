/*
 * Lists the asset files in the "sticker" folder and shows them in a grid. Tapping a cell stores
 * that file name in Utils.SelectedStickerName, sets RESULT_OK and finishes. Back, from the button
 * or the system key, starts EditorActivity without setting a result. An interstitial ad is
 * requested in onCreate, shown once it loads, and destroyed in onDestroy.
 */
package jalbelia.app.nameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import jalbelia.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerActivity extends Activity {
    ImageView backButton;
    GridView stickerGrid;
    /**
     * File names in the order the asset listing returns them; a grid index is used directly as an
     * index into this array.
     */
    String[] stickerNames;
    private InterstitialAd interstitialAd;

    /**
     * Same pattern as the other screens: the listener shows the ad as soon as loading completes,
     * and all other callbacks do nothing.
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
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        findViews();

        // A listing failure is only printed, and stickerNames keeps its previous value.
        try {
            stickerNames = listAssets("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter gets its own list copy in the same order, so the clicked position still
        // matches stickerNames.
        stickerGrid.setAdapter(new StickerAdpt(getApplicationContext(), new ArrayList<>(Arrays.asList(stickerNames))));
        stickerGrid.setOnItemClickListener(new StickerItemClickListener());

        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void findViews() {

        stickerGrid = findViewById(R.id.tattooGrid);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new StickerBackClickListener());
    }

    /**
     * Starts a new EditorActivity instead of returning to an existing one, then closes this
     * screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(StickerActivity.this, EditorActivity.class));
        finish();
    }

    private String[] listAssets(String folder) throws IOException {
        // Returns bare names relative to the folder, not asset paths.
        return getAssets().list(folder);
    }


    class StickerBackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            StickerActivity.this.onBackPressed();
        }
    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            // Only the file name is stored; the "sticker" folder is not part of it.
            Utils.SelectedStickerName = StickerActivity.this.stickerNames[index];
            // RESULT_OK tells a caller waiting for a result that Utils.SelectedStickerName now
            // holds the choice.
            StickerActivity.this.setResult(RESULT_OK);
            StickerActivity.this.finish();
        }
    }
}
