/*
 * Turns a raw JSON response into a list of EntitiesModel during construction. The string is
 * parsed, its Entities array is walked, and each item's entity name and Columns array go into a
 * new model. Parse failures are printed and swallowed, so an unparseable response or a missing
 * Entities array yields an empty list. An item with a missing or bad field is still added, with
 * that field null.
 */
package com.fenvazo.iotalite.mappers;

import com.fenvazo.iotalite.configurations.AppConfigurations;
import com.fenvazo.iotalite.models.EntitiesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataMapper {

	protected String _response;
    protected JSONObject jsonObject;
    protected JSONArray entitiesArray;
	private ArrayList<EntitiesModel> _entities;
	
	public DataMapper(String _response) {
		this._response = _response;
		_entities = new ArrayList<EntitiesModel>();
		try {
			jsonObject = new JSONObject(_response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even when parsing failed; parseAndPrepareData then sees null and leaves the
		// list empty.
		parseAndPrepareData(jsonObject);
	}
	
	private void parseAndPrepareData(JSONObject jObj) {
		if(null != jObj) {
			try {
				entitiesArray = jObj.getJSONArray(AppConfigurations.KEY_PARSER_ENTITIES);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// no entities array in the response: leave the list empty
			if(null == entitiesArray) {
				return;
			}
			
			int totalEntities = entitiesArray.length();
			// Example: an Entities array of 3 objects gives 3 models in the same order, even if
			// one lacks its Columns field.
			for(int i =0; i<totalEntities; i++) {
				EntitiesModel eModel = new EntitiesModel();
				try {
					eModel.entityName = entitiesArray.getJSONObject(i).getString(AppConfigurations.KEY_PARSER_ENTITY);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					eModel.columns = entitiesArray.getJSONObject(i).getJSONArray(AppConfigurations.KEY_PARSER_COLUMNS);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				_entities.add(eModel);
			}
		}
	}
	
	/**
	 * Returns the internal list itself, so a caller's changes show up in this mapper.
	 */
	public ArrayList<EntitiesModel> getAppData() {
		return _entities;
	}
}
