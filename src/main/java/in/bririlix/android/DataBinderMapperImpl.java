/*
 * Maps Android layout resource ids and view tags to data binding classes for this app's 75
 * layouts. A layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * which a static block fills once. getDataBinder then picks a switch by block of 50 local ids and
 * checks the root view's tag against the one expected string before constructing the binding.
 * getLayoutId runs the other way, from a tag string to the R.layout id, through
 * InnerLayoutIdLookup.sKeys, which is built on first use. Each layout appears in four places that
 * must agree: a constant, a put, a case with its tag string, and an sKeys entry.
 */
package in.bririlix.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import app.databinding.AlertConditionBinding;
import app.databinding.AlertItemBindingImpl;
import app.databinding.BasketOrderQtyBinding;
import app.databinding.ChartBinding;
import app.databinding.ChartItemBinding;
import app.databinding.ClientIdBinding;
import app.databinding.CompleteOrdersBinding;
import app.databinding.DashboardAlertBindingImpl;
import app.databinding.DepthBindingImpl;
import app.databinding.EDisItemBinding;
import app.databinding.EdisFormBinding;
import app.databinding.EmptyBinding;
import app.databinding.FrameBindingImpl;
import app.databinding.FundsBinding;
import app.databinding.SeldaTraItemBinding;
import app.core.ui.databinding.GttOrderWindowBinding;
import app.databinding.HoldingDetailBinding;
import app.databinding.HoldingItemBindingImpl;
import app.databinding.HoldingsBinding;
import app.databinding.HomeBinding;
import app.databinding.InstrumentDetailBinding;
import app.databinding.InstrumentLtpBinding;
import app.databinding.LoginBinding;
import app.databinding.MainBinding;
import app.databinding.MarketWatchBinding;
import app.databinding.MarketWatchHeaderBinding;
import app.databinding.MarketWatchSearchBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.NotificationDetailBinding;
import app.databinding.OptionChainBinding;
import app.databinding.OptionStrikeBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.DashboardOrderBindingImpl;
import app.databinding.OrderDetailsBinding;
import app.databinding.PlaceOrderBindingImpl;
import app.databinding.OrderItemBindingImpl;
import app.databinding.OrderListItemBindingImpl;
import app.databinding.PagerBindingImpl;
import app.databinding.PasswordChangeBinding;
import app.databinding.PendingOrdersBinding;
import app.databinding.PortfolioBinding;
import app.databinding.PositionDetailBinding;
import app.databinding.PositionItemBinding;
import app.databinding.PositionListBinding;
import app.databinding.PriceVolumeBinding;
import app.databinding.ProfileBinding;
import app.databinding.QuestionEditBinding;
import app.databinding.QuestionListBinding;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RegisterScreenBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ScreenerFilterBindingImpl;
import app.databinding.ScreenerItemBindingImpl;
import app.core.ui.databinding.ScreenerListItemBinding;
import app.databinding.EltaLinDetailsBinding;
import app.databinding.EltaLinItemBinding;
import app.core.ui.databinding.SearchResultBinding;
import app.databinding.SecurityAnswerBinding;
import app.databinding.SecuritySettingsBinding;
import app.databinding.SortingBindingImpl;
import app.databinding.SubMenuBinding;
import app.databinding.SwipeOrderBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TextMessageBinding;
import app.databinding.TitleAmountItemBinding;
import app.databinding.TradeChartBinding;
import app.databinding.TradeDetailsBinding;
import app.databinding.TradeListItemBindingImpl;
import app.databinding.TradeItemBindingImpl;
import app.databinding.TradeListBinding;
import app.databinding.TransactionDetailsBinding;
import app.databinding.TransactionDetailsBindingImpl;
import app.databinding.TwoFaBindingImpl;
import app.databinding.WatchListBinding;
import app.databinding.WebsiteBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.util.text.helper.BytesHelper;

