/*
 * Top-level parsed node with string settings and its levels, a list created empty at construction.
 */
package com.fenvazo.quiztriviabasketball.models;

import java.util.ArrayList;

public class ColumnModel {

	public String name, description, locked, noPoints, noGems, UUID, ParentUUID;

	public ArrayList<LevelModel> Level;

	public ColumnModel() {

		Level = new ArrayList<LevelModel>();
	}
}
