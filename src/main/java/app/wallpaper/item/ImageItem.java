/*
 * Holds one image's details for display. The id, image, category and tags are fixed at
 * construction. The view and download counts, the ratings, the resolution, the size and the
 * favourite flag can all be updated through setters. Every count and rating is a string, so
 * callers format and parse these values themselves.
 */
package app.wallpaper.item;

public class ImageItem {

    private String id, image, category, tags, totalViews, totalDownloads, averageRating;
    /**
     * userRating starts as "0", and resolution and size start as "", until their setters are
     * called.
     */
    private String userRating = "0";
    private String resolution = "";
    private String size = "";
    private boolean isFavourite;

    public ImageItem(String id, String image, String category, String tags, String totalViews, String totalDownloads, String averageRating, boolean isFavourite) {
        this.id = id;
        this.image = image;
        this.category = category;
        this.tags = tags;
        this.totalViews = totalViews;
        this.totalDownloads = totalDownloads;
        this.averageRating = averageRating;
        this.isFavourite = isFavourite;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getTags() {
        return tags;
    }

    public String getTotalViews() {
        return totalViews;
    }

    /**
     * The setters store the given strings as they are, with no parsing or checks.
     */
    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getTotalDownloads() {
        return totalDownloads;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
