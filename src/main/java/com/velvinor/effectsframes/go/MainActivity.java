/*
 * Places Crop_fragment in the frame container and sends the Back key to the start screen.
 */
package com.velvinor.effectsframes.go;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvinor.effectsframes.go.fragment.Crop_fragment;

public class MainActivity extends AppCompatActivity {

    /**
     * These are static, so their values live outside any single activity instance until the
     * process ends.
     */
    public static Bitmap bmp;
    public static String decodedString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().hide();
        // Cropper fragment
        Crop_fragment crop_fragment = new Crop_fragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction =  manager.beginTransaction();
        transaction.replace(R.id.frame,crop_fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back opens Start_Activity without finishing this one, so this activity stays on the back
        // stack below it.
        startActivity(new Intent(this,Start_Activity.class));
    }
}
