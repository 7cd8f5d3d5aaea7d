/*
 * Holds one row's name text and logo image, found by id in the inflated row. It attaches a
 * LogoClickListener to the logo, so tapping the logo opens that row's item link.
 */
package com.torlero.mynamemeaning;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapter adapter;
    ImageView logoImage;
    TextView nameText;

    public AppViewHolder(AppListAdapter appListAdapter, View view) {
        super(view);
        this.adapter = appListAdapter;
        this.nameText = (TextView) view.findViewById(R.id.txtName);
        this.logoImage = (ImageView) view.findViewById(R.id.imgLogo);
        // The listener reads the holder's position at click time, so a recycled holder opens its
        // current item.
        this.logoImage.setOnClickListener(new LogoClickListener(this, appListAdapter));
    }
}
