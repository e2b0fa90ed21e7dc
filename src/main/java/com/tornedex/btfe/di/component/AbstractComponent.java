/*
 * Empty abstract base class that declares no fields, methods or behavior.
 */
package com.tornedex.btfe.di.component;

public abstract class AbstractComponent {

}
