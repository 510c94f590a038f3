/*
 * Copies three text fields of a content entry once, at construction; a missing key yields
 * optString's default rather than an exception.
 */
package app.channels;

import org.json.JSONObject;

/**
 * One match of the launch grid, read from a content entry's "name", "label" and "image".
 */
public class ChannelItem {
    public final String name;
    public final String label;
    public final String imageUrl;

    public ChannelItem(JSONObject entry)
    {
        this.name = entry.optString("name");
        this.label = entry.optString("label");
        this.imageUrl = entry.optString("image");
    }
}
