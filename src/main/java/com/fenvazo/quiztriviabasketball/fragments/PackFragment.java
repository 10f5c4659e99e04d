/*
 * Builds the page for one pack. newInstance stores the position in the fragment's arguments
 * Bundle, and onCreateView reads it back to pick the pack from the shared list and fill the page's
 * two text views.
 */
package com.fenvazo.quiztriviabasketball.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvazo.quiztriviabasketball.R;
import com.fenvazo.quiztriviabasketball.commons.CommonStateParams;
import com.fenvazo.quiztriviabasketball.models.ColumnModel;

/**
 * A pack's page: its name and description, from CommonStateParams.masterDataArray by position.
 */
public class PackFragment extends Fragment {

	private static final String KEY_POSITION = "position";

	public static PackFragment newInstance(int position) {
		PackFragment fragment = new PackFragment();
		Bundle args = new Bundle();
		// The position goes into the arguments rather than a field, because a fragment that the
		// framework recreates gets its arguments back but not fields set after construction.
		args.putInt(KEY_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.l_pack_page, container, false);
		// The shared list is read when the view is made, so a page shows the list as it stands at
		// that moment; a position past the list's end throws IndexOutOfBoundsException.
		ColumnModel pack = CommonStateParams.masterDataArray.get(getArguments().getInt(KEY_POSITION));
		((TextView) view.findViewById(R.id.tvPackName)).setText(pack.name);
		((TextView) view.findViewById(R.id.tvPackDescription)).setText(pack.description);
		return view;
	}
}
