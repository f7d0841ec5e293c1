/*
 * Shows a grid of frame thumbnails for one category, chosen by the "position" extra, and hands the
 * frame the user taps to Edit_Activity. onCreate first binds the tile views through init. A branch
 * per category (0 to 5) then puts drawables on the tiles, wraps each drawable id in a
 * ModelclassFrameList, copies that list into the static Conts.frameLists, and hides the tiles and
 * ad rows the category does not fill. If a network connection is found at creation, every tile
 * sends taps to onClick, which turns the tile into a zero-based slot and calls gotonext. gotonext
 * turns the slot into an index into that list, stores it in Conts.fr_id and starts the editor,
 * while the back arrow and the system back key both return to Start_Activity.
 */
package com.velvinor.effectsframes.go;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.velvinor.effectsframes.go.model.ModelclassFrameList;
import com.velvinor.effectsframes.go.utils.Conts;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * The activity is its own click listener, so a single onClick switch serves all twenty tile
 * containers. The back arrow gets a separate anonymous listener, so it works whether or not the
 * tiles were wired.
 */
public class Frame_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Thumbnail views, numbered by grid slot. init looks up only slots 1-4, 6-9, 11-14, 16-19 and
     * 21-24, so frame_5, frame_10, frame_15, frame_20 and frame_25 are never assigned in this
     * class and stay null.
     */
    RoundedImageView frame_1, frame_2, frame_3, frame_4, frame_5, frame_6, frame_7,
            frame_8, frame_9, frame_10, frame_11, frame_12, frame_13, frame_14,
            frame_15, frame_16, frame_17, frame_18, frame_19, frame_20, frame_21, frame_22,
            frame_23, frame_24, frame_25;

    /**
     * Clickable containers that wrap the thumbnails. Hiding one removes the whole tile from the
     * grid, and onClick switches on their ids. They use the same numbering as the thumbnails and
     * skip the same five slots.
     */
    LinearLayout lin_frame1, lin_frame2, lin_frame3, lin_frame4, lin_frame5,
            lin_frame6, lin_frame7, lin_frame8, lin_frame9, lin_frame10,
            lin_frame11, lin_frame12, lin_frame13, lin_frame14, lin_frame15,
            lin_frame16, lin_frame17, lin_frame18, lin_frame19, lin_frame20,
            lin_frame21, lin_frame22, lin_frame23, lin_frame24,
            lin_frame25;

    /**
     * Built in onCreate before any use; it supplies the network check and the toasts shown when
     * offline.
     */
    ProjectUtils utils;
    ImageView fm_back;
    /**
     * Tile captions plus c_frame. The captions for the skipped slots (t5, t10, t15, t20, t25) are
     * never looked up; the others get the asset typeface near the end of onCreate.
     */
    TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16, t17, t18, t19, t20, t21, t22, t23, t24, t25, c_frame;
    /**
     * Category index read from the launching intent. Values 0 to 5 each select one frame set, and
     * gotonext passes the value on unchanged to Edit_Activity.
     */
    int position;
    /**
     * Each of these ad views is found and loaded once in onCreate, each with its own new
     * AdRequest.
     */
    NativeExpressAdView mAdView, mAdView1, mAdView2, mAdView4;
    ArrayList<String> frame_id_list = new ArrayList<>();

    /**
     * Containers for the ad rows. Every category branch hides ll_ad_3 and ll_ad_4, and no code
     * here hides ll_ad_1 or ll_ad_2.
     */
    LinearLayout ll_ad_1, ll_ad_2, ll_ad_3, ll_ad_4;
    /**
     * Both fields are filled from the same font asset file, so every label ends up with the same
     * face.
     */
    private Typeface font01,font02;

    /**
     * Built once per instance in onCreate from the selected category's array, then copied into
     * Conts.frameLists. The array lists the frames in the order of the visible tiles.
     */
    ArrayList<ModelclassFrameList> frameLists = new ArrayList<>();
    /**
     * The order of steps matters. setContentView must come before init, because findViewById only
     * searches the inflated layout. init must come before the category branch, because the branch
     * writes to the views that init binds.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_);
        // The action bar is hidden here, and this screen's own back arrow, bound below, takes its
        // place for navigation.
        getSupportActionBar().hide();
        utils = new ProjectUtils(Frame_Activity.this);
        // Without this call every frame_ and lin_frame field is still null, and the first
        // setImageDrawable in a branch would throw a NullPointerException.
        init();
        // If the extra is missing, the value defaults to 1, so the nature set is shown. A value
        // outside 0 to 5 matches no branch: the tiles keep their layout images, frameLists stays
        // empty and Conts.frameLists keeps whatever an earlier screen left in it.
        position = getIntent().getIntExtra("position", 1);

        // Animal set. Tiles 1-4 and 6-9 get images, and the grid is cut after tile 9 by hiding
        // tiles 11-14, 16-19 and 21-24.
        if (position==0){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal06));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal07));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal08));
            frame_9.setImageDrawable(getResources().getDrawable(R.drawable.frm_animal09));

            // This array has nine entries, while only eight tiles show images. frm_animal05 is in
            // the list, last, but has no tile.
            int[] frames = {R.drawable.frm_animal01,
                    R.drawable.frm_animal02,
                    R.drawable.frm_animal03,
                    R.drawable.frm_animal04,
                    R.drawable.frm_animal06,
                    R.drawable.frm_animal07,
                    R.drawable.frm_animal08,
                    R.drawable.frm_animal09,
                    R.drawable.frm_animal05
            };
            // Each drawable id is wrapped in a model in array order, so list index k is the frame
            // shown on the k-th visible tile. gotonext's index arithmetic depends on this match.
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            // The shared field gets a fresh list instead of having the old object refilled. A
            // reference to the previous list taken earlier keeps its old entries, while readers of
            // Conts.frameLists from now on see this category. The static field keeps the list
            // alive after this activity finishes in gotonext.
            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);

            // Every tile beyond tile 9 is hidden. A container set to GONE takes up no space and
            // gets no taps, so its listener below never fires.
            lin_frame11.setVisibility(View.GONE);
            lin_frame12.setVisibility(View.GONE);
            lin_frame13.setVisibility(View.GONE);
            lin_frame14.setVisibility(View.GONE);

            lin_frame16.setVisibility(View.GONE);
            lin_frame17.setVisibility(View.GONE);
            lin_frame18.setVisibility(View.GONE);
            lin_frame19.setVisibility(View.GONE);
            lin_frame21.setVisibility(View.GONE);
            lin_frame22.setVisibility(View.GONE);
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            // Ad rows 3 and 4 are dropped in each category branch, so the shorter grids do not end
            // in ad rows with no tiles between them.
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }
        // Nature set. Its 14 images go on tiles 1-4, 6-9, 11-14, 16 and 17 in the same order as
        // the array, so tile and list line up one to one.
        if (position==1){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature05));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature06));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature07));
            frame_9.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature08));
            frame_11.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature09));
            frame_12.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature10));
            frame_13.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature11));
            frame_14.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature12));
            frame_16.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature13));
            frame_17.setImageDrawable(getResources().getDrawable(R.drawable.frm_nature14));

            int[] frames = {R.drawable.frm_nature01,
                    R.drawable.frm_nature02,
                    R.drawable.frm_nature03,
                    R.drawable.frm_nature04,
                    R.drawable.frm_nature05,
                    R.drawable.frm_nature06,
                    R.drawable.frm_nature07,
                    R.drawable.frm_nature08,
                    R.drawable.frm_nature09,
                    R.drawable.frm_nature10,
                    R.drawable.frm_nature11,
                    R.drawable.frm_nature12,
                    R.drawable.frm_nature13,
                    R.drawable.frm_nature14

            };
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            // The list is replaced the same way as in the animal branch, so a reader of
            // Conts.frameLists sees only the 14 nature frames.
            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);


            // Only tiles 18, 19 and 21-24 are hidden, which leaves the 14 filled tiles.
            lin_frame18.setVisibility(View.GONE);
            lin_frame19.setVisibility(View.GONE);
            lin_frame21.setVisibility(View.GONE);
            lin_frame22.setVisibility(View.GONE);
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }

        // Flower set, the largest. 18 images fill every tile up to 22, and only 23 and 24 are
        // hidden. Tile 21 shows frm_flower05 and tile 22 frm_flower13, so the list has them there too.
        if (position==2){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower06));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower08));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower10));
            frame_9.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower12));
            frame_11.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower14));
            frame_12.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower15));
            frame_13.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower17));
            frame_14.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower20));
            frame_16.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower27));
            frame_17.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower30));
            frame_18.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower32));
            frame_19.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower33));
            frame_21.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower05));
            frame_22.setImageDrawable(getResources().getDrawable(R.drawable.frm_flower13));

            // The array has 19 entries while 18 tiles show images. frm_flower22 sits last, at
            // index 18, with no tile, much like frm_animal05 in the animal set.
            int[] frames = {R.drawable.frm_flower01,
                    R.drawable.frm_flower02,
                    R.drawable.frm_flower03,
                    R.drawable.frm_flower04,
                    R.drawable.frm_flower06,
                    R.drawable.frm_flower08,
                    R.drawable.frm_flower10,
                    R.drawable.frm_flower12,
                    R.drawable.frm_flower14,
                    R.drawable.frm_flower15,
                    R.drawable.frm_flower17,
                    R.drawable.frm_flower20,
                    R.drawable.frm_flower27,
                    R.drawable.frm_flower30,
                    R.drawable.frm_flower32,
                    R.drawable.frm_flower33,
                    R.drawable.frm_flower05,
                    R.drawable.frm_flower13,
                    R.drawable.frm_flower22

            };
            // The frames are wrapped in array order, so index 16 holds frm_flower05 and index 17
            // holds frm_flower13, the two images that tiles 21 and 22 show.
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);

            // Only tiles 23 and 24 are hidden, because this set fills every other bound tile.
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }

        // Garden set. It shows 14 tiles like the nature set, but tile 16 shows frm_garden05 and
        // tile 17 shows frm_garden10, so the list has those two last.
        if (position==3){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden06));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden07));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden08));
            frame_9.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden09));
            frame_11.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden11));
            frame_12.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden12));
            frame_13.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden13));
            frame_14.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden14));
            frame_16.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden05));
            frame_17.setImageDrawable(getResources().getDrawable(R.drawable.frm_garden10));

            // The list follows tile order, not file-name order. frm_garden05 and frm_garden10 sit
            // at indices 12 and 13 to match tiles 16 and 17.
            int[] frames = {R.drawable.frm_garden01,
                    R.drawable.frm_garden02,
                    R.drawable.frm_garden03,
                    R.drawable.frm_garden04,
                    R.drawable.frm_garden06,
                    R.drawable.frm_garden07,
                    R.drawable.frm_garden08,
                    R.drawable.frm_garden09,
                    R.drawable.frm_garden11,
                    R.drawable.frm_garden12,
                    R.drawable.frm_garden13,
                    R.drawable.frm_garden14,
                    R.drawable.frm_garden05,
                    R.drawable.frm_garden10

            };
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);

            // These are the same tiles the nature branch hides, since both sets fill 14 tiles.
            lin_frame18.setVisibility(View.GONE);
            lin_frame19.setVisibility(View.GONE);
            lin_frame21.setVisibility(View.GONE);
            lin_frame22.setVisibility(View.GONE);
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }

        // Night set. Its 12 images go on tiles 1-4, 6-9 and 11-14 in order, and every tile from 16
        // on is hidden.
        if (position==4){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_night01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_night02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_night03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_night04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_night05));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_night06));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_night07));
            frame_9.setImageDrawable(getResources().getDrawable(R.drawable.frm_night08));
            frame_11.setImageDrawable(getResources().getDrawable(R.drawable.frm_night09));
            frame_12.setImageDrawable(getResources().getDrawable(R.drawable.frm_night10));
            frame_13.setImageDrawable(getResources().getDrawable(R.drawable.frm_night11));
            frame_14.setImageDrawable(getResources().getDrawable(R.drawable.frm_night12));

            // Array order already matches tile order one to one, so no reordering is needed here,
            // unlike the garden and flower sets.
            int[] frames = {R.drawable.frm_night01,
                    R.drawable.frm_night02,
                    R.drawable.frm_night03,
                    R.drawable.frm_night04,
                    R.drawable.frm_night05,
                    R.drawable.frm_night06,
                    R.drawable.frm_night07,
                    R.drawable.frm_night08,
                    R.drawable.frm_night09,
                    R.drawable.frm_night10,
                    R.drawable.frm_night11,
                    R.drawable.frm_night12

            };
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);

            lin_frame16.setVisibility(View.GONE);
            lin_frame17.setVisibility(View.GONE);
            lin_frame18.setVisibility(View.GONE);
            lin_frame19.setVisibility(View.GONE);
            lin_frame21.setVisibility(View.GONE);
            lin_frame22.setVisibility(View.GONE);
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }
        // Waterfall set, the smallest. 7 images fill tiles 1-4 and 6-8. Tile 8 shows
        // frm_waterfall05, which is last in the list.
        if (position==5){
            frame_1.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall01));
            frame_2.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall02));
            frame_3.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall03));
            frame_4.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall04));
            frame_6.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall06));
            frame_7.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall07));
            frame_8.setImageDrawable(getResources().getDrawable(R.drawable.frm_waterfall05));

            // frm_waterfall05 is placed last because tile 8 shows it. That keeps index 6 equal to
            // tile 8's place among the visible tiles (slot 7, less 1 skipped slot).
            int[] frames = {R.drawable.frm_waterfall01,
                    R.drawable.frm_waterfall02,
                    R.drawable.frm_waterfall03,
                    R.drawable.frm_waterfall04,
                    R.drawable.frm_waterfall06,
                    R.drawable.frm_waterfall07,
                    R.drawable.frm_waterfall05
            };
            for (int i : frames) {
                ModelclassFrameList modelclassFrameList = new ModelclassFrameList();
                modelclassFrameList.setFrame(i);
                frameLists.add(modelclassFrameList);

            }

            Conts.frameLists = new ArrayList<>();
            Conts.frameLists.clear();
            Conts.frameLists.addAll(frameLists);

            // This is the only branch that hides tile 9, leaving 7 tiles that match the 7 list
            // entries.
            lin_frame9.setVisibility(View.GONE);
            lin_frame11.setVisibility(View.GONE);
            lin_frame12.setVisibility(View.GONE);
            lin_frame13.setVisibility(View.GONE);
            lin_frame14.setVisibility(View.GONE);

            lin_frame16.setVisibility(View.GONE);
            lin_frame17.setVisibility(View.GONE);
            lin_frame18.setVisibility(View.GONE);
            lin_frame19.setVisibility(View.GONE);
            lin_frame21.setVisibility(View.GONE);
            lin_frame22.setVisibility(View.GONE);
            lin_frame23.setVisibility(View.GONE);
            lin_frame24.setVisibility(View.GONE);
            ll_ad_3.setVisibility(View.GONE);
            ll_ad_4.setVisibility(View.GONE);
        }

        // The network state is checked only here, at creation. The screen does not react if the
        // connection comes or goes later.
        if (!utils.haveNetworkConnection()){
            utils.showtoast("Please Check Internet Connection");
        }
        // Listeners are attached only when online. A screen opened offline shows its tiles but
        // ignores taps on them until it is created again. All 20 containers are wired even if the
        // branch hid some; hidden ones simply never receive a tap.
        if (utils.haveNetworkConnection() == true) {
            lin_frame1.setOnClickListener(this);
            lin_frame2.setOnClickListener(this);
            lin_frame3.setOnClickListener(this);
            lin_frame4.setOnClickListener(this);
            lin_frame6.setOnClickListener(this);
            lin_frame7.setOnClickListener(this);
            lin_frame8.setOnClickListener(this);
            lin_frame9.setOnClickListener(this);
            lin_frame11.setOnClickListener(this);
            lin_frame12.setOnClickListener(this);
            lin_frame13.setOnClickListener(this);
            lin_frame14.setOnClickListener(this);
            lin_frame16.setOnClickListener(this);
            lin_frame17.setOnClickListener(this);
            lin_frame18.setOnClickListener(this);
            lin_frame19.setOnClickListener(this);
            lin_frame21.setOnClickListener(this);
            lin_frame22.setOnClickListener(this);
            lin_frame23.setOnClickListener(this);
            lin_frame24.setOnClickListener(this);
        } else {
            utils.showtoast("Please Check Internet Connection");
        }

        // The back arrow is bound outside the network check, so it works offline as well.
        fm_back = (ImageView) findViewById(R.id.frm_back);
        fm_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start_Activity is opened explicitly and this screen is finished, so it does not
                // stay in the back stack.
                startActivity(new Intent(Frame_Activity.this, Start_Activity.class));
                finish();
            }
        });

        // Each ad view loads its own fresh AdRequest. The ad views are looked up here rather than
        // in init, so they exist only from this point on.
        mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);

        mAdView1 = (NativeExpressAdView) findViewById(R.id.adView1);
        AdRequest adRequestBanner1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequestBanner1);

        mAdView2 = (NativeExpressAdView) findViewById(R.id.adView2);
        AdRequest adRequestBanner2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequestBanner2);

        mAdView4 = (NativeExpressAdView) findViewById(R.id.adView4);
        AdRequest adRequestBanner4 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequestBanner4);

        // c_frame and the captions below are all styled with a typeface loaded from the same
        // asset. Each label's createFromAsset call reads the file again instead of reusing one
        // Typeface object.
        c_frame = (TextView) findViewById(R.id.c_frame);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        c_frame.setTypeface(font01);

        // The captions follow the grid's numbering. Labels for slots 5, 10, 15 and 20 are not
        // looked up, which matches the missing tiles.
        t1 = (TextView) findViewById(R.id.f_txt1);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t1.setTypeface(font01);
        t2 = (TextView) findViewById(R.id.f_txt2);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t2.setTypeface(font02);
        t3 = (TextView) findViewById(R.id.f_txt3);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t3.setTypeface(font02);
        t4 = (TextView) findViewById(R.id.f_txt4);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t4.setTypeface(font02);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t6 = (TextView) findViewById(R.id.f_txt6);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t6.setTypeface(font02);
        t7 = (TextView) findViewById(R.id.f_txt7);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t7.setTypeface(font02);
        t8 = (TextView) findViewById(R.id.f_txt8);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t8.setTypeface(font02);
        t9 = (TextView) findViewById(R.id.f_txt9);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t9.setTypeface(font02);

        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t11 = (TextView) findViewById(R.id.f_txt11);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t11.setTypeface(font02);
        t12 = (TextView) findViewById(R.id.f_txt12);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t12.setTypeface(font02);
        t13 = (TextView) findViewById(R.id.f_txt13);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t13.setTypeface(font02);
        t14 = (TextView) findViewById(R.id.f_txt14);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t14.setTypeface(font02);

        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t16 = (TextView) findViewById(R.id.f_txt16);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t16.setTypeface(font02);
        t17 = (TextView) findViewById(R.id.f_txt17);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t17.setTypeface(font02);
        t18 = (TextView) findViewById(R.id.f_txt18);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t18.setTypeface(font02);
        t19 = (TextView) findViewById(R.id.f_txt19);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t19.setTypeface(font02);

        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t21 = (TextView) findViewById(R.id.f_txt21);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t21.setTypeface(font02);
        t22 = (TextView) findViewById(R.id.f_txt22);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t22.setTypeface(font02);
        t23 = (TextView) findViewById(R.id.f_txt23);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t23.setTypeface(font02);
        t24 = (TextView) findViewById(R.id.f_txt24);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t24.setTypeface(font02);
        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");

    }



    /**
     * Binds the 20 tile containers, the 20 thumbnails and the 4 ad rows. It must run after
     * setContentView, because findViewById searches the inflated layout and would return null
     * before it.
     */
    private void init() {


        lin_frame1 = (LinearLayout) findViewById(R.id.li_frame1);
        lin_frame2 = (LinearLayout) findViewById(R.id.li_frame2);
        lin_frame3 = (LinearLayout) findViewById(R.id.li_frame3);
        lin_frame4 = (LinearLayout) findViewById(R.id.li_frame4);
        lin_frame6 = (LinearLayout) findViewById(R.id.li_frame6);
        lin_frame7 = (LinearLayout) findViewById(R.id.li_frame7);
        lin_frame8 = (LinearLayout) findViewById(R.id.li_frame8);
        lin_frame9 = (LinearLayout) findViewById(R.id.li_frame9);
        lin_frame11 = (LinearLayout) findViewById(R.id.li_frame11);
        lin_frame12 = (LinearLayout) findViewById(R.id.li_frame12);
        lin_frame13 = (LinearLayout) findViewById(R.id.li_frame13);
        lin_frame14 = (LinearLayout) findViewById(R.id.li_frame14);
        lin_frame16 = (LinearLayout) findViewById(R.id.li_frame16);
        lin_frame17 = (LinearLayout) findViewById(R.id.li_frame17);
        lin_frame18 = (LinearLayout) findViewById(R.id.li_frame18);
        lin_frame19 = (LinearLayout) findViewById(R.id.li_frame19);
        lin_frame21 = (LinearLayout) findViewById(R.id.li_frame21);
        lin_frame22 = (LinearLayout) findViewById(R.id.li_frame22);
        lin_frame23 = (LinearLayout) findViewById(R.id.li_frame23);
        lin_frame24 = (LinearLayout) findViewById(R.id.li_frame24);


        // These thumbnails receive the category drawables in onCreate. frame_23 and frame_24 are
        // bound, but no branch gives them an image, and every branch hides their containers.
        frame_1 = (RoundedImageView) findViewById(R.id.frame1);
        frame_2 = (RoundedImageView) findViewById(R.id.frame2);
        frame_3 = (RoundedImageView) findViewById(R.id.frame3);
        frame_4 = (RoundedImageView) findViewById(R.id.frame4);
        frame_6 = (RoundedImageView) findViewById(R.id.frame6);
        frame_7 = (RoundedImageView) findViewById(R.id.frame7);
        frame_8 = (RoundedImageView) findViewById(R.id.frame8);
        frame_9 = (RoundedImageView) findViewById(R.id.frame9);
        frame_11 = (RoundedImageView) findViewById(R.id.frame11);
        frame_12 = (RoundedImageView) findViewById(R.id.frame12);
        frame_13 = (RoundedImageView) findViewById(R.id.frame13);
        frame_14 = (RoundedImageView) findViewById(R.id.frame14);
        frame_16 = (RoundedImageView) findViewById(R.id.frame16);
        frame_17 = (RoundedImageView) findViewById(R.id.frame17);
        frame_18 = (RoundedImageView) findViewById(R.id.frame18);
        frame_19 = (RoundedImageView) findViewById(R.id.frame19);
        frame_21 = (RoundedImageView) findViewById(R.id.frame21);
        frame_22 = (RoundedImageView) findViewById(R.id.frame22);
        frame_23 = (RoundedImageView) findViewById(R.id.frame23);
        frame_24 = (RoundedImageView) findViewById(R.id.frame24);

        // The category branches hide rows 3 and 4 right after this call.
        ll_ad_4 = (LinearLayout) findViewById(R.id.ll_ad_4);
        ll_ad_3 = (LinearLayout) findViewById(R.id.ll_ad_3);
        ll_ad_2 = (LinearLayout) findViewById(R.id.ll_ad_2);
        ll_ad_1 = (LinearLayout) findViewById(R.id.ll_ad_1);
    }

    /**
     * Turns the tapped container into its zero-based grid slot, which is the tile number less one
     * (li_frame11 gives 10, li_frame6 gives 5). gotonext then removes the skipped slots. Only tile
     * containers are registered with this listener, so there is no default case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_frame1:
                gotonext(0);
                break;
            case R.id.li_frame11:
                gotonext(10);
                break;
            case R.id.li_frame12:
                gotonext(11);
                break;
            case R.id.li_frame13:
                gotonext(12);
                break;
            case R.id.li_frame14:
                gotonext(13);
                break;
            case R.id.li_frame16:
                gotonext(15);
                break;
            case R.id.li_frame17:
                gotonext(16);
                break;
            case R.id.li_frame18:
                gotonext(17);
                break;
            case R.id.li_frame19:
                gotonext(18);
                break;
            case R.id.li_frame2:
                gotonext(1);
                break;
            case R.id.li_frame21:
                gotonext(20);
                break;
            case R.id.li_frame22:
                gotonext(21);
                break;
            case R.id.li_frame23:
                gotonext(22);
                break;
            case R.id.li_frame24:
                gotonext(23);
                break;
            case R.id.li_frame3:
                gotonext(2);
                break;
            case R.id.li_frame4:
                gotonext(3);
                break;
            case R.id.li_frame6:
                gotonext(5);
                break;
            case R.id.li_frame7:
                gotonext(6);
                break;
            case R.id.li_frame8:
                gotonext(7);
                break;
            case R.id.li_frame9:
                gotonext(8);
                break;
        }
    }

    /**
     * Publishes the tapped tile's place among the visible tiles (its slot less the unused slots
     * before it) through Conts.fr_id before Edit_Activity starts, and forwards the category under
     * the same "position" extra name this screen reads.
     */
    void gotonext(int fr_id) {
        // Builds the intent before setting the static index, but neither value is read until
        // startActivity runs, so this order has no effect.
        Intent intent1 = new Intent(Frame_Activity.this, Edit_Activity.class);
        // Integer division counts the skipped slots (4, 9, 14, 19) before the tapped one. Tile 11
        // gives slot 10, then 10 - 10/5 = 8, which is frm_nature09 in the nature list and the
        // image tile 11 shows. Tile 21 in the flower set gives 20 - 4 = 16, which is frm_flower05.
        // Tile 1 gives 0 - 0 = 0.
        Conts.fr_id = fr_id - fr_id / 5;
        intent1.putExtra("position", position);
        startActivity(intent1);
        // Finishing here removes the grid from the back stack once the editor is open.
        finish();
    }

    /**
     * The system back key behaves like the back arrow: it opens Start_Activity explicitly and
     * closes this screen, instead of just going back to whatever was below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Frame_Activity.this, Start_Activity.class));
        finish();
    }
}
