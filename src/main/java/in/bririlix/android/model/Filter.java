/*
 * Returns the fixed list of filter labels for each of three screens, chosen by the ordinal of a
 * FilterType.
 */
package in.bririlix.android.model;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class Filter {
    public static final Filter INSTANCE = new Filter();

    private Filter() {
    }

    public static List<String> getFilters(FilterType filterType) {

        List<String> filters;

        // The branches depend on declaration order: MARKETWATCH is 0, ORDERS is 1 and PORTFOLIO is
        // 2, so reordering the enum changes which list each type gets. For example, PORTFOLIO
        // gives Name, Price, Quantity. A null argument throws NullPointerException here.
        int ordinal = filterType.ordinal();
        if (ordinal == 0) {

            filters = CollectionsKt.listOf(new String[]{"Name", "Price", "Change", "Percentage change", "Exchange"});
            return filters;
        } else if (ordinal == 1) {

            filters = CollectionsKt.listOf(new String[]{"Newest first", "Oldest first", "Name", "Price"});
            return filters;
        } else if (ordinal == 2) {
            filters = CollectionsKt.listOf(new String[]{"Name", "Price", "Quantity"});
            return filters;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public enum FilterType {
        MARKETWATCH,
        ORDERS,
        PORTFOLIO
    }

}
