package quararen.fgxfy.bean;

import java.io.Serializable;

/** The reply envelope every backend answer shares: code 1 on success, msg otherwise. */

public class BaseResult implements Serializable {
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
