package quararen.fgxfy.bean.KaoShiBean;

/**
 * One entry of the test menu (icon and title).
 */
public class ZaiXianCeShiBean {
    /**
     * The icon is an int id that reads 0 until set, and name reads null until set.
     */
    private int imageSouceId;
    private String name;

    public int getImageSouceId() {
        return imageSouceId;
    }

    public void setImageSouceId(int imageSouceId) {
        this.imageSouceId = imageSouceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
