package com.fenvazo.quiztriviabasketball.commons;

import com.fenvazo.quiztriviabasketball.models.ColumnModel;

import java.util.ArrayList;

public class CommonStateParams {

	/**
	 * The packs on show; PacksActivity sets it before each adapter, and the pack pages read it.
	 */
	public static ArrayList<ColumnModel> masterDataArray = new ArrayList<ColumnModel>();
}
