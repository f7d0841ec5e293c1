/*
 * Hosts Share_fragment and keeps the "position" extra so that Back can reopen Edit_Activity with
 * the same position.
 */
package com.velvinor.effectsframes.go;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvinor.effectsframes.go.fragment.Share_fragment;

public class Share_Activity extends AppCompatActivity{

     int position,getfr_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        Intent intent = getIntent();
        // If the extra is missing, the position defaults to 1, and that value is passed on when
        // Back is pressed.
        position = intent.getIntExtra("position",1);
        Share_fragment share_fragment = new Share_fragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction =  manager.beginTransaction();
        transaction.replace(R.id.frame1,share_fragment);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {

        // Calling finish after starting Edit_Activity removes this screen from the back stack.
        Intent intent = new Intent(Share_Activity.this,Edit_Activity.class);
        intent.putExtra("position",position);
        startActivity(intent);
        finish();
    }

}
