/*
 * Couples a FundType with its FundData, and neither can be null.
 */
package `in`.bririlix.android.model

data class Fund(val fundType: FundType, val fundData: FundData)
