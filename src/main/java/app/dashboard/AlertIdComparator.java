/*
 * Orders alerts in reverse id order by comparing the second argument's id against the first's.
 */
package app.dashboard;

import app.common.CoroutineUtils;

import in.bririlix.android.model.Alert;

import java.util.Comparator;

public final class AlertIdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return CoroutineUtils.compareValues(((Alert) second).getId(), ((Alert) first).getId());
    }
}
