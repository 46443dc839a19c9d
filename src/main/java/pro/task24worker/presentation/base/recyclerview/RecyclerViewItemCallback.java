/*
 * Click callback receiving the clicked view together with its item.
 */
package pro.task24worker.presentation.base.recyclerview;

import android.view.View;

public interface RecyclerViewItemCallback<I> {

    void onClick(View view, I item);

}
