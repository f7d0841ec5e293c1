/*
 * Shows a two-column grid of frame categories, each pairing a name with a preview drawable.
 * onCreate wires the close icon to the back action, sets up the grid, and hands the list built by
 * prepareData to AdapterCategoryList.
 */
package com.velvinor.effectsframes.go;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.velvinor.effectsframes.go.Adepters.AdapterCategoryList;
import com.velvinor.effectsframes.go.model.ModelclassFrameList;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Parallel to images: index i in both arrays describes one category, so the two arrays must
     * keep the same length and order.
     */
    final String categoryName[] = {"Animal","Nature", "Flower", "Garden", "Night", "Waterfall" };
    final int[] images = new int[] { R.drawable.frm_animal01,R.drawable.frm_nature01, R.drawable.frm_flower01,
            R.drawable.frm_garden01, R.drawable.frm_night01, R.drawable.frm_waterfall01 };
    Context context;
    RecyclerView recyclerView;
    ImageView cancelbtn;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        context = this;
        recyclerView = findViewById(R.id.rv_categorylist);

        cancelbtn = findViewById(R.id.ivcancel);

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A span count of 2 places two category tiles in each row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);

        final ArrayList<ModelclassFrameList> categories = prepareData();
        final AdapterCategoryList adapter = new AdapterCategoryList(context, categories);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Builds one ModelclassFrameList per entry of categoryName and takes the drawable at the same
     * index from images, so six names give six items. An images array shorter than categoryName
     * would throw ArrayIndexOutOfBoundsException here.
     */
    private ArrayList<ModelclassFrameList> prepareData(){

        ArrayList<ModelclassFrameList> category_list = new ArrayList<>();
        for(int i=0;i< categoryName.length;i++){
            ModelclassFrameList category = new ModelclassFrameList();
            category.setCategoryname(categoryName[i]);
            category.setFrame(images[i]);
            category_list.add(category);
        }
        return category_list;
    }

}
