/*
 * Plain holder for one parsed answer; every field, even the correctness flag, is a String.
 */
package com.fenvazo.quiztriviabasketball.models;

public class AnswerModel {

	public String value, isCorrectAnswer, UUID, ParentUUID;

}
