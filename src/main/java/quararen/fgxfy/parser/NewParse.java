/*
 * Maps raw JSON reply strings onto thirteen NewBean types with fastjson. Callers fetch the one
 * lazily created instance through getInstance, then pass the response text to the method for the
 * bean they need. Every method follows one pattern: start from null, let fastjson bind the string
 * to the type named by an anonymous TypeReference subclass, and on any exception print the stack
 * trace and return that null.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.NewBean.AddPingLunBean;
import quararen.fgxfy.bean.NewBean.BranchListBean;
import quararen.fgxfy.bean.NewBean.DetailBean;
import quararen.fgxfy.bean.NewBean.IsReadBean;
import quararen.fgxfy.bean.NewBean.LunBoTuBean;
import quararen.fgxfy.bean.NewBean.MyPingLunListBean;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewScanOnClickBean;
import quararen.fgxfy.bean.NewBean.PinLunListBean;
import quararen.fgxfy.bean.NewBean.ScanNewBean;
import quararen.fgxfy.bean.NewBean.ZhiBoJianBean;
import quararen.fgxfy.bean.NewBean.addFavorBean;
import quararen.fgxfy.bean.NewBean.getRankListBean;

public class NewParse {
	private static NewParse single = null;

	/**
	 * The instance is created on the first call and reused afterwards. It has no instance fields,
	 * so each parse depends only on its argument.
	 */
	public static NewParse getInstance() {
		if (single == null) {
			single = new NewParse();
		}
		return single;
	}
	/**轮播图*/
	public LunBoTuBean getLunBoTuBean(String json) {
		LunBoTuBean loginResult = null;
		try {
			// The anonymous TypeReference subclass hands fastjson the bean type to bind; each
			// method below repeats this with its own bean.
			loginResult = JSON.parseObject(json, new TypeReference<LunBoTuBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null here means the parse threw; callers have to check for it before use.
		return loginResult;
	}
	/**视频主播*/
	public ZhiBoJianBean getZhiboJianList(String json) {
		ZhiBoJianBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<ZhiBoJianBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**详情*/
	public DetailBean getDetail(String json) {
		DetailBean loginResult =null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<DetailBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	
	}
	/**新闻列表*/
	public NewListBean getNewList(String json) {
		NewListBean loginResult =null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<NewListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**获取支部列表*/
	public synchronized BranchListBean getBranchList(String json) {
		// This BranchListBean comes from NewBean; PartyParse binds to PartyBean's type of the same
		// name.
		BranchListBean loginResult =null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<BranchListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**评论列表*/
	public PinLunListBean getPingLunList(String json) {
		// PinLunListBean (no g) and MyPingLunListBean below are separate types, so each reply must
		// go to its matching method.
		PinLunListBean loginResult =null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<PinLunListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
		
	}
	/**用户所有评论列表*/
	public MyPingLunListBean getMyPingLunList(String json) {
		MyPingLunListBean loginResult =null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<MyPingLunListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
		
	}
	/**添加评论*/
	public AddPingLunBean getAddPingLunBean(String json) {
		AddPingLunBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<AddPingLunBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**扫码*/
	public ScanNewBean getScanBean(String json) {
		ScanNewBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<ScanNewBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**是否已读*/
	public IsReadBean getIsReadBean(String json) {
		IsReadBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<IsReadBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**积分排行榜*/
    public getRankListBean getRankBean(String json) {
		// getRankListBean is a type whose name starts in lower case, not a method; this binds the
		// reply to that type.
		getRankListBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<getRankListBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	
	/**收藏*/
	public addFavorBean addFavorBeanResult(String json) {
		// Named addFavorBeanResult rather than get…, unlike its neighbours; it binds the reply to
		// addFavorBean.
		addFavorBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<addFavorBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	/**点击次数*/
	public NewScanOnClickBean getScanOnClick(String json) {
		// Binds to NewScanOnClickBean, a type separate from the ScanNewBean that getScanBean
		// returns.
		NewScanOnClickBean loginResult = null;
		try {
			loginResult = JSON.parseObject(json, new TypeReference<NewScanOnClickBean>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}
	
}
