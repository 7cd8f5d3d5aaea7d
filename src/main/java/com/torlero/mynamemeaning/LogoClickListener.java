/*
 * Opens the link of the tapped row's AppItem with an ACTION_VIEW intent started from the adapter's
 * context. A toast appears when no activity can handle the intent.
 */
package com.torlero.mynamemeaning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torlero.mynamemeaning.parser.AppItem;

class LogoClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppViewHolder holder;

    LogoClickListener(AppViewHolder appViewHolder, AppListAdapter appListAdapter) {
        this.holder = appViewHolder;
        this.adapter = appListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Only ActivityNotFoundException is caught here. The holder's adapter and the adapter
        // field are the same object passed to the constructor.
        try {
            // The item is read through holder.getAdapterPosition() on each click. Any ActivityNotFoundException
            // shows the same store-app toast, whatever the link's scheme.
            this.holder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppItem) this.holder.adapter.items.get(this.holder.getAdapterPosition())).getLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.holder.adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
