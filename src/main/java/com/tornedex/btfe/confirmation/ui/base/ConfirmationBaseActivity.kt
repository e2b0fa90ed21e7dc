/*
 * Base activity for confirmation screens. setupViews first initializes ConfirmationInjector from
 * the application, then builds a ConfirmationComponent from the app component, that injector and
 * an ActivityModule, and passes it to the subclass through injectComponent. Each state from
 * BaseActivity2 is forwarded to handleState.
 */
package com.tornedex.btfe.confirmation.ui.base

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.confirmation.di.ConfirmationComponent
import com.tornedex.btfe.confirmation.di.ConfirmationInjector
import com.tornedex.btfe.confirmation.di.DaggerConfirmationComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class ConfirmationBaseActivity<State : Any, Binding : ViewBinding> : BaseActivity2<Binding, State>() {

    /**
     * Assigned only in setupViews, and reading it earlier throws. Fragments read it through
     * SubcomponentProvider and cast it to ConfirmationComponent.
     */
    override lateinit var activityComponent: ConfirmationComponent

    override fun setupViews() {
        // Runs before getInjector is read in the factory call below. It needs the Application to
        // implement AppComponentHolder, or the cast throws.
        ConfirmationInjector.initialize(application as AppComponentHolder)
        activityComponent = DaggerConfirmationComponent
            .factory()
            .create(
                (application as AppComponentHolder).appComponent,
                ConfirmationInjector.getInjector(),
                ActivityModule(this)
            )
        injectComponent(activityComponent)
    }

    abstract fun injectComponent(component: ConfirmationComponent)

    /** The names the next-best-action screen uses for the view binding and the action stream. */
    val binding: Binding get() = viewBinding
    val actionRelay get() = actionStream
    val compositeDisposable get() = subscriptions

    /**
     * handleState does nothing unless a subclass overrides it.
     */
    override fun handleStateChanges(state: State) = handleState(state)

    open fun handleState(state: State) {}
}
