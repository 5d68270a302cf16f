/*
 * Builds a plain text list for one tab from the TaskStore: completed tasks of the argument type,
 * one line per distinct name, in the order the rows are returned. The list is rebuilt each time
 * the view is created, so it reflects downloads finished since the tab was last shown.
 */
package app.effect.mv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.editor.effect.ui.manager.TabContent;

/**
 * One effect manager tab: the names of the downloaded resources of one download type (argument type:
 * 2 pasters, 6 captions, 1 fonts, 3 MV).
 */
public class ListFragment extends Fragment implements TabContent {

    /**
     * The type is kept in the arguments so a fragment recreated by the system still knows its tab.
     */
    public static ListFragment newInstance(int type) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        List<String> names = new ArrayList<>();
        for (DownloadTask task : DownloadManager.getInstance().getTaskStore().findByStatus(DownloadTask.STATE_COMPLETED)) {
            // A resource with several finished files (pasters and fonts) has several rows with one
            // name; the contains check shows it once.
            if (task.type == type && !names.contains(task.name)) {
                names.add(task.name);
            }
        }
        // The list view is built in code, with no layout file, using the platform's one-line item
        // layout.
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        return listView;
    }
}
