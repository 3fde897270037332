/*
 * Forwards the statistics list's empty-state callback to an EmptyStateView, which shows or hides
 * its placeholder block.
 */
package app.ui;

import app.list.EmptyStateView;
import app.callback.EmptyStateCallback;

//Показывает или скрывает заглушку пустого списка
public final class StatisticEmptyListener implements EmptyStateCallback
{    
    //Объект, состояние которого мы переключаем
    public final EmptyStateView target;
    
    public StatisticEmptyListener(EmptyStateView view)
    {
        // The view must already be attached, since setVisible uses the block that attach stores.
        target = view;
    }
    
    /**
     * true shows the empty-list placeholder and false hides it.
     */
    @Override
    public void onEmptyChanged(boolean state) 
    {
        target.setVisible(state);
    }
}
