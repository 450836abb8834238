package app.di

import app.viewmodel.base.ContextViewModel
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
        viewModel(definition = ContextViewModelDefinition.INSTANCE)
        viewModel(definition = QuestionViewModelDefinition.INSTANCE)
        viewModel(definition = BaseViewModelDefinition.INSTANCE)
        viewModel(definition = ForgotPasswordViewModelDefinition.INSTANCE)
        viewModel(definition = UnblockViewModelDefinition.INSTANCE)
        viewModel(definition = ZenbeRaViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationAlertViewModelDefinition.INSTANCE)
        viewModel(definition = NotificationOrdersViewModelDefinition.INSTANCE)
        viewModel { app.login.page.LoginViewModel(androidApplication()) }
        viewModel { app.ui.changepassword.ChangePasswordViewModel(androidContext()) }
        viewModel { app.ui.mpin.FragmentLoader(androidContext()) }
        viewModel { app.ui.mpin.keypad.PinViewModel(androidContext()) }
        viewModel { app.main.dashboard.MainViewModel(androidContext()) }
        viewModel { app.drawer.DrawerViewModel() }
        viewModel { app.profile.ProfileViewModel(androidContext()) }
        viewModel { app.admin.AdminMessageViewModel(androidContext()) }
        viewModel { app.alerts.AlertsViewModel(androidContext()) }
        viewModel { alerts.dialog.SetAlarmViewModel(androidContext()) }
    }
}
