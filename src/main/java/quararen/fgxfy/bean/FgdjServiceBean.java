package quararen.fgxfy.bean;

/**
 * One entry of a service grid (icon and title).
 */
public class FgdjServiceBean {
    /**
     * The icon is held as an int id and reads 0 until set, while name reads null until set.
     */
    private int imgid;
    private String name;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
