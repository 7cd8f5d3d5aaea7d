package com.torlero.mynamemeaning.parser;

/**
 * One entry of the app list: its name, icon URL and the link a click opens.
 */
public class AppItem {
    String name;
    String imageUrl;
    String link;

    public AppItem(String name, String imageUrl, String link) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
