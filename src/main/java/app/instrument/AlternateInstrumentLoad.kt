package app.instrument

import `in`.bririlix.android.model.Instrument
import app.config.AppUtils

/**
 * Adds scrip info for the instrument and, when it names both an alternate exchange and token, for
 * that alternate too. Any exception is only printed, so entries added before the failure stay in
 * eltaLinResults.
 */
suspend fun InstrumentDetailsViewModel.alternateInstrumentLoad(instrument: Instrument) {
    try {
        getEltaLin(instrument)?.let { info ->
            eltaLinResults.add(info)
            if (!info.alternate_exchange.isNullOrEmpty() && !info.alternate_token.isNullOrEmpty()) {
                val alternateInstrument = Instrument(
                    exchange = info.alternate_exchange!!,
                    token = info.alternate_token!!
                )
                getEltaLin(alternateInstrument)?.let { alternateInfo ->
                    eltaLinResults.add(alternateInfo)
                    val newInstrument = Instrument(
                        display_name = alternateInfo.display_name,
                        token = alternateInfo.instrument_token.toString(),
                        exchange = AppUtils.getKeyByValue(alternateInfo.exchange),
                        trading_symbol = alternateInfo.trading_symbol,
                        tradable = alternateInfo.tradable,
                        index = alternateInfo.is_index,
                        lotsize = alternateInfo.board_lot_quantity
                    )
                    instruments.apply{
                        add(newInstrument)
                        updateInstrumentLtp(newInstrument)
                        booleanLiveData.postValue(true)
                    }

                    snapQuotes.add(getSnapQuote(newInstrument))
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
