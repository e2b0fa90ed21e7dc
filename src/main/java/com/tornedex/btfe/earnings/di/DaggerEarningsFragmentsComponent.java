/*
 * Builds and injects the processors behind the earnings screens: leaderboard, past and archived
 * leaderboards, moments, my earnings, school earnings, earnings detail and give credit.
 * factory().create() checks its four inputs and returns an EarningsComponent. Injecting a fragment
 * then goes through one chain: the provider method builds a transformer or mapper, constructs the
 * processor through its _Factory, attaches a fresh non-fatal logger, and stores the processor on
 * the fragment. The component keeps only references to the app component, the host activity's
 * component and the fragment module, so one instance can inject any number of fragments.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.di.module.RxPermissionsModule;
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardProcessor;
import com.tornedex.btfe.earnings.processor.ArchivedLeaderboardProcessor_Factory;
import com.tornedex.btfe.earnings.processor.EarningsDetailProcessor;
import com.tornedex.btfe.earnings.processor.EarningsDetailProcessor_Factory;
import com.tornedex.btfe.earnings.processor.GiveCreditProcessor;
import com.tornedex.btfe.earnings.processor.GiveCreditProcessor_Factory;
import com.tornedex.btfe.earnings.processor.LeaderboardProcessor;
import com.tornedex.btfe.earnings.processor.LeaderboardProcessor_Factory;
import com.tornedex.btfe.earnings.processor.MomentsProcessor;
import com.tornedex.btfe.earnings.processor.MomentsProcessor_Factory;
import com.tornedex.btfe.earnings.processor.MyEarningsProcessor;
import com.tornedex.btfe.earnings.processor.MyEarningsProcessor_Factory;
import com.tornedex.btfe.earnings.processor.PastLeaderboardDetailProcessor;
import com.tornedex.btfe.earnings.processor.PastLeaderboardDetailProcessor_Factory;
import com.tornedex.btfe.earnings.processor.SchoolEarningsProcessor;
import com.tornedex.btfe.earnings.processor.SchoolEarningsProcessor_Factory;
import com.tornedex.btfe.earnings.transformer.AttributionItemTransformer;
import com.tornedex.btfe.earnings.transformer.EarningsItemTransformer;
import com.tornedex.btfe.earnings.transformer.EarningsMomentTransformer;
import com.tornedex.btfe.earnings.transformer.LeaderboardEntryTransformer;
import com.tornedex.btfe.earnings.transformer.LeaderboardItemTransformer;
import com.tornedex.btfe.earnings.transformer.LeaderboardTransformer;
import com.tornedex.btfe.earnings.transformer.SchoolDashboardTransformer;
import com.tornedex.btfe.earnings.ui.activity.EarningsDetailFragment;
import com.tornedex.btfe.earnings.ui.fragment.ArchivedLeaderboardFragment;
import com.tornedex.btfe.earnings.ui.fragment.GiveCreditFragment;
import com.tornedex.btfe.earnings.ui.fragment.LeaderboardFragment;
import com.tornedex.btfe.earnings.ui.fragment.MomentsFragment;
import com.tornedex.btfe.earnings.ui.fragment.MyEarningsFragment;
import com.tornedex.btfe.earnings.ui.fragment.PastLeaderboardDetailFragment;
import com.tornedex.btfe.earnings.ui.fragment.SchoolEarningsFragment;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.transformer.EarningsItemMapper;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Wires the earnings screens by hand. Every processor, transformer and logger built here is a new
 * object on each call. Only what AppComponent, ActivityComponent and FragmentModule return can be
 * shared between screens.
 */
