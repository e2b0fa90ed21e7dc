/*
 * Renders the onboarding step where the user types a birthday. SplitProfileBirthdayScreen builds a
 * Scaffold with a back-arrow top bar and a floating confirm button, then hands the form body to
 * SplitProfileBirthdayContent. Data comes in only through SplitProfileBirthdayState and goes out
 * through the callbacks. Neither composable keeps the birthday text, so each keystroke must return
 * through onBirthdayChange as a new state before the field shows it. The state's showFab,
 * isLoading and showInvalidState flags decide what the button and the field display.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileBirthdayState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * Stateless screen: the back, edit and continue actions are all passed to the caller, and the
 * caller's modifier is applied to the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplitProfileBirthdayScreen(
    onBackClick: () -> Unit,
    onBirthdayChange: (TextFieldValue) -> Unit,
    onContinueButtonClick: () -> Unit,
    state: SplitProfileBirthdayState,
    modifier: Modifier = Modifier,
) {
    val topAppBarState = rememberTopAppBarState()
    // The pinned behavior keeps the bar in place. The colors below pass backgroundColor as both
    // the normal and the scrolled container color, so the bar keeps one color while content
    // scrolls under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    // The background comes from the onboarding module's R, while the text color and some drawables
    // use the fully qualified app-level R, because both classes are named R.
    val backgroundColor = colorResource(id = R.color.split_profile_background)
    // Used for the navigation icon, title and action content colors of the bar, in the
    // TopAppBarColors constructor order after the two container colors.
    val textColor = colorResource(id = com.tornedex.btfe.R.color.text_dark_primary)

    Scaffold(
        modifier = modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_back),
                            contentDescription = null,
                        )
                    }
                },
                colors =
                    TopAppBarColors(
                        backgroundColor,
                        backgroundColor,
                        textColor,
                        textColor,
                        textColor,
                    ),
                scrollBehavior = scrollBehavior,
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = state.showFab,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // Shown only while state.showFab is true, scaling in and out. imePadding lifts the
                // button above the soft keyboard.
                FloatingActionButton(
                    onClick = {
                        // Ignore clicks while loading, which also guards against repeated clicks
                        if (!state.isLoading) {
                            onContinueButtonClick()
                        }
                    },
                    containerColor = colorResource(id = com.tornedex.btfe.R.color.azure),
                    shape = CircleShape,
                    modifier = Modifier.imePadding(),
                ) {
                    // While loading, a 24dp spinner with a 2.5dp stroke in onPrimary takes the
                    // place of the check icon. The click handler above ignores clicks during that
                    // time.
                    if (state.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.onPrimary,
                            strokeWidth = 2.5.dp,
                        )
                    } else {
                        // The check icon is sized to 18dp and carries a content description, so
                        // the button still has a label for accessibility services.
                        Icon(
                            painter = rememberVectorPainter(com.tornedex.btfe.R.drawable.ic_check),
                            contentDescription = stringResource(id = R.string.split_profile_continue_button_content_desc),
                            modifier = Modifier.size(18.dp),
                            tint = colorResource(id = R.color.split_profile_fab_icon),
                        )
                    }
                }
            }
        },
    ) { innerPadding ->
        SplitProfileBirthdayContent(
            birthday = state.birthday,
            onBirthdayChange = onBirthdayChange,
            showError = state.showInvalidState,
            modifier =
                Modifier
                    .background(backgroundColor)
                    .padding(innerPadding),
        )
    }
}

/**
 * Lays out an illustration, a header, a subheader and the birthday field in a centered column. The
 * field's value and error flag come from the caller.
 */
@Composable
fun SplitProfileBirthdayContent(
    birthday: TextFieldValue,
    onBirthdayChange: (TextFieldValue) -> Unit,
    showError: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read so the header below is upper-cased using the current locale's casing rules rather than
    // a fixed one.
    val locale = Locale.current

    // Modifier order matters here. imePadding comes before verticalScroll, so the scroll viewport
    // shrinks above the keyboard and the field can still be scrolled into view. The horizontal
    // padding sits outside the scroll, so it stays fixed.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_birthday),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Upper-cased at runtime, so the string resource can keep normal case.
        plainText(
            text = stringResource(id = R.string.split_profile_birthday_header).toUpperCase(locale),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = BtfeTypography2.typography.brandonTitle3CenterAlignedBold,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Unlike the header, this has no fillMaxWidth. It takes only its text's width and is
        // centered by the column's horizontal alignment.
        plainText(
            text = stringResource(id = R.string.split_profile_birthday_subheader),
            modifier =
                Modifier
                    .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = BtfeTypography2.typography.calloutCenterAlignedRegular,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The field uses a numeric keyboard and shows the format string as a placeholder. The
        // error message is built from the invalid-birthday string with the format string as its
        // argument, so it names the expected format. takeIf turns it into null when showError is
        // false, which leaves the field with no supporting text.
        SplitProfileTextField(
            value = birthday,
            onValueChange = onBirthdayChange,
            modifier = Modifier.fillMaxWidth(),
            label = R.string.split_profile_birthday.toTextResource(),
            keyboardType = KeyboardType.Number,
            placeholder = R.string.split_profile_birthday_format.toTextResource(),
            supportingText =
                stringResource(
                    id = R.string.split_profile_birthday_invalid,
                    stringResource(id = R.string.split_profile_birthday_format),
                ).asDisplayText()
                    .takeIf { showError },
            trailingIcon = {
                if (showError) {
                    // Drawn only when showError is true. Otherwise the trailing slot lambda emits
                    // nothing.
                    Icon(
                        painter = painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                        contentDescription = "Error icon",
                        tint = Color.Red,
                    )
                }
            },
        )
        // Leaves 32dp below the field when the column is scrolled to its end.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
