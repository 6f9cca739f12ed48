/*
 * Single-method callback whose onLoadMore takes no arguments and returns nothing.
 */
package quararen.fgxfy.view.HRecyclerView.recyclerview;

public interface OnLoadMoreListener
{
    public void onLoadMore();
}
