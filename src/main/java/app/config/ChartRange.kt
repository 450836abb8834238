package app.config

/**
 * Ranges of the instrument price chart; the name is stored under "selectedChart".
 */
enum class ChartRange {
    ONE_DAY, ONE_WEEK, ONE_MONTH, ONE_YEAR
}
