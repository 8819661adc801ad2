// Stand-in for the UMP SDK's error type (see ConsentInformation.java); the stand-in never reports one.
package com.google.android.ump;

public final class FormError {
}
