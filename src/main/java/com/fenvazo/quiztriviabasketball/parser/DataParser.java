/*
 * Turns JSON array text into a tree of ColumnModel, LevelModel, QuestionModel and AnswerModel
 * objects, four nested loops deep. At each depth the fields are read with getString or
 * getJSONArray and copied into a newly built model, which is appended to its parent's list, so
 * list order matches array order. A missing key or wrong type throws JSONException, and that
 * aborts the whole parse with no partial result.
 */
package com.fenvazo.quiztriviabasketball.parser;

import com.fenvazo.quiztriviabasketball.models.AnswerModel;
import com.fenvazo.quiztriviabasketball.models.ColumnModel;
import com.fenvazo.quiztriviabasketball.models.LevelModel;
import com.fenvazo.quiztriviabasketball.models.QuestionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {


	/**
	 * Expects a top-level JSON array of column objects; an input of [] yields an empty list.
	 */
	public static ArrayList<ColumnModel> getAllColoumData(String allColoumData)
			throws JSONException {
		// Result list
		ArrayList<ColumnModel> arrayListColumns = new ArrayList<ColumnModel>();

		// Json Array Instantiation
		JSONArray coloumnsArrObj = new JSONArray(allColoumData);

		// Column Loop
		for (int x = 0; x < coloumnsArrObj.length(); x++) {

			ColumnModel columnModel = new ColumnModel();
			JSONObject jsonObject = coloumnsArrObj.getJSONObject(x);
			columnModel.name = jsonObject.getString("name");
			columnModel.description = jsonObject.getString("description");
			columnModel.locked = jsonObject.getString("locked");
			// Counts and flags are kept as strings, so callers must convert them before doing
			// arithmetic or logic.
			columnModel.noPoints = jsonObject.getString("noPoints");
			columnModel.noGems = jsonObject.getString("noGems");
			columnModel.UUID = jsonObject.getString("UUID");
			columnModel.ParentUUID = jsonObject.getString("ParentUUID");

			// Level Array
			JSONArray levelArray = jsonObject.getJSONArray("Level");
			for (int y = 0; y < levelArray.length(); y++) {
				LevelModel levelModel = new LevelModel();
				JSONObject levelObject = levelArray.getJSONObject(y);
				levelModel.name = levelObject.getString("name");
				levelModel.UUID = levelObject.getString("UUID");
				levelModel.ParentUUID = levelObject.getString("ParentUUID");
				levelModel.repetitionAllowed = levelObject.getString("repetitionAllowed");
				levelModel.timeInSecs = levelObject.getString("timeInSecs");

				// Question Array
				JSONArray questionArray = levelObject.getJSONArray("Question");
				for (int z = 0; z < questionArray.length(); z++) {
					QuestionModel questionModel = new QuestionModel();
					JSONObject questionObject = questionArray.getJSONObject(z);
					questionModel.title = questionObject.getString("title");
					questionModel.description = questionObject.getString("description");
					questionModel.image = questionObject.getString("image");
					questionModel.UUID = questionObject.getString("UUID");
					questionModel.ParentUUID = questionObject.getString("ParentUUID");

					// Answer Array
					JSONArray answerArray = questionObject.getJSONArray("Answer");
					// ParentUUID is copied from the JSON as given; the parser does not compare it
					// with the enclosing question's UUID.
					for (int o = 0; o < answerArray.length(); o++) {
						AnswerModel answerModel = new AnswerModel();
						JSONObject answerObject = answerArray.getJSONObject(o);
						answerModel.value = answerObject.getString("value");
						answerModel.isCorrectAnswer = answerObject
								.getString("isCorrectAnswer");
						answerModel.UUID = answerObject.getString("UUID");
						answerModel.ParentUUID = answerObject.getString("ParentUUID");

						// Adding Answer to Question
						questionModel.answerModel.add(answerModel);
					}

					// Adding Question
					levelModel.questionModel.add(questionModel);

				}
				// Adding Level to Column
				columnModel.Level.add(levelModel);

			}
			// Adding Column to result list
			arrayListColumns.add(columnModel);
		}
		return arrayListColumns;
	}
}
