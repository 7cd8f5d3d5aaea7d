package com.torlero.mynamemeaning;

import android.content.Context;
import android.support.v7.widget.em;
import android.support.v7.widget.fo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.h_2;
import com.torlero.mynamemeaning.parser.AppItem;

import java.util.ArrayList;

public class AppListAdapter extends em {
    Context context;
    View currentView;
    ArrayList items = new ArrayList();
    LayoutInflater inflater;

    /**
     * The passed list is kept by reference, replacing the initial empty list.
     */
    public AppListAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int a() {
        return this.items.size();
    }

    /**
     * currentView holds only the most recently inflated row.
     */
    public AppViewHolder createItemView(ViewGroup viewGroup, int i) {
        this.currentView = this.inflater.inflate(R.layout.list_splash, viewGroup, false);
        return new AppViewHolder(this, this.currentView);
    }

    @Override
    public void a(fo viewHolder, int i) {
        bindItem((AppViewHolder) viewHolder, i);
    }

    public void bindItem(AppViewHolder appViewHolder, int i) {
        appViewHolder.nameText.setText(((AppItem) this.items.get(i)).getName());
        // Each bind starts a fresh image load from the item's URL into the logo view.
        h_2.b(this.context).a(((AppItem) this.items.get(i)).getImageUrl()).h().a().a(R.mipmap.appicon).a(appViewHolder.logoImage);
    }

    @Override
    public fo b(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup, i);
    }
}
