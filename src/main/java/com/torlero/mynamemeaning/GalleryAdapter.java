/*
 * Backs a list of image rows, one for each stored file path. Each row shows a thumbnail loaded by
 * Glide, plus delete, share and set-as buttons. Their listeners receive this adapter and the row
 * position, then read items and activity to act. setWallpaper, which the set-as listener calls,
 * decodes a file and installs it as the device wallpaper.
 */
package com.torlero.mynamemeaning;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    /**
     * After construction this is the same list object the constructor received, not a copy, so
     * deletions made through the adapter also change the caller's list.
     */
    ArrayList<String> items = new ArrayList<String>();
    Activity activity;
    SparseBooleanArray selectedPositions;

    public GalleryAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        items = imagePaths;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new SparseBooleanArray(items.size());
    }

    /**
     * Decodes the file as ARGB_8888, sets it as the wallpaper, then suggests half the screen size
     * as the desired dimensions, so 1080 by 1920 becomes 540 by 960. An IOException is printed,
     * and no toast appears in that case.
     */
    final void setWallpaper(String backgroundName, String path) {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

        //For Scalling
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            wallpaperManager.setBitmap(bitmap);
            wallpaperManager.suggestDesiredDimensions(screenWidth / 2, screenHeight / 2);

            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the path; code that needs the path reads
        // items directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder kept in the row's tag. Listeners are created anew
     * on every call, so a reused row acts on its current position.
     */
    public View getView(final int position, View row, ViewGroup parent) {

        ViewHolder holder;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.list_item_gallary, parent, false);
            holder = new ViewHolder();
            // Each new row spans the full display width and wraps its height.
            row.setLayoutParams(new AbsListView.LayoutParams(width, LayoutParams.WRAP_CONTENT));
            row.setPadding(8, 8, 8, 8);

            holder.frame = (FrameLayout) row.findViewById(R.id.frm);
            holder.icon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.deleteButton = (ImageView) row.findViewById(R.id.imgDelete);
            holder.shareButton = (ImageView) row.findViewById(R.id.imgShare);
            holder.setAsButton = (ImageView) row.findViewById(R.id.imgSetAs);
            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.icon.setOnClickListener(new FullscreenClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.setAsButton.setOnClickListener(new SetWallpaperClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // load the image at this position into the icon
        Glide.with(activity)
                .load(items.get(position))
                .centerCrop()
                .crossFade()
                .into(holder.icon);

        System.gc();
        return row;
    }

}
