/*
 * Grid adapter that shows a list of Sticker objects as square cells, each holding the sticker
 * image and a selection mark. Rows are recycled through a StickerViewHolder kept in each view's
 * tag, so view lookups and sizing happen only when a new row is inflated.
 */
package com.torlero.mynamemeaning;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to Sticker in getView; the count and items come straight
     * from it.
     */
    ArrayList stickers;
    private int screenWidth;



    public StickerAdapter(Context context, ArrayList stickers) {
        this.context = context;
        this.stickers =stickers;
        inflater = (LayoutInflater)this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return  stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        StickerViewHolder viewHolder ;
        if(row == null){
            row =  LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, null);

            viewHolder = new StickerViewHolder(this);
            viewHolder.frameLayout = (FrameLayout) row.findViewById(R.id.fl_Main);
            viewHolder.stickerImage = (ImageView) row.findViewById(R.id.iv_Sticker);
            viewHolder.selectedImage = (ImageView) row.findViewById(R.id.iv_Selected);
            // New cells are square at a quarter of the screen width, e.g. a 1080 px wide screen
            // gives 270 by 270.
            viewHolder.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4));
            row.setTag(viewHolder);
        }else{
            viewHolder =(StickerViewHolder) row.getTag();
        }

        // Glide loads an Integer model as a drawable resource id.
        int id =((Sticker)stickers.get(position)).getStickerId();
        Glide.with(context).load(Integer.valueOf(id)).into(viewHolder.stickerImage);

        // Visibility is set in both branches because a recycled row may still carry the mark from
        // a previous sticker.
        if(((Sticker)stickers.get(position)).isSelected()){
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectedImage.setVisibility(View.GONE);
        }

        System.gc();
        return row;
    }


}
