/*
 * Gives an item's view type from position and value, and a layout id per type.
 */
package quararen.fgxfy.view.HRecyclerView;

public interface MultiItemTypeSupport<T>
{
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
