/*
 * Callback that receives a SearchedInstrument object from its caller.
 */
package app.common;

import in.bririlix.android.model.SearchedInstrument;

public interface SearchedInstrumentListener {

    void onInstrumentSearched(SearchedInstrument searchedInstrument);

}
