/*
 * Declares an empty class with no fields or methods.
 */
package com.vellaren.adplugin.ads;

public class IAdBase {
}
