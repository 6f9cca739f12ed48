/*
 * Turns a JSON string into a BaseResult with fastjson, through a lazily created shared instance.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.BaseResult;

/**
 * 该类的作用：基本数据<br>
 */
public class BaseResultParse {
	private static BaseResultParse single = null;

	public static BaseResultParse getInstance() {
		if (single == null) {
			single = new BaseResultParse();
		}
		return single;
	}

	/** 基本数据返回解析 */
	public BaseResult getBaseResult(String json) {
		// Unlike the other parsers, this one catches nothing, so malformed JSON reaches the caller
		// as an exception.
		return JSON.parseObject(json, new TypeReference<BaseResult>() {
		});
	}

}
