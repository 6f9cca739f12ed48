/*
 * Single-method callback whose onRefresh takes no arguments and returns nothing.
 */
package quararen.fgxfy.view.HRecyclerView.recyclerview;

public interface OnRefreshListener
{
    public void onRefresh();
}
