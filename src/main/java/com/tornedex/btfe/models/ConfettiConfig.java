/*
 * Supplies a fixed list of twelve confetti particle kinds, one for each drawable resource named in
 * the static initializer. Each kind is built with Widths.Intrinsic and the same trailing
 * arguments. Callers read the shared list through getParticles or the public field.
 */
package com.tornedex.btfe.models;

import com.tornedex.btfe.R;
import com.tornedex.btfe.ui.confetti.ParticleType;
import com.tornedex.btfe.ui.confetti.Widths;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Declared abstract with only static members, so it is never instantiated; the list is built once
 * when the class loads.
 */
public abstract class ConfettiConfig {
    @NotNull
    public static final List particles;

    static {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on
        // particles throws UnsupportedOperationException. Entry order here is the list order.
        particles = java.util.Arrays.asList(new ParticleType[]{new ParticleType(R.drawable.particle_circle_red, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_circle_gold, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_circle_aqua, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_circle_eggplant, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_triangle_red, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_triangle_gold, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_triangle_aqua, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_triangle_eggplant, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_square_red, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_square_gold, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_square_aqua, Widths.Intrinsic.INSTANCE, null, 1), new ParticleType(R.drawable.particle_square_eggplant, Widths.Intrinsic.INSTANCE, null, 1)});
    }

    @NotNull
    public static final List getParticles() {
        // Returns the same shared list object on every call, not a copy.
        return particles;
    }
}
