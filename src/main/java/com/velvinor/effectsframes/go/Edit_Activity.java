/*
 * Photo-editing screen that stacks the user's photo, a chosen frame, an optional text image and
 * any number of stickers inside one RelativeLayout. onCreate binds every view and wires the
 * listeners. The photo and the text image each track their own drag, pinch-zoom and rotation
 * through a pair of matrices, and the bottom buttons switch between the opacity bar, the text box
 * and the sticker strip using the two panel flags. Share captures the whole layout as a bitmap
 * into Globale.bitmapdone and moves on to Share_Activity. The frame button returns to
 * Frame_Activity. Back asks before restarting at Start_Activity.
 */
package com.velvinor.effectsframes.go;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.velvinor.effectsframes.go.utils.Conts;
import com.velvinor.effectsframes.go.view.BubbleTextView;
import com.velvinor.effectsframes.go.view.StickerView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Edit_Activity extends AppCompatActivity {

    ImageView e_frame, e_text, e_sticker, e_share, e_opacity;
    public ImageView user_image;
    RoundedImageView frm_img;
    /**
     * Container holding the photo, frame, text image and stickers. Sticker views are added to it
     * and removed from it, and share captures its drawing cache as the finished picture.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout relativeLayout;
    RecyclerView recyclerview_title;
    SeekBar barOpacity_seekbar;
    AlertDialog alertDialog;
    TextView yes_btn, no_btn, dialogmessage;
    NativeExpressAdView mAdView1;
    /**
     * Labels under the toolbar buttons; onCreate gives each one the app font.
     */
    TextView t1, t2, t3, t4, t5;
    android.app.AlertDialog dialog;
    /**
     * Built in onCreate from the "crop_path" preference plus "/profile_crop.jpg".
     */
    String getcrop_path;
    ScrollView scrollView;
    private RelativeLayout textbox;
    private EditText textUserInput;
    private ImageView textUserToImage;
    private ImageButton imgBtnClearText;
    private ImageButton imgBtnFont;
    private ImageButton imgBtnColor;
    private ImageButton imgBtnDoneText;
    private LinearLayout colPicMain;
    private Button colPicBack;
    private Button colPicOk;
    private ColorPicker colPicCP;
    private SVBar colPicSVBar;
    private OpacityBar colPicOpacityBar;
    private SaturationBar colPicSaturationBar;
    private ValueBar colPicValueBar;
    private HorizontalScrollView linFont;
    /**
     * font01 to font12 pair by number with imgBtnFont01 to imgBtnFont12; each button applies its
     * typeface to the text being typed.
     */
    private Typeface font01, font02, font03, font04, font05, font06, font07, font08, font09, font10, font11, font12;
    private ImageButton imgBtnFont01, imgBtnFont02, imgBtnFont03, imgBtnFont04, imgBtnFont05, imgBtnFont06,
            imgBtnFont07, imgBtnFont08, imgBtnFont09, imgBtnFont10, imgBtnFont11, imgBtnFont12;
    private ImageView just;

    /**
     * Drawable resource id of the last sticker picked from the strip.
     */
    int stickerId;
    /**
     * Cleared from edit mode, when non-null, whenever a sticker becomes the current one.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * Sticker currently in edit mode. setCurrentEdit sets it when a sticker is added, and share
     * takes it out of edit mode before capturing.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added. onTop moves one to the end and onDeleteClick removes
     * it.
     */
    private ArrayList<View> mViews;
    /**
     * Set when a sticker is picked. Share clears it and, only when it is set, turns off edit mode
     * on mCurrentView before the capture.
     */
    boolean stickerAdded = false;

    /**
     * Gesture modes for the photo: NONE after one of two fingers lifts, DRAG after the first
     * finger goes down, ZOOM once two fingers are far enough apart.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * 1 while the sticker panel or the opacity bar is open. Whatever hides a panel resets its flag
     * so the next tap on it opens it again.
     */
    int stickerPanelFlag = 0, opacityBarFlag = 0;

    /**
     * Screen size in pixels from the default display; height is kept 60 pixels smaller than the
     * reported value.
     */
    int width, height, position;
    /**
     * Index into Conts.frameLists for the frame drawn over the photo, copied from Conts.fr_id when
     * the screen opens.
     */
    int getfr_id;
    /**
     * Sticker drawable ids filled by createstickerlist. The strip's adapter is built from this
     * same list, so a tapped position indexes straight into it.
     */
    ArrayList<Integer> sticker_title_list;
    private Bitmap bitmapText;
    private ImageView imgfrm;

    /**
     * The text button sets ontxt and clears the other three. Clear and done on the text box reset
     * ontxt.
     */
    private boolean onstk, onfrm, ontxt, onfil;

    /**
     * matrix is the photo's live transform; savedMatrix is the snapshot taken when a gesture
     * starts. Each move rebuilds matrix from the snapshot, so the offsets are measured from the
     * start and do not pile up across events.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    int mode = NONE;

    /**
     * start is the first finger's down point, and mid is the midpoint of both fingers for zooming.
     * oldDist and d are the finger spacing and angle when the second finger lands. lastEvent is
     * non-null only during a two-finger gesture, and that is what allows rotation.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    float oldDist = 1f;
    float d = 0f;
    float newRot = 0f;
    float[] lastEvent = null;

    /**
     * Same gesture state as above, kept apart for the text image so moving one layer never changes
     * the other.
     */
    private static final int NONEText = 0;
    private static final int DRAGText = 1;
    private static final int ZOOMText = 2;
    float[] lastEventText = null;
    float dText = 0f;
    float newRotText = 0f;
    private Matrix matrixText = new Matrix();
    private Matrix savedMatrixText = new Matrix();
    /**
     * ACTION_DOWN on the text image sets boolTxt, and the text listener returns it to claim the
     * gesture.
     */
    private boolean boolUsr, boolTxt, boolStk;
    int modeText = NONEText;
    private PointF startText = new PointF();
    private PointF midText = new PointF();
    float oldDistText = 1f;

    /**
     * Used by webservice to hide its progress dialog and show a toast.
     */
    ProjectUtils utils;

    @Override
    @SuppressLint({"ShowToast", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_);

        utils = new ProjectUtils(Edit_Activity.this);

        // Fills sticker_title_list before the strip's click listener can index into it.
        createstickerlist();
        getfr_id = Conts.fr_id;
        // Defaults to 1 when the extra is absent; passed on unchanged to Frame_Activity and
        // Share_Activity.
        position = getIntent().getIntExtra("position", 1);

        getcrop_path = PreferenceUtil.getData(getApplicationContext()).getString("crop_path", null) + "/profile_crop.jpg";

        mViews = new ArrayList<>();
        user_image = findViewById(R.id.user_img);

        // The photo URI comes from the "resulturi" preference, which must be set before this
        // screen opens.
        String uriUser = PreferenceUtil.getData(getApplicationContext()).getString("resulturi", null);
        Uri uri = Uri.parse(uriUser);
        // A half-size thumbnail shows first and cross-fades into the full image;
        // DiskCacheStrategy.ALL caches both the source and the decoded result.
        Glide.with(getApplicationContext())
                .load(uri)
                .thumbnail(0.5f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(user_image);
        frm_img = findViewById(R.id.frame_img);

        e_frame = findViewById(R.id.ed_frame);
        e_text = findViewById(R.id.ed_text);
        e_sticker = findViewById(R.id.ed_sticker);
        e_share = findViewById(R.id.ed_share);
        e_opacity = findViewById(R.id.ed_adjust);
        relativeLayout = findViewById(R.id.blend_relative);

        barOpacity_seekbar = findViewById(R.id.seekbar_opacity);
        textbox = findViewById(R.id.text_box);
        textUserInput = findViewById(R.id.text_user_input);
        imgBtnClearText = findViewById(R.id.img_btn_clear_text);
        imgBtnFont = findViewById(R.id.img_btn_font);
        imgBtnColor = findViewById(R.id.img_btn_color);
        imgBtnDoneText = findViewById(R.id.img_btn_done_text);
        textUserToImage = findViewById(R.id.text_user_to_image);
        imgfrm = findViewById(R.id.img_frm);

        colPicMain = findViewById(R.id.clr_pic_main);
        colPicBack = findViewById(R.id.col_pic_back);
        colPicOk = findViewById(R.id.col_pic_ok);
        colPicCP = findViewById(R.id.clr_pic_1);
        colPicSVBar = findViewById(R.id.clr_pic_2);
        colPicOpacityBar = findViewById(R.id.clr_pic_3);
        colPicSaturationBar = findViewById(R.id.clr_pic_4);
        colPicValueBar = findViewById(R.id.clr_pic_5);
        linFont = findViewById(R.id.lin_font);

        font02 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text2.ttf");
        font03 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text3.ttf");
        font04 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text4.ttf");
        font05 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text5.ttf");
        font06 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text6.ttf");
        font07 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text7.otf");
        font08 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt8.ttf");
        font09 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_timenewroman.ttf");
        font10 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt10.ttf");
        font11 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt11.ttf");
        font12 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_txt9.ttf");

        imgBtnFont01 = findViewById(R.id.img_btn_font_01);
        imgBtnFont02 = findViewById(R.id.img_btn_font_02);
        imgBtnFont03 = findViewById(R.id.img_btn_font_03);
        imgBtnFont04 = findViewById(R.id.img_btn_font_04);
        imgBtnFont05 = findViewById(R.id.img_btn_font_05);
        imgBtnFont06 = findViewById(R.id.img_btn_font_06);
        imgBtnFont07 = findViewById(R.id.img_btn_font_07);
        imgBtnFont08 = findViewById(R.id.img_btn_font_08);
        imgBtnFont09 = findViewById(R.id.img_btn_font_09);
        imgBtnFont10 = findViewById(R.id.img_btn_font_10);
        imgBtnFont11 = findViewById(R.id.img_btn_font_11);
        imgBtnFont12 = findViewById(R.id.img_btn_font_12);

        // Reads the real screen size through the default display's metrics.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        Log.d("height", height + "");
        height = height - 60;
        Log.d("height", height + "");
        Log.d("frame id", getfr_id + "");

        // getfr_id must be a valid index into Conts.frameLists or get() throws.
        Glide.with(Edit_Activity.this).load(Conts.frameLists.get(getfr_id).getFrame()).into(frm_img);

        t1 = findViewById(R.id.e_frame);
        // font01 is reused for the labels here, and loads ic_edtfont_text1.ttf for imgBtnFont01
        // after them.
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t1.setTypeface(font01);

        t2 = findViewById(R.id.e_opac);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t2.setTypeface(font01);

        t3 = findViewById(R.id.e_txt);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t3.setTypeface(font01);

        t4 = findViewById(R.id.e_stk);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t4.setTypeface(font01);

        t5 = findViewById(R.id.e_sv);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        t5.setTypeface(font01);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_edtfont_text1.ttf");

        recyclerview_title = findViewById(R.id.sticker_recycler);

        // A tap on the strip adds a new sticker each time, so tapping the same item twice gives
        // two stickers.
        recyclerview_title.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        stickerAdded = true;
                        stickerId = sticker_title_list.get(position);
                        addStickerView(position, stickerId);
                    }
                })
        );

        // Maps the bar's progress onto the photo's alpha: progress 255 gives 1.0 (opaque) and 128
        // gives about 0.5. The listener is attached only when the opacity bar is opened.
        SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                user_image.setAlpha((float) progress / 255);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        // Drag, pinch-zoom and two-finger rotation of the photo. Each event rewrites matrix and
        // applies it.
        user_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: // first finger down only
                        // Snapshots the current transform so this drag is measured from where the
                        // photo sits now.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        // Clearing lastEvent keeps a one-finger drag from rotating.
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: // first and second
                        // finger down

                        oldDist = spacing(event);

                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        // Pointer positions are stored even below the threshold. Their only job is
                        // to make lastEvent non-null, and d holds the starting angle.
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        d = rotation(event);
                        break;
                    // Lifting the last finger leaves mode as it is; the next ACTION_DOWN resets
                    // it.
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // After one of two fingers lifts, the remaining finger moves nothing until
                        // a new gesture starts.
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - start.x; // create the transformation in the matrix of points
                            float dy = event.getY() - start.y; // create the transformation in the matrix of points
                            matrix.postTranslate(dx, dy); // apply the transformation to the matrix of the image
                        } else if (mode == ZOOM && event.getPointerCount() == 2) {

                            float newDist = spacing(event);
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y); // scale the image
                            }

                            // rotation
                            if (lastEvent != null) {
                                newRot = rotation(event);
                                float r = newRot - d;
                                matrix.postRotate(r, user_image.getMeasuredWidth() / 2, user_image.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }

                // setImageMatrix takes effect only when the ImageView's scale type is MATRIX.
                user_image.setImageMatrix(matrix);
                // Returning true keeps the view receiving the moves and pointer events of this
                // gesture.
                return true;
            }
        });

        // Hides the editing panels and goes back to frame selection with the same position.
        // finish() closes this screen, so the edits are not kept.
        e_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barOpacity_seekbar.setVisibility(View.GONE);
                textbox.setVisibility(View.GONE);
                recyclerview_title.setVisibility(View.GONE);

                Intent intent = new Intent(Edit_Activity.this, Frame_Activity.class);
                intent.putExtra("position", position);
                startActivity(intent);

                finish();
            }
        });

        // Toggles the opacity bar. Opening it closes the text box and the sticker strip and resets
        // stickerPanelFlag, so the next sticker tap opens the strip.
        e_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opacityBarFlag == 0) {
                    opacityBarFlag = 1;
                    stickerPanelFlag = 0;
                    textbox.setVisibility(View.GONE);
                    recyclerview_title.setVisibility(View.GONE);
                    barOpacity_seekbar.setVisibility(View.VISIBLE);
                    barOpacity_seekbar.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
                } else {
                    opacityBarFlag = 0;
                    barOpacity_seekbar.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the text box and closes the other panels. Both panel flags reset here, so the
        // next tap on either button opens its panel.
        e_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                barOpacity_seekbar.setVisibility(View.GONE);
                recyclerview_title.setVisibility(View.GONE);
                stickerPanelFlag = opacityBarFlag = 0;
                ontxt = true;
                onfrm = onstk = onfil = false;
                if (textbox.getVisibility() == View.GONE) {
                    textbox.setVisibility(View.VISIBLE);
                    // Runs after layout so the measured width is known, then makes the input's
                    // height five sixths of its width; for example, 600 pixels wide gives 500
                    // high.
                    textUserInput.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = textUserInput.getLayoutParams();
                            layoutParams.width = textUserInput.getMeasuredWidth();
                            layoutParams.height = (textUserInput.getMeasuredWidth())*5/6;
                            textUserInput.setLayoutParams(layoutParams);
                        }
                    });
                    textUserInput.setCursorVisible(true);
                    // Opening the box clears the previous text image.
                    textUserToImage.setImageBitmap(null);
                } else if (textbox.getVisibility() == View.VISIBLE) {
                    textbox.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the sticker strip. Each opening builds a fresh adapter and a horizontal layout
        // manager over sticker_title_list.
        e_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerPanelFlag == 0) {
                    stickerPanelFlag = 1;
                    opacityBarFlag = 0;
                    barOpacity_seekbar.setVisibility(View.GONE);
                    textbox.setVisibility(View.GONE);
                    recyclerview_title.setVisibility(View.VISIBLE);
                    Recycle_adapter recycle_adapter = new Recycle_adapter(getApplicationContext(), sticker_title_list);
                    recyclerview_title.setAdapter(recycle_adapter);
                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerview_title.setLayoutManager(manager);
                } else {
                    stickerPanelFlag = 0;
                    recyclerview_title.setVisibility(View.GONE);
                }
            }
        });

        e_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the current sticker out of edit mode before the layout is captured.
                if (stickerAdded) {
                    stickerAdded = false;
                    mCurrentView.setInEdit(false);
                }
                // The drawing cache must be built before getDrawingCache is read. The copy is
                // scaled to the layout's measured size and handed to Share_Activity through
                // Globale.bitmapdone.
                relativeLayout.buildDrawingCache();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(relativeLayout.getDrawingCache(), relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), true);
                Globale.bitmapdone = scaledBitmap;
                Intent intent = new Intent(Edit_Activity.this, Share_Activity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
            }
        });

        // Resets the text to empty, white and the default typeface, and hides both the box and any
        // text image already made.
        imgBtnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textUserInput.setText("");
                textUserInput.setTextColor(Color.WHITE);
                textUserInput.setTypeface(null);
                textbox.setVisibility(View.GONE);
                if (textUserToImage.getVisibility() == View.VISIBLE) {
                    textUserToImage.setVisibility(View.GONE);
                }
                ontxt = false;
            }
        });
        imgBtnFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string; text made of spaces passes.
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else if (linFont.getVisibility() == View.GONE) {
                    linFont.setVisibility(View.VISIBLE);
                } else if (linFont.getVisibility() == View.VISIBLE) {
                    linFont.setVisibility(View.GONE);
                }
            }
        });
        // Opens the color picker once some text is typed, closing the font strip first.
        imgBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    if (linFont.getVisibility() == View.VISIBLE) {
                        linFont.setVisibility(View.GONE);
                    }
                    colPicMain.setVisibility(View.VISIBLE);
                }
            }
        });
        // Turns the typed text into an image. The cursor is hidden and the view invalidated before
        // the cache is built, so the caret is not drawn into the bitmap.
        imgBtnDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ontxt = false;
                if (textUserInput.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {
                    textUserInput.setCursorVisible(false);
                    if (linFont.getVisibility() == View.VISIBLE) {
                        linFont.setVisibility(View.GONE);
                    }
                    textUserInput.invalidate();
                    textUserInput.buildDrawingCache();
                    // createBitmap copies the cache into bitmapText.
                    bitmapText = Bitmap.createBitmap(textUserInput.getDrawingCache());
                    textbox.setVisibility(View.GONE);
                    textUserToImage.setVisibility(View.VISIBLE);
                    // Stretches the text image to imgfrm's current size without filtering; then
                    // the text image's own gestures position it.
                    Bitmap bitmap = Bitmap.createScaledBitmap(bitmapText, imgfrm.getWidth(), imgfrm.getHeight(), false);
                    textUserToImage.setImageBitmap(bitmap);
                }
            }
        });

        // Linking the bars makes the picker's colour follow their saturation, value and opacity
        // settings.
        colPicCP.addSVBar(colPicSVBar);
        colPicCP.addOpacityBar(colPicOpacityBar);
        colPicCP.addSaturationBar(colPicSaturationBar);
        colPicCP.addValueBar(colPicValueBar);

        colPicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colPicMain.setVisibility(View.GONE);
            }
        });
        // Ok applies the picked colour to the typed text; back closes the picker and leaves the
        // colour unchanged.
        colPicOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colPicMain.setVisibility(View.GONE);
                textUserInput.setTextColor(colPicCP.getColor());
            }
        });

        // font01 holds the last value given to it in onCreate when these buttons run.
        imgBtnFont01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font01);
            }
        });
        imgBtnFont02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font02);
            }
        });
        imgBtnFont03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font03);
            }
        });
        imgBtnFont04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font04);
            }
        });
        imgBtnFont05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font05);
            }
        });
        imgBtnFont06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font06);
            }
        });
        imgBtnFont07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font07);
            }
        });
        imgBtnFont08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font08);
            }
        });
        imgBtnFont09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font09);
            }
        });
        imgBtnFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font10);
            }
        });
        imgBtnFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font11);
            }
        });
        imgBtnFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textUserInput.setTypeface(font12);
            }
        });

        // Drag, zoom and rotate for the text image, using its own matrices and state, the same way
        // as the photo listener.
        textUserToImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A new touch on the text image snapshots its transform and starts a drag,
                    // clearing any leftover rotation baseline.
                    case MotionEvent.ACTION_DOWN: // first finger down only
                        boolUsr = false;
                        boolTxt = true;
                        boolStk = false;
                        savedMatrixText.set(matrixText);
                        startText.set(event.getX(), event.getY());
                        modeText = DRAGText;
                        lastEventText = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: // first and second
                        // finger down

                        oldDistText = spacingText(event);

                        // Below 10 pixels apart the fingers stay in drag mode, as with the photo.
                        if (oldDistText > 10f) {
                            savedMatrixText.set(matrixText);
                            midPointText(midText, event);
                            modeText = ZOOMText;
                        }
                        lastEventText = new float[4];
                        lastEventText[0] = event.getX(0);
                        lastEventText[1] = event.getX(1);
                        lastEventText[2] = event.getY(0);
                        lastEventText[3] = event.getY(1);
                        dText = rotationText(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    // Lifting one of two fingers stops the text from moving until a new touch.
                    case MotionEvent.ACTION_POINTER_UP:
                        modeText = NONEText;
                        lastEventText = null;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Example: a drag from (40, 40) to (90, 70) shifts the text by 50 right
                        // and 30 down from its snapshot.
                        if (modeText == DRAGText) {
                            matrixText.set(savedMatrixText);
                            float dx = event.getX() - startText.x; // create the transformation in the matrix of points
                            float dy = event.getY() - startText.y; // create the transformation in the matrix of points
                            matrixText.postTranslate(dx, dy); // apply the transformation to the matrix of the image
                        } else if (modeText == ZOOMText && event.getPointerCount() == 2) {

                            float newDistText = spacingText(event);
                            matrixText.set(savedMatrixText);
                            if (newDistText > 10f) {
                                float scale = newDistText / oldDistText;
                                matrixText.postScale(scale, scale, midText.x, midText.y); // scale the image
                            }

                            // rotation
                            if (lastEventText != null) {
                                newRotText = rotationText(event);
                                float r = newRotText - dText;
                                // Rotation pivots on the text view's centre, by the angle turned
                                // since the second finger landed.
                                matrixText.postRotate(r, textUserToImage.getMeasuredWidth() / 2, textUserToImage.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                textUserToImage.setImageMatrix(matrixText);
                // boolTxt is true from the ACTION_DOWN onward, so this listener keeps the whole
                // gesture.
                return boolTxt;
            }
        });

    }


    /**
     * Builds the 47 sticker drawable ids in the order the strip shows them.
     */
    private void createstickerlist() {
        sticker_title_list = new ArrayList<>();
        sticker_title_list.add(R.drawable.stickbtnn1);
        sticker_title_list.add(R.drawable.stickbtnn2);
        sticker_title_list.add(R.drawable.stickbtnn3);
        sticker_title_list.add(R.drawable.stickbtnn4);
        sticker_title_list.add(R.drawable.stickbtnn5);
        sticker_title_list.add(R.drawable.stickbtnn6);
        sticker_title_list.add(R.drawable.stickbtnn7);
        sticker_title_list.add(R.drawable.stickbtnn8);
        sticker_title_list.add(R.drawable.stickbtnn9);
        sticker_title_list.add(R.drawable.stickbtnn10);
        sticker_title_list.add(R.drawable.stickbtnn11);
        sticker_title_list.add(R.drawable.stickbtnn12);
        sticker_title_list.add(R.drawable.stickbtnn13);
        sticker_title_list.add(R.drawable.stickbtnn14);
        sticker_title_list.add(R.drawable.stickbtnn15);
        sticker_title_list.add(R.drawable.stickbtnn16);
        sticker_title_list.add(R.drawable.stickbtnn17);
        sticker_title_list.add(R.drawable.stickbtnn18);
        sticker_title_list.add(R.drawable.stickbtnn19);
        sticker_title_list.add(R.drawable.stickbtnn20);
        sticker_title_list.add(R.drawable.stickbtnn21);
        sticker_title_list.add(R.drawable.stickbtnn22);
        sticker_title_list.add(R.drawable.stickbtnn23);
        sticker_title_list.add(R.drawable.stickbtnn24);
        sticker_title_list.add(R.drawable.stickbtnn25);
        sticker_title_list.add(R.drawable.stickbtnn26);
        sticker_title_list.add(R.drawable.stickbtnn27);
        sticker_title_list.add(R.drawable.stickbtnn28);
        sticker_title_list.add(R.drawable.stickbtnn29);
        sticker_title_list.add(R.drawable.stickbtnn30);
        sticker_title_list.add(R.drawable.stickbtnn31);
        sticker_title_list.add(R.drawable.stickbtnn32);
        sticker_title_list.add(R.drawable.stickbtnn33);
        sticker_title_list.add(R.drawable.stickbtnn34);
        sticker_title_list.add(R.drawable.stickbtnn35);
        sticker_title_list.add(R.drawable.stickbtnn36);
        sticker_title_list.add(R.drawable.stickbtnn37);
        sticker_title_list.add(R.drawable.stickbtnn38);
        sticker_title_list.add(R.drawable.stickbtnn39);
        sticker_title_list.add(R.drawable.stickbtnn40);
        sticker_title_list.add(R.drawable.stickbtnn41);
        sticker_title_list.add(R.drawable.stickbtnn42);
        sticker_title_list.add(R.drawable.stickbtnn43);
        sticker_title_list.add(R.drawable.stickbtnn44);
        sticker_title_list.add(R.drawable.stickbtnn45);
        sticker_title_list.add(R.drawable.stickbtnn46);
        sticker_title_list.add(R.drawable.stickbtnn47);
    }


    /**
     * Determine the angle between the first two fingers
     */

    private float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, in degrees between -180 and 180. For
        // example, pointer 0 at (100, 100) and pointer 1 at (0, 0) give atan2(100, 100) = 45
        // degrees.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; offsets of 3 and 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Writes the average of the two pointer positions into point; (0, 0) and (100, 50) give
        // (50, 25).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Same angle calculation as rotation, used for the text gestures.
     */
    private float rotationText(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Determine the space between the first two fingers
     */
    private float spacingText(MotionEvent event) {
        // Same as spacing; gives oldDistText and newDistText for the text pinch.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPointText(PointF point, MotionEvent event) {
        // Same as midPoint; fills midText, the pivot for scaling the text.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Fetches a frame with a Volley GET. The reply is read as a JSON array, and the first object's
     * "image_path" is loaded into frm_img with Picasso, fitted to the view.
     */
    private void webservice() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://photoframes.example/frameconnection.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Single_Frame", response);
                        // The progress dialog is hidden on every reply, whether it parses or not.
                        utils.hideDialog();
                        try {
                            JSONArray jresponse = new JSONArray(response);
                            // An empty array shows a toast and leaves the frame unchanged.
                            if (jresponse.length() > 0) {
                                JSONObject imgobject = jresponse.getJSONObject(0);
                                String imgUrl = imgobject.getString("image_path");
                                Log.e("image url", imgUrl);

                                Picasso.get()
                                        .load(imgUrl)
                                        .fit()
                                        .into(frm_img);

                            } else {
                                utils.hideDialog();
                                utils.showtoast("Frame Not Founds");
                            }
                        } catch (JSONException e) {
                            // Unparseable replies only log the stack trace and hide the dialog.
                            e.printStackTrace();
                            utils.hideDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored; the frame stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No parameters are sent with the request.
                HashMap<String, String> params = new HashMap<>();

                return params;
            }
        };
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a sticker at full layout size, adds it above the existing layers and to mViews, and
     * makes it the one being edited. It also closes the strip and resets stickerPanelFlag so the
     * next tap opens the strip again.
     */
    private void addStickerView(int position1, int stickerResId) {
        // Created with the application context.
        final StickerView stickerView = new StickerView(this.getApplication());
        stickerId = stickerResId;
        stickerView.setImageResource(stickerId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                relativeLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        recyclerview_title.setVisibility(View.GONE);
        stickerPanelFlag = 0;
    }
    /**
     * Keeps at most one sticker in edit mode: the previous sticker and any edited text bubble are
     * switched off before the new one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Turns taps on RecyclerView items into item-click callbacks while leaving scrolling and child
     * touches to the RecyclerView.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener mListener;
        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true makes onTouchEvent report true only on the up event of
            // a single tap.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // The click reports the child under the finger and its adapter position; touches
            // between items find no child and are ignored.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Never claims the stream, so onTouchEvent here receives nothing and the list still
            // scrolls.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public static interface OnItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

    /**
     * Back asks for confirmation instead of leaving the editor straight away.
     */
    @Override
    public void onBackPressed() {
        discarddialog();
    }
    /**
     * Builds and shows a new confirm dialog each time, with an ad in its layout. Yes starts a
     * fresh task at Start_Activity, dropping this screen and its edits; no just closes the dialog.
     */
    private void discarddialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.editdialog, null);
        builder.setView(layout);
        // AdMob ad
        mAdView1 = layout.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        dialogmessage = layout.findViewById(R.id.dialog_msg);
        yes_btn = layout.findViewById(R.id.yes_btn);
        no_btn = layout.findViewById(R.id.no_btn);
        alertDialog = builder.create();
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // makeRestartActivityTask clears the current task and starts Start_Activity as its
                // root.
                Intent intent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Start_Activity.class).getComponent());
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
