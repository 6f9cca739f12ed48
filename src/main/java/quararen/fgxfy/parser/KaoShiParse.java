/*
 * Turns exam replies into beans with fastjson. The exam list becomes a TouPiaoLianXiListBean and a
 * single exam's check reply becomes a CheckExamBean, both reached through one lazily created
 * instance.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.KaoShiBean.CheckExamBean;
import quararen.fgxfy.bean.KaoShiBean.TouPiaoLianXiListBean;

/**
 * 该类的作用：考试<br>
 */
public class KaoShiParse {
	private static KaoShiParse single = null;

	public static KaoShiParse getInstance() {
		if (single == null) {
			single = new KaoShiParse();
		}
		return single;
	}

	/** 获取考试列表 */
	public TouPiaoLianXiListBean getCeShiListBean(String json) {
		TouPiaoLianXiListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<TouPiaoLianXiListBean>() {
			});
		} catch (Exception e) {
			// After the trace is printed, the method returns null, so callers must check for null
			// on malformed input.
			e.printStackTrace();
		}
		return loginResult;
	}

	/** 获取考试详情 */
	public CheckExamBean getCheckExam(String json) {
		CheckExamBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<CheckExamBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
 

}
