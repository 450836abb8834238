/*
 * Plain mutable holder for the fields of an alert request, with a getter and setter for each. The
 * constructor gives every field a default, so a new instance is complete before any setter runs.
 * Each String and list setter rejects null through Intrinsics, so these setters never leave a
 * field null.
 */
package in.bririlix.android.model;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetAlertRequest {
    private String condition;
    private String exchange;
    private long expiry;
    private String frequency;
    private String instrument_token;
    private boolean isMultiValued;
    private String state_after_expiry;
    private String user_message;
    private ArrayList<Double> user_set_values;
    private String wait_time;

    /**
     * Defaults are two 0.0 entries in user_set_values, wait_time "60", frequency "recurring",
     * state_after_expiry "deleted", and empty strings for condition, exchange, instrument_token
     * and user_message. expiry stays 0 and isMultiValued stays false.
     */
    public SetAlertRequest() {
        // Both list slots hold the same boxed Double, which does no harm because Double is
        // immutable.
        Double valueOf = Double.valueOf(0.0d);
        this.user_set_values = CollectionsKt.arrayListOf(valueOf, valueOf);
        this.wait_time = "60";
        this.condition = "";
        this.frequency = "recurring";
        this.state_after_expiry = "deleted";
        this.exchange = "";
        this.instrument_token = "";
        this.user_message = "";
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

    public final String getInstrument_token() {
        return this.instrument_token;
    }

    public final String getState_after_expiry() {
        return this.state_after_expiry;
    }

    public final String getUser_message() {
        return this.user_message;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it changes this request.
     */
    public final ArrayList<Double> getUser_set_values() {
        return this.user_set_values;
    }

    public final String getWait_time() {
        return this.wait_time;
    }

    public final boolean isMultiValued() {
        return this.isMultiValued;
    }

    public final void setCondition(String condition) {
        Intrinsics.checkNotNullParameter(condition, "<set-?>");
        this.condition = condition;
    }

    public final void setExchange(String exchange) {
        Intrinsics.checkNotNullParameter(exchange, "<set-?>");
        this.exchange = exchange;
    }

    /**
     * No range check: any long, including 0 or a negative value, is kept as it is.
     */
    public final void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public final void setFrequency(String frequency) {
        Intrinsics.checkNotNullParameter(frequency, "<set-?>");
        this.frequency = frequency;
    }

    public final void setInstrument_token(String instrument_token) {
        Intrinsics.checkNotNullParameter(instrument_token, "<set-?>");
        this.instrument_token = instrument_token;
    }

    public final void setMultiValued(boolean isMultiValued) {
        this.isMultiValued = isMultiValued;
    }

    public final void setState_after_expiry(String state_after_expiry) {
        Intrinsics.checkNotNullParameter(state_after_expiry, "<set-?>");
        this.state_after_expiry = state_after_expiry;
    }

    public final void setUser_message(String user_message) {
        Intrinsics.checkNotNullParameter(user_message, "<set-?>");
        this.user_message = user_message;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public final void setUser_set_values(ArrayList<Double> user_set_values) {
        Intrinsics.checkNotNullParameter(user_set_values, "<set-?>");
        this.user_set_values = user_set_values;
    }

    public final void setWait_time(String wait_time) {
        Intrinsics.checkNotNullParameter(wait_time, "<set-?>");
        this.wait_time = wait_time;
    }
}
