/*
 * Callback that NormalProBarDialog and YanZhengDialog invoke after their base Back handling.
 */
package quararen.fgxfy.dialog;

public interface OnBackClickedListener {
    public void onBackClicked();
}
