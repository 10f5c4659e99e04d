/*
 * Parsed level holding string settings, including the time limit, and its questions in a list that
 * starts empty.
 */
package com.fenvazo.quiztriviabasketball.models;

import java.util.ArrayList;

public class LevelModel {

	public String name, repetitionAllowed, timeInSecs, UUID, ParentUUID;

	public ArrayList<QuestionModel> questionModel;

	public LevelModel() {

		questionModel = new ArrayList<QuestionModel>();
	}

}
