package app.di

import app.marketwatch.dialog.MarketWatchViewModel
import app.marketwatch.search.InstrumentSearchViewModel
import app.ui.changepassword.ChangePasswordViewModel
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
        viewModel(definition = ContextViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationViewModelDefinition.INSTANCE)
        viewModel(definition = ForgotPasswordViewModelDefinition.INSTANCE)
        viewModel { InstrumentSearchViewModel(androidContext()) }
        viewModel { MarketWatchViewModel(androidContext()) }
        viewModel { ChangePasswordViewModel(androidContext()) }
    }
}
