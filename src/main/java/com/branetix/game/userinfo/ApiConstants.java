/*
 * Empty class in the user-info package that declares no fields or methods.
 */
package com.branetix.game.userinfo;

public class ApiConstants {
}
