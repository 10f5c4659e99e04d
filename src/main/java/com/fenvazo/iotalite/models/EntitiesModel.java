/*
 * One parsed entity: its name and raw Columns JSON array, and either may be null.
 */
package com.fenvazo.iotalite.models;

import org.json.JSONArray;

public class EntitiesModel {
    public String entityName;
    public JSONArray columns;
}
