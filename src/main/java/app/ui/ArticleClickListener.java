package app.ui;

import androidx.fragment.app.FragmentManager;

import app.adapter.ItemListAdapter;
import app.callback.ItemClickListener;
import app.model.ArticleItem;
import app.note.ServiceLocator;

/**
 * Opens the billboard article at the clicked position, skipping placeholders.
 */
public final class ArticleClickListener implements ItemClickListener
{
    public final MainFragment fragment;
    public final ItemListAdapter adapter;
    
    public ArticleClickListener(MainFragment mainFragment, ItemListAdapter itemListAdapter)
    {
        fragment = mainFragment;
        adapter = itemListAdapter;
    }
    
    @Override
    public void onItemLongClick(int position) 
    {
    }
    
    @Override
    public void onItemClick(int position) 
    {
        //Placeholders at the start and the end of the list are not opened
        ArticleItem item = this.adapter.items.get(position);
        // Placeholders carry id 0 and a null name, set in MainFragment, so only real items reach
        // MaterialFragment.
        if (item.placeholder) return;
        
        FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
        MaterialFragment article = MaterialFragment.newInstance(0, item.id, "Main", item.name);
        ServiceLocator.replaceFragment(fm, article, "Material");
    }
}
