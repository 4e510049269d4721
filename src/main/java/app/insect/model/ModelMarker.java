/*
 * Declares an empty public class with nothing beyond Object's members.
 */
package app.insect.model;

public class ModelMarker {
}
