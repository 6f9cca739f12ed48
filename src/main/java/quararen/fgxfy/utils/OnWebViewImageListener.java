package quararen.fgxfy.utils;

/**
 * Callback for clicks on images shown inside a WebView.
 */
public interface OnWebViewImageListener {
	
	/**
	 * 点击webview中的图片时回调该方法
	 * @param imagePath   点击图片路径
	 */
	public void onImageClick(String imagePath);
}
