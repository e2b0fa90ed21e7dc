/*
 * Supplies the scan component through a static factory() entry point. factory() returns a
 * ScanComponentFactoryImpl, whose createComponent checks both inputs for null and then builds a
 * ScanComponentImpl. The component built here holds only a reference to itself.
 */
package com.tornedex.btfe.scan.di;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;

import dagger.internal.Preconditions;

public abstract class ScanComponentProvider {

    /**
     * Passing null picks the one-argument constructor, which ignores its argument and chains to
     * the no-argument one, so each call returns a new, stateless factory.
     */
    public static ScanComponent2.ScanComponentFactory factory() {
        return new ScanComponentFactoryImpl(null);
    }

    public static final class ScanComponentImpl implements ScanComponent2 {
        /**
         * Set to this in the constructor, so it always points back to the same component object.
         */
        public final ScanComponentImpl self;

        public ScanComponentImpl(AppComponent appComponent, MissedEarningsComponent missedEarningsComponent) {
            this.self = this;
        }

        // Overload taking an unused marker argument.
        public ScanComponentImpl(AppComponent appComponent, MissedEarningsComponent missedEarningsComponent, ScanEntryPoint marker) {
            // Chains to the two-argument constructor, so both overloads end with self set the same
            // way.
            this(appComponent, missedEarningsComponent);
        }
    }

    public static final class ScanComponentFactoryImpl implements ScanComponent2.ScanComponentFactory {
        // Overload taking an unused marker argument.
        public ScanComponentFactoryImpl(ScanModuleContract module) {
            // Delegates to the empty constructor, so this overload and the no-argument one build
            // identical factories.
            this();
        }

        public ScanComponentFactoryImpl() {
        }

        @Override
        public ScanComponent2 createComponent(AppComponent appComponent, MissedEarningsComponent missedEarningsComponent) {
            // Both components go through checkNotNull before any component object is created.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(missedEarningsComponent);
            // If either argument is null, checkNotNull throws a NullPointerException here instead
            // of passing null into the component; the cast fixes the null's type to the marker
            // parameter of the three-argument overload.
            return new ScanComponentImpl(appComponent, missedEarningsComponent, (ScanEntryPoint)null);
        }
    }
}
