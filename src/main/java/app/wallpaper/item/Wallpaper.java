/*
 * One wallpaper as parsed from the server: its ids, category name, full and thumbnail image URLs,
 * colours, counts, tags and type, all as strings. The favourite flag is the only field that can
 * change after construction.
 */
package app.wallpaper.item;

public class Wallpaper {

    private String id, cid, categoryName, image, thumb, colors, totalViews, totalRate, rateAvg, tags, type;
    private boolean isFavourite;

    /**
     * Argument order follows HomeDataTask's readWallpapers call: id, cid, category name, image,
     * thumbnail, colours, views, rate total, rate average, a tenth string that is not stored,
     * tags, type and favourite.
     */
    public Wallpaper(String id, String cid, String categoryName, String image, String thumb, String colors, String totalViews, String totalRate, String rateAvg, String unused, String tags, String type, boolean isFavourite) {
        this.id = id;
        this.cid = cid;
        this.categoryName = categoryName;
        this.image = image;
        this.thumb = thumb;
        this.colors = colors;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.tags = tags;
        this.type = type;
        this.isFavourite = isFavourite;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public String getColors() {
        return colors;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getTotalRate() {
        return totalRate;
    }

    public String getRateAvg() {
        return rateAvg;
    }

    public String getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Changes the object in place, so every list holding this same object, such as
     * AppConfig.wallpaperList after CategoryFragment copies its list, sees the new value.
     */
    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
