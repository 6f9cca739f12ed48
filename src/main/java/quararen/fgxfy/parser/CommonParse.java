/*
 * Turns an upload reply's JSON into a FileBean with fastjson, through a lazily created shared
 * instance; a parse failure is printed and yields null.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.CommonBean.FileBean;

public class CommonParse {
	private static CommonParse single = null;

	public static CommonParse getInstance() {
		if (single == null) {
			single = new CommonParse();
		}
		return single;
	}
	/**图片上传*/
	public FileBean getUpLoadFile(String json) {
		FileBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<FileBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}

}
