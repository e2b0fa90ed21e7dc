package com.tornedex.btfe.models;

import com.tornedex.btfe.R;
import com.tornedex.btfe.ui.confetti.ParticleType;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Confetti particle set: circle, triangle and square shapes, each in red, gold, aqua and eggplant,
 * giving twelve entries.
 */
public abstract class ConfettiConfig {
    @NotNull
    public static final List particles;

    static {
        // Every entry differs only in its drawable. All other constructor arguments are identical.
        particles = kotlin.collections.u.n(new ParticleType[]{new ParticleType(R.drawable.particle_circle_red, null, null, 0, 14, null), new ParticleType(R.drawable.particle_circle_gold, null, null, 0, 14, null), new ParticleType(R.drawable.particle_circle_aqua, null, null, 0, 14, null), new ParticleType(R.drawable.particle_circle_eggplant, null, null, 0, 14, null), new ParticleType(R.drawable.particle_triangle_red, null, null, 0, 14, null), new ParticleType(R.drawable.particle_triangle_gold, null, null, 0, 14, null), new ParticleType(R.drawable.particle_triangle_aqua, null, null, 0, 14, null), new ParticleType(R.drawable.particle_triangle_eggplant, null, null, 0, 14, null), new ParticleType(R.drawable.particle_square_red, null, null, 0, 14, null), new ParticleType(R.drawable.particle_square_gold, null, null, 0, 14, null), new ParticleType(R.drawable.particle_square_aqua, null, null, 0, 14, null), new ParticleType(R.drawable.particle_square_eggplant, null, null, 0, 14, null)});
    }

    /**
     * Returns the same shared list as the public field, not a copy.
     */
    @NotNull
    public static final List getParticles() {
        return particles;
    }
}
