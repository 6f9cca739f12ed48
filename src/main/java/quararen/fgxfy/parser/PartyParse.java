/*
 * Maps raw JSON reply strings onto six PartyBean types with fastjson, through one lazily created
 * shared instance from getInstance. Each method takes the string and binds it via an anonymous
 * TypeReference subclass naming the target bean. It returns that bean, or null after printing the
 * stack trace when fastjson throws.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.PartyBean.BranchListBean;
import quararen.fgxfy.bean.PartyBean.DetailPartyMenberBean;
import quararen.fgxfy.bean.PartyBean.DingYueListBean;
import quararen.fgxfy.bean.PartyBean.DingYueResultBean;
import quararen.fgxfy.bean.PartyBean.FenLeiListBean;
import quararen.fgxfy.bean.PartyBean.PartyMenBerListBean;

public class PartyParse {
	private static PartyParse single = null;

	public static PartyParse getInstance() {
		if (single == null) {
			single = new PartyParse();
		}
		return single;
	}
	/** 分类列表 */
	public FenLeiListBean getFenleiList(String result) {
		// The parameter is named result but holds the raw JSON text, not a parsed bean.
		FenLeiListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<FenLeiListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/** 订阅列表 */
	public DingYueListBean getDingYueList(String result) {
		DingYueListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<DingYueListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/** 党员列表 */
	public PartyMenBerListBean getPartyListBean(String result) {
		PartyMenBerListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<PartyMenBerListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/** 订阅 */
	public DingYueResultBean getDingYueResult(String result) {
		// Binds to DingYueResultBean, a separate type from the DingYueListBean that getDingYueList
		// returns.
		DingYueResultBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<DingYueResultBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/** 支部列表 */
	public BranchListBean getBranchListBean(String result) {
		// This is PartyBean's BranchListBean, not the NewBean type of the same name that
		// NewParse.getBranchList returns. Unlike that method, this one is not synchronized.
		BranchListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<BranchListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/** 党员详情 */
	public DetailPartyMenberBean getDetailPartyMenberBean(String result) {
		DetailPartyMenberBean loginResult = null;
		try {
			loginResult = JSON.parseObject(result, new TypeReference<DetailPartyMenberBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null here means fastjson threw; callers must check for it before reading fields.
		return loginResult;
	}
 

}
