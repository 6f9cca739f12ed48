package quararen.fgxfy.bean.KaoShiBean;

/**
 * Exam eligibility reply; code 1 means allowed.
 */
public class CheckExamBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
