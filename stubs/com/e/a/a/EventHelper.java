/*
 * Stand-in for an unidentified SDK (package com.e.a.a, obfuscated; its real class names are not
 * known): a helper the personal centre creates and keeps, and calls nothing on.
 */
package com.e.a.a;

public class EventHelper {
}
