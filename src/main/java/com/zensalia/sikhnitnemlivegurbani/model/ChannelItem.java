package com.zensalia.sikhnitnemlivegurbani.model;

/**
 * One channel entry built from JSON fields.
 */
public final class ChannelItem {
    public String name;
    public String description;
    public String imageUrl;
    public String channelUrl;
    public String location;
    public Boolean offline;

    /**
     * offline starts as FALSE, so it is never null before first use.
     */
    public ChannelItem() {
        this.offline = Boolean.FALSE;
    }
}
