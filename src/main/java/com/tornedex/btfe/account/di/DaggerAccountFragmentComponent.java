/*
 * Implements AccountFragmentComponent by building, on every inject call, what each account screen
 * needs. Factory.create null-checks its arguments and returns a ComponentImpl holding the app
 * component, the hosting ActivityComponent and the FragmentModule. Each inject overload calls an
 * inject*Members method, which installs either a view model factory or the result of a
 * create*Processor method. That method passes appComponent services, any transformer, host's
 * Lifecycle and the CompositeDisposable to the processor's _Factory.newInstance. It then hands the
 * new processor to an inject*Processor method that adds a NonFatalLogger. Nothing is cached, so
 * each injection repeats every lookup.
 */
package com.tornedex.btfe.account.di;

import dagger.internal.Preconditions;

import com.tornedex.btfe.account.processor.ChangeEmailProcessor;
import com.tornedex.btfe.account.processor.ChangeEmailProcessor_Factory;
import com.tornedex.btfe.account.processor.ChangeNameProcessor;
import com.tornedex.btfe.account.processor.ChangeNameProcessor_Factory;
import com.tornedex.btfe.account.processor.ChangePasswordProcessor;
import com.tornedex.btfe.account.processor.ChangePasswordProcessor_Factory;
import com.tornedex.btfe.account.processor.ChangeZipProcessor;
import com.tornedex.btfe.account.processor.ChangeZipProcessor_Factory;
import com.tornedex.btfe.account.processor.CommunicationSettingsProcessor;
import com.tornedex.btfe.account.processor.CommunicationSettingsProcessor_Factory;
import com.tornedex.btfe.account.processor.LegacyInviteFriendsProcessor;
import com.tornedex.btfe.account.processor.LegacyInviteFriendsProcessor_Factory;
import com.tornedex.btfe.account.processor.LegalAndPrivacyProcessor;
import com.tornedex.btfe.account.processor.LegalAndPrivacyProcessor_Factory;
import com.tornedex.btfe.account.processor.MainAccountProcessor;
import com.tornedex.btfe.account.processor.MainAccountProcessor_Factory;
import com.tornedex.btfe.account.processor.ManageSchoolsProcessor;
import com.tornedex.btfe.account.processor.ManageSchoolsProcessor_Factory;
import com.tornedex.btfe.account.processor.MessageCenterProcessor;
import com.tornedex.btfe.account.processor.MessageCenterProcessor_Factory;
import com.tornedex.btfe.account.processor.MessageDetailProcessor;
import com.tornedex.btfe.account.processor.MessageDetailProcessor_Factory;
import com.tornedex.btfe.account.processor.PrivacySettingsProcessor;
import com.tornedex.btfe.account.processor.PrivacySettingsProcessor_Factory;
import com.tornedex.btfe.account.processor.ScanRemindersProcessor;
import com.tornedex.btfe.account.processor.ScanRemindersProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.AccountNumberLinkProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.AccountNumberLinkProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.AuthorizationCodeLinkProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.AuthorizationCodeLinkProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountDetailProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountDetailProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountsProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountsProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLinkProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLinkProcessor_Factory;
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLoginProcessor;
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLoginProcessor_Factory;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorAccountProcessor;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorAccountProcessor_Factory;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorChooseASchoolProcessor;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorChooseASchoolProcessor_Factory;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorDashboardProcessor;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorDashboardProcessor_Factory;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorSignupProcessor;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorSignupProcessor_Factory;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorToolsProcessor;
import com.tornedex.btfe.account.processor.coordinator.CoordinatorToolsProcessor_Factory;
import com.tornedex.btfe.account.transformer.ManageSchoolsTransformer;
import com.tornedex.btfe.account.transformer.MessageListFormatter;
import com.tornedex.btfe.account.transformer.ReferralListTransformer;
import com.tornedex.btfe.account.transformer.SchoolListTransformer;
import com.tornedex.btfe.account.transformer.SchoolSectionTransformer;
import com.tornedex.btfe.account.transformer.SupportedSchoolsTransformer;
import com.tornedex.btfe.account.ui.fragment.BaseFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.MessageCenterFragment;
import com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment;
import com.tornedex.btfe.account.ui.fragment.SettingsFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.ViewModelFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorWelcomeVideoFragment;
import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorWelcomeVideoFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.ScanRemindersFragment;
import com.tornedex.btfe.account.ui.fragment.MessageDetailFragment;
import com.tornedex.btfe.account.ui.fragment.ProfileFragment;
import com.tornedex.btfe.account.ui.fragment.DeviceFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.RedeemCodeFragment;
import com.tornedex.btfe.account.ui.fragment.WelcomeFragmentInjector;
import com.tornedex.btfe.account.ui.fragment.ReferFriendsFragment;
import com.tornedex.btfe.account.viewmodel.BackNavigationViewModel;
import com.tornedex.btfe.account.viewmodel.EditProfileViewModel;
import com.tornedex.btfe.account.viewmodel.LanguagePreferenceViewModel;
import com.tornedex.btfe.account.viewmodel.RedeemBonusCodeViewModel;
import com.tornedex.btfe.account.viewmodel.ReferralViewModel;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.di.module.RxPermissionsModule;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.user.ClearUserDataManager;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;

