/*
 * Holds one alert's settings and passes them between Android components as a Parcelable. Fields
 * start with defaults (empty strings, an empty value list, wait_time "60", zeroes and false) and
 * are changed through setters that store values as given. writeToParcel flattens the fields in a
 * fixed order after a leading int, and the nested Creator reads the same order back into a new
 * instance, so any field added or moved must change both methods together.
 */
package in.bririlix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotificationData implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<NotificationData> CREATOR = new Creator();
    private String alert_id = "";
    private String condition = "";
    private String exchange = "";
    private long expiry;
    private String frequency = "";
    private String instrument_code = "";
    private int lot_size;
    private double new_value;
    private String state_after_expiry = "";
    private String status = "";
    private String trading_symbol = "";
    private String user_message = "";
    /**
     * Starts as an empty mutable list; getUser_set_values returns this same list, so values added
     * through it are the ones writeToParcel sends.
     */
    private ArrayList<Double> user_set_values = new ArrayList<>();
    /**
     * Stored as a string, not a number; it stays "60" unless setWait_time replaces it.
     */
    private String wait_time = "60";
    private boolean is_index;

    /**
     * Zero means the flattened form contains no file descriptors, which fits because only strings,
     * numbers and a list of Doubles are written.
     */
    public int describeContents() {
        return 0;
    }

    public final String getAlert_id() {
        return this.alert_id;
    }

    public final String getCondition() {
        return this.condition;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final long getExpiry() {
        return this.expiry;
    }

    public final String getFrequency() {
        return this.frequency;
    }

    public final String getInstrument_code() {
        return this.instrument_code;
    }

    public final int getLot_size() {
        return this.lot_size;
    }

    public final double getNew_value() {
        return this.new_value;
    }

    public final String getState_after_expiry() {
        return this.state_after_expiry;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTrading_symbol() {
        return this.trading_symbol;
    }

    public final String getUser_message() {
        return this.user_message;
    }

    public final ArrayList<Double> getUser_set_values() {
        return this.user_set_values;
    }

    public final String getWait_time() {
        return this.wait_time;
    }

    public final boolean is_index() {
        return this.is_index;
    }

    public final void setAlert_id(String alert_id) {
        this.alert_id = alert_id;
    }

    public final void setCondition(String condition) {
        this.condition = condition;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public final void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public final void setInstrument_code(String instrument_code) {
        this.instrument_code = instrument_code;
    }

    public final void setLot_size(int lot_size) {
        this.lot_size = lot_size;
    }

    public final void setNew_value(double new_value) {
        this.new_value = new_value;
    }

    public final void setState_after_expiry(String state_after_expiry) {
        this.state_after_expiry = state_after_expiry;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTrading_symbol(String trading_symbol) {
        this.trading_symbol = trading_symbol;
    }

    public final void setUser_message(String user_message) {
        this.user_message = user_message;
    }

    public final void setUser_set_values(ArrayList<Double> user_set_values) {
        this.user_set_values = user_set_values;
    }

    public final void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public final void set_index(boolean is_index) {
        this.is_index = is_index;
    }

    /**
     * Writes an int, 1, followed by every field, and createFromParcel reads them back in the same
     * order. The two must change together, or anything after this object in the same Parcel is
     * read out of step.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
        parcel.writeString(this.alert_id);
        parcel.writeString(this.condition);
        parcel.writeString(this.exchange);
        parcel.writeLong(this.expiry);
        parcel.writeString(this.frequency);
        parcel.writeString(this.instrument_code);
        parcel.writeInt(this.lot_size);
        parcel.writeDouble(this.new_value);
        parcel.writeString(this.state_after_expiry);
        parcel.writeString(this.status);
        parcel.writeString(this.trading_symbol);
        parcel.writeString(this.user_message);
        // writeList tags each element with its type before the value, and the read side passes
        // Double's class loader to rebuild them. A null list is written as a marker and comes back
        // as an empty list.
        parcel.writeList(this.user_set_values);
        parcel.writeString(this.wait_time);
        // The boolean goes out as the int 1 or 0, and createFromParcel treats any non-zero value
        // as true.
        parcel.writeInt(this.is_index ? 1 : 0);
    }

    public static final class Creator implements android.os.Parcelable.Creator<NotificationData> {
        public final NotificationData createFromParcel(Parcel parcel) {
            // A non-zero int yields a new instance filled from the fields that follow. Zero yields null.
            if (parcel.readInt() == 0) {
                return null;
            }
            // Created through the default constructor, so the field initialisers run first and are
            // then overwritten one by one in write order.
            NotificationData data = new NotificationData();
            // readString returns null where a null string was written, so a field set to null
            // before writing comes back null here rather than as the empty default.
            data.alert_id = parcel.readString();
            data.condition = parcel.readString();
            data.exchange = parcel.readString();
            data.expiry = parcel.readLong();
            data.frequency = parcel.readString();
            data.instrument_code = parcel.readString();
            data.lot_size = parcel.readInt();
            data.new_value = parcel.readDouble();
            data.state_after_expiry = parcel.readString();
            data.status = parcel.readString();
            data.trading_symbol = parcel.readString();
            data.user_message = parcel.readString();
            // A fresh list is filled and replaces the default one. For example, values [100.5,
            // 101.0] written out come back as a new ArrayList holding the same two Doubles.
            ArrayList<Double> values = new ArrayList<>();
            parcel.readList(values, Double.class.getClassLoader());
            data.user_set_values = values;
            data.wait_time = parcel.readString();
            data.is_index = parcel.readInt() != 0;
            return data;
        }

        /**
         * Allocates an array of the requested length with every slot null, as the
         * Parcelable.Creator contract expects.
         */
        public final NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    }
}
