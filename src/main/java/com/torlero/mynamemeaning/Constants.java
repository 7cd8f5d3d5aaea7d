/*
 * Final class with an empty body: it declares no fields or methods.
 */
package com.torlero.mynamemeaning;

public final class Constants {
}
