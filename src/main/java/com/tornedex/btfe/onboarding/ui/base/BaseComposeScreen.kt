/*
 * Gives onboarding bottom-sheet screens their dependencies. The final resolveDependencies
 * initializes the onboarding graph, then creates a screen component through ScreenComponentFactory
 * from three inputs: the app component, OnboardingDi.graph and the host's onboarding
 * ActivityComponent. It passes the result to the subclass's inject.
 */
package com.tornedex.btfe.onboarding.ui.base

import androidx.fragment.app.Fragment
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.di.AppPreviewComponent
import com.tornedex.btfe.onboarding.di.OnboardingDi
import com.tornedex.btfe.onboarding.di.ScreenComponentFactory
import com.tornedex.btfe.ui.common.compose.BaseComposeBottomSheetDialogFragment
import com.tornedex.btfe.viewmodel.BaseViewModel

abstract class BaseComposeScreen<State, Action, Effect>(viewModelInitializer: Fragment.() -> Lazy<BaseViewModel<State, Action, Effect>>) :
    BaseComposeBottomSheetDialogFragment<State, Action, Effect>(viewModelInitializer) {

    abstract fun inject(component: AppPreviewComponent)

    final override fun resolveDependencies() {
        (requireActivity().application as AppComponentHolder).let {
            // Must run before OnboardingDi.graph is read below.
            OnboardingDi.initComponent(it)
        }

        // Both the application cast and the SubcomponentProvider cast throw ClassCastException for
        // a host or application of another kind.
        val screenComponent = ScreenComponentFactory.builder()
            .create(
                (requireActivity().application as AppComponentHolder).appComponent,
                OnboardingDi.graph,
                (requireActivity() as SubcomponentProvider).activityComponent as ActivityComponent
            )

        // The component is typed as AppPreviewComponent, which is what subclasses inject from.
        inject(screenComponent)
    }
}
