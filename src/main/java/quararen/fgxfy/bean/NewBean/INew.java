/*
 * Contract for list, detail, entry, favorite, read-mark and record requests. Each takes a target
 * URL plus form values and returns the response as a String. The implementation sends every value
 * under the parameter's own name.
 */
package quararen.fgxfy.bean.NewBean;

public interface INew {
    String GetAllList(String url, String channel_id, String page, String page_size);
    String getDetail(String url,String id);
    String getPunLunList(String url,String archives_id,String page,String page_size);
    String addPunLun(String url,String archives_id,String content);
    /**
     * NewModel sends star_time and end_time under exactly these names.
     */
    String Scan(String url, String archives_id, String star_time, String end_time);
    String learnRecordList(String url,String page);
    String historyList(String url,String page);
    String myPingLun(String url,String page);
    String branchList(String url,String channel_id,String page);
    String messageNotice(String url,String page);
    String isread(String url,String id);
    String getRankList(String url,String page);
    String addFavor(String url,String archives_id);
    String articleOnClick(String url,String id);
}
