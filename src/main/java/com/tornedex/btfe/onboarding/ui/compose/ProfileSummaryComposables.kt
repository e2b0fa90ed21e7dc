/*
 * Builds the onboarding profile summary screen. summaryScreen sets up a Scaffold with a back-arrow
 * top bar, an animated submit button and a scrolling form, and passes fields of
 * SplitProfileSummaryState down to summaryContent. summaryContent holds no state of its own. It
 * draws a header and up to six text fields and reports each edit through a callback; the edited
 * value only shows up after the caller updates the state and the screen recomposes. While
 * isLoading is true, every field is disabled, the button shows a spinner and taps on it are
 * ignored. Field errors show as supporting text plus an icon.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.FormField2
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileSummaryState
import com.tornedex.btfe.onboarding.viewmodel.SummaryFormFieldState
import com.tornedex.btfe.ui.common.compose.BasicDialog
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * Null text values are drawn as an empty string or an empty TextFieldValue. Birthday and zip code
 * take a TextFieldValue so the caller controls the cursor and selection as well as the text. The
 * fields always appear in this order: first name, last name, email, referral code, birthday, zip
 * code. The order of entries in fieldStates does not change it.
 */
@Composable
fun summaryContent(
    birthdayValue: TextFieldValue?,
    email: String?,
    fieldStates: Map<FormField2, SummaryFormFieldState>,
    firstName: String?,
    isLoading: Boolean,
    lastName: String?,
    onBirthdayChange: (TextFieldValue) -> Unit,
    onEmailChange: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onReferralCodeChange: (String) -> Unit,
    onZipCodeChange: (TextFieldValue) -> Unit,
    referralCode: String?,
    zipCodeValue: TextFieldValue?,
    modifier: Modifier = Modifier
) {
    // Locale.current is read during composition, so the upper-cased header follows the current
    // locale each time it recomposes.
    val locale = Locale.current
    // imePadding comes before verticalScroll, so the scroll viewport shrinks above the on-screen
    // keyboard. Fields covered by the keyboard can then still be scrolled into view instead of
    // staying hidden.
    Column(
        modifier = modifier.fillMaxSize().imePadding()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it. FillWidth scales it to the column width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_signup_error),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(32.dp))
        // The header string is upper-cased at runtime with the locale read above, not stored
        // upper-case in resources.
        plainText(
            stringResource(R.string.split_profile_summary_header).toUpperCase(locale),
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            MaterialTheme.colorScheme.onBackground,
            style = BtfeTypography2.typography.headlineCenterAlignedBold
        )
        Spacer(Modifier.height(24.dp))
        plainText(
            stringResource(R.string.split_profile_summary_subheader),
            Modifier.padding(horizontal = 8.dp),
            MaterialTheme.colorScheme.onBackground,
            style = BtfeTypography2.typography.calloutCenterAlignedRegular
        )
        // This 8dp plus each field's own 16dp spacer puts 24dp above the first visible field. If
        // fieldStates has none of the six keys, only 8dp separates the subheader from the 32dp
        // bottom spacer.
        Spacer(Modifier.height(8.dp))

        // Each field is only shown when the form defines a state for it
        val firstNameState = fieldStates[FormField2.FIRST_NAME]
        // The spacer sits inside the null check so a hidden field leaves no empty gap. A field
        // with a state but no errorMessage is shown without error text or icon.
        if (firstNameState != null) {
            Spacer(Modifier.height(16.dp))
            // enabled is tied to isLoading, so the user cannot edit values while a submission is
            // running. supportingText is null whenever the field state has no error message.
            SplitProfileTextField(
                firstName ?: "",
                onFirstNameChange,
                Modifier.fillMaxWidth(),
                capitalization = KeyboardCapitalization.Words,
                supportingText = firstNameState.errorMessage?.asDisplayText(),
                imeAction = ImeAction.Next,
                enabled = !isLoading,
                keyboardType = KeyboardType.Text,
                label = R.string.split_profile_first_name.toTextResource(),
                placeholder = R.string.split_profile_first_name.toTextResource(),
                trailingIcon = {
                    if (firstNameState.errorMessage != null) {
                        // Color.Unspecified keeps the drawable's own colors instead of tinting it
                        // with the current content color.
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }

        val lastNameState = fieldStates[FormField2.LAST_NAME]
        if (lastNameState != null) {
            Spacer(Modifier.height(16.dp))
            // Same setup as first name, but no keyboardType is passed, so whatever default
            // SplitProfileTextField declares applies here.
            SplitProfileTextField(
                lastName ?: "",
                onLastNameChange,
                Modifier.fillMaxWidth(),
                capitalization = KeyboardCapitalization.Words,
                supportingText = lastNameState.errorMessage?.asDisplayText(),
                imeAction = ImeAction.Next,
                enabled = !isLoading,
                label = R.string.split_profile_last_name.toTextResource(),
                placeholder = R.string.split_profile_last_name.toTextResource(),
                trailingIcon = {
                    if (lastNameState.errorMessage != null) {
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }

        val emailState = fieldStates[FormField2.EMAIL]
        if (emailState != null) {
            Spacer(Modifier.height(16.dp))
            // No capitalization, imeAction or keyboardType is passed for email, so
            // SplitProfileTextField's defaults apply to all three.
            SplitProfileTextField(
                email ?: "",
                onEmailChange,
                Modifier.fillMaxWidth(),
                supportingText = emailState.errorMessage?.asDisplayText(),
                enabled = !isLoading,
                label = R.string.split_profile_email.toTextResource(),
                placeholder = R.string.split_profile_email.toTextResource(),
                trailingIcon = {
                    if (emailState.errorMessage != null) {
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }

        val referralCodeState = fieldStates[FormField2.REFERRAL_CODE]
        if (referralCodeState != null) {
            Spacer(Modifier.height(16.dp))
            // Referral code gets the same argument set as email: only value, callback, error text,
            // enabled state, label, placeholder and icon.
            SplitProfileTextField(
                referralCode ?: "",
                onReferralCodeChange,
                Modifier.fillMaxWidth(),
                supportingText = referralCodeState.errorMessage?.asDisplayText(),
                enabled = !isLoading,
                label = R.string.split_profile_referral.toTextResource(),
                placeholder = R.string.split_profile_referral.toTextResource(),
                trailingIcon = {
                    if (referralCodeState.errorMessage != null) {
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }

        val birthdateState = fieldStates[FormField2.BIRTHDATE]
        if (birthdateState != null) {
            Spacer(Modifier.height(16.dp))
            // The birthday field uses a numeric keyboard and a TextFieldValue, so the caller can
            // reformat the text and place the cursor, for example after inserting separators. Its
            // placeholder is a separate format resource, not the label.
            SplitProfileTextField(
                birthdayValue ?: TextFieldValue(),
                onBirthdayChange,
                Modifier.fillMaxWidth(),
                supportingText = birthdateState.errorMessage?.asDisplayText(),
                enabled = !isLoading,
                keyboardType = KeyboardType.Number,
                label = R.string.split_profile_birthday.toTextResource(),
                placeholder = R.string.split_profile_birthday_format.toTextResource(),
                trailingIcon = {
                    if (birthdateState.errorMessage != null) {
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }

        val zipCodeState = fieldStates[FormField2.ZIP_CODE]
        if (zipCodeState != null) {
            Spacer(Modifier.height(16.dp))
            // Zip code mirrors birthday: a TextFieldValue with a numeric keyboard, but the label
            // resource is reused as the placeholder.
            SplitProfileTextField(
                zipCodeValue ?: TextFieldValue(),
                onZipCodeChange,
                Modifier.fillMaxWidth(),
                supportingText = zipCodeState.errorMessage?.asDisplayText(),
                enabled = !isLoading,
                keyboardType = KeyboardType.Number,
                label = R.string.split_profile_zip_code.toTextResource(),
                placeholder = R.string.split_profile_zip_code.toTextResource(),
                trailingIcon = {
                    if (zipCodeState.errorMessage != null) {
                        Icon(
                            painterResource(com.tornedex.btfe.R.drawable.ic_invalid),
                            "Error icon",
                            tint = Color.Unspecified
                        )
                    }
                }
            )
        }
        // Leaves 32dp below the last field so the end of the form can scroll a little past the
        // last input.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Unpacks state into summaryContent's parameters and owns everything around the form: the top bar,
 * the submit button and the error dialog. The caller supplies a new state to reflect edits,
 * loading and errors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun summaryScreen(
    onBackClick: () -> Unit,
    onBirthdayChange: (TextFieldValue) -> Unit,
    onDialogDismiss: () -> Unit,
    onEmailChange: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onReferralCodeChange: (String) -> Unit,
    onSubmitButtonClick: () -> Unit,
    onZipCodeChange: (TextFieldValue) -> Unit,
    state: SplitProfileSummaryState,
    modifier: Modifier = Modifier
) {
    // The pinned behavior never hides the bar. Its nestedScrollConnection is attached to the
    // Scaffold so the bar learns when content scrolls. Both container colors below are the same
    // background color, so scrolling causes no visible change.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // This one resource color is used for the top bar container and the content background, so the
    // bar and the form read as a single surface.
    val backgroundColor = colorResource(R.color.split_profile_background)
    val textColor = colorResource(com.tornedex.btfe.R.color.text_dark_primary)
    // Content gets the background before the inner padding, so the color also fills the area
    // behind the bars. BasicDialog is placed after summaryContent in the same content slot and is
    // driven entirely by state.errorDialogState and onDialogDismiss.
    Scaffold(
        modifier = modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // A null contentDescription leaves the back button without a spoken label
                        // for accessibility services.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarColors(backgroundColor, backgroundColor, textColor, textColor, textColor),
                scrollBehavior = scrollBehavior
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = state.showFab,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                // imePadding lifts the button above the on-screen keyboard. AnimatedVisibility
                // scales it in and out when showFab changes.
                FloatingActionButton(
                    onClick = {
                        // Ignore taps while a submission is in progress
                        if (!state.isLoading) {
                            // This guard and the spinner below both depend on isLoading, so while
                            // a submission runs the button stays on screen but does nothing.
                            onSubmitButtonClick()
                        }
                    },
                    modifier = Modifier.imePadding(),
                    shape = CircleShape,
                    containerColor = colorResource(com.tornedex.btfe.R.color.azure)
                ) {
                    // During loading the spinner replaces the check icon. It is 24dp with a 2.5dp
                    // stroke, while the icon is 18dp.
                    if (state.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.onPrimary,
                            strokeWidth = 2.5.dp
                        )
                    } else {
                        // The content description is set on the icon, so a screen reader announces
                        // the button's purpose only in the non-loading state.
                        Icon(
                            rememberVectorPainter(com.tornedex.btfe.R.drawable.ic_check),
                            contentDescription = stringResource(R.string.split_profile_summary_submit_button_content_desc),
                            modifier = Modifier.size(18.dp),
                            tint = colorResource(R.color.split_profile_fab_icon)
                        )
                    }
                }
            }
        },
        content = { innerPadding ->
            summaryContent(
                state.birthday,
                state.email,
                state.fieldStates,
                state.firstName,
                state.isLoading,
                state.lastName,
                onBirthdayChange,
                onEmailChange,
                onFirstNameChange,
                onLastNameChange,
                onReferralCodeChange,
                onZipCodeChange,
                state.referralCode,
                state.zipCode,
                Modifier.background(backgroundColor).padding(innerPadding)
            )
            BasicDialog(state.errorDialogState, onDialogDismiss)
        }
    )
}
