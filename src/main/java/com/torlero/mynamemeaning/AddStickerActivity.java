package com.torlero.mynamemeaning;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlero.mynamemeaning.catalog.ResourceCatalog;

import java.util.ArrayList;

/**
 * Sticker picker: one tab per sticker set, all showing the same grid. Picks collect in
 * ResourceCatalog.stickerItems (at most 9), which EditWindow reads when this screen closes.
 */
public class AddStickerActivity extends android.support.v7.app.AppCompatActivity implements TabHost.OnTabChangeListener {
    TabHost tabs;
    TextView selectionCounter;
    StickerAdapter stickerAdapter;
    // The id sets in tab order.
    private ArrayList[] stickerSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);
        // loadIds appends, so it runs only once per process.
        if (ResourceCatalog.clipartIds.isEmpty())
            ResourceCatalog.loadIds();
        stickerSets = new ArrayList[]{ResourceCatalog.clipartIds, ResourceCatalog.helloIds, ResourceCatalog.s1Ids,
                ResourceCatalog.s2Ids, ResourceCatalog.s4Ids, ResourceCatalog.s5Ids};
        String[] titles = {"Clipart", "Hello", "S1", "S2", "S4", "S5"};
        tabs = (TabHost) findViewById(R.id.tabhost);
        tabs.setup();
        for (String title : titles)
            tabs.addTab(tabs.newTabSpec(title).setIndicator(title).setContent(R.id.gv_stickers));
        GridView stickerGrid = (GridView) findViewById(R.id.gv_stickers);
        // Each setContent hides the shared grid, the last ones after the first tab showed it.
        stickerGrid.setVisibility(View.VISIBLE);
        ResourceCatalog.buildStickers(ResourceCatalog.clipartIds);
        stickerAdapter = new StickerAdapter(this, ResourceCatalog.stickers);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
        selectionCounter = (TextView) findViewById(R.id.tv_selected_count);
        selectionCounter.setText(ResourceCatalog.stickerItems.size() + "/9 Stickers Selected");
        // Set after the adapter exists, since onTabChanged uses it.
        tabs.setOnTabChangedListener(this);
        findViewById(R.id.iv_sticker_close).setOnClickListener(new AddStickerCloseListener(this));
        findViewById(R.id.tv_more_stickers).setOnClickListener(new AddStickerClickListener(this));
    }

    @Override
    public void onTabChanged(String tabId) {
        ResourceCatalog.buildStickers(stickerSets[tabs.getCurrentTab()]);
        stickerAdapter.notifyDataSetChanged();
    }
}
