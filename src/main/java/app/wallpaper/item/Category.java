/*
 * Immutable category record holding its server id, name, image URL and wallpaper count; all are
 * the server's strings, so the count must be parsed before it is used in arithmetic.
 */
package app.wallpaper.item;

public class Category {

    private String id, name, image, count;

    public Category(String id, String name, String image, String count) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }
}
