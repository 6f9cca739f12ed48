/*
 * Holds one static cached thread pool that all subclasses share.
 */
package quararen.fgxfy.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApi {
	protected static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

}
