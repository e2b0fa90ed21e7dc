/*
 * Empty abstract base type: it declares no members and cannot itself be instantiated.
 */
package com.tornedex.btfe.network.request;

public abstract class BaseRequest {
}
