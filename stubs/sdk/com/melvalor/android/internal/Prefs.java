// Stand-in for Melvalor's Prefs holder (see com/melvalor/android/Melvalor.java); ServiceLocator creates it, nothing
// reads it.
package com.melvalor.android.internal;

public class Prefs {
}