public abstract class DaggerEarningsFragmentsComponent {
    /**
     * Returns a new Factory on every call. Factory holds no state, so callers may keep one or ask
     * again.
     */
    public static EarningsFragmentsComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Public with a public constructor, so it can be created directly as well as through
     * factory(); create() is its only behaviour.
     */
    public static final class Factory implements EarningsFragmentsComponent.Factory {
        public Factory() {
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent.Factory
        public EarningsFragmentsComponent create(AppComponent appComponent, GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityComponent activityComponent, FragmentModule fragmentModule) {
            // Every input is checked before anything is built, so a null argument throws
            // NullPointerException here. It does not wait until a processor first asks for a
            // dependency.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(giveCreditFragmentComponent);
            Preconditions.checkNotNull(activityComponent);
            Preconditions.checkNotNull(fragmentModule);
            // The arguments are reordered to match the EarningsComponent constructor, which takes
            // fragmentModule first.
            return new EarningsComponent(fragmentModule, appComponent, giveCreditFragmentComponent, activityComponent);
        }
    }

    /**
     * Draws app-wide services from appComponent, the Lifecycle from hostComponent and
     * RxPermissions from fragmentModule. Every processor's CompositeDisposable comes from
     * appComponent, while its Lifecycle comes from the host activity.
     */
    public static final class EarningsComponent implements EarningsFragmentsComponent {
        /**
         * Source of the app-wide services, Resources, Clock and CompositeDisposable that every
         * provider below reads again on each call.
         */
        public final AppComponent appComponent;
        /**
         * The host activity's component; only its Lifecycle is read here, once per processor
         * built.
         */
        public final ActivityComponent hostComponent;
        /**
         * Read by only three processors, through RxPermissionsModule.provideRxPermissions:
         * leaderboard, moments and my earnings.
         */
        public final FragmentModule fragmentModule;
        /**
         * Refers to this same instance.
         */
        public final EarningsComponent self;

        /**
         * Stores the references and does nothing else: no dependency is fetched and no null check
         * runs here, because the non-null checks sit in Factory.create.
         */
        public EarningsComponent(FragmentModule fragmentModule, AppComponent appComponent, GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityComponent activityComponent) {
            this.self = this;
            this.appComponent = appComponent;
            this.hostComponent = activityComponent;
            this.fragmentModule = fragmentModule;
        }

        /**
         * Returns a LeaderboardEntryTransformer. Only leaderboardProcessor() uses it.
         */
        public final LeaderboardEntryTransformer leaderboardTransformer() {
            // Built fresh on each leaderboardProcessor() call, after that method's earlier
            // arguments have been evaluated. A null Resources from appComponent throws
            // NullPointerException here, before the processor is constructed.
            return new LeaderboardEntryTransformer(Preconditions.checkNotNullFromComponent(this.appComponent.getResources()));
        }

        /**
         * Builds a new NonFatalLogger per call, so each processor gets its own logger instance
         * around the app's CrashlyticsWrapper.
         */
        public final NonFatalLogger nonFatalLogger() {
            // Called from each inject...Processor method below. If the app component returns a
            // null wrapper, the NullPointerException comes after the processor is constructed but
            // before it reaches any fragment.
            return new NonFatalLogger(Preconditions.checkNotNullFromComponent(this.appComponent.getCrashlyticsWrapper()));
        }