/**
 * Extends the data binding library's DataBinderMapper so the framework can ask it for a binding by
 * layout id or by tag. It declares only static fields, so an instance carries no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run to 75. SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay unused: it is how an unknown layout is told apart. The block split in getDataBinder also
   * depends on these exact values, so renumbering moves layouts between switch statements.
   */
  private static final int LAYOUT_ACTIVITYAUTHVALIDATION = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_DASHBOARDORDERSLAYOUT = 4;

  private static final int LAYOUT_DASHBOARDTRADELAYOUT = 5;

  private static final int LAYOUT_DIALOGAUTHSETTINGS = 6;

  private static final int LAYOUT_DIALOGDELETE = 7;

  private static final int LAYOUT_DIALOGEDIC = 8;

  private static final int LAYOUT_DIALOGFILTER = 9;

  /**
   * Local id 10, whose binding is the first of three taken from app.core.ui.databinding instead of
   * app.databinding; the other two belong to ids 69 and 71.
   */
  private static final int LAYOUT_DIALOGGTTORDERWINDOW = 10;

  private static final int LAYOUT_DIALOGHOLDINGDETAILS = 11;

  private static final int LAYOUT_DIALOGMARKETWATCH = 12;

  private static final int LAYOUT_DIALOGORDERDETAILS = 13;

  private static final int LAYOUT_DIALOGPASSWORDPOLICY = 14;

  private static final int LAYOUT_DIALOGPOSITIONDETAILS = 15;

  private static final int LAYOUT_DIALOGSETALARM = 16;

  private static final int LAYOUT_DIALOGSETTWOFA = 17;

  private static final int LAYOUT_FRAGMENTABOUTAPP = 18;

  private static final int LAYOUT_FRAGMENTCHANGEPASSOWRD = 19;

  private static final int LAYOUT_FRAGMENTCOMPLETEORDERS = 20;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 21;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 22;

  private static final int LAYOUT_FRAGMENTFORGOTTWOFA = 23;

  private static final int LAYOUT_FRAGMENTFUNDDETAILS = 24;

  private static final int LAYOUT_FRAGMENTHOLDINGS = 25;

  private static final int LAYOUT_FRAGMENTINSTRUMENTDETAILS = 26;

  private static final int LAYOUT_FRAGMENTLOGINPAGE = 27;

  private static final int LAYOUT_FRAGMENTMARKETWATCH = 28;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 29;

  private static final int LAYOUT_FRAGMENTORDERWINDOW = 30;

  private static final int LAYOUT_FRAGMENTPENDINGORDER = 31;

  private static final int LAYOUT_FRAGMENTPOSITION = 32;

  private static final int LAYOUT_FRAGMENTPRICEALERTS = 33;

  private static final int LAYOUT_FRAGMENTPROFILE = 34;

  private static final int LAYOUT_FRAGMENTSCREENER = 35;

  private static final int LAYOUT_FRAGMENTSCRIPINFO = 36;

  private static final int LAYOUT_FRAGMENTSEARCHINSTRUMENT = 37;

  private static final int LAYOUT_FRAGMENTTRADES = 38;

  private static final int LAYOUT_FRAGMENTTWOFA = 39;

  private static final int LAYOUT_FRAGMENTUNBLOCKUSER = 40;

  private static final int LAYOUT_LAYOUTADMINMESSAGE = 41;

  private static final int LAYOUT_LAYOUTBASKETORDER = 42;

  private static final int LAYOUT_LAYOUTBASKETORDERSUMMARY = 43;

  private static final int LAYOUT_LAYOUTDASHBOARDALERT = 44;

  private static final int LAYOUT_LAYOUTDASHBOARDMARKETWATCH = 45;

  private static final int LAYOUT_LAYOUTDASHBOARDORDERS = 46;

  private static final int LAYOUT_LAYOUTDASHBOARDSCREENERGRID = 47;

  private static final int LAYOUT_LAYOUTDASHBOARDTRADE = 48;

  private static final int LAYOUT_LAYOUTDRAWERITEM = 49;

  /**
   * 50 is the last id the first switch can hold, since (50 - 1) / 50 = 0; a layout given this
   * value must keep its case in the block 0 switch.
   */
  private static final int LAYOUT_LAYOUTEDISITEM = 50;

  /**
   * 51 is the first id of the second block, since (51 - 1) / 50 = 1, so its case lives in the
   * second switch.
   */
  private static final int LAYOUT_LAYOUTFLOATINGPIN = 51;

  private static final int LAYOUT_LAYOUTFORGOTPSWDDETAIL = 52;

  private static final int LAYOUT_LAYOUTFUND = 53;

  /**
   * Local id 54; its GTT list layout binds through a class from app.databinding, unlike the GTT
   * dialog at id 10.
   */
  private static final int LAYOUT_LAYOUTGTTORDERS = 54;

  private static final int LAYOUT_LAYOUTHOLDINGGRID = 55;

  private static final int LAYOUT_LAYOUTHOLDINGLIST = 56;

  private static final int LAYOUT_LAYOUTKEY = 57;

  private static final int LAYOUT_LAYOUTMARKETWATCH = 58;

  private static final int LAYOUT_LAYOUTNOTIFICATIONALERT = 59;

  private static final int LAYOUT_LAYOUTNOTIFICATIONORDER = 60;

  private static final int LAYOUT_LAYOUTOPTIONCHAIN = 61;

  private static final int LAYOUT_LAYOUTORDER = 62;

  private static final int LAYOUT_LAYOUTORDERGRID = 63;

  private static final int LAYOUT_LAYOUTPORTFOLIOBALANCE = 64;

  private static final int LAYOUT_LAYOUTPOSITIONGRID = 65;

  private static final int LAYOUT_LAYOUTPOSITIONLIST = 66;

  private static final int LAYOUT_LAYOUTQUESTION = 67;

  private static final int LAYOUT_LAYOUTSCREENERGRID = 68;

  private static final int LAYOUT_LAYOUTSCREENERLIST = 69;

  private static final int LAYOUT_LAYOUTSCRIPINFO = 70;

  private static final int LAYOUT_LAYOUTSEARCHMARKETWATCH = 71;

  private static final int LAYOUT_LAYOUTSNAPQUOTETRADER = 72;

  private static final int LAYOUT_LAYOUTSTRIKE = 73;

  private static final int LAYOUT_LAYOUTTRADE = 74;

  /**
   * 75 is the highest local id and (75 - 1) / 50 = 1 keeps it in the second block; an id of 101 or
   * more would give block 2, which getDataBinder has no branch for, so that layout would get null.
   */
  private static final int LAYOUT_LAYOUTTRADEGRID = 75;

  /**
   * The initial capacity of 75 covers the 75 entries put below, so the static block fills it
   * without the array having to grow. Adding a layout means adding a constant, a put here and a
   * case in the matching block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Keys are R.layout resource ids and values are the local constants. SparseIntArray keeps its
    // keys sorted for binary search, so the order of these puts does not change lookups, and a
    // second put with the same key would replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_validation, LAYOUT_ACTIVITYAUTHVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_orders_layout, LAYOUT_DASHBOARDORDERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_trade_layout, LAYOUT_DASHBOARDTRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_settings, LAYOUT_DIALOGAUTHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edic, LAYOUT_DIALOGEDIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gtt_order_window, LAYOUT_DIALOGGTTORDERWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_holding_details, LAYOUT_DIALOGHOLDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_market_watch, LAYOUT_DIALOGMARKETWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_details, LAYOUT_DIALOGORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_policy, LAYOUT_DIALOGPASSWORDPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_position_details, LAYOUT_DIALOGPOSITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_alarm, LAYOUT_DIALOGSETALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_two_fa, LAYOUT_DIALOGSETTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_app, LAYOUT_FRAGMENTABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_passowrd, LAYOUT_FRAGMENTCHANGEPASSOWRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_orders, LAYOUT_FRAGMENTCOMPLETEORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_two_fa, LAYOUT_FRAGMENTFORGOTTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fund_details, LAYOUT_FRAGMENTFUNDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_holdings, LAYOUT_FRAGMENTHOLDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instrument_details, LAYOUT_FRAGMENTINSTRUMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_page, LAYOUT_FRAGMENTLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_watch, LAYOUT_FRAGMENTMARKETWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_window, LAYOUT_FRAGMENTORDERWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_order, LAYOUT_FRAGMENTPENDINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_position, LAYOUT_FRAGMENTPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alerts, LAYOUT_FRAGMENTPRICEALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screener, LAYOUT_FRAGMENTSCREENER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scrip_info, LAYOUT_FRAGMENTSCRIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_instrument, LAYOUT_FRAGMENTSEARCHINSTRUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trades, LAYOUT_FRAGMENTTRADES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_f_a, LAYOUT_FRAGMENTTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unblock_user, LAYOUT_FRAGMENTUNBLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_admin_message, LAYOUT_LAYOUTADMINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_basket_order, LAYOUT_LAYOUTBASKETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_basket_order_summary, LAYOUT_LAYOUTBASKETORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_alert, LAYOUT_LAYOUTDASHBOARDALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_marketwatch, LAYOUT_LAYOUTDASHBOARDMARKETWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_orders, LAYOUT_LAYOUTDASHBOARDORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_screener_grid, LAYOUT_LAYOUTDASHBOARDSCREENERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_trade, LAYOUT_LAYOUTDASHBOARDTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_item, LAYOUT_LAYOUTDRAWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edis_item, LAYOUT_LAYOUTEDISITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_pin, LAYOUT_LAYOUTFLOATINGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forgot_pswd_detail, LAYOUT_LAYOUTFORGOTPSWDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fund, LAYOUT_LAYOUTFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gtt_orders, LAYOUT_LAYOUTGTTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_holding_grid, LAYOUT_LAYOUTHOLDINGGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_holding_list, LAYOUT_LAYOUTHOLDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_key, LAYOUT_LAYOUTKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_watch, LAYOUT_LAYOUTMARKETWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notification_alert, LAYOUT_LAYOUTNOTIFICATIONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notification_order, LAYOUT_LAYOUTNOTIFICATIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_chain, LAYOUT_LAYOUTOPTIONCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order, LAYOUT_LAYOUTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_grid, LAYOUT_LAYOUTORDERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_portfolio_balance, LAYOUT_LAYOUTPORTFOLIOBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_position_grid, LAYOUT_LAYOUTPOSITIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_position_list, LAYOUT_LAYOUTPOSITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_question, LAYOUT_LAYOUTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_screener_grid, LAYOUT_LAYOUTSCREENERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_screener_list, LAYOUT_LAYOUTSCREENERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scrip_info, LAYOUT_LAYOUTSCRIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_marketwatch, LAYOUT_LAYOUTSEARCHMARKETWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_snap_quote_trader, LAYOUT_LAYOUTSNAPQUOTETRADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_strike, LAYOUT_LAYOUTSTRIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trade, LAYOUT_LAYOUTTRADE);
    // This is the 75th put, which matches both the initial capacity and the highest local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trade_grid, LAYOUT_LAYOUTTRADEGRID);
  }

  /**
   * Returns the binding class for layoutId built on view. It returns null for a layout id not in
   * the table and throws when the layout is known but the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id the caller passes into the 1 to 75 local id that the switches
    // use; a resource id that was never put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts get past this test; every other id skips to the null at the end and gets
    // no exception.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only thing checked against the layout, so it has to be set
      // before this call.
      final Object tag = view.getTag();
      // Checked before any case, so a missing tag is reported as missing rather than as an invalid
      // tag for some layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 ids.
      int block = (localizedLayoutId - 1) / 50;
      // Worked split: id 1 gives 0 / 50 = 0, and id 50 gives 49 / 50 = 0, while id 51 gives 50 /
      // 50 = 1, so this switch holds exactly the first fifty constants.
      if(block == 0) {
        // Every case either returns a binding or throws, so no case falls through into the next
        // one.
        switch(localizedLayoutId) {
          // Local id 1, the first in block 0. equals is called on the literal, so a tag that is
          // not a String, or a tag for another layout, fails the match here instead of throwing
          // ClassCastException; the same holds for every case below.
          case  LAYOUT_ACTIVITYAUTHVALIDATION: {
            if ("layout/activity_auth_validation_0".equals(tag)) {
              // Each of the 75 cases constructs a different binding class, and the class names do
              // not follow the layout names, so this line is the only record of which class serves
              // activity_auth_validation.
              return new FrameBindingImpl(component, view);
            }
            // Hands the fixed text and the received tag to BytesHelper.concat for the exception
            // message; the layout name in that text is written by hand, so renaming a layout means
            // editing its message too.
            throw new IllegalArgumentException(BytesHelper.concat("The tag for activity_auth_validation is invalid. Received: ", tag));
          }
          // Local id 2. activity_login is bound by PagerBindingImpl, while the class named
          // LoginBinding belongs to fragment_unblock_user at id 40, so trace layouts through this
          // switch, not through class names.
          case  LAYOUT_ACTIVITYLOGIN: {
            if ("layout/activity_login_0".equals(tag)) {
              return new PagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for activity_login is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for activity_main is invalid. Received: ", tag));
          }
          // Local id 4. dashboard_orders_layout uses DashboardOrderBindingImpl, while
          // layout_dashboard_orders at id 46 uses TransactionDetailsBindingImpl; the two layout
          // names differ only in word order, so check the tag string when editing either.
          case  LAYOUT_DASHBOARDORDERSLAYOUT: {
            if ("layout/dashboard_orders_layout_0".equals(tag)) {
              return new DashboardOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dashboard_orders_layout is invalid. Received: ", tag));
          }
          // Local id 5. dashboard_trade_layout builds TradeItemBindingImpl, which is separate from
          // the OrderDetailsBinding that layout_dashboard_trade gets at id 48.
          case  LAYOUT_DASHBOARDTRADELAYOUT: {
            if ("layout/dashboard_trade_layout_0".equals(tag)) {
              return new TradeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dashboard_trade_layout is invalid. Received: ", tag));
          }
          // Local id 6: dialog_auth_settings builds SecuritySettingsBinding.
          case  LAYOUT_DIALOGAUTHSETTINGS: {
            if ("layout/dialog_auth_settings_0".equals(tag)) {
              return new SecuritySettingsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_auth_settings is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGDELETE: {
            if ("layout/dialog_delete_0".equals(tag)) {
              return new MessageDialogBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_delete is invalid. Received: ", tag));
          }
          // Local id 8. The layout is spelled dialog_edic and its binding is EdisFormBinding; the
          // constant, the tag, the resource name and the sKeys key must all use that spelling
          // exactly as written.
          case  LAYOUT_DIALOGEDIC: {
            if ("layout/dialog_edic_0".equals(tag)) {
              return new EdisFormBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_edic is invalid. Received: ", tag));
          }
          // Local id 9: dialog_filter builds SortingBindingImpl.
          case  LAYOUT_DIALOGFILTER: {
            if ("layout/dialog_filter_0".equals(tag)) {
              return new SortingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_filter is invalid. Received: ", tag));
          }
          // Local id 10. GttOrderWindowBinding is imported from app.core.ui.databinding, so moving
          // that class changes only the import, not this case.
          case  LAYOUT_DIALOGGTTORDERWINDOW: {
            if ("layout/dialog_gtt_order_window_0".equals(tag)) {
              return new GttOrderWindowBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_gtt_order_window is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGHOLDINGDETAILS: {
            if ("layout/dialog_holding_details_0".equals(tag)) {
              return new HoldingDetailBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_holding_details is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGMARKETWATCH: {
            if ("layout/dialog_market_watch_0".equals(tag)) {
              return new MarketWatchSearchBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_market_watch is invalid. Received: ", tag));
          }
          // Local id 13. dialog_order_details builds OrderDetailBinding, and the near-identical
          // OrderDetailsBinding belongs to id 48, layout_dashboard_trade.
          case  LAYOUT_DIALOGORDERDETAILS: {
            if ("layout/dialog_order_details_0".equals(tag)) {
              return new OrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_order_details is invalid. Received: ", tag));
          }
          // Local id 14. dialog_password_policy binds to EmptyBinding, but its tag must still
          // match exactly or the call throws like any other case.
          case  LAYOUT_DIALOGPASSWORDPOLICY: {
            if ("layout/dialog_password_policy_0".equals(tag)) {
              return new EmptyBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_password_policy is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGPOSITIONDETAILS: {
            if ("layout/dialog_position_details_0".equals(tag)) {
              return new PositionDetailBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_position_details is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGSETALARM: {
            if ("layout/dialog_set_alarm_0".equals(tag)) {
              return new AlertConditionBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_set_alarm is invalid. Received: ", tag));
          }
          case  LAYOUT_DIALOGSETTWOFA: {
            if ("layout/dialog_set_two_fa_0".equals(tag)) {
              return new QuestionListBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for dialog_set_two_fa is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTABOUTAPP: {
            if ("layout/fragment_about_app_0".equals(tag)) {
              return new WebsiteBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_about_app is invalid. Received: ", tag));
          }
          // Local id 19. The spelling passowrd runs through the resource name, the constant, the
          // tag here and the sKeys key, so changing it in only one of these places breaks the
          // lookup for this layout.
          case  LAYOUT_FRAGMENTCHANGEPASSOWRD: {
            if ("layout/fragment_change_passowrd_0".equals(tag)) {
              return new PasswordChangeBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_change_passowrd is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTCOMPLETEORDERS: {
            if ("layout/fragment_complete_orders_0".equals(tag)) {
              return new CompleteOrdersBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_complete_orders is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTDASHBOARD: {
            if ("layout/fragment_dashboard_0".equals(tag)) {
              return new HomeBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_dashboard is invalid. Received: ", tag));
          }
          // Local id 22: fragment_forgot_password builds ClientIdBinding.
          case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
            if ("layout/fragment_forgot_password_0".equals(tag)) {
              return new ClientIdBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_forgot_password is invalid. Received: ", tag));
          }
          // Local id 23. fragment_forgot_two_fa builds TwoFaBindingImpl, while fragment_two_f_a at
          // id 39 builds ResetPasswordBinding; the two tags differ only in their middle words.
          case  LAYOUT_FRAGMENTFORGOTTWOFA: {
            if ("layout/fragment_forgot_two_fa_0".equals(tag)) {
              return new TwoFaBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_forgot_two_fa is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTFUNDDETAILS: {
            if ("layout/fragment_fund_details_0".equals(tag)) {
              return new FundsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_fund_details is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTHOLDINGS: {
            if ("layout/fragment_holdings_0".equals(tag)) {
              return new HoldingsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_holdings is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTINSTRUMENTDETAILS: {
            if ("layout/fragment_instrument_details_0".equals(tag)) {
              return new InstrumentDetailBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_instrument_details is invalid. Received: ", tag));
          }
          // Local id 27: fragment_login_page builds RegisterScreenBinding.
          case  LAYOUT_FRAGMENTLOGINPAGE: {
            if ("layout/fragment_login_page_0".equals(tag)) {
              return new RegisterScreenBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_login_page is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTMARKETWATCH: {
            if ("layout/fragment_market_watch_0".equals(tag)) {
              return new MarketWatchBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_market_watch is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTNOTIFICATION: {
            if ("layout/fragment_notification_0".equals(tag)) {
              return new TabPagerBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_notification is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTORDERWINDOW: {
            if ("layout/fragment_order_window_0".equals(tag)) {
              return new PlaceOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_order_window is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTPENDINGORDER: {
            if ("layout/fragment_pending_order_0".equals(tag)) {
              return new PendingOrdersBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_pending_order is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTPOSITION: {
            if ("layout/fragment_position_0".equals(tag)) {
              return new PositionListBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_position is invalid. Received: ", tag));
          }
          // Local id 33: fragment_price_alerts builds RefreshListBindingImpl.
          case  LAYOUT_FRAGMENTPRICEALERTS: {
            if ("layout/fragment_price_alerts_0".equals(tag)) {
              return new RefreshListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_price_alerts is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTPROFILE: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new ProfileBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_profile is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTSCREENER: {
            if ("layout/fragment_screener_0".equals(tag)) {
              return new ScreenerFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_screener is invalid. Received: ", tag));
          }
          // Local id 36. fragment_scrip_info builds EltaLinDetailsBinding, and layout_scrip_info
          // at id 70 builds EltaLinItemBinding.
          case  LAYOUT_FRAGMENTSCRIPINFO: {
            if ("layout/fragment_scrip_info_0".equals(tag)) {
              return new EltaLinDetailsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_scrip_info is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTSEARCHINSTRUMENT: {
            if ("layout/fragment_search_instrument_0".equals(tag)) {
              return new WatchListBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_search_instrument is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTTRADES: {
            if ("layout/fragment_trades_0".equals(tag)) {
              return new TradeListBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_trades is invalid. Received: ", tag));
          }
          // Local id 39. The tag spells the layout fragment_two_f_a, with an underscore between
          // each letter, and must match that form exactly.
          case  LAYOUT_FRAGMENTTWOFA: {
            if ("layout/fragment_two_f_a_0".equals(tag)) {
              return new ResetPasswordBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_two_f_a is invalid. Received: ", tag));
          }
          // Local id 40: fragment_unblock_user builds LoginBinding.
          case  LAYOUT_FRAGMENTUNBLOCKUSER: {
            if ("layout/fragment_unblock_user_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for fragment_unblock_user is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTADMINMESSAGE: {
            if ("layout/layout_admin_message_0".equals(tag)) {
              return new NotificationDetailBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_admin_message is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTBASKETORDER: {
            if ("layout/layout_basket_order_0".equals(tag)) {
              return new SwipeOrderBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_basket_order is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTBASKETORDERSUMMARY: {
            if ("layout/layout_basket_order_summary_0".equals(tag)) {
              return new BasketOrderQtyBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_basket_order_summary is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTDASHBOARDALERT: {
            if ("layout/layout_dashboard_alert_0".equals(tag)) {
              return new DashboardAlertBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_dashboard_alert is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTDASHBOARDMARKETWATCH: {
            if ("layout/layout_dashboard_marketwatch_0".equals(tag)) {
              return new ChartItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_dashboard_marketwatch is invalid. Received: ", tag));
          }
          // Local id 46. TransactionDetailsBindingImpl here and TransactionDetailsBinding at id 63
          // are two separate imports, so dropping the Impl suffix would hand this layout the other
          // layout's class.
          case  LAYOUT_LAYOUTDASHBOARDORDERS: {
            if ("layout/layout_dashboard_orders_0".equals(tag)) {
              return new TransactionDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_dashboard_orders is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTDASHBOARDSCREENERGRID: {
            if ("layout/layout_dashboard_screener_grid_0".equals(tag)) {
              return new ScreenerItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_dashboard_screener_grid is invalid. Received: ", tag));
          }
          // Local id 48: layout_dashboard_trade builds OrderDetailsBinding.
          case  LAYOUT_LAYOUTDASHBOARDTRADE: {
            if ("layout/layout_dashboard_trade_0".equals(tag)) {
              return new OrderDetailsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_dashboard_trade is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTDRAWERITEM: {
            if ("layout/layout_drawer_item_0".equals(tag)) {
              return new SubMenuBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_drawer_item is invalid. Received: ", tag));
          }
          // Local id 50 is the last case in this switch; any layout given this id must stay in
          // block 0.
          case  LAYOUT_LAYOUTEDISITEM: {
            if ("layout/layout_edis_item_0".equals(tag)) {
              return new EDisItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_edis_item is invalid. Received: ", tag));
          }
        }
        // Reached only by a local id from 1 to 50 that has no case, and each of those ids has one,
        // so a known layout in this block does not get here.
        return null;
      }
      // The second block covers local ids 51 to 75; for example, LAYOUT_LAYOUTTRADEGRID = 75 gives
      // 74 / 50 = 1.
      if(block == 1) {
        switch(localizedLayoutId) {
          // Local id 51, the first in block 1, since (51 - 1) / 50 = 1.
          case  LAYOUT_LAYOUTFLOATINGPIN: {
            if ("layout/layout_floating_pin_0".equals(tag)) {
              return new InstrumentLtpBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_floating_pin is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTFORGOTPSWDDETAIL: {
            if ("layout/layout_forgot_pswd_detail_0".equals(tag)) {
              return new SecurityAnswerBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_forgot_pswd_detail is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTFUND: {
            if ("layout/layout_fund_0".equals(tag)) {
              return new TitleAmountItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_fund is invalid. Received: ", tag));
          }
          // Local id 54: layout_gtt_orders builds SeldaTraItemBinding.
          case  LAYOUT_LAYOUTGTTORDERS: {
            if ("layout/layout_gtt_orders_0".equals(tag)) {
              return new SeldaTraItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_gtt_orders is invalid. Received: ", tag));
          }
          // Local id 55. layout_holding_grid builds TradeChartBinding, while layout_position_grid
          // at id 65 builds ChartBinding.
          case  LAYOUT_LAYOUTHOLDINGGRID: {
            if ("layout/layout_holding_grid_0".equals(tag)) {
              return new TradeChartBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_holding_grid is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTHOLDINGLIST: {
            if ("layout/layout_holding_list_0".equals(tag)) {
              return new HoldingItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_holding_list is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTKEY: {
            if ("layout/layout_key_0".equals(tag)) {
              return new TextMessageBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_key is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTMARKETWATCH: {
            if ("layout/layout_market_watch_0".equals(tag)) {
              return new MarketWatchHeaderBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_market_watch is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTNOTIFICATIONALERT: {
            if ("layout/layout_notification_alert_0".equals(tag)) {
              return new AlertItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_notification_alert is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTNOTIFICATIONORDER: {
            if ("layout/layout_notification_order_0".equals(tag)) {
              return new OrderItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_notification_order is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTOPTIONCHAIN: {
            if ("layout/layout_option_chain_0".equals(tag)) {
              return new OptionChainBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_option_chain is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTORDER: {
            if ("layout/layout_order_0".equals(tag)) {
              return new OrderListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_order is invalid. Received: ", tag));
          }
          // Local id 63: layout_order_grid builds TransactionDetailsBinding, without the Impl
          // suffix used at id 46.
          case  LAYOUT_LAYOUTORDERGRID: {
            if ("layout/layout_order_grid_0".equals(tag)) {
              return new TransactionDetailsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_order_grid is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTPORTFOLIOBALANCE: {
            if ("layout/layout_portfolio_balance_0".equals(tag)) {
              return new PortfolioBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_portfolio_balance is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTPOSITIONGRID: {
            if ("layout/layout_position_grid_0".equals(tag)) {
              return new ChartBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_position_grid is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTPOSITIONLIST: {
            if ("layout/layout_position_list_0".equals(tag)) {
              return new PositionItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_position_list is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTQUESTION: {
            if ("layout/layout_question_0".equals(tag)) {
              return new QuestionEditBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_question is invalid. Received: ", tag));
          }
          // Local id 68. layout_screener_grid builds PriceVolumeBinding, while
          // layout_dashboard_screener_grid at id 47 builds ScreenerItemBindingImpl.
          case  LAYOUT_LAYOUTSCREENERGRID: {
            if ("layout/layout_screener_grid_0".equals(tag)) {
              return new PriceVolumeBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_screener_grid is invalid. Received: ", tag));
          }
          // Local id 69, the second binding taken from app.core.ui.databinding.
          case  LAYOUT_LAYOUTSCREENERLIST: {
            if ("layout/layout_screener_list_0".equals(tag)) {
              return new ScreenerListItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_screener_list is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTSCRIPINFO: {
            if ("layout/layout_scrip_info_0".equals(tag)) {
              return new EltaLinItemBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_scrip_info is invalid. Received: ", tag));
          }
          // Local id 71, the third and last binding taken from app.core.ui.databinding.
          case  LAYOUT_LAYOUTSEARCHMARKETWATCH: {
            if ("layout/layout_search_marketwatch_0".equals(tag)) {
              return new SearchResultBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_search_marketwatch is invalid. Received: ", tag));
          }
          // Local id 72: layout_snap_quote_trader builds DepthBindingImpl.
          case  LAYOUT_LAYOUTSNAPQUOTETRADER: {
            if ("layout/layout_snap_quote_trader_0".equals(tag)) {
              return new DepthBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_snap_quote_trader is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTSTRIKE: {
            if ("layout/layout_strike_0".equals(tag)) {
              return new OptionStrikeBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_strike is invalid. Received: ", tag));
          }
          case  LAYOUT_LAYOUTTRADE: {
            if ("layout/layout_trade_0".equals(tag)) {
              return new TradeListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_trade is invalid. Received: ", tag));
          }
          // Local id 75 is the last case, since (75 - 1) / 50 = 1; a new layout numbered 76 would
          // need a case added to this switch.
          case  LAYOUT_LAYOUTTRADEGRID: {
            if ("layout/layout_trade_grid_0".equals(tag)) {
              return new TradeDetailsBinding(component, view);
            }
            throw new IllegalArgumentException(BytesHelper.concat("The tag for layout_trade_grid is invalid. Received: ", tag));
          }
        }
        // As in block 0, every id from 51 to 75 has a case, so a known layout does not reach this
        // return.
        return null;
      }
    }
    // Unknown layout ids, and any block other than 0 or 1, end here with null and no exception.
    return null;
  }

  /**
   * The array form of the lookup. With a null or empty array it returns null before touching the
   * table. For a known layout it only insists that the first view has a tag, and every path then
   * returns null, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of any later views are not checked.
      final Object tag = views[0].getTag();
      // Same null-tag check and message as the single-view form, so a known layout whose first
      // view has no tag fails the same way.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is also the result for a known layout whose first view does have a tag.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call and sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base adapters mapper shares this class's simple name, so it has to be written
    // fully qualified.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching sKeys, so the nested class is not initialized for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the 75
    // string keys are built when a tag is first resolved, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is checked before unboxing, so the method returns
    // 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No layout has a two-way binding, which is what asks for a variable's name, so none is kept.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId without any lookup.
    return null;
  }

  /**
   * Holds the reverse direction, from tag string to R.layout id, in its own class, so its HashMap
   * is filled the first time getLayoutId gets a non-null tag and not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 75 rounds up to a table of 128 buckets with a resize threshold of
     * 0.75 * 128 = 96, so the 75 entries below fit without the map growing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each key is the exact tag string that the matching case in getDataBinder compares; editing
      // one without the other makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_auth_validation_0", R.layout.activity_auth_validation);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dashboard_orders_layout_0", R.layout.dashboard_orders_layout);
      sKeys.put("layout/dashboard_trade_layout_0", R.layout.dashboard_trade_layout);
      sKeys.put("layout/dialog_auth_settings_0", R.layout.dialog_auth_settings);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_edic_0", R.layout.dialog_edic);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_gtt_order_window_0", R.layout.dialog_gtt_order_window);
      sKeys.put("layout/dialog_holding_details_0", R.layout.dialog_holding_details);
      sKeys.put("layout/dialog_market_watch_0", R.layout.dialog_market_watch);
      sKeys.put("layout/dialog_order_details_0", R.layout.dialog_order_details);
      sKeys.put("layout/dialog_password_policy_0", R.layout.dialog_password_policy);
      sKeys.put("layout/dialog_position_details_0", R.layout.dialog_position_details);
      sKeys.put("layout/dialog_set_alarm_0", R.layout.dialog_set_alarm);
      sKeys.put("layout/dialog_set_two_fa_0", R.layout.dialog_set_two_fa);
      sKeys.put("layout/fragment_about_app_0", R.layout.fragment_about_app);
      sKeys.put("layout/fragment_change_passowrd_0", R.layout.fragment_change_passowrd);
      sKeys.put("layout/fragment_complete_orders_0", R.layout.fragment_complete_orders);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_forgot_two_fa_0", R.layout.fragment_forgot_two_fa);
      sKeys.put("layout/fragment_fund_details_0", R.layout.fragment_fund_details);
      sKeys.put("layout/fragment_holdings_0", R.layout.fragment_holdings);
      sKeys.put("layout/fragment_instrument_details_0", R.layout.fragment_instrument_details);
      sKeys.put("layout/fragment_login_page_0", R.layout.fragment_login_page);
      sKeys.put("layout/fragment_market_watch_0", R.layout.fragment_market_watch);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_order_window_0", R.layout.fragment_order_window);
      sKeys.put("layout/fragment_pending_order_0", R.layout.fragment_pending_order);
      sKeys.put("layout/fragment_position_0", R.layout.fragment_position);
      sKeys.put("layout/fragment_price_alerts_0", R.layout.fragment_price_alerts);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_screener_0", R.layout.fragment_screener);
      sKeys.put("layout/fragment_scrip_info_0", R.layout.fragment_scrip_info);
      sKeys.put("layout/fragment_search_instrument_0", R.layout.fragment_search_instrument);
      sKeys.put("layout/fragment_trades_0", R.layout.fragment_trades);
      sKeys.put("layout/fragment_two_f_a_0", R.layout.fragment_two_f_a);
      sKeys.put("layout/fragment_unblock_user_0", R.layout.fragment_unblock_user);
      sKeys.put("layout/layout_admin_message_0", R.layout.layout_admin_message);
      sKeys.put("layout/layout_basket_order_0", R.layout.layout_basket_order);
      sKeys.put("layout/layout_basket_order_summary_0", R.layout.layout_basket_order_summary);
      sKeys.put("layout/layout_dashboard_alert_0", R.layout.layout_dashboard_alert);
      sKeys.put("layout/layout_dashboard_marketwatch_0", R.layout.layout_dashboard_marketwatch);
      sKeys.put("layout/layout_dashboard_orders_0", R.layout.layout_dashboard_orders);
      sKeys.put("layout/layout_dashboard_screener_grid_0", R.layout.layout_dashboard_screener_grid);
      sKeys.put("layout/layout_dashboard_trade_0", R.layout.layout_dashboard_trade);
      sKeys.put("layout/layout_drawer_item_0", R.layout.layout_drawer_item);
      sKeys.put("layout/layout_edis_item_0", R.layout.layout_edis_item);
      sKeys.put("layout/layout_floating_pin_0", R.layout.layout_floating_pin);
      sKeys.put("layout/layout_forgot_pswd_detail_0", R.layout.layout_forgot_pswd_detail);
      sKeys.put("layout/layout_fund_0", R.layout.layout_fund);
      sKeys.put("layout/layout_gtt_orders_0", R.layout.layout_gtt_orders);
      sKeys.put("layout/layout_holding_grid_0", R.layout.layout_holding_grid);
      sKeys.put("layout/layout_holding_list_0", R.layout.layout_holding_list);
      sKeys.put("layout/layout_key_0", R.layout.layout_key);
      sKeys.put("layout/layout_market_watch_0", R.layout.layout_market_watch);
      sKeys.put("layout/layout_notification_alert_0", R.layout.layout_notification_alert);
      sKeys.put("layout/layout_notification_order_0", R.layout.layout_notification_order);
      sKeys.put("layout/layout_option_chain_0", R.layout.layout_option_chain);
      sKeys.put("layout/layout_order_0", R.layout.layout_order);
      sKeys.put("layout/layout_order_grid_0", R.layout.layout_order_grid);
      sKeys.put("layout/layout_portfolio_balance_0", R.layout.layout_portfolio_balance);
      sKeys.put("layout/layout_position_grid_0", R.layout.layout_position_grid);
      sKeys.put("layout/layout_position_list_0", R.layout.layout_position_list);
      sKeys.put("layout/layout_question_0", R.layout.layout_question);
      sKeys.put("layout/layout_screener_grid_0", R.layout.layout_screener_grid);
      sKeys.put("layout/layout_screener_list_0", R.layout.layout_screener_list);
      sKeys.put("layout/layout_scrip_info_0", R.layout.layout_scrip_info);
      sKeys.put("layout/layout_search_marketwatch_0", R.layout.layout_search_marketwatch);
      sKeys.put("layout/layout_snap_quote_trader_0", R.layout.layout_snap_quote_trader);
      sKeys.put("layout/layout_strike_0", R.layout.layout_strike);
      sKeys.put("layout/layout_trade_0", R.layout.layout_trade);
      // This 75th entry completes the table. With INTERNAL_LAYOUT_ID_LOOKUP this gives two maps in
      // opposite directions, resource id to local id and tag to resource id, and nothing maps a
      // local id back to a tag.
      sKeys.put("layout/layout_trade_grid_0", R.layout.layout_trade_grid);
    }
  }
}
