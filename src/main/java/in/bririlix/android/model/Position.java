/*
 * Carries one position's figures between Android components, with a plain getter and setter per
 * field and no derived values. Text fields cover identifiers such as exchange, symbol and
 * realized_mtm. Int fields cover the buy, sell, cf and net quantities. Double fields cover
 * amounts, average prices, ltp, close prices and the calculated values. writeToParcel emits a
 * marker and then every field in one fixed sequence. The nested Creator, published as CREATOR,
 * consumes the marker and the fields in that same sequence to rebuild a new instance.
 */
package in.bririlix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position snapshot for one instrument. Text fields default to empty strings and numbers to zero.
 * A marker and all field values cross a Parcel, so values set here survive passing the object
 * through a Bundle or Intent.
 */
public final class Position implements Parcelable {
    /**
     * Each text field starts as the empty string, so a new Position returns null from a getter
     * only after a setter stores null.
     */
    private String exchange = "";

    public final String getExchange() {
        return this.exchange;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    private String instrument_token = "";

    public final String getInstrument_token() {
        return this.instrument_token;
    }

    public final void setInstrument_token(String instrument_token) {
        this.instrument_token = instrument_token;
    }

    private String prod_type = "";

    public final String getProd_type() {
        return this.prod_type;
    }

    public final void setProd_type(String prod_type) {
        this.prod_type = prod_type;
    }

    private String product = "";

    public final String getProduct() {
        return this.product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    /**
     * realized_mtm is kept as text, unlike the other money values, which are doubles, so it is
     * parceled with writeString and readString.
     */
    private String realized_mtm = "";

    public final String getRealized_mtm() {
        return this.realized_mtm;
    }

    public final void setRealized_mtm(String realized_mtm) {
        this.realized_mtm = realized_mtm;
    }

    private String segment = "";

    public final String getSegment() {
        return this.segment;
    }

    public final void setSegment(String segment) {
        this.segment = segment;
    }

    private String symbol = "";

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    private String trading_symbol = "";

    public final String getTrading_symbol() {
        return this.trading_symbol;
    }

    public final void setTrading_symbol(String trading_symbol) {
        this.trading_symbol = trading_symbol;
    }

    /**
     * Amount fields start at 0.0 and are stored exactly as passed; none of them is computed from
     * quantities or prices in this class.
     */
    private double buy_amount;

    public final double getBuy_amount() {
        return this.buy_amount;
    }

    public final void setBuy_amount(double buy_amount) {
        this.buy_amount = buy_amount;
    }

    private double cf_buy_amount;

    public final double getCf_buy_amount() {
        return this.cf_buy_amount;
    }

    public final void setCf_buy_amount(double cf_buy_amount) {
        this.cf_buy_amount = cf_buy_amount;
    }

    private double cf_sell_amount;

    public final double getCf_sell_amount() {
        return this.cf_sell_amount;
    }

    public final void setCf_sell_amount(double cf_sell_amount) {
        this.cf_sell_amount = cf_sell_amount;
    }

    private double sell_amount;

    public final double getSell_amount() {
        return this.sell_amount;
    }

    public final void setSell_amount(double sell_amount) {
        this.sell_amount = sell_amount;
    }

    /**
     * Quantities are ints and are parceled with writeInt and readInt, while the amounts and prices
     * on either side of them use the double calls.
     */
    private int buy_quantity;

    public final int getBuy_quantity() {
        return this.buy_quantity;
    }

    public final void setBuy_quantity(int buy_quantity) {
        this.buy_quantity = buy_quantity;
    }

    private int cf_buy_quantity;

    public final int getCf_buy_quantity() {
        return this.cf_buy_quantity;
    }

    public final void setCf_buy_quantity(int cf_buy_quantity) {
        this.cf_buy_quantity = cf_buy_quantity;
    }

    private int cf_sell_quantity;

    public final int getCf_sell_quantity() {
        return this.cf_sell_quantity;
    }

    public final void setCf_sell_quantity(int cf_sell_quantity) {
        this.cf_sell_quantity = cf_sell_quantity;
    }

    /**
     * net_quantity is not derived from buy_quantity and sell_quantity; setting buy 10 and sell 4
     * leaves net_quantity at its last set value, 0 by default, not 6.
     */
    private int net_quantity;

    public final int getNet_quantity() {
        return this.net_quantity;
    }

    public final void setNet_quantity(int net_quantity) {
        this.net_quantity = net_quantity;
    }

    private int sell_quantity;

    public final int getSell_quantity() {
        return this.sell_quantity;
    }

    public final void setSell_quantity(int sell_quantity) {
        this.sell_quantity = sell_quantity;
    }

    private double net_amount;

    public final double getNet_amount() {
        return this.net_amount;
    }

    public final void setNet_amount(double net_amount) {
        this.net_amount = net_amount;
    }

    private double average_price;

    public final double getAverage_price() {
        return this.average_price;
    }

    public final void setAverage_price(double average_price) {
        this.average_price = average_price;
    }

    private double average_buy_price;

    public final double getAverage_buy_price() {
        return this.average_buy_price;
    }

    public final void setAverage_buy_price(double average_buy_price) {
        this.average_buy_price = average_buy_price;
    }

    private double average_sell_price;

    public final double getAverage_sell_price() {
        return this.average_sell_price;
    }

    public final void setAverage_sell_price(double average_sell_price) {
        this.average_sell_price = average_sell_price;
    }

    private double actual_average_buy_price;

    public final double getActual_average_buy_price() {
        return this.actual_average_buy_price;
    }

    public final void setActual_average_buy_price(double actual_average_buy_price) {
        this.actual_average_buy_price = actual_average_buy_price;
    }

    private double actual_average_sell_price;

    public final double getActual_average_sell_price() {
        return this.actual_average_sell_price;
    }

    public final void setActual_average_sell_price(double actual_average_sell_price) {
        this.actual_average_sell_price = actual_average_sell_price;
    }

    private double actual_cf_sell_amount;

    public final double getActual_cf_sell_amount() {
        return this.actual_cf_sell_amount;
    }

    public final void setActual_cf_sell_amount(double actual_cf_sell_amount) {
        this.actual_cf_sell_amount = actual_cf_sell_amount;
    }

    private double actual_cf_buy_amount;

    public final double getActual_cf_buy_amount() {
        return this.actual_cf_buy_amount;
    }

    public final void setActual_cf_buy_amount(double actual_cf_buy_amount) {
        this.actual_cf_buy_amount = actual_cf_buy_amount;
    }

    private double ltp;

    public final double getLtp() {
        return this.ltp;
    }

    public final void setLtp(double ltp) {
        this.ltp = ltp;
    }

    /**
     * multiplier starts at 0.0 like every double here, so multiplying any amount by an unset
     * multiplier gives zero.
     */
    private double multiplier;

    public final double getMultiplier() {
        return this.multiplier;
    }

    public final void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    private double close_price;

    public final double getClose_price() {
        return this.close_price;
    }

    public final void setClose_price(double close_price) {
        this.close_price = close_price;
    }

    private double previous_close;

    public final double getPrevious_close() {
        return this.previous_close;
    }

    public final void setPrevious_close(double previous_close) {
        this.previous_close = previous_close;
    }

    /**
     * client_id is the only text field declared among the numbers, and its position in the parcel
     * follows the write order rather than its type.
     */
    private String client_id = "";

    public final String getClient_id() {
        return this.client_id;
    }

    public final void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * calculateMtm, calculatedPnL and calculatedPChange are stored, not computed: their setters
     * keep whatever the caller worked out, and the getters return it unchanged.
     */
    private double calculateMtm;

    public final double getCalculateMtm() {
        return this.calculateMtm;
    }

    public final void setCalculateMtm(double calculateMtm) {
        this.calculateMtm = calculateMtm;
    }

    private double calculatedPnL;

    public final double getCalculatedPnL() {
        return this.calculatedPnL;
    }

    public final void setCalculatedPnL(double calculatedPnL) {
        this.calculatedPnL = calculatedPnL;
    }

    private double calculatedPChange;

    public final double getCalculatedPChange() {
        return this.calculatedPChange;
    }

    public final void setCalculatedPChange(double calculatedPChange) {
        this.calculatedPChange = calculatedPChange;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors; every value written is a
     * string or a primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // A presence marker is parceled, followed by the field values.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The marker written is always 1, so data produced by this method never unparcels to null;
        // only a parcel holding 0 at this point yields null.
        parcel.writeInt(1);
        // A text field set to null through a setter is written as a null string and comes back as
        // null, not as the empty default.
        parcel.writeString(this.exchange);
        parcel.writeString(this.instrument_token);
        parcel.writeString(this.prod_type);
        parcel.writeString(this.product);
        parcel.writeString(this.realized_mtm);
        parcel.writeString(this.segment);
        parcel.writeString(this.symbol);
        parcel.writeString(this.trading_symbol);
        // Each write call must match the type of the read at the same step in createFromParcel;
        // reading a written int with readDouble, or swapping two lines, shifts every later field
        // onto the wrong bytes.
        parcel.writeDouble(this.buy_amount);
        parcel.writeDouble(this.cf_buy_amount);
        parcel.writeDouble(this.cf_sell_amount);
        parcel.writeDouble(this.sell_amount);
        parcel.writeInt(this.buy_quantity);
        parcel.writeInt(this.cf_buy_quantity);
        parcel.writeInt(this.cf_sell_quantity);
        parcel.writeInt(this.net_quantity);
        parcel.writeInt(this.sell_quantity);
        parcel.writeDouble(this.net_amount);
        parcel.writeDouble(this.average_price);
        parcel.writeDouble(this.average_buy_price);
        parcel.writeDouble(this.average_sell_price);
        parcel.writeDouble(this.actual_average_buy_price);
        parcel.writeDouble(this.actual_average_sell_price);
        parcel.writeDouble(this.actual_cf_sell_amount);
        parcel.writeDouble(this.actual_cf_buy_amount);
        parcel.writeDouble(this.ltp);
        parcel.writeDouble(this.multiplier);
        parcel.writeDouble(this.close_price);
        parcel.writeDouble(this.previous_close);
        // client_id sits between previous_close and calculateMtm in the stream, and the Creator
        // reads it at that same step; a new field must be written and read at matching points.
        parcel.writeString(this.client_id);
        parcel.writeDouble(this.calculateMtm);
        parcel.writeDouble(this.calculatedPnL);
        parcel.writeDouble(this.calculatedPChange);
    }

    /**
     * Android finds this Creator through the static CREATOR field and calls it to turn parcel data
     * back into Position objects.
     */
    public static final class Creator implements Parcelable.Creator<Position> {
        @Override
        public final Position createFromParcel(Parcel in) {
            // A non-zero marker gives a Position filled from the parcel, and zero gives null.
            // Fields must be read here in the same order they are written.
            if (0 == in.readInt()) {
                return null;
            }
            // The nested class may assign the enclosing class's private fields directly, and each
            // assignment replaces the default set by a field initializer.
            Position position = new Position();
            position.exchange = in.readString();
            position.instrument_token = in.readString();
            position.prod_type = in.readString();
            position.product = in.readString();
            position.realized_mtm = in.readString();
            position.segment = in.readString();
            position.symbol = in.readString();
            position.trading_symbol = in.readString();
            // After the eight strings come four doubles, five ints, twelve doubles, one string and
            // three doubles, mirroring the write sequence exactly.
            position.buy_amount = in.readDouble();
            position.cf_buy_amount = in.readDouble();
            position.cf_sell_amount = in.readDouble();
            position.sell_amount = in.readDouble();
            position.buy_quantity = in.readInt();
            position.cf_buy_quantity = in.readInt();
            position.cf_sell_quantity = in.readInt();
            position.net_quantity = in.readInt();
            position.sell_quantity = in.readInt();
            position.net_amount = in.readDouble();
            position.average_price = in.readDouble();
            position.average_buy_price = in.readDouble();
            position.average_sell_price = in.readDouble();
            position.actual_average_buy_price = in.readDouble();
            position.actual_average_sell_price = in.readDouble();
            position.actual_cf_sell_amount = in.readDouble();
            position.actual_cf_buy_amount = in.readDouble();
            position.ltp = in.readDouble();
            position.multiplier = in.readDouble();
            position.close_price = in.readDouble();
            position.previous_close = in.readDouble();
            position.client_id = in.readString();
            position.calculateMtm = in.readDouble();
            position.calculatedPnL = in.readDouble();
            position.calculatedPChange = in.readDouble();
            return position;
        }

        @Override
        public final Position[] newArray(int size) {
            // newArray only allocates the array; each slot stays null until the framework fills
            // it.
            return new Position[size];
        }
    }

    /**
     * Android requires a public static field named CREATOR on every Parcelable, and this instance
     * is what it calls when unparceling.
     */
    public static final Parcelable.Creator<Position> CREATOR = new Position.Creator();
}
