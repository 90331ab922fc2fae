/*
 * Class with no members, holding no state or behaviour.
 */
package com.alnolor.base.utils;

public class Connectivity {

}
