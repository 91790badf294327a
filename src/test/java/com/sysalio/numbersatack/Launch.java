package com.sysalio.numbersatack;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: does the host's part under Robolectric. It launches the manifest's launcher activity as
 * Android does (create, start, resume, visible) and prints each level cell's number and state.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		SelectLevelActivity activity = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.gridview);
		ListAdapter adapter = grid.getAdapter();
		System.out.println(activity.getTitle() + " - " + ((TextView) activity.findViewById(R.id.buttonVideo)).getText());
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i, null, grid);
			TextView number = cell.findViewById(R.id.buttonSelectLevel);
			int background = Shadows.shadowOf(number.getBackground()).getCreatedFromResId();
			String state = activity.getResources().getResourceEntryName(background).replace("nivell_passat", "passed, stars: ")
					.replace("nivell_actual", "open").replace("nivell_bloquejat", "locked");
			System.out.println("level " + (i + 1) + ": [" + number.getText() + "] " + state);
		}
	}
}