        /**
         * Arguments are positional and must follow LeaderboardProcessor_Factory.newInstance's
         * parameter order exactly. The UserPreferences argument comes from getUserPreferences(), and
         * RxPermissions is provided anew from fragmentModule on each call.
         */
        public final LeaderboardProcessor leaderboardProcessor() {
            // Java evaluates these ten arguments left to right: the six app getters, then
            // provideRxPermissions, then a new leaderboardTransformer(), then Lifecycle and
            // CompositeDisposable, all before newInstance runs. A null from any getter throws, and
            // no processor is built. getResources() is read twice per processor, once here and
            // once inside the transformer.
            return injectLeaderboardProcessor(LeaderboardProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(this.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(this.appComponent.getResources()), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), RxPermissionsModule.provideRxPermissions(this.fragmentModule), leaderboardTransformer(), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Returns a LeaderboardTransformer, distinct from the LeaderboardEntryTransformer above.
         * Only pastLeaderboardDetailProcessor() uses it.
         */
        public final LeaderboardTransformer pastLeaderboardTransformer() {
            // Rebuilt from Resources on every call, so each past-leaderboard processor gets a
            // transformer of its own.
            return new LeaderboardTransformer(Preconditions.checkNotNullFromComponent(this.appComponent.getResources()));
        }

        public final PastLeaderboardDetailProcessor pastLeaderboardDetailProcessor() {
            // Takes only three arguments (transformer, Lifecycle and CompositeDisposable), so this
            // screen reads no analytics, settings or API service directly.
            // pastLeaderboardTransformer() runs first, so a null Resources stops the call before
            // the Lifecycle is read.
            return injectPastLeaderboardDetailProcessor(PastLeaderboardDetailProcessor_Factory.newInstance(pastLeaderboardTransformer(), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Takes the app Clock, so moment times follow whatever Clock AppComponent supplies.
         */
        public final EarningsMomentTransformer momentsTransformer() {
            // Called once per momentsProcessor(), so each moments screen formats times with a
            // transformer of its own.
            return new EarningsMomentTransformer(Preconditions.checkNotNullFromComponent(this.appComponent.getClock()));
        }

        public final MomentsProcessor momentsProcessor() {
            // Eight arguments. RxPermissions sits between the API service and the transformer
            // here, while myEarningsProcessor() puts it before the API service. An argument list
            // copied from one provider to the other breaks the order that each newInstance
            // expects.
            return injectMomentsProcessor(MomentsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), RxPermissionsModule.provideRxPermissions(this.fragmentModule), momentsTransformer(), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Needs settings, repository and resources, unlike the other transformers, which need only
         * Resources or a Clock.
         */
        public final EarningsItemTransformer myEarningsTransformer() {
            // The repository service reaches the my-earnings screen only through this transformer;
            // myEarningsProcessor() passes no repository of its own.
            return new EarningsItemTransformer(Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(this.appComponent.getResources()));
        }

        public final MyEarningsProcessor myEarningsProcessor() {
            // Resources is passed both inside myEarningsTransformer() and as a separate argument
            // after the transformer; the nine arguments must keep this order.
            return injectMyEarningsProcessor(MyEarningsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getUserPreferences()), RxPermissionsModule.provideRxPermissions(this.fragmentModule), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), myEarningsTransformer(), Preconditions.checkNotNullFromComponent(this.appComponent.getResources()), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Unlike the three processors that take RxPermissions, this one gets none, and it puts the
         * analytics service after the transformer, near the end.
         */
        public final SchoolEarningsProcessor schoolEarningsProcessor() {
            // SchoolDashboardTransformer takes no arguments and is created inline rather than
            // through a provider method.
            return injectSchoolEarningsProcessor(SchoolEarningsProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(this.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(this.appComponent.getResources()), new SchoolDashboardTransformer(), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Returns a LeaderboardItemTransformer. Only archivedLeaderboardProcessor() uses it.
         */
        public final LeaderboardItemTransformer archivedLeaderboardTransformer() {
            // Rebuilt from Resources on every call; it is a different type from the
            // LeaderboardTransformer that the past-leaderboard screen receives.
            return new LeaderboardItemTransformer(Preconditions.checkNotNullFromComponent(this.appComponent.getResources()));
        }

        public final ArchivedLeaderboardProcessor archivedLeaderboardProcessor() {
            // Has the same three-argument shape as pastLeaderboardDetailProcessor() and differs
            // only in the transformer type it is given.
            return injectArchivedLeaderboardProcessor(ArchivedLeaderboardProcessor_Factory.newInstance(archivedLeaderboardTransformer(), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * Returns an EarningsItemMapper from the shared transformer package, not an earnings
         * transformer.
         */
        public final EarningsItemMapper earningsDetailTransformer() {
            // Reads Resources on each call; earningsDetailProcessor() reads Resources again for
            // its own argument.
            return new EarningsItemMapper(Preconditions.checkNotNullFromComponent(this.appComponent.getResources()));
        }

        /**
         * Puts the mapper first, as the past and archived leaderboard providers put their
         * transformers first. The app services follow in the order that newInstance declares,
         * ending with Lifecycle and CompositeDisposable.
         */
        public final EarningsDetailProcessor earningsDetailProcessor() {
            // The only processor here that receives EnvironmentUrls, obtained through
            // getEnvironmentSettings().
            return injectEarningsDetailProcessor(EarningsDetailProcessor_Factory.newInstance(earningsDetailTransformer(), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsProvider()), Preconditions.checkNotNullFromComponent(this.appComponent.getEnvironmentSettings()), Preconditions.checkNotNullFromComponent(this.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(this.appComponent.getResources()), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * User preferences, repository and API service come before the transformer. No
         * RxPermissions is taken, so fragmentModule is not read on this path.
         */
        public final GiveCreditProcessor giveCreditProcessor() {
            // Needs no analytics or settings. AttributionItemTransformer is created inline with no
            // arguments.
            return injectGiveCreditProcessor(GiveCreditProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.getUserPreferences()), Preconditions.checkNotNullFromComponent(this.appComponent.getRepositoryService()), Preconditions.checkNotNullFromComponent(this.appComponent.getBoxTopsApiService()), new AttributionItemTransformer(), Preconditions.checkNotNullFromComponent(this.hostComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(this.appComponent.getCompositeDisposable())));
        }

        /**
         * The logger is set after the constructor returns, so a processor constructor cannot rely
         * on it. This must run before the processor reaches its fragment, which the provider
         * methods above ensure.
         */
        public final LeaderboardProcessor injectLeaderboardProcessor(LeaderboardProcessor leaderboardProcessor) {
            // The logger is built here, after newInstance has already returned. The same processor
            // object is then returned, so the provider method can hand it on directly.
            ProcessorMembersInjector.injectNonFatalLogger(leaderboardProcessor, nonFatalLogger());
            return leaderboardProcessor;
        }

        /**
         * Same two steps as injectLeaderboardProcessor: attach a new logger, then return the
         * argument.
         */
        public final PastLeaderboardDetailProcessor injectPastLeaderboardDetailProcessor(PastLeaderboardDetailProcessor pastLeaderboardDetailProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(pastLeaderboardDetailProcessor, nonFatalLogger());
            return pastLeaderboardDetailProcessor;
        }

        public final MomentsProcessor injectMomentsProcessor(MomentsProcessor momentsProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(momentsProcessor, nonFatalLogger());
            return momentsProcessor;
        }

        public final MyEarningsProcessor injectMyEarningsProcessor(MyEarningsProcessor myEarningsProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(myEarningsProcessor, nonFatalLogger());
            return myEarningsProcessor;
        }

        public final SchoolEarningsProcessor injectSchoolEarningsProcessor(SchoolEarningsProcessor schoolEarningsProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(schoolEarningsProcessor, nonFatalLogger());
            return schoolEarningsProcessor;
        }

        public final ArchivedLeaderboardProcessor injectArchivedLeaderboardProcessor(ArchivedLeaderboardProcessor archivedLeaderboardProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(archivedLeaderboardProcessor, nonFatalLogger());
            return archivedLeaderboardProcessor;
        }

        public final EarningsDetailProcessor injectEarningsDetailProcessor(EarningsDetailProcessor earningsDetailProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(earningsDetailProcessor, nonFatalLogger());
            return earningsDetailProcessor;
        }

        public final GiveCreditProcessor injectGiveCreditProcessor(GiveCreditProcessor giveCreditProcessor) {
            ProcessorMembersInjector.injectNonFatalLogger(giveCreditProcessor, nonFatalLogger());
            return giveCreditProcessor;
        }

        /**
         * Each call builds a complete new processor graph. Injecting the same fragment twice hands
         * it a second, separate processor.
         */
        public final ArchivedLeaderboardFragment injectArchivedLeaderboardFragmentMembers(ArchivedLeaderboardFragment archivedLeaderboardFragment) {
            // The processor is fully constructed and already has its logger before it is stored on
            // the fragment.
            BaseScreen_MembersInjector.injectProcessor(archivedLeaderboardFragment, archivedLeaderboardProcessor());
            return archivedLeaderboardFragment;
        }

        public final GiveCreditFragment injectGiveCreditFragmentMembers(GiveCreditFragment giveCreditFragment) {
            BaseScreen_MembersInjector.injectProcessor(giveCreditFragment, giveCreditProcessor());
            return giveCreditFragment;
        }

        public final LeaderboardFragment injectLeaderboardFragmentMembers(LeaderboardFragment leaderboardFragment) {
            // For the leaderboard screen this also requests RxPermissions from fragmentModule, so
            // the fragment module must be able to provide them when injection runs.
            BaseScreen_MembersInjector.injectProcessor(leaderboardFragment, leaderboardProcessor());
            return leaderboardFragment;
        }

        public final MomentsFragment injectMomentsFragmentMembers(MomentsFragment momentsFragment) {
            // Moments injection reads the Clock through momentsTransformer() and RxPermissions
            // through fragmentModule, so both must be available when this runs.
            BaseScreen_MembersInjector.injectProcessor(momentsFragment, momentsProcessor());
            return momentsFragment;
        }

        public final MyEarningsFragment injectMyEarningsFragmentMembers(MyEarningsFragment myEarningsFragment) {
            BaseScreen_MembersInjector.injectProcessor(myEarningsFragment, myEarningsProcessor());
            return myEarningsFragment;
        }

        public final PastLeaderboardDetailFragment injectPastLeaderboardDetailFragmentMembers(PastLeaderboardDetailFragment pastLeaderboardDetailFragment) {
            // Needs only the transformer, Lifecycle and CompositeDisposable, so this path never
            // touches fragmentModule.
            BaseScreen_MembersInjector.injectProcessor(pastLeaderboardDetailFragment, pastLeaderboardDetailProcessor());
            return pastLeaderboardDetailFragment;
        }

        public final SchoolEarningsFragment injectSchoolEarningsFragmentMembers(SchoolEarningsFragment schoolEarningsFragment) {
            // Reads settings, the API service, the repository, Resources and analytics from the
            // app component, and nothing from fragmentModule.
            BaseScreen_MembersInjector.injectProcessor(schoolEarningsFragment, schoolEarningsProcessor());
            return schoolEarningsFragment;
        }

        public final EarningsDetailFragment injectEarningsDetailFragmentMembers(EarningsDetailFragment earningsDetailFragment) {
            // The earnings detail fragment lives in the ui.activity package but is injected the
            // same way as the fragments in ui.fragment.
            BaseScreen_MembersInjector.injectProcessor(earningsDetailFragment, earningsDetailProcessor());
            return earningsDetailFragment;
        }

        /**
         * Each interface method below only delegates to the matching members-injection method
         * above.
         */
        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectPastLeaderboardDetailFragment(PastLeaderboardDetailFragment pastLeaderboardDetailFragment) {
            injectPastLeaderboardDetailFragmentMembers(pastLeaderboardDetailFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectMomentsFragment(MomentsFragment momentsFragment) {
            injectMomentsFragmentMembers(momentsFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectLeaderboardFragment(LeaderboardFragment leaderboardFragment) {
            injectLeaderboardFragmentMembers(leaderboardFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectArchivedLeaderboardFragment(ArchivedLeaderboardFragment archivedLeaderboardFragment) {
            injectArchivedLeaderboardFragmentMembers(archivedLeaderboardFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectSchoolEarningsFragment(SchoolEarningsFragment schoolEarningsFragment) {
            injectSchoolEarningsFragmentMembers(schoolEarningsFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectGiveCreditFragment(GiveCreditFragment giveCreditFragment) {
            injectGiveCreditFragmentMembers(giveCreditFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectEarningsDetailFragment(EarningsDetailFragment earningsDetailFragment) {
            injectEarningsDetailFragmentMembers(earningsDetailFragment);
        }

        @Override // com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
        public void injectMyEarningsFragment(MyEarningsFragment myEarningsFragment) {
            // The returned fragment is dropped; the injection changes the fragment that was passed
            // in.
            injectMyEarningsFragmentMembers(myEarningsFragment);
        }
    }
}
