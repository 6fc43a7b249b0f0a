// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, not served by Maven Central):
// only what the app calls. Keeps each row's open/closed state by the id it was bound with, so that a recycled
// view shows the state of the item it now binds; with openOnlyOne, opening a row closes the others.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout no longer stands for the id it was bound with before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setDragStateListener(null);
        if (openedIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setDragStateListener((row, opened) -> {
            if (opened) {
                if (openOnlyOne) {
                    closeOthers(id);
                }
                openedIds.add(id);
            } else {
                openedIds.remove(id);
            }
        });
    }

    private void closeLayout(String id) {
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
        openedIds.remove(id);
    }

    private void closeOthers(String id) {
        for (String other : new HashSet<>(openedIds)) {
            if (!other.equals(id)) {
                closeLayout(other);
            }
        }
    }
}
