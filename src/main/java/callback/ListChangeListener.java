package callback;

import java.util.List;

/**
 * Told the row position and the row's current entries whenever an EventItemAdapter's list changes.
 */
public interface ListChangeListener {
    void onListChanged(int position, List<String> list);
}
