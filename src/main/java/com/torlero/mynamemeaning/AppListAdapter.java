/*
 * Shows a RecyclerView list of AppItem entries, one row per item inflated from list_splash, each
 * with the app's name and a logo that Glide loads. onCreateViewHolder hands off to createItemView
 * and onBindViewHolder to bindItem. AppViewHolder attaches the logo click that opens the item's
 * link.
 */
package com.torlero.mynamemeaning;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torlero.mynamemeaning.parser.AppItem;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    Context context;
    View currentView;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list appear after the adapter is notified.
     */
    ArrayList items = new ArrayList();
    LayoutInflater inflater;

    public AppListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public AppViewHolder createItemView(ViewGroup viewGroup, int viewType) {
        // currentView only ever holds the most recently inflated row.
        this.currentView = this.inflater.inflate(R.layout.list_splash, viewGroup, false);
        return new AppViewHolder(this, this.currentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((AppViewHolder) viewHolder, position);
    }

    public void bindItem(AppViewHolder appViewHolder, int position) {
        appViewHolder.nameText.setText(((AppItem) this.items.get(position)).getName());
        // The appicon placeholder shows while the image loads, and centerCrop fills the logo view.
        Glide.with(this.context).load(((AppItem) this.items.get(position)).getImageUrl()).asBitmap().centerCrop().placeholder(R.mipmap.appicon).into(appViewHolder.logoImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }
}
