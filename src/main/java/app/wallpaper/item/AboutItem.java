/*
 * Immutable pair of the app's about text and privacy text, filled from the app details reply.
 */
package app.wallpaper.item;

public class AboutItem {

    private String about, privacy;

    public AboutItem(String about, String privacy) {
        this.about = about;
        this.privacy = privacy;
    }

    public String getAbout() {
        return about;
    }

    public String getPrivacy() {
        return privacy;
    }
}
