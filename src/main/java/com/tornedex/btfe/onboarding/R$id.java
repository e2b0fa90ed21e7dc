/*
 * Holds 114 int identifiers as public static fields of a class with a private constructor. The
 * values are consecutive, from -2029780992 for account_deleted up to -2029780879 for zipcode. They
 * follow the fields' names sorted by character code, where digits come before uppercase letters,
 * uppercase before the underscore, and the underscore before lowercase. The fields are public,
 * static and not final, so any code can reassign one and every reader sees the new value. Not
 * being constant expressions, they cannot be used as switch case labels.
 */
package com.tornedex.btfe.onboarding;

public final class R$id {

    /**
     * Private constructor keeps other code from creating instances; everything is reached through
     * the static fields.
     */
    private R$id() {
    }

    public static int account_deleted = -2029780992;

    /**
     * account_deleted_message at -2029780991 comes before acknowledgements at -2029780990 because
     * 'c' sorts before 'k' in the third character.
     */
    public static int account_deleted_message = -2029780991;

    public static int acknowledgements = -2029780990;

    public static int advanceFlowButton = -2029780989;

    public static int agreeButton = -2029780988;

    public static int appBarLayout = -2029780987;

    public static int askMeLaterButton = -2029780986;

    public static int birthday = -2029780985;

    public static int birthdayValidationResult = -2029780984;

    /**
     * body, body1, body2 and body3 take -2029780983 through -2029780980; a name that is a prefix
     * of another sorts first, so plain body leads.
     */
    public static int body = -2029780983;

    public static int body1 = -2029780982;

    public static int body2 = -2029780981;

    public static int body3 = -2029780980;

    public static int bottomSheetContainer = -2029780979;

    public static int buttonContainer = -2029780978;

    /**
     * cancelButton at -2029780977 precedes changeSchoolButton at -2029780976 since 'a' sorts
     * before 'h' in the second character.
     */
    public static int cancelButton = -2029780977;

    public static int changeSchoolButton = -2029780976;

    public static int chooseSchoolLayout = -2029780975;

    public static int confirmButton = -2029780974;

    public static int confirmPasswordFormField = -2029780973;

    public static int confirmValidationResult = -2029780972;

    /**
     * contactSupportButton at -2029780971 precedes container at -2029780970 because, after the
     * shared "conta", 'c' sorts before 'i'.
     */
    public static int contactSupportButton = -2029780971;

    public static int container = -2029780970;

    public static int coordinatorLayout = -2029780969;

    /**
     * The three createAccount fields take -2029780968 to -2029780966, and create_account_label
     * follows at -2029780965 because 'A' sorts before '_'.
     */
    public static int createAccountConfirmPasswordEditText = -2029780968;

    public static int createAccountEmailEditText = -2029780967;

    public static int createAccountPasswordEditText = -2029780966;

    public static int create_account_label = -2029780965;

    public static int disclaimer = -2029780964;

    public static int emailAddress = -2029780963;

    public static int emailButton = -2029780962;

    public static int emailFormField = -2029780961;

    public static int emailInvalidLabel = -2029780960;

    public static int emailValidationLabel = -2029780959;

    public static int emailValidationResult = -2029780958;

    public static int errorSubscriptionSignUpButton = -2029780957;

    public static int facebookButton = -2029780956;

    public static int facebookProcessingSpinner = -2029780955;

    public static int firstName = -2029780954;

    public static int firstNameValidationResult = -2029780953;

    public static int fragmentContainer = -2029780952;

    public static int fragmentContainerContainer = -2029780951;

    public static int gateStroke = -2029780950;

    public static int googleButton = -2029780949;

    public static int googleProcessingSpinner = -2029780948;

    public static int header = -2029780947;

    public static int heading = -2029780946;

    public static int headline = -2029780945;

    public static int icon = -2029780944;

    public static int illustration = -2029780943;

    public static int lastName = -2029780942;

    public static int lastNameValidationResult = -2029780941;

    public static int letsGoButton = -2029780940;

    public static int loadingBar = -2029780939;

    public static int logo = -2029780938;

    public static int message = -2029780937;

