/*
 * Fills a RecyclerView with circular image tiles, one for each drawable resource id in the given
 * list. Each bind sets the tile background to the id at that position. ViewHolder registers itself
 * as the click listener for the whole item and can hold an ItemClickListener.
 */
package com.velvinor.effectsframes.go;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder>{

    /**
     * The constructor replaces this initial list with the caller's own list object.
     */
    ArrayList<Integer> fontimagelist = new ArrayList<>();
    Context context;

    public Recycle_adapter(Context context,ArrayList<Integer> fontimagelist) {
        this.context = context;
        this.fontimagelist = fontimagelist;
    }
    @NonNull
    @Override
    public Recycle_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still applies the layout params from the item XML.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_adapter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Recycle_adapter.ViewHolder viewHolder, int i) {

        Integer fontimages = fontimagelist.get(i);
        // The Integer is used as a drawable resource id and is painted as the view's background,
        // not as its image source.
        viewHolder.font_imageview.setBackgroundResource(fontimages);

        }

    @Override
    public int getItemCount() {
        return fontimagelist.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CircleImageView font_imageview;
        public ItemClickListener mListener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            font_imageview = itemView.findViewById(R.id.imageview_font);
            // Registering the holder as the listener makes the whole item view clickable.
            itemView.setOnClickListener(this);
        }


        public void setClickListener(ItemClickListener mListener){
            this.mListener = mListener;

        }

        @Override
        public void onClick(View v) {


        }
        public interface ItemClickListener{
            public void onClickItem(int index);
        }
    }
}
