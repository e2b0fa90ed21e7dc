/*
 * Renders the onboarding app-preview screen with three parts: a top bar with a close button, a
 * scrolling area with a title and a preview image whose hotspots sit inside a tooltip box, and a
 * sign-up button fixed below. The passed-in state supplies the image and an optional tooltip page.
 * Each time the tooltip page becomes non-null, an effect shows it through one persistent tooltip
 * state that the image layout also receives. The image's measured size is kept in remembered state
 * and feeds both the tooltip's position and its content width. Taps on the top bar or the page
 * background report a dismissal only through onTooltipDismiss.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.PopupPositionProvider
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.AppPreviewState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import kotlinx.coroutines.launch

/**
 * Every user action leaves through a callback. Beyond tooltip visibility, scroll position and the
 * measured image size, the composable holds no state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AppPreviewContent(
  onBrowseParticipatingProductsHotspotClick: () -> Unit,
  onCloseScreenClick: () -> Unit,
  onEarnOnBonusOffersHotspotClick: () -> Unit,
  onJoinMonthlyChallengesHotspotClick: () -> Unit,
  onRevisitPersonalEarningsHotspotClick: () -> Unit,
  onScanGroceryReceiptsHotspotClick: () -> Unit,
  onSignUpNowClick: () -> Unit,
  onTooltipDismiss: () -> Unit,
  onTrackSchoolEarningsHotspotClick: () -> Unit,
  state: AppPreviewState,
  modifier: Modifier = Modifier,
) {
  val scope = rememberCoroutineScope()
  // A persistent tooltip does not hide itself after a short timeout. It stays visible until
  // something calls dismiss on it.
  val tooltipState = rememberTooltipState(
    isPersistent = true,
  )
  val backgroundColor = colorResource(R.color.onboarding_social_gate_background)
  val textColor = colorResource(com.tornedex.btfe.R.color.text_light_primary)

  // The effect is keyed on state.tooltip, so it runs again whenever that value changes. When the
  // value changes to null it does nothing, so it never hides a tooltip that is already showing.
  LaunchedEffect(state.tooltip) {
    if (state.tooltip != null) {
      // Show the tooltip whenever one is set
      scope.launch { tooltipState.show() }
    }
  }

  Scaffold(
    modifier = modifier
      .fillMaxSize(),
    topBar = {
      TopAppBar(
        title = @Composable {},
        modifier = Modifier.pointerInput(Unit) {
          // pointerInput(Unit) installs the detector only once. It therefore keeps the
          // onTooltipDismiss it captured first, even if a new lambda is passed on recomposition.
          detectTapGestures(
            onTap = { onTooltipDismiss() }
          )
        },
        navigationIcon = {
          IconButton(onClick=onCloseScreenClick) {
            Icon(
              imageVector = Icons.Filled.Close,
              contentDescription = null,
            )
          }
        },
        colors = TopAppBarColors(
          containerColor = backgroundColor,
          scrolledContainerColor = backgroundColor,
          navigationIconContentColor = textColor,
          titleContentColor = textColor,
          actionIconContentColor = textColor,
        ),
      )
    },
  ) { innerPadding ->
    val density = LocalDensity.current
    // Despite the Px suffix, these hold Dp values converted from the measured pixel size. Both
    // start at 0.dp, so until the first layout pass the tooltip offset and content width are
    // computed from zero.
    var boxWidthPx by remember { mutableStateOf(0.dp) }
    var boxHeightPx by remember { mutableStateOf(0.dp) }

    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .padding(innerPadding)
        .pointerInput(Unit) {
          // A tap anywhere on the page background outside the hotspots also counts as a tooltip
          // dismissal.
          detectTapGestures(
            onTap = { onTooltipDismiss() }
          )
        },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // weight(1f) gives this scrolling column whatever height the sign-up button leaves. The
      // title and image scroll while the button stays at the bottom.
      Column(
        modifier = Modifier
          .verticalScroll(rememberScrollState())
          .background(backgroundColor)
          .weight(1f)
          .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        plainText(
          modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 80.dp),
          text = stringResource(R.string.app_preview_title),
          color = colorResource(com.tornedex.btfe.R.color.always_white),
          style = BtfeTypography2.typography.title3CenterAlignedBold,
        )

        // With a tooltip, the offset is the tooltip's widthRatio times the negated image width.
        // For example, widthRatio 0.5 with an image 300.dp wide gives -150.dp. Without a tooltip,
        // the plain default provider is used.
        val positionProvider: PopupPositionProvider = state.tooltip?.let { tooltip ->
          rememberTooltipPositionProvider(tooltip.isFeatured, tooltip.widthRatio * -boxWidthPx.value.dp)
        } ?: TooltipDefaults.rememberPlainTooltipPositionProvider()

        TooltipBox(
          positionProvider = positionProvider,
          tooltip = {
            AppPreviewTooltip(
              page = state.tooltip,
              onCloseButtonClick = {
                scope.launch { tooltipState.dismiss(); tooltipState.onDispose(); onTooltipDismiss() }
              },
              closeButtonModifier = Modifier
                .padding(horizontal = 16.dp),
              contentWidthPx = boxWidthPx,
            )
          },
          state = tooltipState,
          focusable = false,
        ) {
          // The image layout shares tooltipState and the dismiss callback, so its hotspots act on
          // the same tooltip. Because onGloballyPositioned comes after padding, the measured size
          // excludes the 68.dp and 28.dp insets.
          AppPreviewImageLayout(
            onBrowseParticipatingProductsHotspotClick = onBrowseParticipatingProductsHotspotClick,
            onRevisitPersonalEarningsHotspotClick = onRevisitPersonalEarningsHotspotClick,
            onJoinMonthlyChallengesHotspotClick = onJoinMonthlyChallengesHotspotClick,
            onScanGroceryReceiptsHotspotClick = onScanGroceryReceiptsHotspotClick,
            onEarnOnBonusOffersHotspotClick = onEarnOnBonusOffersHotspotClick,
            onTrackSchoolEarningsHotspotClick = onTrackSchoolEarningsHotspotClick,
            onTooltipDismiss = onTooltipDismiss,
            tooltipState = tooltipState,
            imageRes = state.previewImage,
            modifier = Modifier
              .fillMaxSize()
              .padding(horizontal = 68.dp, vertical = 28.dp)
              .onGloballyPositioned { layoutCoordinates ->
                boxWidthPx = with(density) { layoutCoordinates.size.width.toDp() }
                boxHeightPx = with(density) { layoutCoordinates.size.height.toDp() }
              }
          )
        }
      }

      val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(com.tornedex.btfe.R.color.interaction_blue),
        contentColor = colorResource(com.tornedex.btfe.R.color.always_white),
      )
      // The button lies outside the scrolling column, so it remains visible however far the
      // preview is scrolled.
      Button(
        modifier = Modifier
          .background(backgroundColor)
          .fillMaxWidth()
          .padding(16.dp),
        onClick = onSignUpNowClick,
        shape = RoundedCornerShape(12.dp),
        colors = buttonColors,
      ) {
        Text(
          text = stringResource(R.string.sign_up_sign_in_button)
        )
      }
    }
  }
}
