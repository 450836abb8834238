package app.di

import app.viewmodel.base.ContextViewModel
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
        viewModel { app.main.portfolio.PortfolioViewModel() }
        viewModel { app.positiondetails.PositionConvertViewModel(androidContext()) }
        viewModel { app.edis.adapter.EDisViewModel(androidContext()) }
    }
}
