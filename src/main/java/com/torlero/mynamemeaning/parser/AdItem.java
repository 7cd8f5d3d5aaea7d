package com.torlero.mynamemeaning.parser;

/**
 * One ad banner from the ads service: the link it opens, its name and the full banner image URL.
 */
public class AdItem {
    String link;
    String name;
    String banner;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
