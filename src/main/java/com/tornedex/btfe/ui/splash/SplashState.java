/*
 * An empty abstract type that carries no fields or behavior.
 */
package com.tornedex.btfe.ui.splash;

public abstract class SplashState {

}
