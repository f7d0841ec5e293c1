/*
 * Binds a list of ModelclassFrameList items to a RecyclerView, one row per entry and in list
 * order. onCreateViewHolder inflates item_category, and the ViewHolder looks up the thumbnail and
 * name views once. onBindViewHolder fills those views from the entry at that position and sets a
 * tap listener that starts Frame_Activity, passing the row's index.
 */
package com.velvinor.effectsframes.go.Adepters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinor.effectsframes.go.Frame_Activity;
import com.velvinor.effectsframes.go.R;
import com.velvinor.effectsframes.go.model.ModelclassFrameList;

import java.util.ArrayList;

/**
 * One row per category: its thumbnail and name. A tap opens Frame_Activity with the row's index
 * as "position", which Frame_Activity reads as the category.
 */
public class AdapterCategoryList extends RecyclerView.Adapter<AdapterCategoryList.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so changes made to the caller's list show only after the adapter is
     * notified of them.
     */
    private final ArrayList<ModelclassFrameList> categories;

    public AdapterCategoryList(Context context, ArrayList<ModelclassFrameList> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the row's layout params from item_category apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ModelclassFrameList category = categories.get(position);
        holder.name.setText(category.getCategoryname());
        // getFrame holds a drawable resource id, so the frame image itself doubles as the row's
        // thumbnail.
        holder.thumbnail.setImageResource(category.getFrame());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Frame_Activity.class);
                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects where the row sits in the adapter at that moment.
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        /**
         * The views are found once per holder, so rebinding a recycled row only sets text and
         * image.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_category);
            name = itemView.findViewById(R.id.tv_categoryname);
        }
    }
}
