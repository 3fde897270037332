/*
 * Applies a server JSON response to the local category or article table, finding each item's local
 * row through its server column. Categories are updated when stored and inserted only when not
 * deleted. Articles also get their server category mapped to a local id, and a removed or edited
 * article has its view, favourite and note rows marked deleted. The service's article count grows
 * by insertedCount before it is told the sync finished.
 */
package app.storage;

import job.SyncJobHolder;
import sync.SyncCallback;

import android.content.Context;
import android.database.Cursor;

import melsarix.samorazvitie.basic.service.ServerJobService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerSyncer extends ArticleDao{

	/**
	 * Counts new and edited articles; nothing in this class resets it between calls.
	 */
	public int insertedCount = 0;
	
	public ServerSyncer(Context context){
		super(context);
	}
	
	/**
	 * Gives the local id of the category whose server column equals server, or 0 when no row
	 * matches, so an article whose category is not stored yet gets cat 0.
	 */
	public final int getLocalId(int server){
		Cursor cursor = query("category", "id", "server = " + server, false, null);
		int local = 0;
		if (cursor.moveToFirst()){
			local = cursor.getInt(cursor.getColumnIndex("id"));
		}
		cursor.close();
		return local;
	}
	
	public final void applyResponse(final String table, final JSONObject root, final SyncCallback callback) throws JSONException{
		
		JSONArray array = root.getJSONArray("result");
		
		for (int i = 0; i < array.length(); i ++){
			
			JSONObject item = array.getJSONObject(i);
			
			// A table name other than category or article applies no items, but the service is
			// still notified below.
			if (table.equals("category")){
				
				int id = item.getInt("id");
				int sort = item.getInt("sort");
				int del = item.getInt("del");
				String name = item.getString("name");
				
				// A stored category is updated even when del is nonzero, so removals reach the
				// local row; an unknown category is inserted only when del is 0.
				if (exists("category", "server = " + id, null)){

					valuesWrapper.values.clear();
					valuesWrapper.values.put("name", name);
					valuesWrapper.values.put("sort", sort);
					valuesWrapper.values.put("del", del);
					updateByServer("category", valuesWrapper.values, id);
					
				}else if (del == 0){
					
					valuesWrapper.values.clear();
					valuesWrapper.values.put("server", id);
					valuesWrapper.values.put("name", name);
					valuesWrapper.values.put("sort", sort);
					valuesWrapper.values.put("del", del);
					insert(valuesWrapper.values, "category");
				}

			}else
			if (table.equals("article")){
				
				int id = item.getInt("id");
				int catId = item.getInt("cat");
				int del = item.getInt("del");
				String name = item.getString("name");
				String text = item.getString("text");
				String date = item.getString("date");
				
				Cursor cursor = query("article", "id,date", "server = " + id, false, null);
				entry: {
				if (cursor.moveToFirst()){
					
					int localId = cursor.getInt(cursor.getColumnIndex("id"));
					String lastDate = cursor.getString(cursor.getColumnIndex("date"));
							
					if (del == 0){
						
						// Example: stored date differs from the incoming one, so the article is
						// counted and its links are marked deleted; with the same date the row is
						// still rewritten, but break entry skips both.
						boolean isEdited = ! lastDate.equals(date);
						int localCat = getLocalId(catId);
						valuesWrapper.values.clear();
						valuesWrapper.values.put("cat", localCat);
						valuesWrapper.values.put("name", name);
						valuesWrapper.values.put("text", text);
						valuesWrapper.values.put("date", date);
						valuesWrapper.values.put("del", del);
						updateByServer("article", valuesWrapper.values, id);
						
						if (!isEdited){
							break entry;
						}
						
						insertedCount ++;
						
					}else{
						
						updateByServer("article", valuesWrapper.deletionValues(), id);
						
					}

					// links of an edited or removed article are marked as deleted
					update("view", valuesWrapper.deletionValues(), "article = " + localId);
					update("favourite", valuesWrapper.deletionValues(), "article = " + localId);
					update("note", valuesWrapper.deletionValues(), "article = " + localId);
					
				}else if (del == 0){
					
					insertedCount ++;
					int localCat = getLocalId(catId);
					valuesWrapper.values.clear();
					valuesWrapper.values.put("server", id);
					valuesWrapper.values.put("cat", localCat);
					valuesWrapper.values.put("name", name);
					valuesWrapper.values.put("text", text);
					valuesWrapper.values.put("date", date);
					valuesWrapper.values.put("del", del);
					insert(valuesWrapper.values, "article");
					
				}
				}
				cursor.close();
			}
		}

		// The callback must be a SyncJobHolder, or this cast throws ClassCastException after all
		// rows were already written.
		ServerJobService service = ((SyncJobHolder) callback).service;
		service.newArticles += insertedCount;
		service.onSyncFinished();
		
	}
	
}
