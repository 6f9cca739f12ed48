/*
 * Staged callbacks: start with head and extend heights, movement with a moved amount, then
 * refresh, complete, release and reset.
 */
package quararen.fgxfy.view.HRecyclerView.recyclerview;

public interface RefreshTrigger                                                                             {
    void onStart(boolean automatic, int headHeight, int extendHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRefresh();

    void onComplete();

    void onRelease();

    void onReset();
}
