/*
 * Immutable pair of a colour's server id and its colour code, both as strings.
 */
package app.wallpaper.item;

public class ColorItem {

    private String id, color;

    public ColorItem(String id, String color) {
        this.id = id;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getColor() {
        return color;
    }
}
