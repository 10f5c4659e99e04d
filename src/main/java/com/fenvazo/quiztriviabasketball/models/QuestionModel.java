/*
 * Parsed question with text, image and id strings, plus an answers list that starts empty.
 */
package com.fenvazo.quiztriviabasketball.models;

import java.util.ArrayList;

public class QuestionModel {

	public String title, description, image, UUID, ParentUUID;

	public ArrayList<AnswerModel> answerModel;

	public QuestionModel() {

		answerModel = new ArrayList<AnswerModel>();
	}

}
