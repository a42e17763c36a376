/*
 * Empty class that declares no fields, constructors or methods.
 */
package ch.drarora.tca;

public class GameNet {
}
