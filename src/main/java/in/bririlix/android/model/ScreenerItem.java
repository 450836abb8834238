/*
 * Holds one screener row with a plain getter and setter per field. Its values are the instrument
 * token, exchange and trading symbol, ltp and close_price, several change values, volume, and the
 * screener title, interval and type. writeToParcel emits a marker and then the thirteen fields in
 * a fixed sequence. The nested Creator, published as CREATOR, consumes them in that same sequence
 * into a new instance.
 */
package in.bririlix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One screener row. A marker and all field values are parceled, so values set here survive a
 * round trip through a Parcel.
 */
public final class ScreenerItem implements Parcelable {
    /**
     * instrument_token is a long here, while Position and OrderRequest keep their instrument token
     * as a String, so moving a token between them means converting between long and text.
     */
    private long instrument_token;

    public final long getInstrument_token() {
        return this.instrument_token;
    }

    public final void setInstrument_token(long instrument_token) {
        this.instrument_token = instrument_token;
    }

    private String exchange = "";

    public final String getExchange() {
        return this.exchange;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /**
     * The change fields are stored, not computed; with ltp 105 and close_price 100, change stays
     * 0.0 until a caller sets it to 5.
     */
    private double change;

    public final double getChange() {
        return this.change;
    }

    public final void setChange(double change) {
        this.change = change;
    }

    private double days_change;

    public final double getDays_change() {
        return this.days_change;
    }

    public final void setDays_change(double days_change) {
        this.days_change = days_change;
    }

    private double percentage_change;

    public final double getPercentage_change() {
        return this.percentage_change;
    }

    public final void setPercentage_change(double percentage_change) {
        this.percentage_change = percentage_change;
    }

    private double variable_percentage;

    public final double getVariable_percentage() {
        return this.variable_percentage;
    }

    public final void setVariable_percentage(double variable_percentage) {
        this.variable_percentage = variable_percentage;
    }

    private String title_screener = "";

    public final String getTitle_screener() {
        return this.title_screener;
    }

    public final void setTitle_screener(String title_screener) {
        this.title_screener = title_screener;
    }

    private String title_interval = "";

    public final String getTitle_interval() {
        return this.title_interval;
    }

    public final void setTitle_interval(String title_interval) {
        this.title_interval = title_interval;
    }

    /**
     * volume is a long and is parceled with writeLong, so it can hold counts beyond the int limit
     * of 2,147,483,647.
     */
    private long volume;

    public final long getVolume() {
        return this.volume;
    }

    public final void setVolume(long volume) {
        this.volume = volume;
    }

    private String screenerType = "";

    public final String getScreenerType() {
        return this.screenerType;
    }

    public final void setScreenerType(String screenerType) {
        this.screenerType = screenerType;
    }

    private double ltp;

    public final double getLtp() {
        return this.ltp;
    }

    public final void setLtp(double ltp) {
        this.ltp = ltp;
    }

    private double close_price;

    public final double getClose_price() {
        return this.close_price;
    }

    public final void setClose_price(double close_price) {
        this.close_price = close_price;
    }

    private String trading_symbol = "";

    public final String getTrading_symbol() {
        return this.trading_symbol;
    }

    public final void setTrading_symbol(String trading_symbol) {
        this.trading_symbol = trading_symbol;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    // A presence marker is parceled, followed by the field values.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The marker written is always 1, so data produced by this method never unparcels to null.
        parcel.writeInt(1);
        // The two longs, instrument_token and volume, must stay paired with readLong in the
        // Creator; reading either with readInt would split the value and shift every later field.
        parcel.writeLong(this.instrument_token);
        parcel.writeString(this.exchange);
        parcel.writeDouble(this.change);
        parcel.writeDouble(this.days_change);
        parcel.writeDouble(this.percentage_change);
        parcel.writeDouble(this.variable_percentage);
        parcel.writeString(this.title_screener);
        parcel.writeString(this.title_interval);
        parcel.writeLong(this.volume);
        parcel.writeString(this.screenerType);
        parcel.writeDouble(this.ltp);
        parcel.writeDouble(this.close_price);
        parcel.writeString(this.trading_symbol);
    }

    public static final class Creator implements Parcelable.Creator<ScreenerItem> {
        @Override
        public final ScreenerItem createFromParcel(Parcel in) {
            // A non-zero marker gives a ScreenerItem filled from the parcel, and zero gives null.
            // Fields must be read here in the same order they are written.
            if (0 == in.readInt()) {
                return null;
            }
            // Fields are assigned directly on the new item, replacing the empty-string and zero
            // defaults from the field initializers.
            ScreenerItem item = new ScreenerItem();
            item.instrument_token = in.readLong();
            item.exchange = in.readString();
            item.change = in.readDouble();
            item.days_change = in.readDouble();
            item.percentage_change = in.readDouble();
            item.variable_percentage = in.readDouble();
            item.title_screener = in.readString();
            item.title_interval = in.readString();
            item.volume = in.readLong();
            item.screenerType = in.readString();
            item.ltp = in.readDouble();
            item.close_price = in.readDouble();
            // trading_symbol is the last value written, so it is the last one read; a field added
            // at the end of writeToParcel must be read after it.
            item.trading_symbol = in.readString();
            return item;
        }

        @Override
        public final ScreenerItem[] newArray(int size) {
            // newArray only allocates the array; each slot stays null until filled.
            return new ScreenerItem[size];
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild ScreenerItem objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<ScreenerItem> CREATOR = new ScreenerItem.Creator();
}
