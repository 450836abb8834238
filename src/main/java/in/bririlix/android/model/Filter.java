package in.bririlix.android.model;

import java.util.List;

import y.d;
import y.l.c;

public final class Filter {
    public static final Filter INSTANCE = new Filter();

    private Filter() {
    }

    public final List<String> getFilters(FilterType filterType) {

        List<String> filters;

        // Branches go by ordinal, so reordering FilterType changes which list each type gets. A
        // null filterType fails here before any branch is reached.
        int ordinal = filterType.ordinal();
        if (ordinal == 0) {

            filters = c.d(new String[]{"Name", "Price", "Change", "Percentage change", "Exchange"});
            return filters;
        } else if (ordinal == 1) {

            filters = c.d(new String[]{"Newest first", "Oldest first", "Name", "Price"});
            return filters;
        } else if (ordinal == 2) {
            filters = c.d(new String[]{"Name", "Price", "Quantity"});
            return filters;
        } else {
            // Reached only by a constant added after PORTFOLIO.
            throw new d();
        }
    }

    /**
     * Position matters: MARKETWATCH is 0, ORDERS is 1, PORTFOLIO is 2.
     */
    public enum FilterType {
        MARKETWATCH,
        ORDERS,
        PORTFOLIO
    }

}
