/*
 * Callback that receives a clicked view together with its position.
 */
package quararen.fgxfy.adapter;

import android.view.View;

public interface GridViewOnItemClick {

    public void onClick(View v, int position);
}