/**
 * Dagger component implementation that injects the account screens with their processors and view model factories.
 */
public abstract class DaggerAccountFragmentComponent {

    /**
     * Returns a new Factory on every call. Because Factory is stateless, callers may keep one or
     * ask again.
     */
    public static AccountFragmentComponent.AccountFragmentComponentBuilder newFactory() {
        return new Factory();
    }

    /**
     * Holds no fields, so one Factory can serve any number of create calls. Two components made by
     * it share nothing beyond the arguments passed to create.
     */
    public static final class Factory implements AccountFragmentComponent.AccountFragmentComponentBuilder {
        /**
         * Public, so a Factory can also be made directly instead of through newFactory; either
         * route gives an object with no fields, and the two behave the same.
         */
        public Factory() {
        }

        /**
         * Returns the interface type, so a caller that wants the public create* or inject*Members
         * helpers of ComponentImpl has to cast the result to ComponentImpl.
         */
        @Override
        public AccountFragmentComponent create(AppComponent appComponent, AccountDependencyComponent dependencyComponent, ActivityComponent activityComponent, FragmentModule fragmentModule) {
            // All four arguments go through Preconditions.checkNotNull, in parameter order, before any of
            // them is used to build ComponentImpl.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(dependencyComponent);
            Preconditions.checkNotNull(activityComponent);
            Preconditions.checkNotNull(fragmentModule);
            // ComponentImpl takes fragmentModule as its first argument, a different order from this
            // method's parameters. Keep the two orders in step when either signature changes.
            return new ComponentImpl(fragmentModule, appComponent, dependencyComponent, activityComponent);
        }
    }

    /**
     * One instance is made per Factory.create call. Nothing is scoped or cached here: every
     * create* and inject* method builds new processors, transformers, loggers and view model
     * factories on each call. Injecting the same fragment twice gives it a second, separate set of
     * objects.
     */
    public static final class ComponentImpl implements AccountFragmentComponent {
        /**
         * Every service, the CompositeDisposable and the wrapper behind each NonFatalLogger are
         * read from here. Its getters are called again on each create* call, and each result goes
         * through checkNotNullFromComponent, so a getter that returns null throws at injection
         * time, not when the component is built. Because nothing is memoized, whether two screens
         * injected by one component share an object depends on what appComponent's getters return,
         * not on this class.
         */
        public final com.tornedex.btfe.di.component.AppComponent appComponent;

        /**
         * Only getLifecycle() is ever read from host, once for each processor built.
         */
        public final com.tornedex.btfe.di.component.ActivityComponent host;

        /**
         * Read only through RxPermissionsModule.provideRxPermissions, both for
         * CommunicationSettingsProcessor and for CommunicationSettingsFragment.
         */
        public final FragmentModule fragmentModule;

        /**
         * Holds this same instance; as a field initializer it is set before the constructor body
         * assigns host, appComponent and fragmentModule.
         */
        public final ComponentImpl selfReference = this;

        /**
         * The ActivityComponent arrives as activityComponent and is stored as host. Apart from
         * fragmentModule, which only feeds RxPermissionsModule, every other dependency is read from
         * appComponent.
         */
        public ComponentImpl(FragmentModule fragmentModule, AppComponent appComponent, AccountDependencyComponent dependencyComponent, ActivityComponent activityComponent) {
            // Stores the references and reads nothing, so constructing a ComponentImpl never calls
            // a getter; every lookup waits until a create* or inject*Members method runs.
            this.host = activityComponent;
            this.appComponent = appComponent;
            this.fragmentModule = fragmentModule;
        }

        /**
         * The processor, logger included, is fully built before BaseScreen_MembersInjector hands
         * it to the fragment. A screen injected here therefore never holds a processor whose
         * NonFatalLogger is still unset. Every processor-backed inject*Members method in this
         * class keeps this order.
         */
        public final com.tornedex.btfe.account.ui.fragment.AccountFragment injectMainAccountFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.AccountFragment instance) {
            // If any getter behind createMainAccountProcessor returns null,
            // checkNotNullFromComponent throws before injectProcessor runs, so a failed injection
            // leaves the fragment's processor member as it was. The same holds for every
            // processor-backed inject*Members method here.
            BaseScreen_MembersInjector.injectProcessor(instance, createMainAccountProcessor());
            // Each inject*Members method returns the instance it was given; the void inject
            // overloads ignore that value.
            return instance;
        }

