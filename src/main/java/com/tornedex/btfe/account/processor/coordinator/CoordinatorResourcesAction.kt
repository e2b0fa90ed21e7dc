/*
 * Names five click actions on a coordinator resources screen; each is a data object carrying no
 * values.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorResourcesAction {
    data object DownloadsAndFlyersClicked : CoordinatorResourcesAction()
    data object PostersPresentationClicked : CoordinatorResourcesAction()
    data object SocialMediaImagesClicked : CoordinatorResourcesAction()
    data object AdditionalLanguagesClicked : CoordinatorResourcesAction()
    data object ProgramInformationClicked : CoordinatorResourcesAction()
}
