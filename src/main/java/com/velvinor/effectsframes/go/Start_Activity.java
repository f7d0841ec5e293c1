/*
 * Serves as the home screen. On launch it asks for storage and network permissions on API 23 and
 * above, shows an interstitial ad as soon as it loads, loads two native ads, and applies an asset
 * font to the title texts. Tapping the start button opens the image picker, and the picked image
 * goes to the cropper. The cropped result URI is saved under "resulturi" through PreferenceUtil
 * before CategoryActivity opens. A picked URI that first needs read permission waits in
 * mCropImageUri until onRequestPermissionsResult receives request code 0.
 */
package com.velvinor.effectsframes.go;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Start_Activity extends AppCompatActivity {

    ImageView btnmenu, im1, im2, im5, im6;
    TextView app_title, screenshot;
    NativeExpressAdView mAdView, mAdView1;
    ProgressDialog spinner;
    boolean adsbool = false;
    private ArrayList<HashMap<String, String>> favourite_list = new ArrayList<>();
    private ProjectUtils utils;
    /**
     * Request code for the startup permission batch. Request code 0 is the separate storage
     * request made after picking, and onRequestPermissionsResult tells the two apart by these
     * values.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    public Animation clockTurn,bounce_setting;
    /**
     * Holds the picked image URI while the read-storage request started in onActivityResult is
     * pending.
     */
    private Uri mCropImageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_);
        final ActionBar actionBar = getSupportActionBar();
        // The ActionBar reference is kept after hiding because the menu popup later takes its
        // themed context.
        actionBar.hide();
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The interstitial is shown as soon as its load completes, not at a chosen moment in the
        // flow.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView1 = (NativeExpressAdView) findViewById(R.id.adView1);
        mAdView1.loadAd(new AdRequest.Builder().build());

        im1 = (ImageView) findViewById(R.id.img1);
        im2 = (ImageView) findViewById(R.id.img2);
        im5 = (ImageView) findViewById(R.id.img5);
        im6 = (ImageView) findViewById(R.id.img6);
        btnmenu = (ImageView) findViewById(R.id.btnmenu);

        app_title = (TextView) findViewById(R.id.app_title);
        // createFromAsset throws if the named font file is missing from assets.
        Typeface face_app = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "ic_app_font1.otf");
        app_title.setTypeface(face_app);

        screenshot = (TextView) findViewById(R.id.screen_shot);
        Typeface face_screenshot = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "ic_app_font1.otf");
        screenshot.setTypeface(face_screenshot);

        final ImageView btn_start = (ImageView) findViewById(R.id.btn_start);

        clockTurn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_anim);
        btn_start.startAnimation(clockTurn);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImageClick(view);
            }
        });
        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using the hidden action bar's themed context gives the popup that theme's
                // styling.
                PopupMenu popup = new PopupMenu(actionBar.getThemedContext(), v);
                popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();

                        return true;
                    }
                });
                popup.show();
            }
        });


    }

    private void onSelectImageClick(View view) {
        // Launches the cropper library's chooser for camera and gallery. Its answer arrives in
        // onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this);

    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First step: a picked image comes back from the chooser. A cancelled pick fails the
        // RESULT_OK check and is ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // Some URIs need READ_EXTERNAL_STORAGE before the cropper can read them. In that case
            // the URI is parked and cropping waits for the permission result.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                // Request code 0 routes the answer to case 0 in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                startCropImageActivity(imageUri);
            }
        }
        // Second step: the cropper returns. If the user cancels, resultCode is not RESULT_OK and
        // the screen stays as it is.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The URI is stored in its string form. apply updates the in-memory store at once
                // and writes to disk in the background, so CategoryActivity can read the value
                // immediately.
                PreferenceUtil.putData(getApplicationContext()).putString("resulturi",String.valueOf(resultUri)).apply();
                startActivity(new Intent(Start_Activity.this,CategoryActivity.class));
            }
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // Shows crop guidelines and allows multi-touch resizing of the crop window. start returns
        // the result with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * Returns true only when all five permissions are granted. For example, READ granted with
     * WRITE denied returns false, and onCreate then requests the whole set again.
     */
    private boolean checkPermission() {
        int RES = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int RES1 = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int RES2 = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_NETWORK_STATE);
        int RES3 = ContextCompat.checkSelfPermission(getApplicationContext(), INTERNET);
        int RES4 = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_WIFI_STATE);

        if (RES != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (RES1 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (RES2 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (RES3 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (RES4 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    private void requestPermission() {
        String[] permissions = {READ_EXTERNAL_STORAGE, ACCESS_WIFI_STATE, INTERNET, WRITE_EXTERNAL_STORAGE, ACCESS_NETWORK_STATE};
        ActivityCompat.requestPermissions(Start_Activity.this, permissions, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only grantResults[0] is checked, which is READ_EXTERNAL_STORAGE given the array
                // order in requestPermission. An empty array, as after an interrupted request,
                // also shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing to do once granted
                } else {
                    Toast.makeText(Start_Activity.this, "No Permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                // The picked URI waited in mCropImageUri for the storage permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If the permission is denied, nothing happens and the parked URI stays unused
                    // until the user picks again.
                    startCropImageActivity(mCropImageUri);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this screen. MainActivity's Back handler starts it again as a new instance.
        finish();
    }
}
