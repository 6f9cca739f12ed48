/*
 * Contract for uploading a local image file and checking for updates, by URL.
 */
package quararen.fgxfy.bean.CommonBean;

public interface ICommon {
   String uplaodFile(String url,String path);
   String checkUpdate( String url,String client);
}
