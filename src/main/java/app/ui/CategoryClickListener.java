/*
 * Turns a tap in the main category list into navigation. Position 1 opens one random article in
 * MaterialFragment, and any other position opens CategoryFragment for the category at that
 * position. Both routes replace the current screen through ServiceLocator.replaceFragment with the
 * activity's support fragment manager.
 */
package app.ui;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ItemClickListener;
import app.note.ServiceLocator;
import app.storage.ArticleDao;

//Обработчик нажатий на список категорий главного фрагмента
public final class CategoryClickListener implements ItemClickListener
{
    //Главный фрагмент, в котором отображается список
    public final MainFragment fragment;
    
    public CategoryClickListener(MainFragment mainFragment)
    {
        fragment = mainFragment;
    }
    
    @Override
    public void onItemLongClick(int position) 
    {
        //При долгом нажатии нам ничего не нужно делать
    }
    
    @Override
    public void onItemClick(int position) 
    {
        // Position 1 is checked before the adapter is consulted, so whatever item sits at index 1
        // is never opened as a category.
        if (position == 1)
        {
            //Открываем случайную статью
            ArticleDao articleDao = fragment.database.getSettings().dao();
            // Ordering by random() with limit 1 returns at most one row. If the article table is
            // empty, moveToFirst fails and nothing opens.
            Cursor cursor = articleDao.query("article", "id,name", null, true, "random() limit 1");
            if (cursor.moveToFirst())
            {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
                MaterialFragment article = MaterialFragment.newInstance(0, id, "Main", name);
                ServiceLocator.replaceFragment(fm, article, "Material");
            }
            // The cursor is closed on both outcomes, including when no row came back.
            cursor.close();
        } 
        else
        {
           //Открываем выбранную категорию
           FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
           // The item is looked up twice by the same position, once for its id and once for its
           // name.
           int id = fragment.contentAdapter.getItem(position).id;
           String name = fragment.contentAdapter.getItem(position).name;
           Fragment category = new CategoryFragment();
           Bundle bundle = new Bundle();
           bundle.putInt("id", id);
           bundle.putString("name", name);
           category.setArguments(bundle);
           ServiceLocator.replaceFragment(fm, category, "Category");
        }
    }
}
