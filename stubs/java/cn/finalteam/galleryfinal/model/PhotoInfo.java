// Stand-in for PhotoInfo of the "galleryfinal" photo picker (not served here), written from this
// project's callers: one picked photo, as the path of a local file holding it.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
