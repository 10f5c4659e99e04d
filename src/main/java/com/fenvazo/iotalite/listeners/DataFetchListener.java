/*
 * Callback contract for data delivery; each of the four callbacks receives the parsed entity list
 * as its argument.
 */
package com.fenvazo.iotalite.listeners;

import com.fenvazo.iotalite.models.EntitiesModel;

import java.util.ArrayList;

public interface DataFetchListener {
	public void onDataSuccess(ArrayList<EntitiesModel> _entities);
	public void onDataError(ArrayList<EntitiesModel> _entities);
	public void onNoDataFound(ArrayList<EntitiesModel> _entities);
	public void inRequestProcessing(ArrayList<EntitiesModel> _entities);
}