    /**
     * notFoundLabel, notNowText and notificationImage hold -2029780936, -2029780935 and
     * -2029780934: 'F' and 'N' sort before lowercase 'i'.
     */
    public static int notFoundLabel = -2029780936;

    public static int notNowText = -2029780935;

    public static int notificationImage = -2029780934;

    public static int particleView = -2029780933;

    public static int passwordFormField = -2029780932;

    public static int passwordValidityView = -2029780931;

    public static int previewButton = -2029780930;

    public static int privacyContainer = -2029780929;

    /**
     * processResultsSpinner and processResultsSpinnerFrame (-2029780928, -2029780927) come before
     * processingFrame and processingSpinner because 'R' sorts before 'i'.
     */
    public static int processResultsSpinner = -2029780928;

    public static int processResultsSpinnerFrame = -2029780927;

    public static int processingFrame = -2029780926;

    public static int processingSpinner = -2029780925;

    public static int profileIcon = -2029780924;

    /**
     * The six profileStep2 fields take -2029780923 through -2029780918; profileStepTwoRoot follows
     * at -2029780917 since the digit '2' sorts before 'T'.
     */
    public static int profileStep2BirthdateEditText = -2029780923;

    public static int profileStep2EmailEditText = -2029780922;

    public static int profileStep2FirstNameEditText = -2029780921;

    public static int profileStep2LastNameEditText = -2029780920;

    public static int profileStep2ReferralCodeEditText = -2029780919;

    public static int profileStep2ZipEditText = -2029780918;

    public static int profileStepTwoRoot = -2029780917;

    public static int redBlock = -2029780916;

    public static int redCurve = -2029780915;

    public static int referralCode = -2029780914;

    public static int referralCodeValidationResult = -2029780913;

    public static int resetLayout = -2029780912;

    public static int resetPasswordButton = -2029780911;

    public static int resetPasswordContainer = -2029780910;

    public static int resetPasswordLabel = -2029780909;

    public static int reviewPolicyButton = -2029780908;

    public static int reviewPolicyLabel = -2029780907;

    public static int scrollView = -2029780906;

    /**
     * The signIn and signOut fields form one run, from -2029780905 to -2029780901, with In before
     * Out because 'I' sorts before 'O'.
     */
    public static int signInButton = -2029780905;

    public static int signInContainer = -2029780904;

    public static int signInLabel = -2029780903;

    public static int signOutButton = -2029780902;

    public static int signOutContainer = -2029780901;

    public static int socialGateRoot = -2029780900;

    /**
     * subheader (-2029780899) precedes subheading (-2029780898), since "heade" sorts before
     * "headi".
     */
    public static int subheader = -2029780899;

    public static int subheading = -2029780898;

    public static int submitButton = -2029780897;

    public static int subscriptionOnlyLabel = -2029780896;

    public static int termsAndConditions = -2029780895;

    public static int title = -2029780894;

    public static int toolbar = -2029780893;

    public static int trash_can = -2029780892;

    public static int turnOnNotificationsButton = -2029780891;

    /**
     * The six verifyEmail fields take -2029780890 through -2029780885, from Confirm to UserEmail
     * in letter order.
     */
    public static int verifyEmailConfirm = -2029780890;

    public static int verifyEmailEditButton = -2029780889;

    public static int verifyEmailImage = -2029780888;

    public static int verifyEmailLooksGood = -2029780887;

    public static int verifyEmailTitle = -2029780886;

    public static int verifyEmailUserEmail = -2029780885;

    public static int webview = -2029780884;

    /**
     * welcomeBackEmailEditText and welcomeBackPasswordEditText (-2029780883, -2029780882) sort
     * ahead of welcome_back at -2029780881 because 'B' precedes '_'.
     */
    public static int welcomeBackEmailEditText = -2029780883;

    public static int welcomeBackPasswordEditText = -2029780882;

    public static int welcome_back = -2029780881;

    /**
     * zipCodeValidationResult takes -2029780880 and zipcode the last value, -2029780879, because
     * uppercase 'C' sorts before lowercase 'c'.
     */
    public static int zipCodeValidationResult = -2029780880;

    public static int zipcode = -2029780879;
}
