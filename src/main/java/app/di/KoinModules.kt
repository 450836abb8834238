/*
 * Declares the application's single Koin module, where each entry registers a ViewModel factory
 * that Koin runs when a screen asks for that type. Most lambda entries build their ViewModel with
 * androidContext(), so the module only resolves them once Koin was started with an Android
 * context. Three entries take no argument, the login entry takes androidApplication(), and the
 * dashboard entry takes a Context the caller supplies at resolve time.
 */
package app.di

import app.marketwatch.dialog.MarketWatchViewModel
import app.marketwatch.search.InstrumentSearchViewModel
import app.ui.changepassword.ChangePasswordViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every class resolved through Koin: one definition a line.
 */
object KoinModules {
    @JvmField
    val appModule: Module = module {
        // These entries pass a prebuilt definition object instead of a lambda; that object decides
        // what each one creates.
        viewModel(definition = ContextViewModelDefinition.INSTANCE)
        viewModel(definition = BaseViewModelDefinition.INSTANCE)
        viewModel(definition = ForgotPasswordViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationAlertViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationOrdersViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationViewModelDefinition.INSTANCE)
        viewModel(definition = QuestionViewModelDefinition.INSTANCE)
        viewModel(definition = UnblockViewModelDefinition.INSTANCE)
        viewModel(definition = ZenbeRaViewModelDefinition.INSTANCE)
        viewModel(definition = ScreenerViewModelDefinition.INSTANCE)
        viewModel { InstrumentSearchViewModel(androidContext()) }
        viewModel { MarketWatchViewModel(androidContext()) }
        viewModel { ChangePasswordViewModel(androidContext()) }
        viewModel { alerts.dialog.SetAlarmViewModel(androidContext()) }
        viewModel { app.admin.AdminMessageViewModel(androidContext()) }
        viewModel { app.alerts.AlertsViewModel(androidContext()) }
        viewModel { app.drawer.DrawerViewModel() }
        viewModel { app.edis.adapter.EDisViewModel(androidContext()) }
        // androidApplication() supplies the Application itself rather than androidContext(), for a
        // constructor that accepts it.
        viewModel { app.login.page.LoginViewModel(androidApplication()) }
        viewModel { app.main.dashboard.MainViewModel(androidContext()) }
        viewModel { app.main.portfolio.PortfolioViewModel() }
        viewModel { app.positiondetails.PositionConvertViewModel(androidContext()) }
        viewModel { app.profile.ProfileViewModel(androidContext()) }
        viewModel { app.ui.mpin.FragmentLoader(androidContext()) }
        viewModel { app.ui.mpin.keypad.PinViewModel(androidContext()) }
        viewModel { app.order.coroutine.OrderWindowViewModel(androidContext()) }
        viewModel { app.orders.tabs.OrdersViewModel() }
        viewModel { app.orders.pending.PendingOrderViewModel(androidContext()) }
        viewModel { app.orders.complete.CompleteOrdersViewModel(androidContext()) }
        viewModel { app.orders.trades.TradesViewModel(androidContext()) }
        viewModel { `in`.bririlix.android.ui.activity.basket.BasketViewModel(androidContext()) }
        // The Context comes from the parameters given when the ViewModel is requested, as with
        // parametersOf(activity). A request without it fails to resolve instead of falling back to
        // androidContext().
        viewModel { (activity: android.content.Context) -> app.dashboard.DashboardViewModel(activity) }
        viewModel { app.main.viewmodel.MainAppViewModel(androidContext()) }
        viewModel { app.orderdetails.OrderDetailsViewModel(androidContext()) }
        viewModel { app.splash.viewmodel.SplashViewModel(androidContext()) }
        viewModel { app.fund.details.FundDetailsViewModel(androidContext()) }
        viewModel { app.portfolio.position.PositionViewModel(androidContext()) }
        viewModel { app.holdings.ui.HoldingsViewModel(androidContext()) }
        viewModel { app.holding.details.PledgeViewModel(androidContext()) }
        viewModel { app.optionchain.OptionChainViewModel(androidContext()) }
        // This is the EltaLinViewModel that DradaLinFragment's by viewModel() receives, built with
        // the application context.
        viewModel { app.seldatra.dialog.EltaLinViewModel(androidContext()) }
        viewModel { app.marketwatch.ui.WatchlistViewModel(androidContext()) }
        viewModel { app.instrument.InstrumentDetailsViewModel(androidContext()) }
        viewModel { app.orderpref.ui.OrderPreferencesViewModel(androidContext()) }
        viewModel { i.a.a.a.c.viewmodel.CoroutineViewModel(androidContext()) }
    }
}
