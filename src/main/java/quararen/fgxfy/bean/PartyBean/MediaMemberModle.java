/*
 * Holds nine values for one entry: ints for id, media_uid and status, and strings for the rest. It
 * does not extend BaseResult and declares only setters, so values go in but no getter reads them
 * back.
 */
package quararen.fgxfy.bean.PartyBean;

public class MediaMemberModle {
    private String create_time;
    private String desc;
    private String face;
    private int id;
    private int media_uid;
    private String sign;
    private String type;
    private String media_name;
    /**
     * Fields that are never set keep Java defaults: 0 for the ints and null for the strings.
     */
    private int status;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedia_uid(int media_uid) {
        this.media_uid = media_uid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
