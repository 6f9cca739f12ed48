package quararen.fgxfy.view.MenuList;

/**
 * 功能:菜单点击监听接口
 */
public interface OnMenuClick {
    /**
     * position is the index of the clicked menu entry.
     */
    void onPopupMenuClick(int position);
}
