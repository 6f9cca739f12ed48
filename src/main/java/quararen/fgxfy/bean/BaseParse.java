/*
 * Holds a raw JSON string and parses it with fastjson into a generic Object each time getResult is
 * called.
 */
package quararen.fgxfy.bean;

import com.alibaba.fastjson.JSON;

public class BaseParse<T> {
    private String result;
    public BaseParse(String result) {
        this.result = result;
    }

    public Object getResult() {
        return JSON.parseObject(result, Object.class);
    }
}
