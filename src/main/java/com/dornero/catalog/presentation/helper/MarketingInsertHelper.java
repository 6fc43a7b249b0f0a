/*
 * Pulls a grid position back so that a marketing insert spanning several columns fits in its row.
 */
package com.dornero.catalog.presentation.helper;

import com.garrinia.core.utils.PreconditionChecker;

public final class MarketingInsertHelper {

    /**
     * Checks index >= 0 and spanCount <= numColumns, then shifts left just enough. Example: 4
     * columns, span 3, index 6 gives column 2, leaving 2 columns, so it moves back min(1, 2) = 1
     * to 5.
     */
    public final int adjustIndex(int spanCount, int numColumns, int index) {
        PreconditionChecker.INSTANCE.check(index >= 0, "Requested index can't be lower than 0");
        PreconditionChecker.INSTANCE.check(spanCount <= numColumns,
                "Marketing insert can't span more than number of available columns");

        final int column = columnOf(index, numColumns);
        final int remainingColumns = numColumns - column;
        return (remainingColumns < spanCount) ?
            (index - Math.min(spanCount - remainingColumns, column)) : index;
    }

    /**
     * A numColumns of zero throws ArithmeticException.
     */
    public final int columnOf(int index, int numColumns) {
        return index % numColumns;
    }

    // Same as adjustIndex, with the column count given first.
    public final int adjustIndexForColumns(int numColumns, int spanCount, int index) {
        return adjustIndex(spanCount, numColumns, index);
    }
}
