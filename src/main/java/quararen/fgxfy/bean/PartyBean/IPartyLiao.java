/*
 * Declares five calls that each take the target url first, take their other values as strings and
 * return text; PartyModel implements them over HttpUtil.
 */
package quararen.fgxfy.bean.PartyBean;

public interface IPartyLiao {
    public String getCatData(String url);

    public String getOrderList(String url);

    public String onSubscribe(String url, String appid, String type, String media_uid);

    public String getPartyMenber(String url, String branch_id, String page);

    public String getDetailPartyMenber(String url, String id);
}