        /**
         * Java evaluates these arguments left to right: first seven appComponent getters, then
         * createClearUserDataManager with its own seven, then host.getLifecycle() and the
         * CompositeDisposable. Counting the logger added by injectMainAccountProcessor, one
         * AccountFragment injection makes 16 appComponent getter calls and one host call, the most
         * of any screen in this class.
         */
        public final MainAccountProcessor createMainAccountProcessor() {
            // The Lifecycle is the only argument taken from host; the CompositeDisposable and all
            // services come from appComponent. A new ClearUserDataManager is built for every
            // MainAccountProcessor, and each argument is read from appComponent at the moment of
            // this call.
            return injectMainAccountProcessor(MainAccountProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings()), Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), createClearUserDataManager(), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * Runs only after the constructor has returned, so the NonFatalLogger is not set while
         * MainAccountProcessor is being constructed, and the constructor must not rely on it.
         * Every inject*Processor method below follows the same two steps: build through the
         * _Factory, then inject the logger. Each processor gets its own new logger.
         */
        public final MainAccountProcessor injectMainAccountProcessor(MainAccountProcessor instance) {
            // If createNonFatalLogger throws because its wrapper getter returned null, the
            // processor already constructed is dropped and never reaches the fragment.
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Not cached. Each call wraps the CrashlyticsWrapper from appComponent in a new
         * NonFatalLogger, so no two processors built here share a logger instance.
         */
        public final NonFatalLogger createNonFatalLogger() {
            // Its single appComponent read always comes after all of the processor's own arguments
            // have been checked, because the logger step runs only once newInstance has returned.
            return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
        }

        /**
         * Built afresh for each MainAccountProcessor; nothing in this class keeps or reuses it.
         * Its UserPreferences argument is the value returned by getUserPreferences(), the same source
         * used for UserPreferences everywhere in this class.
         */
        public final ClearUserDataManager createClearUserDataManager() {
            // Seven appComponent getters feed this constructor in a fixed order, the last three
            // being UserPreferences, the repository service and the shortcut manager. It is built
            // with a plain constructor rather than a _Factory, and nothing is injected into it
            // afterwards.
            return new ClearUserDataManager(Preconditions.checkNotNullFromComponent(appComponent.getMelvalorWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getFacebookLoginWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getGoogleLoginWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getShortcutManager()));
        }

        public final com.tornedex.btfe.account.ui.fragment.LegalAndPrivacyFragment injectLegalAndPrivacyFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.LegalAndPrivacyFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createLegalAndPrivacyProcessor());
            return instance;
        }

        /**
         * Six appComponent reads plus the Lifecycle go into the processor, and the logger adds one
         * more: seven appComponent calls and one host call per LegalAndPrivacyFragment injection.
         * As with every processor in this class, the Lifecycle is the next-to-last argument and
         * the CompositeDisposable the last.
         */
        public final LegalAndPrivacyProcessor createLegalAndPrivacyProcessor() {
            // The debugger environment from appComponent is the first constructor argument, and it
            // must stay first to match LegalAndPrivacyProcessor_Factory.newInstance.
            return injectLegalAndPrivacyProcessor(LegalAndPrivacyProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final LegalAndPrivacyProcessor injectLegalAndPrivacyProcessor(LegalAndPrivacyProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final com.tornedex.btfe.account.ui.fragment.ChangeEmailFragment injectChangeEmailFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.ChangeEmailFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createChangeEmailProcessor());
            return instance;
        }

        /**
         * Starts with the repository service and puts AnalyticsService fourth, the order
         * ChangeEmailProcessor_Factory.newInstance expects. Five appComponent reads plus the
         * logger's make six appComponent calls per ChangeEmailFragment injection.
         */
        public final ChangeEmailProcessor createChangeEmailProcessor() {
            return injectChangeEmailProcessor(ChangeEmailProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ChangeEmailProcessor injectChangeEmailProcessor(ChangeEmailProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final com.tornedex.btfe.account.ui.fragment.ChangeNameFragment injectChangeNameFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.ChangeNameFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createChangeNameProcessor());
            return instance;
        }

        /**
         * Takes the ChangeEmail set minus Resources, ordered repository, API service, analytics:
         * four appComponent reads and the Lifecycle, so five appComponent calls once the logger is
         * added.
         */
        public final ChangeNameProcessor createChangeNameProcessor() {
            return injectChangeNameProcessor(ChangeNameProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ChangeNameProcessor injectChangeNameProcessor(ChangeNameProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * The RxPermissions argument is passed without a checkNotNullFromComponent wrapper, unlike
         * every appComponent and host value in this class. The five appComponent reads here and
         * the logger's make six per processor.
         */
        public final CommunicationSettingsProcessor createCommunicationSettingsProcessor() {
            // RxPermissionsModule.provideRxPermissions is called here and again in
            // injectCommunicationFragmentMembers. Whether the processor and the fragment end up
            // with the same object depends on that module, not on this class.
            return injectCommunicationSettingsProcessor(CommunicationSettingsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationManager()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), RxPermissionsModule.provideRxPermissions(fragmentModule), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * Runs before createCommunicationSettingsProcessor returns, and so before
         * injectCommunicationFragmentMembers sets anything; if the logger's getter throws, the
         * fragment is left with none of its three members set by this injection.
         */
        public final CommunicationSettingsProcessor injectCommunicationSettingsProcessor(CommunicationSettingsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * With the logger, one MessageCenterFragment injection makes six appComponent calls and
         * one host call, two of the six being getResources().
         */
        public final MessageCenterProcessor createMessageCenterProcessor() {
            // A new MessageListFormatter is built for each MessageCenterProcessor and is not
            // shared with any other screen.
            return injectMessageCenterProcessor(MessageCenterProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), createMessageCenterTransformer(), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * Returns a MessageListFormatter. It needs only Resources, so it can be built without
         * host.
         */
        public final MessageListFormatter createMessageCenterTransformer() {
            // Evaluated fourth in MessageCenterProcessor's argument list, so its getResources()
            // call follows the processor's own one and comes before host.getLifecycle().
            return new MessageListFormatter(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
        }

        public final MessageCenterProcessor injectMessageCenterProcessor(MessageCenterProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * The only processor in this class given the links wrapper, passed second; it takes
         * analytics, messaging and repository services but no Resources. One MessageDetailFragment
         * injection makes six appComponent calls, the logger's included.
         */
        public final MessageDetailProcessor createMessageDetailProcessor() {
            return injectMessageDetailProcessor(MessageDetailProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getKochavaLinksWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final MessageDetailProcessor injectMessageDetailProcessor(MessageDetailProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Begins with the API service, then analytics and Resources; with the CompositeDisposable
         * and the logger that makes five appComponent calls per ScanRemindersFragment injection.
         */
        public final ScanRemindersProcessor createScanRemindersProcessor() {
            return injectScanRemindersProcessor(ScanRemindersProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ScanRemindersProcessor injectScanRemindersProcessor(ScanRemindersProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final com.tornedex.btfe.account.ui.fragment.ChangePasswordFragment injectChangePasswordFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.ChangePasswordFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createChangePasswordProcessor());
            return instance;
        }

        /**
         * Receives the same four services as ChangeEmailProcessor but ordered analytics, API
         * service, repository, Resources, so an argument list copied between the two create
         * methods has to be reordered to match each _Factory. Six appComponent calls per injection
         * with the logger.
         */
        public final ChangePasswordProcessor createChangePasswordProcessor() {
            return injectChangePasswordProcessor(ChangePasswordProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ChangePasswordProcessor injectChangePasswordProcessor(ChangePasswordProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Fills ChangeZipFragment with a ChangeZipProcessor.
         */
        public final com.tornedex.btfe.account.ui.fragment.ChangeZipFragment injectZipFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.ChangeZipFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createChangeZipProcessor());
            return instance;
        }

        /**
         * Passes exactly the argument list of createChangeNameProcessor, in the same order; only
         * the _Factory differs. Five appComponent calls per ChangeZipFragment injection, the
         * logger's included.
         */
        public final ChangeZipProcessor createChangeZipProcessor() {
            return injectChangeZipProcessor(ChangeZipProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ChangeZipProcessor injectChangeZipProcessor(ChangeZipProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Fills InviteFriendsFragment with a LegacyInviteFriendsProcessor.
         */
        public final com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment injectLegacyInviteFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createLegacyInviteFriendsProcessor());
            return instance;
        }

        /**
         * Five direct service reads, three more inside createInviteTransformer, the
         * CompositeDisposable and the logger make ten appComponent calls per InviteFriendsFragment
         * injection, with getAnalyticsService, getUserPreferences and getResources each called
         * twice.
         */
        public final LegacyInviteFriendsProcessor createLegacyInviteFriendsProcessor() {
            // The ReferralListTransformer passed here makes its own AnalyticsService,
            // UserPreferences and Resources lookups, separate from the ones given to the processor
            // itself. Both sets come from appComponent.
            return injectLegacyInviteFriendsProcessor(LegacyInviteFriendsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), createInviteTransformer(), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * A new ReferralListTransformer is built for each LegacyInviteFriendsProcessor.
         */
        public final ReferralListTransformer createInviteTransformer() {
            // Evaluated sixth in LegacyInviteFriendsProcessor's argument list, so a null from any
            // of its three getters throws before the processor's Lifecycle and CompositeDisposable
            // are read.
            return new ReferralListTransformer(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getResources()));
        }

        public final LegacyInviteFriendsProcessor injectLegacyInviteFriendsProcessor(LegacyInviteFriendsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * The settings provider passed third is read in this class only here and in
         * createConnectedAccountDetailProcessor, createMainAccountProcessor,
         * createCoordinatorSignupProcessor and injectReferFriendsFragmentMembers. Five
         * appComponent calls per injection with the logger.
         */
        public final ConnectedAccountsProcessor createConnectedAccountsProcessor() {
            return injectConnectedAccountsProcessor(ConnectedAccountsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ConnectedAccountsProcessor injectConnectedAccountsProcessor(ConnectedAccountsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final ConnectedAccountDetailProcessor createConnectedAccountDetailProcessor() {
            // Takes the same dependencies as ConnectedAccountsProcessor, but each one is read
            // again from appComponent for this instance.
            return injectConnectedAccountDetailProcessor(ConnectedAccountDetailProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ConnectedAccountDetailProcessor injectConnectedAccountDetailProcessor(ConnectedAccountDetailProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final OAuthLinkProcessor createOAuthLinkProcessor() {
            // AnalyticsService is the only service passed here; the rest is the Lifecycle and the
            // CompositeDisposable.
            return injectOAuthLinkProcessor(OAuthLinkProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final OAuthLinkProcessor injectOAuthLinkProcessor(OAuthLinkProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final OAuthLoginProcessor createOAuthLoginProcessor() {
            // Only the Lifecycle and the CompositeDisposable reach this constructor. The
            // CrashlyticsWrapper is still read from appComponent, for the logger injected
            // afterwards.
            return injectOAuthLoginProcessor(OAuthLoginProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final OAuthLoginProcessor injectOAuthLoginProcessor(OAuthLoginProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final ExternalLoginLinkProcessor createExternalLoginLinkProcessor() {
            // Like OAuthLoginProcessor, this takes only the Lifecycle and the CompositeDisposable;
            // appComponent is touched again only for the logger.
            return injectExternalLoginLinkProcessor(ExternalLoginLinkProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final ExternalLoginLinkProcessor injectExternalLoginLinkProcessor(ExternalLoginLinkProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final AccountNumberLinkProcessor createAccountNumberLinkProcessor() {
            // Takes only the Lifecycle and the CompositeDisposable; appComponent is touched again
            // only for the logger.
            return injectAccountNumberLinkProcessor(AccountNumberLinkProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final AccountNumberLinkProcessor injectAccountNumberLinkProcessor(AccountNumberLinkProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final AuthorizationCodeLinkProcessor createAuthorizationCodeLinkProcessor() {
            // AnalyticsService is the only service passed here, the same as for
            // OAuthLinkProcessor.
            return injectAuthorizationCodeLinkProcessor(AuthorizationCodeLinkProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final AuthorizationCodeLinkProcessor injectAuthorizationCodeLinkProcessor(AuthorizationCodeLinkProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final CoordinatorDashboardProcessor createCoordinatorDashboardProcessor() {
            // SchoolSectionTransformer is created with no arguments, so it needs nothing from
            // either component. Each dashboard processor gets its own instance.
            return injectCoordinatorDashboardProcessor(CoordinatorDashboardProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), new SchoolSectionTransformer(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final CoordinatorDashboardProcessor injectCoordinatorDashboardProcessor(CoordinatorDashboardProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final CoordinatorAccountProcessor createCoordinatorAccountProcessor() {
            // SupportedSchoolsTransformer is created with no arguments, and a new one is made for
            // each CoordinatorAccountProcessor.
            return injectCoordinatorAccountProcessor(CoordinatorAccountProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), new SupportedSchoolsTransformer(), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final CoordinatorAccountProcessor injectCoordinatorAccountProcessor(CoordinatorAccountProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final CoordinatorChooseASchoolProcessor createCoordinatorChooseASchoolProcessor() {
            // SchoolListTransformer is created with no arguments, and a new one is made for each
            // CoordinatorChooseASchoolProcessor.
            return injectCoordinatorChooseASchoolProcessor(CoordinatorChooseASchoolProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), new SchoolListTransformer(), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final CoordinatorChooseASchoolProcessor injectCoordinatorChooseASchoolProcessor(CoordinatorChooseASchoolProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Two services only, analytics then the settings provider; unlike every other coordinator
         * processor it takes no repository service, Resources or debugger environment. Four
         * appComponent calls per CoordinatorSignupFragment injection with the logger.
         */
        public final CoordinatorSignupProcessor createCoordinatorSignupProcessor() {
            return injectCoordinatorSignupProcessor(CoordinatorSignupProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final CoordinatorSignupProcessor injectCoordinatorSignupProcessor(CoordinatorSignupProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final CoordinatorToolsProcessor createCoordinatorToolsProcessor() {
            // As with the dashboard and account processors, the debugger environment from
            // appComponent is passed first.
            return injectCoordinatorToolsProcessor(CoordinatorToolsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final CoordinatorToolsProcessor injectCoordinatorToolsProcessor(CoordinatorToolsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment injectManageSchoolsFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createManageSchoolsProcessor());
            return instance;
        }

        /**
         * The debugger environment sits fifth here, after the transformer, not first as for the
         * legal and coordinator processors. getResources() is called twice, once inside
         * createSchoolTransformer and once for the processor, so one ManageSchoolsFragment
         * injection makes eight appComponent calls with the logger.
         */
        public final ManageSchoolsProcessor createManageSchoolsProcessor() {
            // Unlike the coordinator transformers, ManageSchoolsTransformer needs Resources, so it
            // is built through createSchoolTransformer instead of with a bare constructor.
            return injectManageSchoolsProcessor(ManageSchoolsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()), createSchoolTransformer(), Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        /**
         * A new ManageSchoolsTransformer is built for each ManageSchoolsProcessor.
         */
        public final ManageSchoolsTransformer createSchoolTransformer() {
            // Evaluated fourth in ManageSchoolsProcessor's argument list, so its getResources()
            // call comes before the debugger environment and the processor's own Resources are
            // read.
            return new ManageSchoolsTransformer(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
        }

        public final ManageSchoolsProcessor injectManageSchoolsProcessor(ManageSchoolsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        public final com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment injectPrivacySettingsFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment instance) {
            // Six appComponent calls and one host call per PrivacySettingsFragment injection: five
            // for the processor's services and CompositeDisposable, one for the logger.
            BaseScreen_MembersInjector.injectProcessor(instance, createPrivacySettingsProcessor());
            return instance;
        }

        public final PrivacySettingsProcessor createPrivacySettingsProcessor() {
            // Besides AnalyticsService, this processor receives FirebaseAnalyticsWrapper and
            // OneTrustApiWrapper. Among the processors in this class, it is the only one given
            // either wrapper.
            return injectPrivacySettingsProcessor(PrivacySettingsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getFirebaseAnalyticsWrapper()), Preconditions.checkNotNullFromComponent(appComponent.getMessagingService()), Preconditions.checkNotNullFromComponent(appComponent.getOneTrustApiWrapper()), Preconditions.checkNotNullFromComponent(host.getLifecycle()), Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
        }

        public final PrivacySettingsProcessor injectPrivacySettingsProcessor(PrivacySettingsProcessor instance) {
            ProcessorMembersInjector.injectNonFatalLogger(instance, createNonFatalLogger());
            return instance;
        }

        /**
         * Each inject overload only delegates to its inject*Members method. A fragment type with
         * no overload in this class gets nothing injected from it.
         */
        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragmentMembers(fragment);
        }

        /**
         * Fills ProfileFragment through DeviceFragmentInjector with a new
         * EditProfileViewModel.EditProfileViewModelFactory. This screen gets a view model factory rather than a
         * processor, so no NonFatalLogger is made for it.
         */
        public final ProfileFragment injectProfileFragmentMembers(ProfileFragment instance) {
            // The factory needs analytics and the repository service only, so a ProfileFragment
            // injection makes two appComponent calls and none on host or fragmentModule.
            DeviceFragmentInjector.injectViewModelFactory(instance, createEditProfileViewModelFactory());
            return instance;
        }

        public final EditProfileViewModel.EditProfileViewModelFactory createEditProfileViewModelFactory() {
            // Analytics is passed before the repository service, and both are looked up on every
            // injection, so a fragment injected again gets a factory built from fresh lookups.
            return new EditProfileViewModel.EditProfileViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()));
        }

        @Override
        public void inject(RedeemCodeFragment fragment) {
            injectRedeemCodeFragmentMembers(fragment);
        }

        /**
         * Fills RedeemCodeFragment through WelcomeFragmentInjector with a new
         * RedeemBonusCodeViewModel.RedeemBonusCodeViewModelFactory, which needs only AnalyticsService and
         * BoxTopsApiService.
         */
        public final RedeemCodeFragment injectRedeemCodeFragmentMembers(RedeemCodeFragment instance) {
            WelcomeFragmentInjector.injectViewModelFactory(instance, createRedeemBonusCodeViewModelFactory());
            return instance;
        }

        public final RedeemBonusCodeViewModel.RedeemBonusCodeViewModelFactory createRedeemBonusCodeViewModelFactory() {
            // Analytics is read before the API service; a null from either throws before
            // WelcomeFragmentInjector is reached, so this call then sets no factory on the
            // fragment.
            return new RedeemBonusCodeViewModel.RedeemBonusCodeViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()));
        }

        @Override
        public void inject(ReferFriendsFragment fragment) {
            injectReferFriendsFragmentMembers(fragment);
        }

        /**
         * Sets two members on ReferFriendsFragment, both through SettingsFragmentInjector: first
         * the view model factory, then the ApplicationSettingsProvider.
         */
        public final ReferFriendsFragment injectReferFriendsFragmentMembers(ReferFriendsFragment instance) {
            SettingsFragmentInjector.injectViewModelFactory(instance, createReferralViewModelFactory());
            // Read only after the view model factory is complete and already set on the fragment,
            // so a null settings provider throws after the factory's three appComponent calls have
            // run and leaves the factory in place.
            SettingsFragmentInjector.injectSettingsProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()));
            return instance;
        }

        /**
         * A new ReferralViewModel.Factory is made per injection. Its UserPreferences comes from
         * getUserPreferences().
         */
        public final ReferralViewModel.Factory createReferralViewModelFactory() {
            return new ReferralViewModel.Factory(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()));
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment fragment) {
            injectCommunicationFragmentMembers(fragment);
        }

        /**
         * Three members are set in this order: the processor, then the UserPreferences through
         * injectUiHelper, then the RxPermissions. The processor and its logger are complete
         * before either of the other two members is set.
         */
        public final com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment injectCommunicationFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.CommunicationSettingsFragment instance) {
            // createCommunicationSettingsProcessor calls provideRxPermissions once and the last
            // statement below calls it again, so one injection makes two provideRxPermissions
            // calls, seven appComponent calls and one host call.
            BaseScreen_MembersInjector.injectProcessor(instance, createCommunicationSettingsProcessor());
            // This UserPreferences comes from its own getUserPreferences() call, separate from the
            // one made for the processor.
            BaseFragmentInjector.injectUiHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
            // If provideRxPermissions throws here, the fragment already holds its processor and
            // UserPreferences, since those two members were set first.
            BaseFragmentInjector.injectPermissions(instance, RxPermissionsModule.provideRxPermissions(fragmentModule));
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.ChangeZipFragment fragment) {
            injectZipFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.InviteFriendsFragment fragment) {
            injectLegacyInviteFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.LegalAndPrivacyFragment fragment) {
            injectLegalAndPrivacyFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.ChangeEmailFragment fragment) {
            injectChangeEmailFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.ChangeNameFragment fragment) {
            injectChangeNameFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.ChangePasswordFragment fragment) {
            injectChangePasswordFragmentMembers(fragment);
        }

        @Override
        public void inject(MessageCenterFragment fragment) {
            injectMessageCenterFragmentMembers(fragment);
        }

        public final MessageCenterFragment injectMessageCenterFragmentMembers(MessageCenterFragment instance) {
            // The processor carries a new MessageListFormatter from
            // createMessageCenterTransformer; the fragment gets no other member from this
            // component.
            BaseScreen_MembersInjector.injectProcessor(instance, createMessageCenterProcessor());
            return instance;
        }

        @Override
        public void inject(MessageDetailFragment fragment) {
            injectMessageDetailFragmentMembers(fragment);
        }

        public final MessageDetailFragment injectMessageDetailFragmentMembers(MessageDetailFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createMessageDetailProcessor());
            return instance;
        }

        @Override
        public void inject(ScanRemindersFragment fragment) {
            injectScanRemindersFragmentMembers(fragment);
        }

        public final ScanRemindersFragment injectScanRemindersFragmentMembers(ScanRemindersFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createScanRemindersProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment fragment) {
            injectLanguagePreferenceFragmentMembers(fragment);
        }

        /**
         * Fills LanguagePreferenceFragment. The only member set is a
         * LanguagePreferenceViewModel.Factory, and no processor is built for this screen.
         */
        public final com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment injectLanguagePreferenceFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.LanguagePreferenceFragment instance) {
            ViewModelFragmentInjector.injectViewModelFactory(instance, createLanguagePreferenceViewModelFactory());
            return instance;
        }

        /**
         * Needs only AnalyticsService, so this screen depends on nothing from host or
         * fragmentModule.
         */
        public final LanguagePreferenceViewModel.Factory createLanguagePreferenceViewModelFactory() {
            return new LanguagePreferenceViewModel.Factory(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()));
        }

        @Override
        public void inject(CoordinatorWelcomeVideoFragment fragment) {
            injectWelcomeVideoFragmentMembers(fragment);
        }

        /**
         * BackNavigationViewModel.Factory takes no arguments, so this screen needs nothing from
         * appComponent, host or fragmentModule.
         */
        public final CoordinatorWelcomeVideoFragment injectWelcomeVideoFragmentMembers(CoordinatorWelcomeVideoFragment instance) {
            // A new BackNavigationViewModel.Factory is created on every call, so two fragments
            // injected by this component never share one.
            CoordinatorWelcomeVideoFragmentInjector.injectViewModelFactory(instance, new BackNavigationViewModel.Factory());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorAccountFragment fragment) {
            injectCoordinatorAccountFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorAccountFragment injectCoordinatorAccountFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorAccountFragment instance) {
            // Seven appComponent calls and one host call per injection, the logger's included,
            // plus a new SupportedSchoolsTransformer that reads nothing.
            BaseScreen_MembersInjector.injectProcessor(instance, createCoordinatorAccountProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.coordinator.ChooseASchoolFragment fragment) {
            injectChooseASchoolFragmentMembers(fragment);
        }

        /**
         * Fills ChooseASchoolFragment with a CoordinatorChooseASchoolProcessor.
         */
        public final com.tornedex.btfe.account.ui.fragment.coordinator.ChooseASchoolFragment injectChooseASchoolFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.coordinator.ChooseASchoolFragment instance) {
            // Five appComponent calls and one host call per injection, the logger's included.
            BaseScreen_MembersInjector.injectProcessor(instance, createCoordinatorChooseASchoolProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment fragment) {
            injectCoordinatorDashboardFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment injectCoordinatorDashboardFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorDashboardFragment instance) {
            // Six appComponent calls and one host call per injection with the logger; the
            // SchoolSectionTransformer adds none.
            BaseScreen_MembersInjector.injectProcessor(instance, createCoordinatorDashboardProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment fragment) {
            injectCoordinatorSignupFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment injectCoordinatorSignupFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSignupFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createCoordinatorSignupProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorToolsFragment fragment) {
            injectCoordinatorToolsFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorToolsFragment injectCoordinatorToolsFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorToolsFragment instance) {
            // Six appComponent calls per injection with the logger: the debugger environment,
            // Resources, analytics, the repository service and the CompositeDisposable, plus the
            // logger's wrapper.
            BaseScreen_MembersInjector.injectProcessor(instance, createCoordinatorToolsProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment fragment) {
            injectAccountNumberLinkFragmentMembers(fragment);
        }

        /**
         * Fills AccountNumberLinkFragment with an AccountNumberLinkProcessor.
         */
        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment injectAccountNumberLinkFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment instance) {
            // The processor reads only the CompositeDisposable from appComponent, so with the
            // logger each injection makes two appComponent calls and one host call.
            BaseScreen_MembersInjector.injectProcessor(instance, createAccountNumberLinkProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment fragment) {
            injectAuthorizationCodeLinkFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment injectAuthorizationCodeLinkFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment instance) {
            // Three appComponent calls and one host call per injection, as for OAuthLinkFragment:
            // analytics, the CompositeDisposable and the logger's wrapper.
            BaseScreen_MembersInjector.injectProcessor(instance, createAuthorizationCodeLinkProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountDetailFragment fragment) {
            injectConnectedAccountDetailFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountDetailFragment injectConnectedAccountDetailFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountDetailFragment instance) {
            BaseScreen_MembersInjector.injectProcessor(instance, createConnectedAccountDetailProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment fragment) {
            injectConnectedAccountsFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment injectConnectedAccountsFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountsFragment instance) {
            // Five appComponent calls and one host call per injection; a
            // ConnectedAccountDetailFragment injected by the same component gets its own processor
            // built from its own lookups.
            BaseScreen_MembersInjector.injectProcessor(instance, createConnectedAccountsProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment fragment) {
            injectExternalLoginFragmentMembers(fragment);
        }

        /**
         * Fills ExternalLoginLinkFragment with an ExternalLoginLinkProcessor.
         */
        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment injectExternalLoginFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment instance) {
            // Costs the same as an AccountNumberLinkFragment or OAuthLoginFragment injection: two
            // appComponent calls and one host call.
            BaseScreen_MembersInjector.injectProcessor(instance, createExternalLoginLinkProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment fragment) {
            injectOAuthLinkFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment injectOAuthLinkFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment instance) {
            // Three appComponent calls and one host call per injection, the logger's wrapper
            // included.
            BaseScreen_MembersInjector.injectProcessor(instance, createOAuthLinkProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginFragment fragment) {
            injectOAuthLoginFragmentMembers(fragment);
        }

        public final com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginFragment injectOAuthLoginFragmentMembers(
                com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginFragment instance) {
            // Two appComponent calls per injection: the CompositeDisposable for the processor and
            // the wrapper for its logger.
            BaseScreen_MembersInjector.injectProcessor(instance, createOAuthLoginProcessor());
            return instance;
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.AccountFragment fragment) {
            // AccountFragment is served by injectMainAccountFragmentMembers, whose
            // MainAccountProcessor is the one processor here that gets a ClearUserDataManager.
            injectMainAccountFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment fragment) {
            injectPrivacySettingsFragmentMembers(fragment);
        }

        @Override
        public void inject(com.tornedex.btfe.account.ui.fragment.ManageSchoolsFragment fragment) {
            injectManageSchoolsFragmentMembers(fragment);
        }
    }
}
