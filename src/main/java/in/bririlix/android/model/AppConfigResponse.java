/*
 * Holds a configuration payload of feature switches, lists and a few nested objects, read and
 * written through plain getters and setters with no checks or derived values. The constructor is
 * where defaults are set: every boolean starts false, createdAt starts at 0, the nested objects
 * and support_url start null, and the four list fields get the starting values traced there.
 * Setters store the reference they are given and getters hand back that same reference, so a
 * caller that mutates a returned list changes this object's state.
 */
package in.bririlix.android.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppConfigResponse {
    /**
     * Every boolean flag here stays false until its setter runs, because the constructor leaves
     * them at the Java default.
     */
    private boolean chart_iq_enable;
    /**
     * Held as an int that defaults to 0; setCreatedAt stores the value unchanged, with no
     * conversion or range check.
     */
    private int createdAt;
    private List<String> dashboard_items;
    private ArrayList<Drawer> drawer;
    private boolean isBasketOrderEnable;
    private boolean isBiometricEnable;
    private boolean isContractDetailsEnable;
    private boolean isDprEnable;
    private boolean isEDisEnabled;
    private boolean isEPledgeEnabled;
    private boolean isExchangeMsgEnable;
    private boolean isFundV2Enabled;
    private boolean isGTTEnable;
    private boolean isMarginCalculatorEnable;
    private boolean isNonPrimus;
    private boolean isOptionChainEnable;
    private boolean isPledgeEnabled;
    private boolean isScreenerAvailable;
    private boolean isTechnicalDetailsEnable;
    private boolean isUnblockUserEnable;
    private boolean isUserSettingsEnable;
    private boolean holdingPnlSwitch;
    private boolean includePledgeQty;
    private boolean includeUsedQty;
    private List<Exchange> exchange;
    /**
     * register_user, stock_widget and support_url are left null by the constructor, so their
     * getters return null until the matching setter runs and callers must check before
     * dereferencing.
     */
    private RegisterUser register_user;
    private StockWidget stock_widget;
    private String support_url;
    private List<String> two_fa_types;
    private ArrayList<Instrument> pinned_instruments;
    private boolean useApiForFund;

    public AppConfigResponse() {
        List<String> twoFaTypes;
        // Both lists start out as the same shared empty list
        this.exchange = CollectionsKt.emptyList();
        this.dashboard_items = CollectionsKt.emptyList();

        // Unlike exchange and dashboard_items, drawer is a mutable ArrayList, so entries can be
        // added through getDrawer() without replacing it. Adding to the two Kotlin empty lists
        // above throws UnsupportedOperationException until a setter supplies a new list.
        this.drawer =  new ArrayList<Drawer>();

        // listOf over an array gives a fixed-size list in the order GENERAL_QUESTIONS, PIN, OTP.
        // Adding or removing throws, so changing the set of types means passing a new list to
        // setTwo_fa_types.
        twoFaTypes =  CollectionsKt.listOf(new String[]{"GENERAL_QUESTIONS", "PIN", "OTP"});

        this.two_fa_types = twoFaTypes;
        // A mutable list like drawer, so a caller can add pinned instruments straight through
        // getPinned_instruments().
        this.pinned_instruments = new ArrayList<Instrument>();

    }

    public final boolean getChart_iq_enable() {
        return this.chart_iq_enable;
    }

    public final int getCreatedAt() {
        return this.createdAt;
    }

    public final List<String> getDashboard_items() {
        return this.dashboard_items;
    }

    /**
     * Returns the live list, not a copy, so edits made through it show up in every later call and
     * in any other holder of the reference.
     */
    public final ArrayList<Drawer> getDrawer() {
        return this.drawer;
    }

    public final List<Exchange> getExchange() {
        return this.exchange;
    }

    public final boolean getHoldingPnlSwitch() {
        return this.holdingPnlSwitch;
    }

    public final boolean getIncludePledgeQty() {
        return this.includePledgeQty;
    }

    public final boolean getIncludeUsedQty() {
        return this.includeUsedQty;
    }

    public final ArrayList<Instrument> getPinned_instruments() {
        return this.pinned_instruments;
    }

    public final RegisterUser getRegister_user() {
        return this.register_user;
    }

    public final StockWidget getStock_widget() {
        return this.stock_widget;
    }

    public final String getSupport_url() {
        return this.support_url;
    }

    /**
     * Returns the three default types until setTwo_fa_types replaces them; a null passed to that
     * setter is stored and returned as is.
     */
    public final List<String> getTwo_fa_types() {
        return this.two_fa_types;
    }

    public final boolean getUseApiForFund() {
        return this.useApiForFund;
    }

    public final boolean isBasketOrderEnable() {
        return this.isBasketOrderEnable;
    }

    public final boolean isBiometricEnable() {
        return this.isBiometricEnable;
    }

    public final boolean isContractDetailsEnable() {
        return this.isContractDetailsEnable;
    }

    public final boolean isDprEnable() {
        return this.isDprEnable;
    }

    public final boolean isEDisEnabled() {
        return this.isEDisEnabled;
    }

    public final boolean isEPledgeEnabled() {
        return this.isEPledgeEnabled;
    }

    public final boolean isExchangeMsgEnable() {
        return this.isExchangeMsgEnable;
    }

    public final boolean isFundV2Enabled() {
        return this.isFundV2Enabled;
    }

    public final boolean isGTTEnable() {
        return this.isGTTEnable;
    }

    public final boolean isMarginCalculatorEnable() {
        return this.isMarginCalculatorEnable;
    }

    public final boolean isNonPrimus() {
        return this.isNonPrimus;
    }

    public final boolean isOptionChainEnable() {
        return this.isOptionChainEnable;
    }

    public final boolean isPledgeEnabled() {
        return this.isPledgeEnabled;
    }

    public final boolean isScreenerAvailable() {
        return this.isScreenerAvailable;
    }

    public final boolean isTechnicalDetailsEnable() {
        return this.isTechnicalDetailsEnable;
    }

    public final boolean isUnblockUserEnable() {
        return this.isUnblockUserEnable;
    }

    public final boolean isUserSettingsEnable() {
        return this.isUserSettingsEnable;
    }

    public final void setBasketOrderEnable(boolean isBasketOrderEnable) {
        this.isBasketOrderEnable = isBasketOrderEnable;
    }

    public final void setBiometricEnable(boolean isBiometricEnable) {
        this.isBiometricEnable = isBiometricEnable;
    }

    public final void setChart_iq_enable(boolean chart_iq_enable) {
        this.chart_iq_enable = chart_iq_enable;
    }

    public final void setContractDetailsEnable(boolean isContractDetailsEnable) {
        this.isContractDetailsEnable = isContractDetailsEnable;
    }

    public final void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Stores the given list by reference with no null check, so passing null makes
     * getDashboard_items return null instead of the empty default.
     */
    public final void setDashboard_items(List<String> dashboard_items) {
        this.dashboard_items = dashboard_items;
    }

    public final void setDprEnable(boolean isDprEnable) {
        this.isDprEnable = isDprEnable;
    }

    public final void setDrawer(ArrayList<Drawer> drawer) {
        this.drawer = drawer;
    }

    public final void setEDisEnabled(boolean isEDisEnabled) {
        this.isEDisEnabled = isEDisEnabled;
    }

    public final void setEPledgeEnabled(boolean isEPledgeEnabled) {
        this.isEPledgeEnabled = isEPledgeEnabled;
    }

    public final void setExchange(List<Exchange> exchange) {
        this.exchange = exchange;
    }

    public final void setExchangeMsgEnable(boolean isExchangeMsgEnable) {
        this.isExchangeMsgEnable = isExchangeMsgEnable;
    }

    public final void setFundV2Enabled(boolean isFundV2Enabled) {
        this.isFundV2Enabled = isFundV2Enabled;
    }

    public final void setGTTEnable(boolean isGTTEnable) {
        this.isGTTEnable = isGTTEnable;
    }

    public final void setHoldingPnlSwitch(boolean holdingPnlSwitch) {
        this.holdingPnlSwitch = holdingPnlSwitch;
    }

    public final void setIncludePledgeQty(boolean includePledgeQty) {
        this.includePledgeQty = includePledgeQty;
    }

    public final void setIncludeUsedQty(boolean includeUsedQty) {
        this.includeUsedQty = includeUsedQty;
    }

    public final void setMarginCalculatorEnable(boolean isMarginCalculatorEnable) {
        this.isMarginCalculatorEnable = isMarginCalculatorEnable;
    }

    public final void setNonPrimus(boolean isNonPrimus) {
        this.isNonPrimus = isNonPrimus;
    }

    public final void setOptionChainEnable(boolean isOptionChainEnable) {
        this.isOptionChainEnable = isOptionChainEnable;
    }

    /**
     * Replaces the list reference without copying, so later changes the caller makes to the passed
     * ArrayList are visible through getPinned_instruments.
     */
    public final void setPinned_instruments(ArrayList<Instrument> pinned_instruments) {
        this.pinned_instruments = pinned_instruments;
    }

    public final void setPledgeEnabled(boolean isPledgeEnabled) {
        this.isPledgeEnabled = isPledgeEnabled;
    }

    public final void setRegister_user(RegisterUser register_user) {
        this.register_user = register_user;
    }

    public final void setScreenerAvailable(boolean isScreenerAvailable) {
        this.isScreenerAvailable = isScreenerAvailable;
    }

    public final void setStock_widget(StockWidget stock_widget) {
        this.stock_widget = stock_widget;
    }

    public final void setSupport_url(String support_url) {
        this.support_url = support_url;
    }

    public final void setTechnicalDetailsEnable(boolean isTechnicalDetailsEnable) {
        this.isTechnicalDetailsEnable = isTechnicalDetailsEnable;
    }

    public final void setTwo_fa_types(List<String> two_fa_types) {
        this.two_fa_types = two_fa_types;
    }

    public final void setUnblockUserEnable(boolean isUnblockUserEnable) {
        this.isUnblockUserEnable = isUnblockUserEnable;
    }

    public final void setUseApiForFund(boolean useApiForFund) {
        this.useApiForFund = useApiForFund;
    }

    public final void setUserSettingsEnable(boolean isUserSettingsEnable) {
        this.isUserSettingsEnable = isUserSettingsEnable;
    }
}
