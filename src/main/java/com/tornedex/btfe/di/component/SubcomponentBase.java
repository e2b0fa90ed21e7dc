/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.tornedex.btfe.di.component;

public abstract class SubcomponentBase {

}
