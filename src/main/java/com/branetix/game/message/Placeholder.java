/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.branetix.game.message;

public class Placeholder
{
}
