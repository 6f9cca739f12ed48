/*
 * Declares six group calls that each take the url first and return text; QunLiaoModel turns their
 * string arguments into named form pairs.
 */
package quararen.fgxfy.bean.QunLiaoBean;

public interface IQunLiao {
    public String AddGroup(String url,String name,String password);
    public String getQunLiaoList(String url);
    public String enterQunLiao(String url,String password);
    public String getMessageList(String url, String group_id, String page, String page_size);
    public String sendMessage(String url,String group_id,String content,String image);
    public String theNewId(String url,String group_id);
}
