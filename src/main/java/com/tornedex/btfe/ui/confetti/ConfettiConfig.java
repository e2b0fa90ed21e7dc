/*
 * Exposes a raw List of particle types and a particle count.
 */
package com.tornedex.btfe.ui.confetti;

import java.util.List;

public interface ConfettiConfig {

  List getParticleTypes();

  int getParticleCount();
}
